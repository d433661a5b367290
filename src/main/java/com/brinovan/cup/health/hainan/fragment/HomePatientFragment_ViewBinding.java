/*
 * Binds the views of HomePatientFragment's layout to that fragment's fields and routes the clicks
 * of nine views to its onViewClicked method. The constructor finds each view under the source
 * root, casts it to the field's type, and assigns it to the target. For each clickable view it
 * attaches a debouncing listener and keeps the view in a private field. unbind later clears the
 * target's fields and detaches those listeners. Call the constructor once the layout exists, and
 * call unbind at most once afterwards, because a second call throws.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinovan.cup.health.hainan.R;
import com.youth.banner.Banner;

public class HomePatientFragment_ViewBinding implements Unbinder {
  /**
   * Serves as the bound/unbound flag: it is non-null from construction until unbind, and null
   * afterwards.
   */
  private HomePatientFragment target;

  /**
   * Each view field keeps a clickable view so that unbind can detach its listener; for change,
   * keshi_more and doctor_more this is the only reference, since the fragment has no field for
   * them.
   */
  private View view7f090153;

  private View view7f090052;

  private View view7f0901e7;

  private View view7f0901d2;

  private View view7f0901d5;

  private View view7f0901df;

  private View view7f090064;

  private View view7f0900c3;

  private View view7f090085;

  /**
   * The source must be the root that contains every listed id; each Utils lookup fails, naming its
   * description string, as soon as one view is absent or has the wrong type.
   */
  public HomePatientFragment_ViewBinding(final HomePatientFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // The lookup is split from the cast so that the same View instance can fill the field and also
    // receive the listener; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", EditText.class);
    view7f090153 = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the current one has been
    // posted through, so rapid taps produce one onViewClicked call rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners forward to one method, passing the clicked view, so the fragment must
        // tell them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    // Views bound with findRequiredViewAsType, such as this one, only fill a field; no listener is
    // attached to them here.
    target.yuyueGuahao = Utils.findRequiredViewAsType(source, R.id.yuyue_guahao, "field 'yuyueGuahao'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.baogao_chaxun, "field 'baogaoChaxun' and method 'onViewClicked'");
    target.baogaoChaxun = Utils.castView(view, R.id.baogao_chaxun, "field 'baogaoChaxun'", LinearLayout.class);
    view7f090052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.menzhenJiaofei = Utils.findRequiredViewAsType(source, R.id.menzhen_jiaofei, "field 'menzhenJiaofei'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.zhuyuan_yajin, "field 'zhuyuanYajin' and method 'onViewClicked'");
    target.zhuyuanYajin = Utils.castView(view, R.id.zhuyuan_yajin, "field 'zhuyuanYajin'", LinearLayout.class);
    view7f0901e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.guahaoOrder = Utils.findRequiredViewAsType(source, R.id.guahao_order, "field 'guahaoOrder'", LinearLayout.class);
    target.wenzhenOrder = Utils.findRequiredViewAsType(source, R.id.wenzhen_order, "field 'wenzhenOrder'", LinearLayout.class);
    target.jiaofeiOrder = Utils.findRequiredViewAsType(source, R.id.jiaofei_order, "field 'jiaofeiOrder'", LinearLayout.class);
    target.zhuyuanOrder = Utils.findRequiredViewAsType(source, R.id.zhuyuan_order, "field 'zhuyuanOrder'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.paomaIcon = Utils.findRequiredViewAsType(source, R.id.paoma_icon, "field 'paomaIcon'", ImageView.class);
    target.vfNotice = Utils.findRequiredViewAsType(source, R.id.vf_notice, "field 'vfNotice'", ViewFlipper.class);
    target.xiaohuaNeike = Utils.findRequiredViewAsType(source, R.id.xiaohua_neike, "field 'xiaohuaNeike'", LinearLayout.class);
    target.erbihouKe = Utils.findRequiredViewAsType(source, R.id.erbihou_ke, "field 'erbihouKe'", LinearLayout.class);
    target.xinxueguanNeike = Utils.findRequiredViewAsType(source, R.id.xinxueguan_neike, "field 'xinxueguanNeike'", LinearLayout.class);
    target.shenjingNeike = Utils.findRequiredViewAsType(source, R.id.shenjing_neike, "field 'shenjingNeike'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.waike, "field 'waike' and method 'onViewClicked'");
    target.waike = Utils.castView(view, R.id.waike, "field 'waike'", LinearLayout.class);
    view7f0901d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shenNeike = Utils.findRequiredViewAsType(source, R.id.shen_neike, "field 'shenNeike'", LinearLayout.class);
    target.neifenmiKe = Utils.findRequiredViewAsType(source, R.id.neifenmi_ke, "field 'neifenmiKe'", LinearLayout.class);
    target.zhengxingKe = Utils.findRequiredViewAsType(source, R.id.zhengxing_ke, "field 'zhengxingKe'", LinearLayout.class);
    target.recyCler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyCler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.wenzhen_banner, "field 'wenzhenBanner' and method 'onViewClicked'");
    target.wenzhenBanner = Utils.castView(view, R.id.wenzhen_banner, "field 'wenzhenBanner'", ImageView.class);
    view7f0901d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xufang_banner, "field 'xufangBanner' and method 'onViewClicked'");
    target.xufangBanner = Utils.castView(view, R.id.xufang_banner, "field 'xufangBanner'", ImageView.class);
    view7f0901df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is set up here, with no fragment field, so the description mentions only the
    // method.
    view = Utils.findRequiredView(source, R.id.change, "method 'onViewClicked'");
    view7f090064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.keshi_more, "method 'onViewClicked'");
    view7f0900c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doctor_more, "method 'onViewClicked'");
    view7f090085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the fields below can still
    // be nulled through it.
    HomePatientFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the old layout, so those views
    // can be collected while the fragment object itself stays alive.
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
    target.xiaohuaNeike = null;
    target.erbihouKe = null;
    target.xinxueguanNeike = null;
    target.shenjingNeike = null;
    target.waike = null;
    target.shenNeike = null;
    target.neifenmiKe = null;
    target.zhengxingKe = null;
    target.recyCler = null;
    target.wenzhenBanner = null;
    target.xufangBanner = null;

    // Each anonymous listener captures target, so removing it breaks the link from the view back
    // to the fragment; the view reference is then dropped as well.
    view7f090153.setOnClickListener(null);
    view7f090153 = null;
    view7f090052.setOnClickListener(null);
    view7f090052 = null;
    view7f0901e7.setOnClickListener(null);
    view7f0901e7 = null;
    view7f0901d2.setOnClickListener(null);
    view7f0901d2 = null;
    view7f0901d5.setOnClickListener(null);
    view7f0901d5 = null;
    view7f0901df.setOnClickListener(null);
    view7f0901df = null;
    view7f090064.setOnClickListener(null);
    view7f090064 = null;
    view7f0900c3.setOnClickListener(null);
    view7f0900c3 = null;
    // This is the last of the nine listeners set in the constructor; any view given a listener
    // there needs a matching pair of lines here.
    view7f090085.setOnClickListener(null);
    view7f090085 = null;
  }
}
