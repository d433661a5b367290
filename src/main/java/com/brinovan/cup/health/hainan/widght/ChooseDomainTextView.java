/*
 * A text view that is hidden by default and acts as an environment switch. Tapping it opens a
 * bottom dialog listing three labelled base URLs. Choosing one writes that URL into the shared
 * SelectDevlopBean through ValidateUtil and saves the label with SPUtils under SAVE_DOMAIN_KEY.
 * Each new instance restores the saved label and URL during construction. The optional
 * ChooseListener hears about a selection or a cancel. The dialog is built on the first tap and
 * reused afterwards.
 */
package com.brinovan.cup.health.hainan.widght;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.brinovan.cup.health.hainan.R;
import com.brinovan.cup.health.hainan.adapter.DevelopmentSelectAdapter;
import com.brinovan.cup.health.hainan.bean.SelectDevlopBean;
import com.brinovan.cup.health.hainan.utils.DailogUtils;
import com.brinovan.cup.health.hainan.utils.SPUtils;
import com.brinovan.cup.health.hainan.utils.ValidateUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ChooseDomainTextView extends AppCompatTextView implements View.OnClickListener {
    /**
     * Insertion order is kept, so the dialog lists the entries in the order they are put here.
     */
    private LinkedHashMap<String, String> domainMap = new LinkedHashMap<>();
    /**
     * Holds the same labels as domainMap in the same order, so a list position maps to a label and
     * then to its URL.
     */
    private ArrayList<String> domainMapKeys = new ArrayList<>();
    private Dialog selectDevelopmentDialog;
    private String SAVE_DOMAIN_KEY = "SAVE_DOMAIN_KEY";

    private ChooseListener chooseListener;

    public void setChooseListener(ChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    /**
     * Both callbacks have empty default bodies, so a listener can override only the one it cares
     * about.
     */
    public interface ChooseListener {
        default void cancel() {
        }

        default void chooseItem(String title, String domain) {
        }
    }

    /**
     * Kept for SPUtils access and for building the dialog after construction.
     */
    Context context;

    public ChooseDomainTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initDomainMap();
        setOnClickListener(this);
    }

    public ChooseDomainTextView(Context context) {
        super(context);
        this.context = context;
        initDomainMap();
        setOnClickListener(this);
    }

    public ChooseDomainTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initDomainMap();
        setOnClickListener(this);
    }

    private void initDomainMap() {
        // The view starts hidden, so it appears only if the host explicitly makes it visible.
        setVisibility(View.GONE);
        setText("切换环境");
        setTextColor(getResources().getColor(R.color.green_bg));

        domainMap.put("开发", "https://dev.health.example");
        domainMap.put("测试", "https://test.health.example");
        domainMap.put("线上", "https://online.health.example");
        for (Map.Entry<String, String> s : domainMap.entrySet()) {
            domainMapKeys.add(s.getKey());
        }

        // Restore the previously chosen environment
        String title = (String) SPUtils.get(context, SAVE_DOMAIN_KEY, "");
        if (title.length() > 0) {
            setText(title);
            String savedDomainUrl = domainMap.get(title);
            SelectDevlopBean selectDevlopBean = ValidateUtil.getSelectDevlop();
            selectDevlopBean.setHttpIp(savedDomainUrl);
            ValidateUtil.putSelectDevlop(selectDevlopBean);
        }
    }


    /**
     * The first call builds the dialog, its list and its listeners, then shows it. Later calls
     * only show the same instance, so the map and listeners are captured once.
     */
    private void selectLevelDialog() {
        if (selectDevelopmentDialog == null) {
            selectDevelopmentDialog = new Dialog(context, R.style.CustomDialog);
            View view = LayoutInflater.from(context).inflate(R.layout.select_devolp_dialog, null);
            RecyclerView recyclerView = view.findViewById(R.id.recycler);
            TextView quxiao = view.findViewById(R.id.quxiao);
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            DevelopmentSelectAdapter adapter = new DevelopmentSelectAdapter(context, domainMapKeys, new DevelopmentSelectAdapter.OnItemListener() {
                @Override
                public void OnItemClickKindListener(int pos, String bean) {
                    SelectDevlopBean selectDevlopBean = ValidateUtil.getSelectDevlop();
                    // pos indexes the ordered label list. For example, pos 1 gives the second
                    // label put into domainMap, and that label then gives its URL.
                    String title = domainMapKeys.get(pos);
                    String url = domainMap.get(title);
                    selectDevlopBean.setHttpIp(url);
                    ValidateUtil.putSelectDevlop(selectDevlopBean);
                    // The label, not the URL, is persisted, because initDomainMap looks the URL up
                    // again from the label on the next construction.
                    SPUtils.put(context, SAVE_DOMAIN_KEY, title);
                    selectDevelopmentDialog.dismiss();
                    setText(title);

                    // The listener runs only after the new URL is stored and the text updated, so
                    // it sees the new state.
                    if (chooseListener != null) {
                        chooseListener.chooseItem(title, url);
                    }
                }
            });
            quxiao.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectDevelopmentDialog.dismiss();
                    if (chooseListener != null) {
                        chooseListener.cancel();
                    }
                }
            });
            recyclerView.setAdapter(adapter);
            selectDevelopmentDialog.setContentView(view);
            // Touching outside does not dismiss the dialog. It closes through a list choice or the
            // cancel text.
            selectDevelopmentDialog.setCanceledOnTouchOutside(false);
            DailogUtils.setDialogWeight(selectDevelopmentDialog, context, 1.0, 0, Gravity.BOTTOM);
            selectDevelopmentDialog.show();
        } else {
            selectDevelopmentDialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        selectLevelDialog();
    }
}
