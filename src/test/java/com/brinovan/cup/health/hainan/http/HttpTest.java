/*
 * Calls BaseRequest.requestData against the test backend and records each Message the handler
 * receives. A success arrives with the what value passed in, here 42, and the body as obj. A
 * refusal reaches the handler as -1 with its body and shows its msg as a toast. An unreachable
 * server or an empty body also comes as -1, with obj null. The stored server setting supplies the
 * extra platform and project parameters, and it falls back to a default when none is stored.
 */
package com.brinovan.cup.health.hainan.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Message;

import com.brinovan.cup.health.hainan.AppTestSupport;
import com.brinovan.cup.health.hainan.bean.SelectDevlopBean;
import com.brinovan.cup.health.hainan.utils.BaseHandler;
import com.brinovan.cup.health.hainan.utils.Constants;
import com.brinovan.cup.health.hainan.utils.SPUtils;
import com.brinovan.cup.health.hainan.utils.ValidateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HttpTest extends AppTestSupport {
    private final List<Message> messages = new ArrayList<>();
    private final BaseHandler handler = new BaseHandler(null) {
        @Override
        public void handleMessage(Message msg) {
            // Copies the message because the original is recycled once handleMessage returns.
            messages.add(Message.obtain(msg));
        }
    };

    private void send(String path, Map<String, String> params) throws InterruptedException {
        // 42 is the what value the handler receives on success.
        BaseRequest.requestData(params, backend.url() + path, 1, handler, 42);
    }

    @Test
    public void successReachesHandlerWithTheStoredPlatformAndProject() throws Exception {
        // The stored platform source and project id are added to every request.
        SelectDevlopBean server = ValidateUtil.getSelectDevlop();
        server.setPlatformSource("9");
        server.setProjectId("P-7");
        ValidateUtil.putSelectDevlop(server);
        backend.addUser("13800138000", "abc123");
        Map<String, String> params = new HashMap<>();
        params.put("mobile", "13800138000");
        send("/api/c/api/ehis/login/checkUserExists", params);
        waitFor(() -> !messages.isEmpty());
        assertEquals(42, messages.get(0).what);
        assertTrue(json((String) messages.get(0).obj).getBoolean("data"));
        Map<String, String> sent = backend.lastParams("/login/checkUserExists");
        assertEquals("9", sent.get("platformSource"));
        assertEquals("P-7", sent.get("projectId"));
    }

    @Test
    public void refusalReachesHandlerAsMinusOneAndToastsMsg() throws Exception {
        Robolectric.setupActivity(Activity.class); // toasts show while the app is in front
        send("/api/c/api/ehis/login/sendmessage", new HashMap<>());
        waitFor(() -> !messages.isEmpty());
        assertEquals(-1, messages.get(0).what);
        assertEquals("手机号不能为空", json((String) messages.get(0).obj).getString("msg"));
        assertEquals("手机号不能为空", latestToast());
    }

    @Test
    public void nothingListeningGivesMinusOneWithoutBody() throws Exception {
        String url = backend.url();
        // Stops the backend so the connection fails.
        backend.stop();
        BaseRequest.requestData(new HashMap<>(), url + "/api/c/api/ehis/login/checkUserExists", 1, handler, 42);
        waitFor(() -> !messages.isEmpty());
        assertEquals(-1, messages.get(0).what);
        assertNull(messages.get(0).obj);
    }

    @Test
    public void emptyBodyToastsNoDataAndGivesMinusOne() throws Exception {
        Robolectric.setupActivity(Activity.class);
        backend.release("2.0.0", new byte[0], false); // an empty file
        send("/files/app.apk", new HashMap<>());
        waitFor(() -> "暂无数据".equals(latestToast()) && !messages.isEmpty());
        assertEquals(-1, messages.get(0).what);
        assertNull(messages.get(0).obj);
    }

    @Test
    public void serverSettingIsKeptAndDefaults() {
        // With the key removed, getSelectDevlop falls back to Constants.HTTP_IP and stores that
        // default.
        SPUtils.remove(app(), "SelectDevlopBean");
        SelectDevlopBean fallback = ValidateUtil.getSelectDevlop();
        assertEquals(Constants.HTTP_IP, fallback.getHttpIp());
        assertTrue(SPUtils.contains(app(), "SelectDevlopBean"));

        SelectDevlopBean bean = new SelectDevlopBean();
        bean.setHttpIp("http://127.0.0.1:9");
        bean.setH5Url("/user/index.html#/home");
        bean.setPlatformSource("8");
        bean.setProjectId("P-1");
        ValidateUtil.putSelectDevlop(bean);
        // read back from the stored file, as after a restart
        SelectDevlopBean stored = ValidateUtil.getSelectDevlop();
        assertEquals("P-1", stored.getProjectId());
        assertEquals("http://127.0.0.1:9/user/index.html#/home", ValidateUtil.getH5Url());
    }
}
