/*
 * Fragment whose layout inflates R.layout.activity_main, binds statuTop through ButterKnife and
 * passes it to the base class's setStateHeightParms, while loadDatas does nothing.
 */
package com.brinovan.cup.health.hainan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinovan.cup.health.hainan.R;
import com.brinovan.cup.health.hainan.base.BaseFragment;

public class InquInformationHomeFragment extends BaseFragment {
    private View view;

    /**
     * Assigned by InquInformationHomeFragment_ViewBinding during ButterKnife.bind and set back to
     * null by its unbind.
     */
    @BindView(R.id.statu_top)
    TextView statuTop;

    public static InquInformationHomeFragment getInstance() {
        InquInformationHomeFragment fragment = new InquInformationHomeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View layout(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.activity_main, null);
        // Must precede setStateHeightParms, because statuTop stays null until this binding assigns
        // it.
        ButterKnife.bind(this, view);

        setStateHeightParms(statuTop);

        return view;
    }

    @Override
    public void loadDatas() {

    }
}
