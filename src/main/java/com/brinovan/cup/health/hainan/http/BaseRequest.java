package com.brinovan.cup.health.hainan.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.brinovan.cup.health.hainan.BaseApplication;
import com.brinovan.cup.health.hainan.R;
import com.brinovan.cup.health.hainan.utils.ContextHelper;
import com.brinovan.cup.health.hainan.utils.ProgressDialogUtil;
import com.brinovan.cup.health.hainan.utils.ToastHelper;
import com.brinovan.cup.health.hainan.utils.ValidateUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 请求动作
 */
public class BaseRequest {
    /**
     * -1代表返回失败execute_fail
     */
    public final static int DATA_EXIST_NO_DATA = -1;

    /**
     * Because DATA_EXIST_NO_DATA is -1, resultwhat must not be -1, or the handler cannot tell
     * success from failure by what alone.
     */
    public static void requestData(Map<String, String> map, String httpUrlPath, int method, final Handler handler, final int resultwhat) {
        Log.i("http", "https://" + httpUrlPath);
        if (map != null) {
            Log.i("http", map.toString());
        } else {
            // A null map is replaced so the two entries below can be added; a non-null map is the
            // caller's own object and receives those entries.
            map = new HashMap<>();
        }
        // Every request carries platformSource and projectId, and a caller entry under either key
        // is overwritten.
        map.put("platformSource", ValidateUtil.getSelectDevlop().getPlatformSource());
        map.put("projectId",ValidateUtil.getSelectDevlop().getProjectId());
        HttpClient.getInstance(BaseApplication.getInstance()).request(new HttpRequest.Builder(httpUrlPath).setMethod(method).addParam(map).build(), new HttpListener<String>() {
            @Override
            public void onSuccess(String response) {
                // 请求成功
                if (ValidateUtil.isNotEmptyString(response)) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        // optInt returns 0 when "code" is missing or not a number, so a JSON
                        // object with no code, such as {"msg":"x"}, takes the success branch.
                        int status = obj.optInt("code");
                        String msg = obj.optString("msg");
                        if (status == 0) {
                            //成功
                            Message sucessMessage = handler.obtainMessage();
                            sucessMessage.what = resultwhat;
                            sucessMessage.obj = response;
                            handler.sendMessage(sucessMessage);
                            Log.i("http", response);
                        } else {
                            //失败
                            Message failMessage = handler.obtainMessage();
                            failMessage.what = DATA_EXIST_NO_DATA;
                            failMessage.obj = response;
                            handler.sendMessage(failMessage);
                            Log.i("http", response);
                            // The server's msg text is shown as a long toast before the dialog is
                            // closed.
                            ToastHelper.showMessage(BaseApplication.getAppContext(), msg, Toast.LENGTH_LONG);
                            ProgressDialogUtil.stopLoad();
                        }

                    } catch (Exception e) {
                        // A body that is not valid JSON stops the dialog, and the handler gets
                        // DATA_EXIST_NO_DATA with no obj, as on a network error.
                        e.printStackTrace();
                        handler.sendEmptyMessage(DATA_EXIST_NO_DATA);
                        ProgressDialogUtil.stopLoad();

                    }
                } else {
                    // An empty response shows a toast, and the handler gets DATA_EXIST_NO_DATA.
                    ToastHelper.showMessage(BaseApplication.getAppContext(), "暂无数据", Toast.LENGTH_LONG);
                    handler.sendEmptyMessage(DATA_EXIST_NO_DATA);
                    ProgressDialogUtil.stopLoad();
                }

            }

            @Override
            public void onError(VolleyError error) {
                // 请求失败
                Message failMessage = handler.obtainMessage();
                failMessage.what = DATA_EXIST_NO_DATA;
                handler.sendMessage(failMessage);
                ProgressDialogUtil.stopLoad();
                Log.i("http", error.toString());

            }
        }, method);
    }

    public static void requestData(Map<String, String> map, String httpUrlPath, int method, final Handler handler, final int resultwhat, Context context) {
        Log.i("http", "https://" + httpUrlPath);
        // A null map is passed on to addParam as null here instead of being replaced.
        if (map != null) {
            Log.i("http", map.toString());
        }
        HttpClient.getInstance(BaseApplication.getInstance()).request(new HttpRequest.Builder("https://" + httpUrlPath).setMethod(method).addParam(map).build(), new HttpListener<String>() {
            @Override
            public void onSuccess(String response) {
                // 请求成功
                if (ValidateUtil.isNotEmptyString(response)) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        int status = obj.optInt("code");
                        String msg = obj.optString("msg");
                        // A missing "code" also reads as 0 here, so such a body counts as success.
                        if (status == 0) {
                            //成功
                            Message sucessMessage = handler.obtainMessage();
                            sucessMessage.what = resultwhat;
                            sucessMessage.obj = response;
                            handler.sendMessage(sucessMessage);
                            Log.i("http", response);
                        } else {
                            //失败
                            Message failMessage = handler.obtainMessage();
                            failMessage.what = DATA_EXIST_NO_DATA;
                            failMessage.obj = response;
                            handler.sendMessage(failMessage);
                            Log.i("http", response);
                            ProgressDialogUtil.stopLoad();
                        }

                    } catch (Exception e) {
                        // A body that is not valid JSON only closes the dialog, and the handler
                        // receives no message at all.
                        e.printStackTrace();
                        ProgressDialogUtil.stopLoad();

                    }
                } else {
                    ToastHelper.showPrompt(ContextHelper.getResourceText(BaseApplication.getAppContext(), R.string.tips_no_data), ToastHelper.TOAST_SHOW);
                    ProgressDialogUtil.stopLoad();
                }

            }

            @Override
            public void onError(VolleyError error) {
                // 请求失败
                ToastHelper.showPrompt(ContextHelper.getResourceText(BaseApplication.getAppContext(), R.string.net_error), ToastHelper.TOAST_SHOW);
                ProgressDialogUtil.stopLoad();
                Log.i("http", error.toString());

            }
        }, method);
    }

    /**
     * Same flow and handler messages as the first requestData, but only projectId is added to the
     * parameters, not platformSource.
     */
    public static void requestDataDown(Map<String, String> map, final  String httpUrlPath, int method,final Handler handler, final int resultwhat) {
        Log.i("http", "https://" + httpUrlPath);
        if (map != null) {
            Log.i("http", map.toString());
        } else {
            map = new HashMap<>();
        }
        map.put("projectId",ValidateUtil.getSelectDevlop().getProjectId());
        HttpClient.getInstance(BaseApplication.getInstance()).request(new HttpRequest.Builder(httpUrlPath).setMethod(method).addParam(map).build(), new HttpListener<String>() {
            @Override
            public void onSuccess(String response) {
                // 请求成功
                if (ValidateUtil.isNotEmptyString(response)) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        int status = obj.optInt("code");
                        String msg = obj.optString("msg");
                        if (status == 0) {
                            //成功
                            Message sucessMessage = handler.obtainMessage();
                            sucessMessage.what = resultwhat;
                            sucessMessage.obj = response;
                            handler.sendMessage(sucessMessage);
                            Log.i("http", response);
                        } else {
                            //失败
                            Message failMessage = handler.obtainMessage();
                            failMessage.what = DATA_EXIST_NO_DATA;
                            failMessage.obj = response;
                            handler.sendMessage(failMessage);
                            Log.i("http", response);
                            ToastHelper.showMessage(BaseApplication.getAppContext(), msg, Toast.LENGTH_LONG);
                            ProgressDialogUtil.stopLoad();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(DATA_EXIST_NO_DATA);
                        ProgressDialogUtil.stopLoad();

                    }
                } else {
                    ToastHelper.showMessage(BaseApplication.getAppContext(), "暂无数据", Toast.LENGTH_LONG);
                    handler.sendEmptyMessage(DATA_EXIST_NO_DATA);
                    ProgressDialogUtil.stopLoad();
                }

            }

            @Override
            public void onError(VolleyError error) {
                // 请求失败
                Message failMessage = handler.obtainMessage();
                failMessage.what = DATA_EXIST_NO_DATA;
                handler.sendMessage(failMessage);
                ProgressDialogUtil.stopLoad();
                Log.i("http", error.toString());

            }
        }, method);
    }
}
