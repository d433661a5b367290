/*
 * Finds the code-login screen's views under a root view and stores them in the activity's
 * package-visible fields, failing at once if an id is absent or has the wrong type. Three of those
 * views also share one debouncing listener that passes the clicked view to onViewClicked, which
 * tells them apart by id. unbind undoes all of this and may run only once; after it, the
 * activity's view fields are null.
 */
package com.brinovan.cup.health.hainan.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinovan.cup.health.hainan.R;
import com.brinovan.cup.health.hainan.widght.PasswordInputView;

/**
 * Binds the code screen's views and routes clicks on next_step, seconds and back to
 * onViewClicked.
 */
public class LoginCodeActivity_ViewBinding implements Unbinder {
  private LoginCodeActivity target;

  /**
   * Kept only so unbind can detach the click listener; the same view is also held in
   * target.nextStep.
   */
  private View nextStepView;

  private View secondsView;

  private View backView;

  public LoginCodeActivity_ViewBinding(LoginCodeActivity target) {
    // Uses the window's decor view as the search root, so the ids are found anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public LoginCodeActivity_ViewBinding(final LoginCodeActivity target, View source) {
    this.target = target;

    View view;
    // A single listener serves all three views. As a DebouncingOnClickListener it drops any
    // further click that arrives before the previous one has been handled, so a quick double tap
    // on next_step reaches onViewClicked once.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // findRequiredView throws IllegalStateException, naming the field and method, when the id is
    // not in the layout; castView then throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'onViewClicked'");
    target.nextStep = Utils.castView(view, R.id.next_step, "field 'nextStep'", TextView.class);
    nextStepView = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.seconds, "field 'seconds' and method 'onViewClicked'");
    target.seconds = Utils.castView(view, R.id.seconds, "field 'seconds'", TextView.class);
    secondsView = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(listener);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.addText = Utils.findRequiredViewAsType(source, R.id.add_text, "field 'addText'", TextView.class);
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'addLayout'", LinearLayout.class);
    target.bianji = Utils.findRequiredViewAsType(source, R.id.bianji, "field 'bianji'", TextView.class);
    // line is kept as a plain View, so any view type is accepted for that id.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.headNormalLayout = Utils.findRequiredViewAsType(source, R.id.head_normal_layout, "field 'headNormalLayout'", LinearLayout.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextView.class);
    target.codeTag = Utils.findRequiredViewAsType(source, R.id.code_tag, "field 'codeTag'", TextView.class);
    target.VCodeView = Utils.findRequiredViewAsType(source, R.id.VCodeView, "field 'VCodeView'", PasswordInputView.class);
    target.forget = Utils.findRequiredViewAsType(source, R.id.forget, "field 'forget'", TextView.class);
    target.warnLayout = Utils.findRequiredViewAsType(source, R.id.warn_layout, "field 'warnLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginCodeActivity target = this.target;
    // A second unbind throws instead of passing silently; target is cleared before the fields so
    // the binding counts as released from here on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextStep = null;
    target.seconds = null;
    target.back = null;
    target.cancel = null;
    target.title = null;
    target.save = null;
    target.addText = null;
    target.addLayout = null;
    target.bianji = null;
    target.line = null;
    target.headNormalLayout = null;
    target.phoneNumber = null;
    target.codeTag = null;
    target.VCodeView = null;
    target.forget = null;
    target.warnLayout = null;

    // The listener captures the activity, so removing it keeps the views from holding the activity
    // after unbinding.
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    secondsView.setOnClickListener(null);
    secondsView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
