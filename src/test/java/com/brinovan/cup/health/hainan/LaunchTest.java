package com.brinovan.cup.health.hainan;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.brinovan.cup.health.hainan.activity.HomePageFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherShowsTabs() {
        HomePageFragmentActivity activity = Robolectric.setupActivity(HomePageFragmentActivity.class);
        assertEquals("诊疗医院", ((TextView) activity.findViewById(R.id.receive_diagnosis_title)).getText().toString());
    }
}
