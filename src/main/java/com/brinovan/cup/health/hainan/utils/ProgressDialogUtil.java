/*
 * Shows one app-wide loading dialog kept in static fields. startLoad closes any dialog already
 * open and builds a new one with the loading layout, an optional message and a rotating image.
 * stopLoad dismisses it and drops the static references. The other public methods act only on the
 * dialog currently held and do nothing when none is open, so cancel and touch-outside settings
 * must be applied again after each startLoad. Every call touches views and must run on the UI
 * thread.
 */
package com.brinovan.cup.health.hainan.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinovan.cup.health.hainan.BaseApplication;
import com.brinovan.cup.health.hainan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 进度条
 */
public class ProgressDialogUtil {
    /**
     * Static state shared by every caller; the image and title belong to the current dialog's view
     * and are cleared together with it.
     */
    private static ProgressDialog progressDialog;
    private static ImageView progressImageView;
    private static TextView title;

    /**
     * 开始加载
     *
     * @param message    (提示消息)
     * @param context    对话框上下文
     */
    public static void startLoad(Context context, String message) {

        if (progressDialog != null) {
            stopLoad();
        }

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context, R.style.loading_dialog);
            View view = Utils.LoadXmlView(BaseApplication.getAppContext(), R.layout.loading);
            // show() comes before setContentView because the dialog installs its own layout when
            // it is first shown, which would replace a view set earlier.
            progressDialog.show();
            progressDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            progressImageView = view.findViewById(R.id.loading_animato);
            title = view.findViewById(R.id.loading_title);
            View loadingGroup = view.findViewById(R.id.loading_group);

            // An empty message hides the title and makes the group background transparent, leaving
            // only the spinning image.
            if (ValidateUtil.isEmptyString(message)) {
                title.setVisibility(View.GONE);
                loadingGroup.setBackgroundColor(BaseApplication.getAppContext().getResources().getColor(R.color.transparent));
            } else {
                title.setText(message);
            }

            Animation circle_anim = AnimationUtils.loadAnimation(BaseApplication.getAppContext(), R.anim.loading_rotate);
            progressImageView.startAnimation(circle_anim);  //开始动画
        }
    }

    /**
     * 上下浮动动画
     *
     * @param v
     * @param delay
     */
    private static void floatAnim(View v, int delay) {
        List<Animator> aniList = new ArrayList<Animator>();
        ObjectAnimator translationY = ObjectAnimator.ofFloat(v, "translationY", -15, 15, -15);
        translationY.setDuration(1000);
        translationY.setRepeatCount(ObjectAnimator.INFINITE);
        translationY.setRepeatMode(ObjectAnimator.INFINITE);
        translationY.start();
        aniList.add(translationY);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(aniList);
        animSet.setStartDelay(delay);
        animSet.start();
    }

    /**
     * 设置提示消息
     *
     * @param message
     */
    public static void setLoadMessage(String message) {
        // A non-empty message shows the title even if startLoad hid it, and an empty one hides it
        // again; with no dialog open, title is null and nothing happens.
        if (title != null && !ValidateUtil.isEmptyString(message)) {
            title.setVisibility(View.VISIBLE);
            title.setText(message);
        } else if (title != null) {
            title.setVisibility(View.GONE);
        }
    }

    /**
     * 不可以点击返回键关闭
     */
    public static void closeCancelable() {
        if (progressDialog != null) {
            progressDialog.setCancelable(false);
        }
    }

    /**
     * 可以点击返回键关闭
     */
    public static void openCancelable() {
        if (progressDialog != null) {
            progressDialog.setCancelable(true);
        }
    }

    /**
     * 点击外面可以关闭
     */
    public static void openLockScreen() {
        if (progressDialog != null) {
            progressDialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * 点击外面不能关闭
     */
    public static void closeLockScreen() {
        if (progressDialog != null) {
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * 停止加载
     */
    public static void stopLoad() {
        // A showing dialog is dismissed; one the user already cancelled is only released.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) progressDialog.dismiss();
            progressDialog = null;
        }

        if (progressImageView != null) {

            if (progressImageView.isActivated()) {
                progressImageView.clearAnimation();
            }
            // The references are dropped so the next startLoad builds fresh views and the old ones
            // can be garbage-collected.
            progressImageView = null;
        }

        if (title != null) {
            title = null;
        }
    }

}
