/*
 * Fills the fragment's statuTop field from the inflated view and clears it again on unbind.
 */
package com.brinovan.cup.health.hainan.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinovan.cup.health.hainan.R;

public class InquInformationHomeFragment_ViewBinding implements Unbinder {
    private InquInformationHomeFragment target;

    public InquInformationHomeFragment_ViewBinding(InquInformationHomeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if statu_top is absent from source or is not a TextView.
        target.statuTop = Utils.findRequiredViewAsType(source, R.id.statu_top, "field 'statuTop'", TextView.class);
    }

    @Override
    public void unbind() {
        InquInformationHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call throw IllegalStateException.
        this.target = null;

        target.statuTop = null;
    }
}
