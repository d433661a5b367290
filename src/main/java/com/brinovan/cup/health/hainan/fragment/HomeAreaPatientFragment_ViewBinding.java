/*
 * Binds eighteen views of the fragment's layout to its fields by id. They are a TextView, an
 * EditText, eight LinearLayouts, a Banner, a ViewFlipper, two RecyclerViews and four ImageViews.
 * The constructor does every lookup at once and unbind nulls each field, so the two lists must be
 * kept in step whenever a view is added or removed.
 */
package com.brinovan.cup.health.hainan.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinovan.cup.health.hainan.R;
import com.youth.banner.Banner;

public class HomeAreaPatientFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, after which null marks the bindings as cleared.
   */
  private HomeAreaPatientFragment target;

  public HomeAreaPatientFragment_ViewBinding(HomeAreaPatientFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if its id is missing from source or the view is
    // not the stated class. Every one of these ids must therefore exist in the fragment's layout.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.yuyueGuahao = Utils.findRequiredViewAsType(source, R.id.yuyue_guahao, "field 'yuyueGuahao'", LinearLayout.class);
    target.baogaoChaxun = Utils.findRequiredViewAsType(source, R.id.baogao_chaxun, "field 'baogaoChaxun'", LinearLayout.class);
    target.menzhenJiaofei = Utils.findRequiredViewAsType(source, R.id.menzhen_jiaofei, "field 'menzhenJiaofei'", LinearLayout.class);
    target.zhuyuanYajin = Utils.findRequiredViewAsType(source, R.id.zhuyuan_yajin, "field 'zhuyuanYajin'", LinearLayout.class);
    target.guahaoOrder = Utils.findRequiredViewAsType(source, R.id.guahao_order, "field 'guahaoOrder'", LinearLayout.class);
    target.wenzhenOrder = Utils.findRequiredViewAsType(source, R.id.wenzhen_order, "field 'wenzhenOrder'", LinearLayout.class);
    target.jiaofeiOrder = Utils.findRequiredViewAsType(source, R.id.jiaofei_order, "field 'jiaofeiOrder'", LinearLayout.class);
    target.zhuyuanOrder = Utils.findRequiredViewAsType(source, R.id.zhuyuan_order, "field 'zhuyuanOrder'", LinearLayout.class);
    // banner is checked against the Banner class, while wenzhenBanner and xufangBanner are checked
    // as plain ImageViews.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.paomaIcon = Utils.findRequiredViewAsType(source, R.id.paoma_icon, "field 'paomaIcon'", ImageView.class);
    target.vfNotice = Utils.findRequiredViewAsType(source, R.id.vf_notice, "field 'vfNotice'", ViewFlipper.class);
    target.recyclerHospital = Utils.findRequiredViewAsType(source, R.id.recycler_hospital, "field 'recyclerHospital'", RecyclerView.class);
    // recyCler and recyclerHospital are separate RecyclerViews, found by the ids recycler and
    // recycler_hospital.
    target.recyCler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyCler'", RecyclerView.class);
    target.wenzhenBanner = Utils.findRequiredViewAsType(source, R.id.wenzhen_banner, "field 'wenzhenBanner'", ImageView.class);
    target.xufangBanner = Utils.findRequiredViewAsType(source, R.id.xufang_banner, "field 'xufangBanner'", ImageView.class);
    target.bannerLogo = Utils.findRequiredViewAsType(source, R.id.banner_logo, "field 'bannerLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeAreaPatientFragment target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled, which drops the fragment's references to
    // these views.
    target.title = null;
    target.search = null;
    target.yuyueGuahao = null;
    target.baogaoChaxun = null;
    target.menzhenJiaofei = null;
    target.zhuyuanYajin = null;
    target.guahaoOrder = null;
    target.wenzhenOrder = null;
    target.jiaofeiOrder = null;
    target.zhuyuanOrder = null;
    target.banner = null;
    target.paomaIcon = null;
    target.vfNotice = null;
    target.recyclerHospital = null;
    target.recyCler = null;
    target.wenzhenBanner = null;
    target.xufangBanner = null;
    target.bannerLogo = null;
  }
}
