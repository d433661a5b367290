/*
 * Tests the payment bridge calls and the wallet-installed check on a NormalWebviewActivity opened
 * on the pay page. For the IWXAPI path, a dynamic proxy that records sendReq is put into the
 * object returned by WxPayUtils.init. The result is then fed in through WXPayEntryActivity.onResp
 * with a hand-built PayResp. The wallet path feeds its results through onActivityResult. The
 * PayTask path runs with no app installed to answer it and checks only the status code it returns.
 */
package com.brinovan.cup.health.hainan.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.brinovan.cup.health.hainan.AppTestSupport;
import com.brinovan.cup.health.hainan.utils.WxPayUtils;
import com.brinovan.cup.health.hainan.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends AppTestSupport {

    /**
     * Clears started activities after opening, so nextStarted sees only what a bridge call starts.
     */
    private NormalWebviewActivity page() {
        NormalWebviewActivity activity = openPage("pay").get();
        shadowOf(app()).clearNextStartedActivities();
        return activity;
    }

    /**
     * Builds a fresh entry activity for each result and passes it a PayResp with only errCode set.
     * The reply must still reach the page activity under test.
     */
    private static JSONObject wechatResult(NormalWebviewActivity activity, int errCode) throws Exception {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        idle();
        return json(pageReply(web(activity)));
    }

    @Test
    public void wechatPaySendsTheRequestAndRepliesItsResult() throws Exception {
        // WeChat isn't installed here: the SDK's API object is replaced by one that records
        List<PayReq> sent = new ArrayList<>();
        // Records every request passed to sendReq; every method returning boolean answers false,
        // and every other method returns null.
        IWXAPI recorder = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) sent.add((PayReq) args[0]);
            return method.getReturnType() == boolean.class ? false : null;
        });
        // Replaces the SDK object inside the instance that init returns, so the bridge call
        // reaches the recorder.
        ReflectionHelpers.setField(WxPayUtils.init(app(), "wx-app"), "mApi", recorder);
        NormalWebviewActivity activity = page();
        String order = "{\"appId\":\"wx-app\",\"partnerId\":\"p1\",\"prepayId\":\"pre1\",\"package\":\"Sign=WXPay\","
                + "\"nonceStr\":\"n1\",\"timeStamp\":\"1700000000\",\"paySign\":\"s1\"}";
        // The call gives no immediate reply; the outcome arrives later through onResp.
        assertNull(callBridge(web(activity), "wechatAppPay", order));
        PayReq req = sent.get(0);
        assertEquals("wx-app", req.appId);
        assertEquals("p1", req.partnerId);
        assertEquals("pre1", req.prepayId);
        assertEquals("Sign=WXPay", req.packageValue);
        assertEquals("n1", req.nonceStr);
        assertEquals("1700000000", req.timeStamp);
        assertEquals("s1", req.sign);

        // ERR_OK gives the success message in errMsg, user cancel gives code -2, and a general
        // error passes its own code through as the code.
        assertEquals("支付成功", wechatResult(activity, BaseResp.ErrCode.ERR_OK).getString("errMsg"));
        JSONObject cancel = wechatResult(activity, BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals(-2, cancel.getInt("code"));
        assertEquals("取消", cancel.getString("result"));
        JSONObject failed = wechatResult(activity, BaseResp.ErrCode.ERR_COMM);
        assertEquals(BaseResp.ErrCode.ERR_COMM, failed.getInt("code"));
        assertEquals("支付失败", failed.getString("result"));
    }

    @Test
    public void unionPayNeedsTheWalletAndRepliesItsResult() throws Exception {
        NormalWebviewActivity activity = page();
        assertEquals("false", json(callBridge(web(activity), "isUnionPayAppInstalled", "{}")).getString("errMsg"));
        PackageInfo wallet = new PackageInfo();
        wallet.packageName = "com.unionpay";
        shadowOf(app().getPackageManager()).installPackage(wallet);
        assertEquals("true", json(callBridge(web(activity), "isUnionPayAppInstalled", "{}")).getString("errMsg"));
        shadowOf(app().getPackageManager()).deletePackage("com.unionpay");

        callBridge(web(activity), "unionAppPay", "{\"tn\":\"order-1\",\"mode\":\"00\"}");
        // With the wallet package removed again, nothing is started.
        assertNull(nextStarted());
        // This intent has no pay_result extra, yet the loop's first reply must still be the
        // success one.
        activity.onActivityResult(10, Activity.RESULT_OK, new Intent()); // a result that isn't the wallet's
        idle();
        // Each row maps a pay_result value to the expected code and message; the message is read
        // from errMsg when present, otherwise from result.
        String[][] results = {{"success", "0", "支付成功"}, {"fail", "-1", "支付失败"}, {"cancel", "-2", "你已取消了本次订单的支付"}};
        for (String[] r : results) {
            activity.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("pay_result", r[0]));
            idle();
            JSONObject reply = json(pageReply(web(activity)));
            assertEquals(Integer.parseInt(r[1]), reply.getInt("code"));
            assertEquals(r[2], reply.has("errMsg") ? reply.getString("errMsg") : reply.getString("result"));
        }
    }

    @Test
    public void alipayRunsOffTheMainThreadAndRepliesTheStatus() throws Exception {
        NormalWebviewActivity activity = page();
        assertNull(callBridge(web(activity), "alipayAppPay", "{\"orderString\":\"app_id=1&biz_content=x\"}"));
        // no Alipay app here: PayTask answers a status other than 9000, which the page gets as code
        JSONObject reply = json(awaitPageReply(web(activity)));
        int code = reply.getInt("code");
        // Any of these status codes is accepted, and the assertion message shows the code actually
        // received.
        assertTrue(String.valueOf(code), code == 4000 || code == 5000 || code == 6001 || code == 6002);
        assertFalse(reply.has("errMsg"));
    }
}
