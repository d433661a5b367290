/*
 * Finds the password screen's views under a root view and stores them in the activity's fields,
 * failing at once on a missing id or a wrong type. back, next_step and forget share one debouncing
 * listener that passes the clicked view to onViewClicked. unbind clears every field and listener
 * and may run only once.
 */
package com.brinovan.cup.health.hainan.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinovan.cup.health.hainan.R;

/**
 * Binds the password screen's views and routes clicks on back, next_step and forget to
 * onViewClicked.
 */
public class LoginPasswordActivity_ViewBinding implements Unbinder {
  private LoginPasswordActivity target;

  private View backView;

  private View nextStepView;

  private View forgetView;

  public LoginPasswordActivity_ViewBinding(LoginPasswordActivity target) {
    // The decor view is the search root, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  public LoginPasswordActivity_ViewBinding(final LoginPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A single shared listener; while one click is still being handled, it drops further clicks on
    // any of the three views.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // Throws IllegalStateException if the layout lacks this id, and castView throws if the view is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'onViewClicked'");
    target.nextStep = Utils.castView(view, R.id.next_step, "field 'nextStep'", TextView.class);
    nextStepView = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.forget, "field 'forget' and method 'onViewClicked'");
    target.forget = Utils.castView(view, R.id.forget, "field 'forget'", TextView.class);
    forgetView = view;
    view.setOnClickListener(listener);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
  }

  @Override
  public void unbind() {
    LoginPasswordActivity target = this.target;
    // A second call throws; target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.nextStep = null;
    target.forget = null;
    target.title = null;
    target.phoneNumber = null;
    target.password = null;

    // Removing the listeners releases their reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
  }
}
