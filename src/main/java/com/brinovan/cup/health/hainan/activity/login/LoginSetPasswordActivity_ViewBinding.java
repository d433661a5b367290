/*
 * Binds LoginSetPasswordActivity's view fields to views found under a source view, and sends taps
 * on back, xianshi, xianshi_more and next_step to its onViewClicked through debouncing listeners.
 * The four clickable views are also kept in fields of this binder so that unbind can detach their
 * listeners. unbind nulls every bound field on the target and can succeed only once.
 */
package com.brinovan.cup.health.hainan.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinovan.cup.health.hainan.R;

import wendu.dsbridge.DWebView;

public class LoginSetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private LoginSetPasswordActivity target;

  /**
   * The back view, kept only so unbind can remove its click listener; the next three fields hold
   * xianshi, xianshi_more and next_step for the same reason.
   */
  private View view7f090050;

  private View view7f0901c6;

  private View view7f0901c7;

  private View view7f090109;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity layout, which must already be set.
   */
  public LoginSetPasswordActivity_ViewBinding(LoginSetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginSetPasswordActivity_ViewBinding(final LoginSetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails for an id that is not found, and the description string names the
    // field and method in that error; castView likewise checks the view's type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f090050 = view;
    // The debouncing listener drops rapid repeat taps before onViewClicked is called; for
    // next_step this adds to the activity's own isFastDoubleClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.yingcang = Utils.findRequiredViewAsType(source, R.id.yingcang, "field 'yingcang'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.xianshi, "field 'xianshi' and method 'onViewClicked'");
    target.xianshi = Utils.castView(view, R.id.xianshi, "field 'xianshi'", FrameLayout.class);
    view7f0901c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passwordMore = Utils.findRequiredViewAsType(source, R.id.password_more, "field 'passwordMore'", EditText.class);
    target.yingcangMore = Utils.findRequiredViewAsType(source, R.id.yingcang_more, "field 'yingcangMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.xianshi_more, "field 'xianshiMore' and method 'onViewClicked'");
    target.xianshiMore = Utils.castView(view, R.id.xianshi_more, "field 'xianshiMore'", FrameLayout.class);
    view7f0901c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", DWebView.class);
    view = Utils.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'onViewClicked'");
    target.nextStep = Utils.castView(view, R.id.next_step, "field 'nextStep'", TextView.class);
    view7f090109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // line is bound as a plain View, so no type check or cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    LoginSetPasswordActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.password = null;
    target.yingcang = null;
    target.xianshi = null;
    target.passwordMore = null;
    target.yingcangMore = null;
    target.xianshiMore = null;
    target.webView = null;
    target.nextStep = null;
    target.title = null;
    target.line = null;

    // Removing the listeners stops these views from holding the target through the anonymous
    // listeners that call its onViewClicked.
    view7f090050.setOnClickListener(null);
    view7f090050 = null;
    view7f0901c6.setOnClickListener(null);
    view7f0901c6 = null;
    view7f0901c7.setOnClickListener(null);
    view7f0901c7 = null;
    view7f090109.setOnClickListener(null);
    view7f090109 = null;
  }
}
