/*
 * Binds the views of BaseOpenNewWebViewActivity to its fields and wires the back and close views
 * to its click methods; unbind reverses both. The two-argument constructor looks up each view
 * under the given root. It throws if a required id is missing or has the wrong type, and the
 * quoted field name appears in the error message. The one-argument form uses the window's decor
 * view as the root.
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

public class BaseOpenNewWebViewActivity_ViewBinding implements Unbinder {
    private BaseOpenNewWebViewActivity target;

    /**
     * Only the two clickable views are kept, so that unbind can detach their listeners.
     */
    private View view2131296336;
    private View view2131296362;

    public BaseOpenNewWebViewActivity_ViewBinding(BaseOpenNewWebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaseOpenNewWebViewActivity_ViewBinding(final BaseOpenNewWebViewActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131296336 = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks and then passes the clicked
        // view on to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
        target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
        target.addText = Utils.findRequiredViewAsType(source, R.id.add_text, "field 'addText'", TextView.class);
        target.addLayout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'addLayout'", LinearLayout.class);
        target.bianji = Utils.findRequiredViewAsType(source, R.id.bianji, "field 'bianji'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.headNormalLayout = Utils.findRequiredViewAsType(source, R.id.head_normal_layout, "field 'headNormalLayout'", LinearLayout.class);
        // The field type is WebBrigeView, so the layout's web_view must be that class or the cast
        // fails with an exception.
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebBrigeView.class);
        view = Utils.findRequiredView(source, R.id.close, "field 'closeText' and method 'closeWebView'");
        target.closeText = Utils.castView(view, R.id.close, "field 'closeText'", TextView.class);
        view2131296362 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeWebView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BaseOpenNewWebViewActivity target = this.target;
        // Because target is cleared on the first call, a second unbind throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.cancel = null;
        target.titleText = null;
        target.save = null;
        target.addText = null;
        target.addLayout = null;
        target.bianji = null;
        target.line = null;
        target.headNormalLayout = null;
        target.webView = null;
        target.closeText = null;

        // The listeners capture the final target reference, so removing them lets the activity be
        // released even if these views outlive it.
        view2131296336.setOnClickListener(null);
        view2131296336 = null;
        view2131296362.setOnClickListener(null);
        view2131296362 = null;
    }
}
