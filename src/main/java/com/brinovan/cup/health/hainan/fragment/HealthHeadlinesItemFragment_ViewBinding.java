/*
 * Binds three RecyclerViews, a SmartRefreshLayout and a MultiStateView from the item fragment's
 * view to its fields by id, and nulls all five in unbind.
 */
package com.brinovan.cup.health.hainan.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brinovan.cup.health.hainan.R;

public class HealthHeadlinesItemFragment_ViewBinding implements Unbinder {
  private HealthHeadlinesItemFragment target;

  public HealthHeadlinesItemFragment_ViewBinding(HealthHeadlinesItemFragment target, View source) {
    this.target = target;

    // The field spelled recyCler takes the view with id recycler. The other two RecyclerViews have
    // their own ids, and each lookup throws if its id is absent from the inflated layout.
    target.recyCler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyCler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.recyclerKecheng = Utils.findRequiredViewAsType(source, R.id.recycler_kecheng, "field 'recyclerKecheng'", RecyclerView.class);
    target.recyclerShequ = Utils.findRequiredViewAsType(source, R.id.recycler_shequ, "field 'recyclerShequ'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HealthHeadlinesItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.recyCler = null;
    target.refreshLayout = null;
    target.multiStateView = null;
    target.recyclerKecheng = null;
    target.recyclerShequ = null;
  }
}
