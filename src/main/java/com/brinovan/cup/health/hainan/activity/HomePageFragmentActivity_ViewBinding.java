/*
 * Binds the activity's fourteen view fields to views from its layout by id, and clears them again
 * later. The constructor looks up and assigns every field. unbind nulls them and can succeed only
 * once.
 */
package com.brinovan.cup.health.hainan.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinovan.cup.health.hainan.R;

public class HomePageFragmentActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the fields; null marks the bindings as cleared.
   */
  private HomePageFragmentActivity target;

  public HomePageFragmentActivity_ViewBinding(HomePageFragmentActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public HomePageFragmentActivity_ViewBinding(HomePageFragmentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing or
    // the view has another type. A layout change therefore fails at bind time rather than leaving
    // a null field.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.receiveDiagnosisImage = Utils.findRequiredViewAsType(source, R.id.receive_diagnosis_image, "field 'receiveDiagnosisImage'", ImageView.class);
    target.receiveDiagnosisTitle = Utils.findRequiredViewAsType(source, R.id.receive_diagnosis_title, "field 'receiveDiagnosisTitle'", TextView.class);
    target.receiveDiagnosis = Utils.findRequiredViewAsType(source, R.id.receive_diagnosis, "field 'receiveDiagnosis'", LinearLayout.class);
    target.personalImage = Utils.findRequiredViewAsType(source, R.id.personal_image, "field 'personalImage'", ImageView.class);
    target.personalTitle = Utils.findRequiredViewAsType(source, R.id.personal_title, "field 'personalTitle'", TextView.class);
    target.personal = Utils.findRequiredViewAsType(source, R.id.personal, "field 'personal'", LinearLayout.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.inQuryImage = Utils.findRequiredViewAsType(source, R.id.in_qury_image, "field 'inQuryImage'", ImageView.class);
    target.inQuryTitle = Utils.findRequiredViewAsType(source, R.id.in_qury_title, "field 'inQuryTitle'", TextView.class);
    target.inQury = Utils.findRequiredViewAsType(source, R.id.in_qury, "field 'inQury'", LinearLayout.class);
    target.healthHeadImage = Utils.findRequiredViewAsType(source, R.id.health_head_image, "field 'healthHeadImage'", ImageView.class);
    target.healthHeadTitle = Utils.findRequiredViewAsType(source, R.id.health_head_title, "field 'healthHeadTitle'", TextView.class);
    target.healthHeadLayout = Utils.findRequiredViewAsType(source, R.id.health_head_layout, "field 'healthHeadLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomePageFragmentActivity target = this.target;
    // A second call finds target already null and throws before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the bound views.
    target.content = null;
    target.receiveDiagnosisImage = null;
    target.receiveDiagnosisTitle = null;
    target.receiveDiagnosis = null;
    target.personalImage = null;
    target.personalTitle = null;
    target.personal = null;
    target.count = null;
    target.inQuryImage = null;
    target.inQuryTitle = null;
    target.inQury = null;
    target.healthHeadImage = null;
    target.healthHeadTitle = null;
    target.healthHeadLayout = null;
  }
}
