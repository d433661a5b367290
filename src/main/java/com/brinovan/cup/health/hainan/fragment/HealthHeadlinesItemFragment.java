/*
 * Fragment that also serves as its own click listener; the layout hook returns no view, and
 * loadDatas and onClick perform no work.
 */
package com.brinovan.cup.health.hainan.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.brinovan.cup.health.hainan.base.BaseFragment;

public class HealthHeadlinesItemFragment extends BaseFragment implements View.OnClickListener{

    @Override
    public View layout(LayoutInflater inflater) {
        return null;
    }

    @Override
    public void loadDatas() {

    }

    @Override
    public void onClick(View view) {

    }
}
