/*
 * Connects PersonalCenterHomeFragment to its inflated layout. The constructor looks up each view
 * by id and stores it in the fragment's matching field, and for the six clickable views plus
 * exit_layout it attaches a listener that forwards to target.onclick. unbind undoes both steps: it
 * nulls every field, detaches each listener and drops the held view references.
 */
package com.brinovan.cup.health.hainan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinovan.cup.health.hainan.R;

public class PersonalCenterHomeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a null value marks the binding as already cleared.
     */
    private PersonalCenterHomeFragment target;

    /**
     * Each view that receives a listener is also kept here, so unbind can remove that listener
     * after the fragment's field has been nulled.
     */
    private View view7f090106;

    private View view7f0900a0;

    private View view7f0901c1;

    private View view7f0900bd;

    private View view7f0901cc;

    private View view7f09015f;

    private View view7f09008e;

    /**
     * findRequiredView and findRequiredViewAsType throw when an id is missing from source, and
     * castView and findRequiredViewAsType throw when the view has another type, so the layout must
     * contain every id used below.
     */
    public PersonalCenterHomeFragment_ViewBinding(final PersonalCenterHomeFragment target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        View view;
        // Clickable fields use findRequiredView then castView, because the same View object is
        // both stored in the field and given a listener.
        view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onclick'");
        target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
        view7f090106 = view;
        // DebouncingOnClickListener calls doClick only outside its debounce window, and onclick
        // then applies ValidateUtil.isFastDoubleClick on top of that.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is the final constructor parameter, so each listener keeps the fragment
                // reachable from its view until unbind detaches it.
                target.onclick(v);
            }
        });
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
        target.personalVip = Utils.findRequiredViewAsType(source, R.id.personal_vip, "field 'personalVip'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.guahao_order, "field 'guahaoOrder' and method 'onclick'");
        target.guahaoOrder = Utils.castView(view, R.id.guahao_order, "field 'guahaoOrder'", LinearLayout.class);
        view7f0900a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wenzhen_order, "field 'wenzhenOrder' and method 'onclick'");
        target.wenzhenOrder = Utils.castView(view, R.id.wenzhen_order, "field 'wenzhenOrder'", LinearLayout.class);
        view7f0901c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.jiaofei_order, "field 'jiaofeiOrder' and method 'onclick'");
        target.jiaofeiOrder = Utils.castView(view, R.id.jiaofei_order, "field 'jiaofeiOrder'", LinearLayout.class);
        view7f0900bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.zhuyuan_order, "field 'zhuyuanOrder' and method 'onclick'");
        target.zhuyuanOrder = Utils.castView(view, R.id.zhuyuan_order, "field 'zhuyuanOrder'", LinearLayout.class);
        view7f0901cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.shoucangIcon = Utils.findRequiredViewAsType(source, R.id.shoucang_icon, "field 'shoucangIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.shoucang_layout, "field 'shoucangLayout' and method 'onclick'");
        target.shoucangLayout = Utils.castView(view, R.id.shoucang_layout, "field 'shoucangLayout'", RelativeLayout.class);
        view7f09015f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.helpIcon = Utils.findRequiredViewAsType(source, R.id.help_icon, "field 'helpIcon'", ImageView.class);
        target.helpLayout = Utils.findRequiredViewAsType(source, R.id.help_layout, "field 'helpLayout'", RelativeLayout.class);
        target.setIcon = Utils.findRequiredViewAsType(source, R.id.set_icon, "field 'setIcon'", ImageView.class);
        target.settingLayout = Utils.findRequiredViewAsType(source, R.id.setting_layout, "field 'settingLayout'", RelativeLayout.class);
        // exit_layout is bound for the click method only; it has no fragment field, so
        // view7f09008e is the sole reference used to detach its listener.
        view = Utils.findRequiredView(source, R.id.exit_layout, "method 'onclick'");
        view7f09008e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local before the field is nulled, so the clearing below still has the
        // fragment.
        PersonalCenterHomeFragment target = this.target;
        // Calling unbind twice throws, because the first call already set the field to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding the bound views; code that touches
        // them after this gets a NullPointerException.
        target.title = null;
        target.icon = null;
        target.name = null;
        target.count = null;
        target.personalVip = null;
        target.guahaoOrder = null;
        target.wenzhenOrder = null;
        target.jiaofeiOrder = null;
        target.zhuyuanOrder = null;
        target.shoucangIcon = null;
        target.shoucangLayout = null;
        target.helpIcon = null;
        target.helpLayout = null;
        target.setIcon = null;
        target.settingLayout = null;

        // Listeners are removed through the held references because the fragment fields were just
        // cleared, and exit_layout never had a field.
        view7f090106.setOnClickListener(null);
        view7f090106 = null;
        view7f0900a0.setOnClickListener(null);
        view7f0900a0 = null;
        view7f0901c1.setOnClickListener(null);
        view7f0901c1 = null;
        view7f0900bd.setOnClickListener(null);
        view7f0900bd = null;
        view7f0901cc.setOnClickListener(null);
        view7f0901cc = null;
        view7f09015f.setOnClickListener(null);
        view7f09015f = null;
        view7f09008e.setOnClickListener(null);
        view7f09008e = null;
    }
}
