/*
 * Connects LoginAcountActivity's annotated fields and its click method to the views under a given
 * root, and undoes that in unbind. The single-argument constructor uses the activity's decor view
 * as the root. Each lookup throws if its id is missing or the view has the wrong type. The
 * next_step and back views get debouncing click listeners that forward to onViewClicked, and both
 * views are kept in fields so unbind can detach those listeners.
 */
package com.brinovan.cup.health.hainan.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinovan.cup.health.hainan.R;
import com.brinovan.cup.health.hainan.widght.PhoneEditText;

public class LoginAcountActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which marks the binding as cleared.
   */
  private LoginAcountActivity target;

  /**
   * Holds the next_step view so unbind can remove its click listener.
   */
  private View view7f090109;

  /**
   * Holds the back view for the same reason.
   */
  private View view7f090050;

  public LoginAcountActivity_ViewBinding(LoginAcountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginAcountActivity_ViewBinding(final LoginAcountActivity target, View source) {
    this.target = target;

    View view;
    target.tellphone = Utils.findRequiredViewAsType(source, R.id.tellphone, "field 'tellphone'", PhoneEditText.class);
    // One lookup serves both the nextStep field and the click listener; the description names both
    // members so a missing-id error says which ones needed it.
    view = Utils.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'onViewClicked'");
    target.nextStep = Utils.castView(view, R.id.next_step, "field 'nextStep'", TextView.class);
    view7f090109 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its re-enable
    // step, so a burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f090050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.addText = Utils.findRequiredViewAsType(source, R.id.add_text, "field 'addText'", TextView.class);
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'addLayout'", LinearLayout.class);
    target.bianji = Utils.findRequiredViewAsType(source, R.id.bianji, "field 'bianji'", TextView.class);
    // The line field is a plain View, so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.headNormalLayout = Utils.findRequiredViewAsType(source, R.id.head_normal_layout, "field 'headNormalLayout'", LinearLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.agreeBtn, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginAcountActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every reference the activity holds to the bound views.
    target.tellphone = null;
    target.nextStep = null;
    target.back = null;
    target.cancel = null;
    target.title = null;
    target.save = null;
    target.addText = null;
    target.addLayout = null;
    target.bianji = null;
    target.line = null;
    target.headNormalLayout = null;
    target.text = null;
    target.checkBox = null;

    // Removing the listeners matters because each anonymous listener holds the target activity.
    view7f090109.setOnClickListener(null);
    view7f090109 = null;
    view7f090050.setOnClickListener(null);
    view7f090050 = null;
  }
}
