/*
 * Stand-in for the DSBridge library (wendu.dsbridge), which no package registry serves. A page
 * calls a native method through the JavascriptInterface "_dsbridge":
 *   _dsbridge.call("namespace.method", JSON.stringify({data: <argument>, _dscbstub: "<callback>"}))
 * The method registered with addJavascriptObject gets (data, CompletionHandler); complete(value)
 * calls the page's callback function with the value.
 */
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    public static final String BRIDGE_NAME = "_dsbridge";
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    private void init() {
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return DWebView.this.call(methodName, argStr);
            }
        }, BRIDGE_NAME);
    }

    /**
     * Makes the @JavascriptInterface methods of object callable from the page as
     * "namespace.method".
     */
    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
        }
    }

    private String call(String methodName, String argStr) {
        int dot = methodName.lastIndexOf('.');
        Object target = javaScriptNamespaceInterfaces.get(dot < 0 ? "" : methodName.substring(0, dot));
        if (target == null) {
            return "{\"code\":-1,\"data\":\"no such namespace\"}";
        }
        try {
            JSONObject args = new JSONObject(argStr);
            String callback = args.optString("_dscbstub", null);
            Method method = target.getClass().getMethod(methodName.substring(dot + 1), Object.class, CompletionHandler.class);
            if (!method.isAnnotationPresent(JavascriptInterface.class)) {
                return "{\"code\":-1,\"data\":\"not a JavascriptInterface method\"}";
            }
            method.setAccessible(true);
            method.invoke(target, args.opt("data"), new CompletionHandler<Object>() {
                @Override
                public void complete(Object retValue) {
                    callPage(callback, retValue == null ? "null"
                            : retValue instanceof String ? JSONObject.quote((String) retValue) : String.valueOf(JSONObject.wrap(retValue)));
                }

                @Override
                public void complete() {
                    callPage(callback, "");
                }
            });
            return "{\"code\":0}";
        } catch (Exception e) {
            return "{\"code\":-1,\"data\":" + JSONObject.quote(String.valueOf(e)) + "}";
        }
    }

    private void callPage(String function, String argument) {
        if (function != null) {
            mainHandler.post(() -> evaluateJavascript(function + "(" + argument + ")", null));
        }
    }

    /**
     * Calls the page's function named method; its return value goes to handler.
     */
    @SuppressWarnings("unchecked")
    public <T> void callHandler(String method, OnReturnValue<T> handler) {
        mainHandler.post(() -> evaluateJavascript(method + "()", value -> handler.onValue((T) value)));
    }
}
