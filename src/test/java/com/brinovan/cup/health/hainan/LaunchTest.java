/*
 * Launches HomePageFragmentActivity without the shared test support or backend, to check the four
 * tab titles and the loading dialog that ProgressDialogUtil shows and closes.
 */
package com.brinovan.cup.health.hainan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.brinovan.cup.health.hainan.activity.HomePageFragmentActivity;
import com.brinovan.cup.health.hainan.utils.ProgressDialogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsTheFourTabs() {
        // Set up with no intent, so no "home" extra is given.
        HomePageFragmentActivity activity = Robolectric.setupActivity(HomePageFragmentActivity.class);
        int[] titles = {R.id.receive_diagnosis_title, R.id.in_qury_title, R.id.health_head_title, R.id.personal_title};
        String[] texts = {"诊疗医院", "问诊消息", "健康头条", "个人中心"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(texts[i], ((TextView) activity.findViewById(titles[i])).getText().toString());
        }
    }

    @Test
    public void loadingDialogOpensAndCloses() {
        HomePageFragmentActivity activity = Robolectric.setupActivity(HomePageFragmentActivity.class);
        ProgressDialogUtil.startLoad(activity, "加载中");
        // The dialog that startLoad showed is the latest one the shadow recorded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("加载中", ((TextView) dialog.findViewById(R.id.loading_title)).getText().toString());
        // stopLoad takes no activity, so it closes the dialog that startLoad opened last; the test
        // checks that this same Dialog object is no longer showing.
        ProgressDialogUtil.stopLoad();
        assertFalse(dialog.isShowing());
    }
}
