/*
 * Binds five views from the headlines fragment's view to its fields by id: a TextView, an
 * EditText, a Banner, and tl and vp as a TabLayout and a ViewPager. unbind nulls them again.
 */
package com.brinovan.cup.health.hainan.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brinovan.cup.health.hainan.R;
import com.youth.banner.Banner;

public class HealthHeadlinesFragment_ViewBinding implements Unbinder {
  private HealthHeadlinesFragment target;

  /**
   * Only the two-argument form exists here, so the caller passes the fragment's inflated view as
   * source. A missing or mistyped id throws at this point.
   */
  public HealthHeadlinesFragment_ViewBinding(HealthHeadlinesFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HealthHeadlinesFragment target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.search = null;
    target.banner = null;
    target.tl = null;
    target.vp = null;
  }
}
