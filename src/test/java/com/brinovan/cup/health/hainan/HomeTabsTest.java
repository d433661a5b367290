/*
 * Drives HomePageFragmentActivity under Robolectric to check its four bottom tabs and the
 * personal-center fragment they lead to. Each test starts the activity through start(). start()
 * drops the recorded permission intent, so later nextStarted() checks see only what the test's own
 * clicks launch. shown() finds the one visible fragment, and color() and icon() read each tab's
 * title color and icon resource. The personal-center tests rely on the backend from
 * AppTestSupport. The logout test first gets a real token from it through loginAtBackend().
 */
package com.brinovan.cup.health.hainan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.brinovan.cup.health.hainan.activity.HomePageFragmentActivity;
import com.brinovan.cup.health.hainan.activity.login.LoginAcountActivity;
import com.brinovan.cup.health.hainan.fragment.HealthHeadlinesFragment;
import com.brinovan.cup.health.hainan.fragment.HomeAreaPatientFragment;
import com.brinovan.cup.health.hainan.fragment.HomePatientFragment;
import com.brinovan.cup.health.hainan.fragment.PersonalCenterHomeFragment;
import com.brinovan.cup.health.hainan.utils.BasePermissionUtils;
import com.brinovan.cup.health.hainan.utils.FileManagement;
import com.brinovan.cup.health.hainan.webview.CommonH5Url;
import com.brinovan.cup.health.hainan.webview.NormalWebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest extends AppTestSupport {

    /**
     * Builds and fully sets up the activity; a null home leaves the "home" extra out entirely,
     * which the tests use for the start-with-no-tab case.
     */
    private HomePageFragmentActivity start(String home) {
        Intent intent = new Intent(app(), HomePageFragmentActivity.class);
        if (home != null) intent.putExtra("home", home);
        HomePageFragmentActivity activity = Robolectric.buildActivity(HomePageFragmentActivity.class, intent).setup().get();
        idle();
        shadowOf(app()).clearNextStartedActivities(); // the permission request
        return activity;
    }

    /**
     * Walks every fragment the manager holds and returns the one that is not hidden, or null when
     * it holds none; the assertNull inside fails as soon as a second visible fragment turns up, so
     * each call also proves that switching hid the previous tab.
     */
    private static Fragment shown(HomePageFragmentActivity activity) {
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                assertNull("two tabs shown", shown);
                shown = f;
            }
        }
        return shown;
    }

    private static int color(HomePageFragmentActivity activity, int titleId) {
        return ((TextView) activity.findViewById(titleId)).getCurrentTextColor();
    }

    /**
     * Asks the drawable's shadow which resource it was created from, so a tab's icon can be
     * compared with an R.mipmap id to tell the lit icon from the plain one.
     */
    private static int icon(HomePageFragmentActivity activity, int imageId) {
        return shadowOf(((ImageView) activity.findViewById(imageId)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tabsSwitchContentAndStyle() {
        HomePageFragmentActivity activity = start(null);
        // With no extra nothing is added at start; a fragment only appears after the first tab
        // click.
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        int select = ContextCompat.getColor(activity, R.color.homepage_text_select);
        int simple = ContextCompat.getColor(activity, R.color.homepage_text_simple);

        // Each row holds the clickable layout, the title TextView, the icon ImageView and the icon
        // resource expected while that tab is selected; row i pairs with fragments[i].
        int[][] tabs = {
                {R.id.receive_diagnosis, R.id.receive_diagnosis_title, R.id.receive_diagnosis_image, R.mipmap.homepage_right},
                {R.id.in_qury, R.id.in_qury_title, R.id.in_qury_image, R.mipmap.wenzhen_xiaoxi_light},
                {R.id.health_head_layout, R.id.health_head_title, R.id.health_head_image, R.mipmap.health_toutiao_light},
                {R.id.personal, R.id.personal_title, R.id.personal_image, R.mipmap.personl_right}};
        Class<?>[] fragments = {HomePatientFragment.class, HomeAreaPatientFragment.class, HealthHeadlinesFragment.class, PersonalCenterHomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i][0]).performClick();
            idle();
            assertEquals(fragments[i], shown(activity).getClass());
            for (int[] tab : tabs) {
                // Compares row arrays by reference, so exactly the clicked row counts as selected;
                // e.g. after clicking in_qury (i = 1) its title must be the select color with
                // wenzhen_xiaoxi_light, while rows 0, 2 and 3 must be the simple color and show
                // any icon but their lit one.
                boolean selected = tab == tabs[i];
                assertEquals(selected ? select : simple, color(activity, tab[1]));
                assertEquals(selected, icon(activity, tab[2]) == tab[3]);
            }
        }
        // back to the first tab: shown again, not added twice
        activity.findViewById(R.id.receive_diagnosis).performClick();
        idle();
        assertEquals(HomePatientFragment.class, shown(activity).getClass());
        // Four fragments after visiting all four tabs and coming back: the first tab's fragment
        // was reused and shown, not added again.
        assertEquals(4, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void homeExtraPicksStartingTab() {
        // "home" opens the first tab, "my" opens the personal center, and any other value behaves
        // like no extra and adds nothing.
        assertEquals(HomePatientFragment.class, shown(start("home")).getClass());
        assertEquals(PersonalCenterHomeFragment.class, shown(start("my")).getClass());
        assertTrue(start("other").getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void recreatedHomeTakesBackItsTabs() {
        Intent intent = new Intent(app(), HomePageFragmentActivity.class).putExtra("home", "home");
        // recreate() tears the set-up activity down and builds a new one, whose fragment manager
        // restores the fragment added before.
        HomePageFragmentActivity activity = Robolectric.buildActivity(HomePageFragmentActivity.class, intent).setup().recreate().get();
        idle();
        assertEquals(HomePatientFragment.class, shown(activity).getClass());
        activity.findViewById(R.id.personal).performClick();
        activity.findViewById(R.id.receive_diagnosis).performClick();
        idle();
        assertEquals(HomePatientFragment.class, shown(activity).getClass());
        // Two fragments: the restored home fragment plus the personal one added by the click; a
        // third would mean the click back to the first tab added a fresh copy instead of reusing
        // the restored one.
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void startAsksForPermissionsUntilGranted() {
        HomePageFragmentActivity activity = start(null);
        // start() cleared the started intents, but the permission request itself stays recorded on
        // the shadow activity.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(9999, request.requestCode);
        assertEquals(List.of(BasePermissionUtils.PERMISSIONS), List.of(request.requestedPermissions));

        shadowOf(app()).grantPermissions(BasePermissionUtils.PERMISSIONS);
        int[] granted = new int[BasePermissionUtils.PERMISSIONS.length];
        // A new int[] holds only zeros, and zero is PackageManager.PERMISSION_GRANTED, so this
        // result reports every permission as granted.
        activity.onRequestPermissionsResult(9999, BasePermissionUtils.PERMISSIONS, granted);
        // The same request object means handling the granted result asked for nothing more; a
        // fresh start with the permissions already granted asks for none at all.
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
        assertNull(shadowOf(start(null)).getLastRequestedPermission());
    }

    /**
     * Casts the visible fragment, so it is only valid after start("my") or a click on the personal
     * tab.
     */
    private PersonalCenterHomeFragment personal(HomePageFragmentActivity activity) {
        return (PersonalCenterHomeFragment) shown(activity);
    }

    @Test
    public void personalCenterLoggedOut() throws Exception {
        HomePageFragmentActivity activity = start("my");
        View view = personal(activity).getView();
        assertEquals("个人中心", ((TextView) view.findViewById(R.id.title)).getText().toString());
        TextView name = view.findViewById(R.id.name);
        assertEquals("登录", name.getText().toString());
        // The avatar drawable is set later than setup, so the test waits for it instead of
        // checking at once.
        waitFor(() -> ((ImageView) view.findViewById(R.id.icon)).getDrawable() != null);

        name.performClick();
        // While logged out, the name field doubles as the login button.
        assertEquals(LoginAcountActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void personalCenterNameDoesNothingWhenLoggedIn() {
        // A token stored before the start makes the fragment show a name other than the login
        // text, and the name then starts nothing.
        FileManagement.setUserToken("token-1");
        HomePageFragmentActivity activity = start("my");
        TextView name = personal(activity).getView().findViewById(R.id.name);
        assertFalse("登录".contentEquals(name.getText()));
        name.performClick();
        assertNull(nextStarted());
    }

    @Test
    public void ordersOpenTheirPages() throws Exception {
        View view = personal(start("my")).getView();
        // ids[i] must open the web page urls[i]; the two arrays are paired by index.
        int[] ids = {R.id.guahao_order, R.id.jiaofei_order, R.id.zhuyuan_order, R.id.wenzhen_order, R.id.shoucang_layout};
        String[] urls = {CommonH5Url.HOMEPAGE_GUAHAO_DINGDAN, CommonH5Url.HOMEPAGE_JIAOFEI_DINGDAN, CommonH5Url.HOMEPAGE_ZHUYUAN_DINGDAN,
                CommonH5Url.HOMEPAGE_WENZHEN_DINGDAN, CommonH5Url.HOMEPAGE_MY_COLLECTION};
        for (int i = 0; i < ids.length; i++) {
            // Called before each click so the back-to-back clicks in this loop are each handled.
            resetClickGuards();
            view.findViewById(ids[i]).performClick();
            idle();
            Intent intent = nextStarted();
            assertEquals(NormalWebviewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(urls[i], intent.getStringExtra("url"));
        }
    }

    @Test
    public void logoutEndsTheTokenAtTheBackend() throws Exception {
        // The user is registered and logged in over HTTP first, so the backend holds a live token
        // that the logout must end.
        backend.addUser("13800138000", "abc123");
        String token = loginAtBackend();
        FileManagement.setUserToken(token);
        View view = personal(start("my")).getView();

        view.findViewById(R.id.exit_layout).performClick();
        // Nothing starts on the click itself; the login screen opens only after logout has run,
        // which the test detects by the stored token becoming empty.
        assertNull(nextStarted());
        waitFor(() -> FileManagement.getUserToken().isEmpty());
        assertFalse(backend.isTokenValid(token));
        assertEquals(LoginAcountActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Exactly one login screen is started.
        assertNull(nextStarted());
    }

    @Test
    public void logoutWithoutTokenSendsNothing() throws Exception {
        View view = personal(start("my")).getView();
        view.findViewById(R.id.exit_layout).performClick();
        assertEquals(LoginAcountActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The sleep and idle give any background request time to reach the backend before the test
        // checks that no logout call was recorded.
        Thread.sleep(200);
        idle();
        assertNull(backend.lastParams("/login/logout"));
    }

    /**
     * Posts the form-encoded mobile and password straight to the backend login endpoint, bypassing
     * the app; the body is read as UTF-8 and data.login_access_token is returned, so the user must
     * have been added with these credentials first.
     */
    private String loginAtBackend() throws Exception {
        java.net.HttpURLConnection conn = (java.net.HttpURLConnection) new java.net.URL(backend.url() + "/api/c/api/ehis/login/login").openConnection();
        conn.setDoOutput(true);
        conn.getOutputStream().write("mobile=13800138000&password=abc123".getBytes());
        String body = new String(conn.getInputStream().readAllBytes(), "UTF-8");
        return json(body).getJSONObject("data").getString("login_access_token");
    }
}
