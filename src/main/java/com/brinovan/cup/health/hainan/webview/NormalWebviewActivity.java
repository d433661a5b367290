/*
 * Hosts a bridge web view that loads the page named by the "url" extra and answers the page's
 * script calls through the WebViewInterface given to BaseWebViewController by way of BaseH5Api.
 * Calls that change the screen or need a chooser are posted as Messages to myHandler, whose switch
 * does the work. Calls whose answer comes later (payments, image upload, image save) keep their
 * CompletionHandler in a field until the result arrives, then reply with a JsResultH5 written out
 * as JSON. On creation it also asks the server for an app update, which can lead to an update
 * dialog and an APK download. Permission results pass through EasyPermissions into the shared
 * PermissionCallback, which resumes whichever request is waiting.
 */
package com.brinovan.cup.health.hainan.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.amap.api.location.AMapLocation;
import com.android.volley.Request;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.brinovan.cup.health.hainan.BaseApplication;
import com.brinovan.cup.health.hainan.R;
import com.brinovan.cup.health.hainan.activity.login.LoginAcountActivity;
import com.brinovan.cup.health.hainan.adapter.DevelopmentSelectAdapter;
import com.brinovan.cup.health.hainan.base.BaseActivity;
import com.brinovan.cup.health.hainan.bean.BaseH5JsonBean;
import com.brinovan.cup.health.hainan.bean.BaseReplyH5Bean;
import com.brinovan.cup.health.hainan.bean.CheckUpdateAppBean;
import com.brinovan.cup.health.hainan.bean.CommentJsonBean;
import com.brinovan.cup.health.hainan.bean.JsResultH5;
import com.brinovan.cup.health.hainan.bean.PayResult;
import com.brinovan.cup.health.hainan.bean.SelectDevlopBean;
import com.brinovan.cup.health.hainan.http.BaseRequest;
import com.brinovan.cup.health.hainan.interfaces.JSCallbackHelper;
import com.brinovan.cup.health.hainan.interfaces.WebViewInterface;
import com.brinovan.cup.health.hainan.utils.BaseHandler;
import com.brinovan.cup.health.hainan.utils.BasePermissionUtils;
import com.brinovan.cup.health.hainan.utils.Constants;
import com.brinovan.cup.health.hainan.utils.DailogUtils;
import com.brinovan.cup.health.hainan.utils.DownloadFileUtils;
import com.brinovan.cup.health.hainan.utils.FileUtils;
import com.brinovan.cup.health.hainan.utils.GsonImpl;
import com.brinovan.cup.health.hainan.utils.PermissionCallback;
import com.brinovan.cup.health.hainan.utils.ProgressDialogUtil;
import com.brinovan.cup.health.hainan.utils.SPUtils;
import com.brinovan.cup.health.hainan.utils.SaveImageUtil;
import com.brinovan.cup.health.hainan.utils.ToastHelper;
import com.brinovan.cup.health.hainan.utils.UpdateVersionUtils;
import com.brinovan.cup.health.hainan.utils.Utils;
import com.brinovan.cup.health.hainan.utils.ValidateUtil;
import com.brinovan.cup.health.hainan.utils.WxPayUtils;
import com.brinovan.cup.health.hainan.utils.permission.location.LocationUtils;
import com.brinovan.cup.health.hainan.web_api.BaseH5Api;
import com.brinovan.cup.health.hainan.widght.WeChatPresenter;
import com.tencent.smtt.sdk.QbSdk;
import com.unionpay.UPPayAssistEx;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.OnReturnValue;

/**
 * Runtime permission results reach this class as EasyPermissions callbacks and are handed on to
 * the PermissionCallback held in requestPermission, so the bridge methods can wait for a grant
 * before doing their work.
 */
public class NormalWebviewActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, JSCallbackHelper {
    /**
     * Passed to BaseWebViewController together with the "HC" name when the controller is built in
     * initView.
     */
    private final String UA = "HaiCiUserApp";

    /**
     * Request code for the platform permission request made by getLocalLocation and matched in
     * onRequestPermissionsResult. It is separate from PermissionCallback.LOCATION_CODE, which the
     * getLocation bridge call uses.
     */
    public static final int LOCATION_CODE = 301;

    /**
     * Every view below is filled by ButterKnife.bind in onCreate and is null until then, so
     * nothing may touch them before that call.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.bianji)
    TextView bianji;
    @BindView(R.id.add_text)
    TextView addText;
    @BindView(R.id.add_layout)
    LinearLayout addLayout;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.head_normal_layout)
    LinearLayout headNormalLayout;
    /**
     * The bridge view that shows the page; the controller drives it, and this class uses it for
     * history navigation and for calling named handlers in the page.
     */
    @BindView(R.id.web_view)
    WebBrigeView webBrigeView;
    /**
     * Set by unionAppPay and answered in onActivityResult once the payment screen returns its
     * "pay_result" extra.
     */
    private CompletionHandler unionAppPayHandler;
    private CompletionHandler locationHandler;
    private LocationManager locationManager;
    private String locationProvider = null;
    /**
     * Created first in onCreate so it exists before initView builds any bridge method that asks
     * for a permission.
     */
    private PermissionCallback requestPermission;
    /**
     * Set by getSystemInfo and answered straight away in getSystemInformation.
     */
    private CompletionHandler systemHandler;
    private BaseWebViewController baseWebViewController;
    /**
     * Set by alipayAppPay and answered later by the alipay case of myHandler, after the payment
     * thread posts its result.
     */
    private CompletionHandler alipayHandler;
    /**
     * Name of a handler in the page to call on back while forbidNativeBack is true; a setHead
     * message replaces it only with a non-empty value, so an earlier name survives a later message
     * that omits it.
     */
    private String customBackName;
    /**
     * Overwritten by each setHead message; while true, back presses go to the page instead of the
     * web view history.
     */
    private boolean forbidNativeBack;
    /**
     * Page handler name taken from a navigateTo query; onResume calls it once and then clears it.
     */
    private String isBackCbStr;
    private String filePath;
    /**
     * Number of download threads passed to UpdateVersionUtils when an update APK is fetched.
     */
    private final int THREADTOTALCOUNT = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermission = new PermissionCallback(this);
        setContentView(R.layout.normal_webview_layout);
        // Views must be bound before initView, because initView hands webBrigeView to the
        // controller.
        ButterKnife.bind(this);
        initView();
        // The check answers through myHandler with UPDATE_APP, or not at all when no environment
        // has been stored.
        getCheckVersionRequest();
        // The request manager this returns is not kept.
        Glide.with(this);
        ((BaseApplication) getApplication()).initBugly();
        // Both callback methods are empty, so whether the X5 core loaded changes nothing here.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                //x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }
    /**
     * Starts as the "url" extra and is replaced when the H5 setup dialog saves new settings.
     */
    private String webUrl;
    private void initView() {
        webUrl = getIntent().getStringExtra("url");
        // Each method receives the page's JSON argument and a CompletionHandler; a method either
        // completes the handler at once or keeps it in a field to be completed when its result
        // arrives.
        WebViewInterface webViewInterface = new WebViewInterface() {
            @Override
            public void saveImageToPhotosAlbum(String imageJson, CompletionHandler handler) {
                // Handler and argument go into fields because saveImageTask takes no parameters,
                // so that EasyPermissions can run it again after request 1007 is granted.
                saveImageCompletionHandler = handler;
                NormalWebviewActivity.this.imageJson = imageJson;
                saveImageTask();
            }

            @Override
            public void navigateToNative(String json, CompletionHandler handler) {
                // Success is sent as soon as the message is posted, so the reply means the request
                // was accepted, not that myHandler has handled it.
                sendHandler(BaseWebViewController.navigateTo, json);
                replySuccess(handler, "成功", null);
            }

            @Override
            public void setNavigation(String json, CompletionHandler handler) {
                sendHandler(BaseWebViewController.setHead, json);
                replySuccess(handler, "成功", null);
            }

            @Override
            public void chooseImageUpload(String json, CompletionHandler handler) {
                // No reply here: pictureHandler is answered later by resolveImage after the
                // uploads, or by a permission denial in takePhoto or takeAlbum.
                sendHandler(BaseWebViewController.savePicture, json);
                pictureHandler = handler;
            }

            @Override
            public void getClipboardData(String json, CompletionHandler handler) {
                // Copies the text from the page's argument into the clipboard; empty text skips
                // the copy, yet the page is still told the copy succeeded.
                BaseH5JsonBean baseH5Json = getBaseH5(json);
                if (ValidateUtil.isNotEmptyString(baseH5Json.getText())) {
                    ClipboardManager cm = (ClipboardManager) BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本数据复制到剪贴板
                    cm.setText(baseH5Json.getText());
                    // A null label gives a plain-text clip holding the same text that setText just
                    // wrote.
                    cm.setPrimaryClip(ClipData.newPlainText(null, baseH5Json.getText()));
                }
                replySuccess(handler, "复制成功", null);
            }

            @Override
            public void stopRecordUpload(String json, CompletionHandler handler) {

            }

            @Override
            public void startRecord(CompletionHandler handler) {

            }

            @Override
            public void wechatAppPay(String json, CompletionHandler handler) {
                // Parsed with GsonImpl directly rather than getBaseH5, so a parse error is not
                // caught here.
                BaseH5JsonBean baseH5JsonBean = GsonImpl.get().toObject(json, BaseH5JsonBean.class);
                // The three outcomes map to replies: success gives code 0, an error gives the
                // SDK's error code, and a cancel gives -2.
                WxPayUtils.init(NormalWebviewActivity.this, baseH5JsonBean.getAppId())
                        .sendWxPayNormal(baseH5JsonBean, new WxPayUtils.WXPayResultCallBack() {
                            @Override
                            public void onSuccess() {
                                replySuccess(handler, "支付成功", null);
                            }

                            @Override
                            public void onError(int error_code) {
                                replyError(handler, "支付失败", error_code);
                            }

                            @Override
                            public void onCancel() {
                                replyError(handler, "取消", -2);
                            }
                        });
            }

            @Override
            public void unionAppPay(String json, CompletionHandler handler) {
                // Kept so onActivityResult can answer once the payment screen closes.
                unionAppPayHandler = handler;
                BaseH5JsonBean baseH5JsonBean = GsonImpl.get().toObject(json, BaseH5JsonBean.class);
                if (UPPayAssistEx.checkWalletInstalled(NormalWebviewActivity.this)) {
                    // Starts the payment with the transaction number and mode taken from the
                    // page's argument.
                    UPPayAssistEx.startPay(NormalWebviewActivity.this, null, null, baseH5JsonBean.getTn(), baseH5JsonBean.getMode());
                } else {
                    // Without the wallet app the page gets code -1 at once and no payment screen
                    // opens.
                    replyError(handler, "支付失败", -1);
                }
            }

            @Override
            public void isUnionPayAppInstalled(String json, CompletionHandler handler) {
                // Both replies carry code 0; the installed state is put into the result as a
                // boolean and into errMsg as the text "true" or "false".
                boolean b = UPPayAssistEx.checkWalletInstalled(NormalWebviewActivity.this);
                if (b) {
                    handler.complete(replyIsInstallUnion("true", 0, b));
                } else {
                    handler.complete(replyIsInstallUnion("false", 0, b));
                }
            }

            @Override
            public void openNewView(String json, CompletionHandler handler) {
                // Opens BaseOpenNewWebViewActivity with the page's url under the "url" extra; with
                // no url nothing opens, but success is still sent.
                BaseH5JsonBean baseH5Json = getBaseH5(json);
                if (!TextUtils.isEmpty(baseH5Json.getUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", baseH5Json.getUrl());
                    openActivity(BaseOpenNewWebViewActivity.class, bundle);
                }
                replySuccess(handler, "成功", null);
            }

            @Override
            public void getLocation(String json, CompletionHandler handler) {
                // The callback runs when PermissionCallback hears of the grant or denial through
                // onPermissionsGranted or onPermissionsDenied below.
                requestPermission.requestPermisson(PermissionCallback.LOCATION_CODE, new PermissionCallback.Callback() {
                    @Override
                    public void onPermissionsGranted() {
                        // A new LocationUtils is made per call and stopped in each of its three
                        // callbacks, so one page request gets at most one answer.
                        new LocationUtils(NormalWebviewActivity.this, new LocationUtils.LocationListenerInterface() {
                            @Override
                            public void onLocation(AMapLocation aMapLocation, LocationUtils locationUtils) {
                                locationUtils.stopLocation();
                                JSONObject object2 = new JSONObject();
                                try {
                                    // Replies with an object holding longitude and latitude; a
                                    // JSONException is only logged and the page then gets no
                                    // answer.
                                    object2.put("longitude", aMapLocation.getLongitude());
                                    object2.put("latitude", aMapLocation.getLatitude());
                                    handler.complete(JSSuccessResultToJSONString(object2));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void locationDenied(boolean e, LocationUtils locationUtils) {
                                locationUtils.stopLocation();
                                handler.complete(JSFailErrMsgToJSONString("未开启定位权限功能"));
                            }

                            @Override
                            public void locationFailed(AMapLocation aMapLocation, String errorMsg, LocationUtils locationUtils) {
                                locationUtils.stopLocation();
                                // A null error message is sent as an empty string.
                                handler.complete(JSFailErrMsgToJSONString(errorMsg == null ? "" : errorMsg));
                            }
                        }).startLocation();
                    }

                    @Override
                    public void onPermissionsDenied() {
                        // Same message as a denial reported by LocationUtils, so the page cannot
                        // tell the two apart.
                        handler.complete(JSFailErrMsgToJSONString("未开启定位权限功能"));
                    }
                });
            }

            @Override
            public void getSystemInfo(String json, CompletionHandler handler) {
                systemHandler = handler;
                getSystemInformation();
            }

            @Override
            public void alipayAppPay(String json, CompletionHandler handler) {
                // Kept for the alipay case of myHandler; getAlipay runs the payment on its own
                // thread and posts the result back.
                alipayHandler = handler;
                BaseH5JsonBean baseH5Json = getBaseH5(json);
                getAlipay(baseH5Json.getOrderString());
            }

            @Override
            public void cancelRecord(CompletionHandler handler) {

            }
        };
        // The controller gets the view, the "HC" name, the start url, UA, a true flag, a finish
        // listener that does nothing, and BaseH5Api wrapping the interface above, which sends the
        // page's calls to these methods.
        baseWebViewController = new BaseWebViewController(NormalWebviewActivity.this, webBrigeView,
                "HC", webUrl, UA, true, new BaseWebViewController.OnFinishedListener() {
            @Override
            public void onFinish() {

            }
        }, new BaseH5Api(webViewInterface));
    }

    /**
     * Set by saveImageToPhotosAlbum and completed from the worker thread in downImageBase64.
     */
    private CompletionHandler saveImageCompletionHandler;

    /**
     * EasyPermissions runs this method again when request 1007 is granted, which is why it reads
     * the pending argument from imageJson.
     */
    @AfterPermissionGranted(1007)
    private void saveImageTask() {//处理保存图片
        if (hasWriteStoragePermission()) {
            // Parsed before the thread starts, so the thread only captures the finished bean.
            BaseH5JsonBean baseH5JsonBean = GsonImpl.get().toObject(imageJson, BaseH5JsonBean.class);
            // After a granted request this runs on the main thread, where fetching a url isn't
            // allowed, so the image is fetched and saved on a worker thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    downImageBase64(baseH5JsonBean.getUrlType(), baseH5JsonBean.getUrl());
                }
            }).start();
        } else {
            EasyPermissions.requestPermissions(this, "请打开权限使应用能正常运行", 1007, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private String imageJson;


    /**
     * The second argument holds either base64 image data or a url, depending on urlType. It makes
     * sure the app folder exists, turns the data into a bitmap and saves it to the gallery,
     * completing saveImageCompletionHandler from the thread it runs on.
     */
    private void downImageBase64(String urlType, String base64) {
        String path = FileUtils.getAppPath();
        File file = new File(path);
        // Fails only when the folder is missing and cannot be made; the page then gets code -1.
        if (!file.exists() && !file.mkdirs()) {
            replyError(saveImageCompletionHandler, "创建文件失败", -1);
            return;
        }
        try {
            Bitmap bitmap;
            // Only the exact text "base64" selects decoding; any other value is fetched as a url.
            // A null urlType throws here and ends up in the catch below.
            if (urlType.equals("base64")) {
                bitmap = string64ToBitmap(base64);
            } else {
                bitmap = stringToBitmap(base64);
            }
            // BitmapFactory returns null when the bytes are not an image, and stringToBitmap
            // returns null after an IO error.
            if (bitmap == null) {
                saveImageCompletionHandler.complete(JSFailErrMsgToJSONString("保存失败"));
                return;
            }
            // Saved with an empty name; a false result is reported as a failed save.
            if (SaveImageUtil.saveImageToGallery(this, bitmap, "")) {
                saveImageCompletionHandler.complete(JSSuccessResultToJSONString("保存成功"));
            } else {

                saveImageCompletionHandler.complete(JSFailErrMsgToJSONString("保存失败"));
            }
            saveImageCompletionHandler = null;
        } catch (Exception e) {
            replyError(saveImageCompletionHandler, "创建文件失败", -1);
            saveImageCompletionHandler = null;
        }
    }

    /**
     * Opens an HttpURLConnection to the given url and decodes the response stream; an IOException
     * is logged and gives null, which the caller reports as a failed save.
     */
    private Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        URL url = null;
        try {
            url = new URL(string);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        InputStream is = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private Bitmap string64ToBitmap(String string) {//base64转bitmap
        // Base64.decode throws IllegalArgumentException on badly padded input, which reaches the
        // catch in downImageBase64.
        byte[] decodedString = Base64.decode(string, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }

    private boolean hasWriteStoragePermission() {
        // Only WRITE_EXTERNAL_STORAGE is checked, the same permission that request 1007 asks for.
        return EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    //处理后退按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Three outcomes: with forbidNativeBack set and a handler name, the page's handler is
        // called and the key is consumed; with it set but no name, the key goes to super; without
        // it, the web view steps back if it has history, otherwise super handles the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (forbidNativeBack) {
                if (!TextUtils.isEmpty(customBackName)) {
                    // The page's return value is ignored; calling the handler is the whole effect.
                    webBrigeView.callHandler(customBackName, new OnReturnValue<Object>() {
                        @Override
                        public void onValue(Object obj) {
                        }
                    });
                    return true;
                }
            } else {
                if (webBrigeView.canGoBack()) {
                    webBrigeView.goBack();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The header back button follows the key logic, with two differences: with no history it
     * finishes the activity itself, and with forbidNativeBack set but no handler name it does
     * nothing. The other ids have no action.
     */
    @OnClick({R.id.back, R.id.cancel, R.id.save, R.id.bianji, R.id.add_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Taps in quick succession are dropped by the isFastDoubleClick check.
                if (!ValidateUtil.isFastDoubleClick()) {
                    if (forbidNativeBack) {
                        if (!TextUtils.isEmpty(customBackName)) {
                            webBrigeView.callHandler(customBackName, new OnReturnValue<Object>() {
                                @Override
                                public void onValue(Object obj) {
                                }
                            });
                        }
                    } else {
                        if (webBrigeView.canGoBack()) {
                            webBrigeView.goBack();
                        } else {
                            finish();
                        }
                    }
                }
                break;
            case R.id.cancel:
                break;
            case R.id.save:
                break;
            case R.id.bianji:
                break;
            case R.id.add_layout:
                break;
        }
    }

    /**
     * Returns null when parsing throws, after logging the stack trace.
     */
    private BaseH5JsonBean getBaseH5(String json) {
        try {
            return GsonImpl.get().toObject(json, BaseH5JsonBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void sendHandler(int code, String json) {
        BaseH5JsonBean baseH5Json = getBaseH5(json);
        // The message comes from the shared pool; handleMessage casts obj back to BaseH5JsonBean
        // for the code given in what.
        Message message = Message.obtain();
        message.obj = baseH5Json;
        message.what = code;
        myHandler.sendMessage(message);
    }

    /**
     * The pending picture request: the page's handler and its parsed argument, both cleared by
     * resolveImage after the final reply.
     */
    private CompletionHandler pictureHandler;
    private BaseH5JsonBean h5JsonPicture;

    /**
     * Chooses a source from the page's sourceType list: more than one entry shows the camera or
     * album chooser, a single "camera" entry opens the camera, and any other single entry opens
     * the album. For example, ["camera"] goes to takePhoto. It also sets the application's isExit
     * flag first.
     */
    private void savePicture() {
        String sourceType = h5JsonPicture.getSourceType().get(0);
        int count = h5JsonPicture.getCount();
        ((BaseApplication) getApplication()).isExit = true;
        if (h5JsonPicture.getSourceType().size() > 1) {
            takePhotoDialog(count);
        } else {
            if (sourceType.equals("camera")) {
                takePhoto();
            } else {
                takeAlbum(count, false);
            }
        }
    }

    private void takePhoto() {
        requestPermission.requestPermisson(PermissionCallback.CAMERA_CODE, new PermissionCallback.Callback() {
            @Override
            public void onPermissionsGranted() {
                // A timestamp followed by "_" is passed to the picker as the name for the new
                // photo.
                String string = System.currentTimeMillis() + "_";
                ImagePicker.takePhoto(NormalWebviewActivity.this, string, true, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        String path = items.get(0).getPath();
                        File file = new File(path);
                        // A photo is a single upload, so resolveImage answers on the first
                        // successful result.
                        totalPicture = 1;
                        // Upload results come back to myHandler, whose UPLOAD_RESULT case passes
                        // them to resolveImage.
                        DownloadFileUtils.uploadImage(file, myHandler, h5JsonPicture.getUrl());
                    }
                });
            }

            @Override
            public void onPermissionsDenied() {
                // Clearing pictureHandler after the reply makes resolveImage ignore any later
                // result for this request.
                replyError(pictureHandler, "相机权限已禁止，请允许", -1);
                pictureHandler = null;
                Toast.makeText(NormalWebviewActivity.this, "访问相机权限已禁止，请允许", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * totalPicture is the number of uploads the page waits for; urlsPicture gathers the first url
     * of each successful result until that number is reached.
     */
    private int totalPicture = 0;
    private List<String> urlsPicture = new ArrayList<>();

    /**
     * At most count images may be picked, shown in four columns, with GIFs filtered out;
     * isTakePhoto decides whether the grid shows a camera tile, and both callers pass false.
     */
    private void takeAlbum(int count, boolean isTakePhoto) {
        requestPermission.requestPermisson(PermissionCallback.STORAGE_CODE, new PermissionCallback.Callback() {
            @Override
            public void onPermissionsGranted() {
                ImagePicker.withMulti(new WeChatPresenter()) //设置图片加载器
                        .setMaxCount(count) //设置最大选择图片数目
                        .setColumnCount(4) //设置列数
                        .setOriginal(false) //设置原图
                        .mimeTypes(MimeType.ofImage()) //设置要加载的文件类型
                        .filterMimeTypes(MimeType.GIF) //设置要过滤的文件类型
                        .setPreviewVideo(false) //是否预览视频数据
                        .showCamera(isTakePhoto) //显示拍照
                        .setPreview(false) //显示预览
                        .setVideoSinglePick(false) //视频单选
                        .pick(NormalWebviewActivity.this, new OnImagePickCompleteListener() { //选择结果回调
                            @Override
                            public void onImagePickComplete(ArrayList<ImageItem> items) {
                                // An empty pick starts no upload and the page's request stays
                                // pending.
                                int size = items.size();
                                if (size == 1) {
                                    File file = new File(items.get(0).getPath());
                                    totalPicture = 1;
                                    DownloadFileUtils.uploadImage(file, myHandler, h5JsonPicture.getUrl());
                                } else if (size > 1) {
                                    // All uploads start at once; results are matched by count, not
                                    // by file, so urls are gathered in the order results arrive.
                                    totalPicture = items.size();
                                    for (int i = 0; i < items.size(); i++) {
                                        DownloadFileUtils.uploadImage(new File(items.get(i).getPath()), myHandler, h5JsonPicture.getUrl());
                                    }
                                }

                            }
                        });
            }

            @Override
            public void onPermissionsDenied() {
                replyError(pictureHandler, "读写权限已禁止，请允许", -1);
                pictureHandler = null;
                Toast.makeText(NormalWebviewActivity.this, "访问相册读写权限已禁止，请允许", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 处理图片上传结果，多张图片全部上传完成后一起返回给H5
     */
    private void resolveImage(JsResultH5<BaseReplyH5Bean> result) {
        // The page was already answered, by a failed picture of the same choice.
        if (pictureHandler == null) {
            return;
        }
        // Code -1 ends the whole request on the first failure, sending the failed result and
        // resetting the picture state. Code 0 with a single expected picture is sent unchanged.
        // With several, each url is added to urlsPicture; for example, with totalPicture 3 the
        // first two results only add urls and the third sends one reply holding all three urls
        // inside the last result's bean. Other codes are ignored.
        if (result.getCode() == -1) {
            replySuccess(pictureHandler, "", result);
            pictureHandler = null;
            h5JsonPicture = null;
            totalPicture = 0;
            urlsPicture.clear();
        } else if (result.getCode() == 0) {
            if (totalPicture <= 1) {
                replySuccess(pictureHandler, "", result);
                pictureHandler = null;
                h5JsonPicture = null;
                totalPicture = 0;
            } else {
                urlsPicture.add(result.getResult().getUrls().get(0));
                if (urlsPicture.size() == totalPicture) {
                    BaseReplyH5Bean baseReplyH5Bean = result.getResult();
                    baseReplyH5Bean.setUrls(urlsPicture);
                    result.setResult(baseReplyH5Bean);
                    replySuccess(pictureHandler, "", result);
                    pictureHandler = null;
                    h5JsonPicture = null;
                    totalPicture = 0;
                    urlsPicture.clear();
                }
            }

        }

    }

    private CompletionHandler startAudioHandler;
    private CompletionHandler stopAudioHandler;
    private CompletionHandler cancelAudioHandler;

    /**
     * Builds the device details as strings (screen size, brand, model, SDK level, app version,
     * status bar height) and sends the result straight to systemHandler.
     */
    private void getSystemInformation() {
        JsResultH5<BaseReplyH5Bean> result = new JsResultH5<>();
        BaseReplyH5Bean baseH5JsonBean = new BaseReplyH5Bean();
        baseH5JsonBean.setScreenWidth(Utils.getScreenWidth(this) + "");
        baseH5JsonBean.setScreenHeight(Utils.getScreenHeight(this) + "");
        baseH5JsonBean.setBrand(android.os.Build.BRAND);
        baseH5JsonBean.setModel(Build.MODEL);
        baseH5JsonBean.setSDKVersion(Build.VERSION.SDK_INT + "");
        baseH5JsonBean.setVersion(getVersion());
        baseH5JsonBean.setStatusBarHeight(ValidateUtil.getStatusBarHeight() + "");
        result.setResult(baseH5JsonBean);
        replySuccess(systemHandler, "", result);

    }

    /**
     * Returns the JSON text rather than completing a handler; the caller completes
     * isUnionPayAppInstalled's handler with it.
     */
    private String replyIsInstallUnion(String errMsg, int code, boolean b) {
        JsResultH5<BaseReplyH5Bean> result = new JsResultH5<>();
        result.setCode(code);
        result.setErrMsg(errMsg);
        BaseReplyH5Bean baseReplyH5Bean = new BaseReplyH5Bean();
        baseReplyH5Bean.setResult(b);
        result.setResult(baseReplyH5Bean);
        return JSON.toJSONString(result);
    }

    /**
     * The message goes into the result field, not errMsg. For example, replyError(h, "取消", -2)
     * sends a result of code -2 whose result is "取消".
     */
    private void replyError(CompletionHandler handler, String result, int code) {
        JsResultH5 resultH5 = new JsResultH5<>();
        resultH5.setCode(code);
        resultH5.setResult(result);
        handler.complete(JSON.toJSONString(resultH5));
    }

    /**
     * A non-empty jsResultH5 is sent as is and the result string is ignored; a null one produces
     * code 0 with the string as errMsg. For example, replySuccess(h, "复制成功", null) sends code 0
     * and errMsg "复制成功".
     */
    private void replySuccess(CompletionHandler handler, String result, JsResultH5<BaseReplyH5Bean> jsResultH5) {
        if (ObjectUtils.isNotEmpty(jsResultH5)) {
            handler.complete(JSON.toJSONString(jsResultH5));
        } else {
            JsResultH5<BaseReplyH5Bean> resultH5 = new JsResultH5<>();
            resultH5.setCode(0);
            resultH5.setErrMsg(result);
            handler.complete(JSON.toJSONString(resultH5));
        }
    }

    /**
     * Message code for the update-check reply, passed to BaseRequest.requestData and matched in
     * handleMessage.
     */
    public static final int UPDATE_APP = 0x700001;
    /**
     * 定位
     */
    private JsResultH5<BaseReplyH5Bean> getLatBean(double latitude, double longitude) {
        // Only latitude and longitude are filled; the code is left at JsResultH5's default.
        JsResultH5<BaseReplyH5Bean> result = new JsResultH5<>();
        BaseReplyH5Bean baseReplyH5Bean = new BaseReplyH5Bean();
        baseReplyH5Bean.setLatitude(latitude);
        baseReplyH5Bean.setLongitude(longitude);
        result.setResult(baseReplyH5Bean);
        return result;
    }

    /**
     * payV2 waits for the payment to end, so it runs on a new thread, and the result map is posted
     * to myHandler under BaseWebViewController.alipay.
     */
    public void getAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(NormalWebviewActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = BaseWebViewController.alipay;
                msg.obj = result;
                myHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private Dialog selectDevelopmentDialog;
    private Dialog selectH5Dialog;
    private List<String> developmentNames = new ArrayList<>();

    /**
     * Offers three environments; picking one stores its base address in the saved SelectDevlopBean
     * and then opens the H5 setup dialog, and cancel also opens that dialog. The dialog is built
     * on the first call and shown again on later calls.
     */
    private void selectLevelDialog() {
        developmentNames.add("开发");
        developmentNames.add("测试");
        developmentNames.add("线上");
        if (selectDevelopmentDialog == null) {
            selectDevelopmentDialog = new Dialog(this, R.style.CustomDialog);
            View view = LayoutInflater.from(this).inflate(R.layout.select_devolp_dialog, null);
            RecyclerView recycler = view.findViewById(R.id.recycler);
            TextView quxiao = view.findViewById(R.id.quxiao);
            recycler.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recycler.setLayoutManager(layoutManager);
            ((SimpleItemAnimator) recycler.getItemAnimator()).setSupportsChangeAnimations(false); // 取消默认动画
            DevelopmentSelectAdapter selectAdapter = new DevelopmentSelectAdapter(this, developmentNames, new DevelopmentSelectAdapter.OnItemListener() {
                @Override
                public void OnItemClickKindListener(int position, String content) {
                    // Read, change, write back: the stored bean keeps its other fields and only
                    // httpIp is replaced.
                    SelectDevlopBean selectDevlopBean = ValidateUtil.getSelectDevlop();
                    if (position == 0) {
                        selectDevlopBean.setHttpIp("https://dev.clinic-portal.example");
                    } else if (position == 1) {
                        selectDevlopBean.setHttpIp("https://staging.clinic-portal.example");
                    } else if (position == 2) {
                        selectDevlopBean.setHttpIp("https://live.clinic-portal.example");
                    }
                    ValidateUtil.putSelectDevlop(selectDevlopBean);
                    selectDevelopmentDialog.dismiss();
                    selectH5Dialog();
                }
            });
            quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectH5Dialog();
                    selectDevelopmentDialog.dismiss();
                }
            });
            recycler.setAdapter(selectAdapter);
            selectDevelopmentDialog.setContentView(view);
            selectDevelopmentDialog.setCanceledOnTouchOutside(false);
            DailogUtils.setDialogWeight(selectDevelopmentDialog, this, 1.0, 0, Gravity.BOTTOM);
            selectDevelopmentDialog.show();
        } else {
            selectDevelopmentDialog.show();
        }
    }

    /**
     * Each non-empty field replaces the matching setting of the stored bean and blank fields keep
     * the old value. The dialog is built once, so what was typed stays between showings.
     */
    private void selectH5Dialog() {
        if (selectH5Dialog == null) {
            selectH5Dialog = new Dialog(this, R.style.CustomDialog);
            View view = LayoutInflater.from(this).inflate(R.layout.h5_peizhi_dialog, null);
            TextView queren = view.findViewById(R.id.queren);
            TextView quxiao = view.findViewById(R.id.quxiao);
            EditText ip = view.findViewById(R.id.ip);
            EditText url = view.findViewById(R.id.url);
            EditText pid = view.findViewById(R.id.project);
            EditText platform_source = view.findViewById(R.id.platform_source);

            selectH5Dialog.setContentView(view);
            selectH5Dialog.setCanceledOnTouchOutside(false);
            DailogUtils.setDialogWeight(selectH5Dialog, this, 0.8, 0, Gravity.CENTER);
            queren.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SelectDevlopBean selectDevlopBean = ValidateUtil.getSelectDevlop();
                    if (!TextUtils.isEmpty(ip.getText().toString().trim())) {
                        selectDevlopBean.setHttpIp(ip.getText().toString().trim());
                    }
                    if (!TextUtils.isEmpty(url.getText().toString().trim())) {
                        selectDevlopBean.setH5Url(url.getText().toString().trim());
                    }
                    if (!TextUtils.isEmpty(platform_source.getText().toString().trim())) {
                        selectDevlopBean.setPlatformSource(platform_source.getText().toString().trim());
                    }
                    if (!TextUtils.isEmpty(pid.getText().toString().trim())) {
                        selectDevlopBean.setProjectId(pid.getText().toString().trim());
                    }
                    ValidateUtil.putSelectDevlop(selectDevlopBean);
                    // Marks in SPUtils, under "selectDevolp", that a custom setup was saved.
                    SPUtils.putString(BaseApplication.getAppContext(), "selectDevolp", "2");
                    // The page reloads from ValidateUtil.getH5Url unless the address equals the
                    // position 1 preset and the H5 url equals Constants.HOME_H5; saving a project
                    // id alone against those defaults stores it without a reload.
                    if (!ValidateUtil.getSelectDevlop().getHttpIp().equals("https://staging.clinic-portal.example") || !ValidateUtil.getSelectDevlop().getH5Url().equals(Constants.HOME_H5)) {
                        webUrl = ValidateUtil.getH5Url();
                        webBrigeView.loadUrl(webUrl);
                    }
                    selectH5Dialog.dismiss();
                }
            });
            quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectH5Dialog.dismiss();
                }
            });
            selectH5Dialog.show();
        } else {
            selectH5Dialog.show();
        }
    }

    /**
     * 获取本地定位
     */
    @SuppressLint("MissingPermission")
    private void getLocalLocation() {
        // Picks the network provider when it is enabled, otherwise keeps the previous
        // locationProvider. Before Android M, permissions are granted at install, so the last
        // known location is read directly; from M on, missing permissions are requested with
        // LOCATION_CODE and onRequestPermissionsResult carries on.
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;// 网络定位
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                Location location = locationManager.getLastKnownLocation(locationProvider);
                // Without a last known location the page gets no answer.
                if (location != null) {
                    replySuccess(locationHandler, "", getLatBean(location.getLatitude(), location.getLongitude()));
                }
            } else {
                //没有权限，请求权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_CODE);
            }
        } else {
            Location location = locationManager.getLastKnownLocation(locationProvider);
            if (location != null) {
                replySuccess(locationHandler, "", getLatBean(location.getLatitude(), location.getLongitude()));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The LOCATION_CODE case prefers the network provider and then GPS before reading the last
        // known location; a SecurityException is logged and ends the attempt without a reply.
        switch (requestCode) {
            case LOCATION_CODE:
                //如果请求被取消了那么result就是空
                if (grantResults.length > 0) {
                    // Both location permissions must be granted; a cancelled request gives an
                    // empty array and lands in the toast branch.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        try {
                            List<String> list = locationManager.getProviders(true);
                            if (list.contains(LocationManager.NETWORK_PROVIDER)) {
                                locationProvider = LocationManager.NETWORK_PROVIDER;//是用网络定位
                            } else if (list.contains(LocationManager.GPS_PROVIDER)) {
                                locationProvider = LocationManager.GPS_PROVIDER;
                            }
                            Location location = locationManager.getLastKnownLocation(locationProvider);
                            if (location != null) {
                                replySuccess(locationHandler, "", getLatBean(location.getLatitude(), location.getLongitude()));
                            }
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                    } else {
                        //没有获取到授权
                        Toast.makeText(this, "缺少定位权限", Toast.LENGTH_LONG).show();
                    }
                } else {
                    //没有获取到授权
                    Toast.makeText(this, "缺少定位权限", Toast.LENGTH_LONG).show();
                }
                break;
        }
        // Every request code is also passed to EasyPermissions, which calls onPermissionsGranted
        // or onPermissionsDenied and, once all are granted, runs the matching
        // @AfterPermissionGranted method, such as saveImageTask for 1007.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Asks for the whole default set with code 9999; after the grant EasyPermissions runs this
     * again and, now holding the permissions, it does nothing.
     */
    @AfterPermissionGranted(9999)
    private void doOpenPermission() {
        //检查权限
        if (!EasyPermissions.hasPermissions(this, BasePermissionUtils.PERMISSIONS)) {
            //申请权限
            EasyPermissions.requestPermissions(this, "请打开权限使应用能正常运行", 9999, BasePermissionUtils.PERMISSIONS);
        }
    }

    /**
     * 检查指定权限，缺少时申请默认权限
     */
    private void requestPermission(String[] perms) {
        // The given perms are only checked; when any are missing, the request is for the whole
        // default set under code 9999.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            //申请权限
            EasyPermissions.requestPermissions(this, "请打开权限使应用能正常运行", 9999, BasePermissionUtils.PERMISSIONS);
        }

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {//同意授权
        // The request code lets PermissionCallback find and run the callback stored by
        // requestPermisson for it.
        requestPermission.onPermissionsGranted(requestCode);

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {//禁止授权
        requestPermission.onPermissionsDenied(requestCode);
    }

    /**
     * 检测是否录音权限
     */
    private boolean hasRcordPermission() {
        return EasyPermissions.hasPermissions(this, BasePermissionUtils.RECORD_AUDIO);
    }

    /**
     * 检测是否有相机权限
     */
    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, BasePermissionUtils.CAMERA);
    }

    /**
     * 是否读写内部权限
     */
    private boolean hasStoragePermission() {
        return EasyPermissions.hasPermissions(this, BasePermissionUtils.WRITE_AND_READ);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A backCb stored by navigateTo is called once when the user comes back to this screen,
        // then cleared to "" so the next resume does not call it again.
        if (!TextUtils.isEmpty(isBackCbStr)) {
            webBrigeView.callHandler(isBackCbStr, new OnReturnValue<Object>() {
                @Override
                public void onValue(Object obj) {
                }
            });
            isBackCbStr = "";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with a "pay_result" extra, which the union payment screen sets, are handled
        // here.
        if (data == null) {
            return;
        }
        //银联支付返回
        String str = data.getStringExtra("pay_result");
        if (str == null) {
            return;
        }
        // Values are compared ignoring case: success replies code 0, fail -1 and cancel -2; any
        // other value leaves the page waiting.
        if (str.equalsIgnoreCase("success")) {
            replySuccess(unionAppPayHandler, "支付成功", null);
        } else if (str.equalsIgnoreCase("fail")) {
            replyError(unionAppPayHandler, "支付失败", -1);
        } else if (str.equalsIgnoreCase("cancel")) {
            replyError(unionAppPayHandler, "你已取消了本次订单的支付", -2);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The dialog is built on the first call, along with listeners that keep that call's count, and
     * is shown again on later calls; each button starts its action before dismissing.
     */
    private void takePhotoDialog(int count) {
        if (takePhotoDialog == null) {
            takePhotoDialog = new Dialog(this, R.style.CustomDialog);
            //实例化xml布局
            View view = LayoutInflater.from(this).inflate(R.layout.take_photo_dialog, null);
            TextView cancelTv = view.findViewById(R.id.cancel);
            TextView take_photo = view.findViewById(R.id.take_photo);
            TextView xiangce = view.findViewById(R.id.xiangce);
            take_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePhoto();
                    takePhotoDialog.dismiss();
                }
            });
            xiangce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takeAlbum(count, false);
                    takePhotoDialog.dismiss();
                }
            });
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePhotoDialog.dismiss();
                }
            });
            takePhotoDialog.setContentView(view);
            takePhotoDialog.setCanceledOnTouchOutside(false);
            DailogUtils.setDialogWeight(takePhotoDialog, this, 1.0, 0, Gravity.BOTTOM);
            takePhotoDialog.show();
        } else {
            takePhotoDialog.show();
        }
    }

    private Dialog takePhotoDialog;
    private Dialog updateDialog;

    @SuppressLint("HandlerLeak")
    private BaseHandler myHandler = new BaseHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DownloadFileUtils.UPLOAD_RESULT:
                    JsResultH5 jsResultH5 = (JsResultH5) msg.obj;
                    resolveImage(jsResultH5);
                    break;
                case BaseWebViewController.navigateTo:
                    BaseH5JsonBean baseH5JsonBean2 = (BaseH5JsonBean) msg.obj;
                    // A query present on the message may set the back callback and the redirect
                    // url: a redirect is URL-decoded as UTF-8 and stored under "redictUrl", and an
                    // empty one removes the stored value.
                    if (ObjectUtils.isNotEmpty(baseH5JsonBean2.getQuery())) {
                        if (!TextUtils.isEmpty(baseH5JsonBean2.getQuery().getBackCb())) {
                            isBackCbStr = baseH5JsonBean2.getQuery().getBackCb();
                        }
                        if (!TextUtils.isEmpty(baseH5JsonBean2.getQuery().getRedirectUrl())) {
                            try {
                                String url = URLDecoder.decode(baseH5JsonBean2.getQuery().getRedirectUrl(), "utf-8");
                                SPUtils.putString(BaseApplication.getAppContext(), "redictUrl", url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            SPUtils.remove(BaseApplication.getAppContext(), "redictUrl");
                        }
                    }
                    // A pathname of "login" logs the user out and opens the login screen.
                    if (baseH5JsonBean2.getPathname().equals("login")) {
                        ValidateUtil.logout();
                        openActivity(LoginAcountActivity.class);
                    }
                    break;
                case BaseWebViewController.setHead:
                    BaseH5JsonBean baseH5JsonBean = (BaseH5JsonBean) msg.obj;
                    forbidNativeBack = baseH5JsonBean.isForbidNativeBack();
                    if (!TextUtils.isEmpty(baseH5JsonBean.getCustomBackName())) {
                        customBackName = baseH5JsonBean.getCustomBackName();
                    }
                    // A false isVisible leaves the header as it was; it does not hide it.
                    if (baseH5JsonBean.isVisible()) {
                        headNormalLayout.setVisibility(View.VISIBLE);
                        title.setText(baseH5JsonBean.getTitle());
                        if (baseH5JsonBean.isShowBack()) {
                            back.setVisibility(View.VISIBLE);
                        } else {
                            back.setVisibility(View.GONE);
                        }
                    }
                    break;
                case BaseWebViewController.savePicture:
                    h5JsonPicture = (BaseH5JsonBean) msg.obj;
                    savePicture();
                    break;
                case BaseWebViewController.sendAudio:
                    h5JsonPicture = (BaseH5JsonBean) msg.obj;
                    // The sendAudio case stores its bean in h5JsonPicture as well, and only asks
                    // for recording permission with code 1002.
                    if (!hasRcordPermission()) {
                        EasyPermissions.requestPermissions(NormalWebviewActivity.this, "请打开权限使应用能正常运行", 1002, BasePermissionUtils.RECORD_AUDIO);
                    } else {
                    }
                    break;
                case BaseWebViewController.startAudio:
                    if (!hasRcordPermission()) {
                        // 1001 here is a permission request code; the case 1001 below is a message
                        // code, so the two do not clash.
                        EasyPermissions.requestPermissions(NormalWebviewActivity.this, "请打开权限使应用能正常运行", 1001, BasePermissionUtils.RECORD_AUDIO);
                    }
                    break;
                case 202:
                    JsResultH5 jsResultH52 = (JsResultH5) msg.obj;
                    replySuccess(stopAudioHandler, "", jsResultH52);
                    stopAudioHandler = null;
                    break;
                case BaseWebViewController.alipay: // 支付宝支付结果
                    // Only status "9000" is answered as success; any other status is parsed as the
                    // error code, so it must be a number.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        replySuccess(alipayHandler, resultInfo, null);
                    } else {
                        replyError(alipayHandler, resultInfo, Integer.parseInt(resultStatus));
                    }
                    break;
                // Posted when the update download finishes: the spinner stops, the APK in the
                // cache folder is installed, and the update dialog closes.
                case 1001: // 安装包下载完成
                    ProgressDialogUtil.stopLoad();
                    ValidateUtil.installApk(ValidateUtil.getDiskCacheDirFor());
                    updateDialog.dismiss();
                    break;
                case BaseRequest.DATA_EXIST_NO_DATA:
                    ProgressDialogUtil.stopLoad();
                    // The reply's msg field is shown as a toast, and an empty reply only stops the
                    // spinner.
                    if (ValidateUtil.isNotEmptyString((String) msg.obj)) {
                        CommentJsonBean jsonBean = GsonImpl.get().toObject((String) msg.obj, CommentJsonBean.class);
                        ToastHelper.showMessage(NormalWebviewActivity.this, jsonBean.getMsg(), ToastHelper.TOAST_SHOW);
                    }
                    break;
                case UPDATE_APP:
                    ProgressDialogUtil.stopLoad();
                    // The spinner started in getCheckVersionRequest stops here or in the
                    // DATA_EXIST_NO_DATA case.
                    setCheckAppRespence(msg.obj.toString());
                    break;
            }
        }
    };

    private void getCheckVersionRequest() {
        // Sends the app version, the saved account (empty when none is stored) and a fixed appId.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("version", getVersion());
        if (SPUtils.contains(this, "account")) {
            requestMap.put("account", SPUtils.getString(this, "account", ""));
        } else {
            requestMap.put("account", "");
        }
        requestMap.put("appId", "hainan_user_android_app");
        // The check runs only after an environment bean has been saved, since the address comes
        // from that bean's httpIp.
        if (SPUtils.contains(this, "SelectDevlopBean")) {
            ProgressDialogUtil.startLoad(this, "...");
            BaseRequest.requestData(requestMap, ValidateUtil.getSelectDevlop().getHttpIp() + "/api/c/api/ehis/user/app/checkAppUpdate", Request.Method.POST, myHandler, UPDATE_APP);
        }

    }

    private void setCheckAppRespence(String json) {
        try {
            CheckUpdateAppBean checkUpdateAppBean = GsonImpl.get().toObject(json, CheckUpdateAppBean.class);
            // A dialog appears only when a download url is present and showAlert is true; a parse
            // error is only logged.
            if (!TextUtils.isEmpty(checkUpdateAppBean.getData().getDownloadUrl())) {//有连接
                if (checkUpdateAppBean.getData().isShowAlert()) {//是否提示更新
                    updateDialog(checkUpdateAppBean);
                } else {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 升级提示
     */
    private void updateDialog(CheckUpdateAppBean checkUpdateAppBean) {
        // The dialog is built on the first call from that call's bean and shown again on later
        // calls. When isUpdate is true, the bottom row with the refuse button is hidden and only
        // the forced update button shows; touching outside does not close it.
        if (updateDialog == null) {
            updateDialog = new Dialog(this, R.style.CustomDialog);
            //实例化xml布局
            View view = LayoutInflater.from(this).inflate(R.layout.version_update, null);
            TextView update_character_title_layout = view.findViewById(R.id.update_character_title_layout);
            TextView update_content_title_layout = view.findViewById(R.id.update_content_title_layout);
            Button refuse_update_button = view.findViewById(R.id.refuse_update_button);
            Button update_now_button = view.findViewById(R.id.update_now_button);
            Button qiangzhi_update_now_button = view.findViewById(R.id.qiangzhi_update_now_button);
            LinearLayout bottomButton = view.findViewById(R.id.bottom_button_layout);
            if (ObjectUtils.isNotEmpty(checkUpdateAppBean)) {
                update_character_title_layout.setText(checkUpdateAppBean.getData().getTitle());
                update_content_title_layout.setText(checkUpdateAppBean.getData().getDes());
                if (checkUpdateAppBean.getData().isUpdate()) {
                    bottomButton.setVisibility(View.GONE);
                    qiangzhi_update_now_button.setVisibility(View.VISIBLE);
                } else {
                    bottomButton.setVisibility(View.VISIBLE);
                    qiangzhi_update_now_button.setVisibility(View.GONE);
                }
            }
            qiangzhi_update_now_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The forced button and the normal update button both start the same download
                    // of the given url.
                    startDownLoadApk(checkUpdateAppBean.getData().getDownloadUrl());
                }
            });
            update_now_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startDownLoadApk(checkUpdateAppBean.getData().getDownloadUrl());

                }
            });
            refuse_update_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateDialog.dismiss();
                }
            });
            updateDialog.setContentView(view);
            updateDialog.setCanceledOnTouchOutside(false);
            DailogUtils.setDialogWeight(updateDialog, this, 0.7, 0.32, Gravity.CENTER);
            updateDialog.show();
        } else {
            updateDialog.show();
        }
    }

    private void startDownLoadApk(String dbUrl) {
        ProgressDialogUtil.startLoad(this, "加载中...");
        // The download uses THREADTOTALCOUNT threads and reports to myHandler, whose case 1001
        // installs the APK when it is done.
        new UpdateVersionUtils(THREADTOTALCOUNT, dbUrl, myHandler);
    }
}
