/*
 * Fragment built through getInstance; layout returns null, so it supplies no view, and loadDatas
 * has no body.
 */
package com.brinovan.cup.health.hainan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.brinovan.cup.health.hainan.base.BaseFragment;

public class HomeAreaPatientFragment extends BaseFragment {

    /**
     * Setting an empty Bundle means later getArguments() calls return a Bundle, not null.
     */
    public static HomeAreaPatientFragment getInstance() {
        HomeAreaPatientFragment fragment = new HomeAreaPatientFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View layout(LayoutInflater inflater) {
        return null;
    }

    @Override
    public void loadDatas() {

    }
}
