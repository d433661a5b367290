/*
 * Template for tab fragments: a subclass supplies its view through layout and its loading through
 * loadDatas, which runs once that view exists. It also has helpers to start activities and the web
 * screen, and to size a spacer view to the status bar height.
 */
package com.brinovan.cup.health.hainan.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brinovan.cup.health.hainan.utils.ValidateUtil;
import com.brinovan.cup.health.hainan.webview.NormalWebviewActivity;

/**
 * 首页各 Tab 的基类
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The fragment's view, or null for a fragment with none.
     */
    public abstract View layout(LayoutInflater inflater);

    /**
     * Called once the view exists.
     */
    public abstract void loadDatas();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If layout returns null, the framework skips onViewCreated, so loadDatas never runs for
        // that fragment.
        return layout(inflater);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadDatas();
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void openH5Activity(String url) {
        Intent intent = new Intent(getActivity(), NormalWebviewActivity.class);
        // Only the url extra is set; unlike BaseActivity.openH5Activity, no title is passed.
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * 将 view 的高度设为状态栏高度
     */
    public void setStateHeightParms(View view) {
        // params is null for a view that has no layout params yet, and the next line then throws.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = ValidateUtil.getStatusBarHeight();
        view.setLayoutParams(params);
    }
}
