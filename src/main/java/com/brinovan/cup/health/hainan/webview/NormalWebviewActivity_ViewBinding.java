/*
 * Binds the header and web view of NormalWebviewActivity to its fields. Clicks on back, cancel,
 * save, add_layout and bianji are all routed to the single onViewClicked method, which receives
 * the clicked view. unbind clears every bound field and detaches all five listeners. Lookups throw
 * if a required id is missing or has the wrong type.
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

public class NormalWebviewActivity_ViewBinding implements Unbinder {
    private NormalWebviewActivity target;

    /**
     * One field per clickable view, five in all, kept so that unbind can remove their listeners.
     */
    private View view2131296336;
    private View view2131296349;
    private View view2131296576;
    private View view2131296326;
    private View view2131296340;

    /**
     * Uses the window's decor view as the lookup root, so the content view must already be set
     * when this runs or the required lookups throw.
     */
    public NormalWebviewActivity_ViewBinding(NormalWebviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NormalWebviewActivity_ViewBinding(final NormalWebviewActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131296336 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each clickable view is found once, cast into its field, kept for unbind and then given a
        // debouncing listener that forwards to onViewClicked.
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
        view2131296349 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // title, addText, line and headNormalLayout get no listener, so they are looked up
        // directly as their field types.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
        target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
        view2131296576 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.addText = Utils.findRequiredViewAsType(source, R.id.add_text, "field 'addText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.add_layout, "field 'addLayout' and method 'onViewClicked'");
        target.addLayout = Utils.castView(view, R.id.add_layout, "field 'addLayout'", LinearLayout.class);
        view2131296326 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bianji, "field 'bianji' and method 'onViewClicked'");
        target.bianji = Utils.castView(view, R.id.bianji, "field 'bianji'", TextView.class);
        view2131296340 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.headNormalLayout = Utils.findRequiredViewAsType(source, R.id.head_normal_layout, "field 'headNormalLayout'", LinearLayout.class);
        // The web_view id fills the field webBrigeView, which must be a WebBrigeView or the cast
        // throws.
        target.webBrigeView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webBrigeView'", WebBrigeView.class);
    }

    @Override
    public void unbind() {
        NormalWebviewActivity target = this.target;
        // Clearing target first makes a repeated unbind throw instead of nulling the fields a
        // second time.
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
        target.webBrigeView = null;

        // Each listener captures target, so detaching them before dropping the references keeps
        // the activity from staying reachable through views that outlive it.
        view2131296336.setOnClickListener(null);
        view2131296336 = null;
        view2131296349.setOnClickListener(null);
        view2131296349 = null;
        view2131296576.setOnClickListener(null);
        view2131296576 = null;
        view2131296326.setOnClickListener(null);
        view2131296326 = null;
        view2131296340.setOnClickListener(null);
        view2131296340 = null;
    }
}
