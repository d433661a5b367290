/*
 * Connects the activity's view fields to views from a layout root, looked up by ID. A lookup fails
 * with an error naming the field if the view is missing. It also routes back-arrow clicks to
 * onViewClicked. unbind clears every field and the click listener and may be called only once.
 */
package com.brinovan.cup.health.hainan.webview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinovan.cup.health.hainan.R;

public class ProTactalActivity_ViewBinding implements Unbinder {
  private ProTactalActivity target;

  private View backView;

  public ProTactalActivity_ViewBinding(ProTactalActivity target) {
    // With no root given, the activity window's decor view is searched, which covers the whole
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ProTactalActivity_ViewBinding(final ProTactalActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // The back view is kept separately because unbind must remove its click listener after
    // target.back has been nulled.
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding, so
    // onViewClicked sees at most one of a rapid burst.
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
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.headNormalLayout = Utils.findRequiredViewAsType(source, R.id.head_normal_layout, "field 'headNormalLayout'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebBrigeView.class);
  }

  @Override
  public void unbind() {
    ProTactalActivity target = this.target;
    // target doubles as the bound flag. A second unbind finds it null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.cancel = null;
    target.title = null;
    target.save = null;
    target.addText = null;
    target.addLayout = null;
    target.bianji = null;
    target.line = null;
    target.headNormalLayout = null;
    target.webView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
