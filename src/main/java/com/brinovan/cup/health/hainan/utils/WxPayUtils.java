/*
 * Wraps the WeChat open SDK for in-app payment as a single shared instance. init must run first:
 * it creates the IWXAPI and registers the app id, later init calls return that first instance and
 * ignore their arguments, and getInstance returns null until then. sendWxPayNormal stores the
 * caller's callback, copies the payment fields from a BaseH5JsonBean into a PayReq and sends it.
 * The outcome arrives later through onResp, which routes the SDK error code to that stored
 * callback. Only one callback is held, so each new payment replaces the previous one.
 */
package com.brinovan.cup.health.hainan.utils;

import android.content.Context;

import com.brinovan.cup.health.hainan.bean.BaseH5JsonBean;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxPayUtils {

    private static WxPayUtils mInstance;
    private IWXAPI mApi;
    private WXPayResultCallBack mCallBack;

    public static WxPayUtils init(Context context, String appid) {
        if (mInstance == null) {
            synchronized (WxPayUtils.class) {
                if (mInstance == null) {
                    mInstance = new WxPayUtils(context, appid);
                }
            }
        }
        return mInstance;
    }

    public static WxPayUtils getInstance() {
        return mInstance;
    }

    private WxPayUtils(Context context, String appid) {
        // The API object is created without an app id; the id is bound by the registerApp call
        // that follows.
        mApi = WXAPIFactory.createWXAPI(context, null);
        mApi.registerApp(appid);
    }

    public IWXAPI getApi() {
        return mApi;
    }

    /**
     * ERR_OK goes to onSuccess, ERR_USER_CANCEL to onCancel, and any other code is passed raw to
     * onError. Nothing happens before the first payment, while the callback is still null. The
     * callback stays set afterwards.
     */
    public void onResp(int errCode) {
        if (mCallBack == null) {
            return;
        }
        switch (errCode) {
            case BaseResp.ErrCode.ERR_OK:
                mCallBack.onSuccess();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                mCallBack.onCancel();
                break;
            default:
                mCallBack.onError(errCode);
                break;
        }
    }

    public void sendWxPayNormal(BaseH5JsonBean payJson, WXPayResultCallBack callBack) {
        this.mCallBack = callBack;
        PayReq request = new PayReq();
        request.appId = payJson.getAppId();
        request.partnerId = payJson.getPartnerId();
        request.prepayId = payJson.getPrepayId();
        request.packageValue = payJson.getPackages();
        request.nonceStr = payJson.getNonceStr();
        request.timeStamp = payJson.getTimeStamp();
        request.sign = payJson.getPaySign();
        mApi.sendReq(request);
    }

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }


}
