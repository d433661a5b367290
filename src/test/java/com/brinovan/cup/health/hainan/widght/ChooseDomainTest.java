package com.brinovan.cup.health.hainan.widght;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinovan.cup.health.hainan.AppTestSupport;
import com.brinovan.cup.health.hainan.R;
import com.brinovan.cup.health.hainan.utils.ValidateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChooseDomainTest extends AppTestSupport {

    @Test
    public void choiceIsStoredShownAndKept() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> told = new ArrayList<>();
        ChooseDomainTextView view = new ChooseDomainTextView(activity);
        view.setVisibility(View.VISIBLE);
        view.setChooseListener(new ChooseDomainTextView.ChooseListener() {
            @Override
            public void chooseItem(String title, String domain) {
                told.add(title + " " + domain);
            }

            @Override
            public void cancel() {
                told.add("cancel");
            }
        });
        view.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView recycler = dialog.findViewById(R.id.recycler);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 720, 1280);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) rows.add(((TextView) recycler.getChildAt(i)).getText().toString());
        assertEquals(List.of("开发", "测试", "线上"), rows);

        recycler.getChildAt(1).performClick();
        assertEquals("https://test.health.example", ValidateUtil.getSelectDevlop().getHttpIp());
        assertEquals("测试", view.getText().toString());
        assertEquals(List.of("测试 https://test.health.example"), told);
        assertFalse(dialog.isShowing());

        ChooseDomainTextView restarted = new ChooseDomainTextView(activity);
        assertEquals("测试", restarted.getText().toString());
        assertEquals("https://test.health.example", ValidateUtil.getSelectDevlop().getHttpIp());

        view.performClick();
        dialog.findViewById(R.id.quxiao).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("cancel", told.get(1));
    }
}
