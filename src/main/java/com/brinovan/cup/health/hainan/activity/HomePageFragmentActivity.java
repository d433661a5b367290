/*
 * Hosts a bottom tab bar with four tabs, each of which switches one fragment into the content
 * frame of homepage_fragment_main. onCreate binds the views and collects any fragments the
 * FragmentManager restored. It can then pick a starting tab from the "home" intent extra, and it
 * asks for any missing permissions. Every tab press goes through clickMenu, which in one
 * transaction restyles the tab bar, hides each known fragment and adds or shows the chosen one.
 * The fragment fields are the shared state: a null field means that tab's fragment has not been
 * added yet.
 */
package com.brinovan.cup.health.hainan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinovan.cup.health.hainan.R;
import com.brinovan.cup.health.hainan.base.BaseFragmentActivity;
import com.brinovan.cup.health.hainan.fragment.HealthHeadlinesFragment;
import com.brinovan.cup.health.hainan.fragment.HomeAreaPatientFragment;
import com.brinovan.cup.health.hainan.fragment.HomePatientFragment;
import com.brinovan.cup.health.hainan.fragment.InquInformationHomeFragment;
import com.brinovan.cup.health.hainan.fragment.PersonalCenterHomeFragment;
import com.brinovan.cup.health.hainan.utils.BasePermissionUtils;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class HomePageFragmentActivity extends BaseFragmentActivity {

    /**
     * Assigned by HomePageFragmentActivity_ViewBinding during ButterKnife.bind. Each tab has a
     * container, an icon and a title, and setMenuStyle restyles all four icon and title pairs
     * together.
     */
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.receive_diagnosis_image)
    ImageView receiveDiagnosisImage;
    @BindView(R.id.receive_diagnosis_title)
    TextView receiveDiagnosisTitle;
    @BindView(R.id.receive_diagnosis)
    LinearLayout receiveDiagnosis;
    @BindView(R.id.personal_image)
    ImageView personalImage;
    @BindView(R.id.personal_title)
    TextView personalTitle;
    @BindView(R.id.personal)
    LinearLayout personal;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.in_qury_image)
    ImageView inQuryImage;
    @BindView(R.id.in_qury_title)
    TextView inQuryTitle;
    @BindView(R.id.in_qury)
    LinearLayout inQury;
    @BindView(R.id.health_head_image)
    ImageView healthHeadImage;
    @BindView(R.id.health_head_title)
    TextView healthHeadTitle;
    @BindView(R.id.health_head_layout)
    LinearLayout healthHeadLayout;
    /**
     * Fetched once in initView and reused by every clickMenu call, so initView must run before any
     * tab is selected.
     */
    private FragmentManager fm;
    /**
     * Replaced by a fresh transaction on each clickMenu, because a FragmentTransaction can be
     * committed only once.
     */
    private FragmentTransaction trans;

    /**
     * Each field stays null until its tab is first opened or initView finds a restored instance.
     * setFragment uses null to choose between add and show, and hideFragment skips null fields.
     */
    private HomePatientFragment homePatientFragment;
    private InquInformationHomeFragment inquInformationHomeFragment;
    private PersonalCenterHomeFragment personalCenterHomeFragment;
    private HealthHeadlinesFragment healthHeadlinesFragment;
    private HomeAreaPatientFragment homeAreaPatientFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_fragment_main);
        // Must follow setContentView, because the binding searches the window's decor view and
        // findRequiredViewAsType throws for any id not yet in the layout.
        ButterKnife.bind(this);
        // Runs before the extra is read, so that fm is set and restored fragments are known when
        // clickMenu adds or shows a tab.
        initView();
        // isEmpty also covers a missing extra, so the equals calls below never run on null. The
        // value "home" opens the receive_diagnosis tab and "my" opens the personal tab; any other
        // value selects no tab here.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("home"))) {
            if (getIntent().getStringExtra("home").equals("home"))
                clickMenu(findViewById(R.id.receive_diagnosis));
            else if (getIntent().getStringExtra("home").equals("my")) {
                clickMenu(findViewById(R.id.personal));
            }
        }
        // Runs on every creation, but only prompts when some permission in
        // BasePermissionUtils.PERMISSIONS is still missing.
        doOpenPermission();

    }

    /**
     * The annotation's code matches the 9999 passed to requestPermissions, so EasyPermissions can
     * call this method again once every requested permission is granted. On that run
     * hasPermissions is true and nothing more is asked.
     */
    @AfterPermissionGranted(9999)
    private void doOpenPermission() {
        boolean isHasPermission = EasyPermissions.hasPermissions(this, BasePermissionUtils.PERMISSIONS);
        if (!isHasPermission) {
            EasyPermissions.requestPermissions(this, "请打开权限使应用能正常运行", 9999, BasePermissionUtils.PERMISSIONS);
        }
    }

    private void initView() {
        fm = getSupportFragmentManager();
        // After a recreation the manager has already restored the tabs' fragments; take them back
        // so that a tab is shown again, not added twice.
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof HomePatientFragment) homePatientFragment = (HomePatientFragment) fragment;
            if (fragment instanceof PersonalCenterHomeFragment) personalCenterHomeFragment = (PersonalCenterHomeFragment) fragment;
            if (fragment instanceof HealthHeadlinesFragment) healthHeadlinesFragment = (HealthHeadlinesFragment) fragment;
            if (fragment instanceof HomeAreaPatientFragment) homeAreaPatientFragment = (HomeAreaPatientFragment) fragment;
        }
    }


    //底部导航
    public void clickMenu(View view) {
        // The steps run in a fixed order inside one transaction: style the bar, hide every
        // non-null fragment, then add or show the chosen one. Because show comes after hide for
        // the same fragment, only the selected tab stays visible. For example, pressing personal a
        // second time hides all existing fragments and then shows personalCenterHomeFragment
        // again.
        trans = fm.beginTransaction();
        int id = view.getId();
        setMenuStyle(id);
        hideFragment(trans);
        // An id outside the four tab containers matches no case. After hideFragment nothing is
        // visible, and setMenuStyle has already darkened every tab.
        setFragment(id, trans);
        trans.commit();
    }

    /**
     * 隐藏所有Fragment
     *
     * @param transaction 事务
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (null != homePatientFragment) transaction.hide(homePatientFragment);
        if (null != inquInformationHomeFragment) transaction.hide(inquInformationHomeFragment);
        if (null != personalCenterHomeFragment) transaction.hide(personalCenterHomeFragment);
        if (null != healthHeadlinesFragment) transaction.hide(healthHeadlinesFragment);
        if (null != homeAreaPatientFragment) transaction.hide(homeAreaPatientFragment);
    }

    /**
     * 设置底部菜单栏样式
     *
     * @param id 被点击的菜单 id
     */

    private void setMenuStyle(int id) {
        /**
         * 诊疗医院
         */
        if (id == R.id.receive_diagnosis) {
            // Each of the four blocks below sets its tab on its own terms. A tab gets the light
            // icon and select color when its container id matches, otherwise the dark icon and
            // simple color, so one call also clears the previously selected tab.
            receiveDiagnosisImage.setImageDrawable(getResources().getDrawable(R.mipmap.homepage_right));
            receiveDiagnosisTitle.setTextColor(getResources().getColor(R.color.homepage_text_select));
        } else {
            receiveDiagnosisImage.setImageDrawable(getResources().getDrawable(R.mipmap.homepage_dark));
            receiveDiagnosisTitle.setTextColor(getResources().getColor(R.color.homepage_text_simple));
        }

        /**
         * 问诊消息
         */
        if (id == R.id.in_qury) {
            inQuryImage.setImageDrawable(getResources().getDrawable(R.mipmap.wenzhen_xiaoxi_light));
            inQuryTitle.setTextColor(getResources().getColor(R.color.homepage_text_select));
        } else {
            inQuryImage.setImageDrawable(getResources().getDrawable(R.mipmap.wenzhen_xiaoxi_dark));
            inQuryTitle.setTextColor(getResources().getColor(R.color.homepage_text_simple));
        }

        /**
         * 健康头条
         */
        if (id == R.id.health_head_layout) {
            healthHeadImage.setImageDrawable(getResources().getDrawable(R.mipmap.health_toutiao_light));
            healthHeadTitle.setTextColor(getResources().getColor(R.color.homepage_text_select));
        } else {
            healthHeadImage.setImageDrawable(getResources().getDrawable(R.mipmap.health_toutiao_dark));
            healthHeadTitle.setTextColor(getResources().getColor(R.color.homepage_text_simple));
        }

        /**
         * 个人中心
         */
        if (id == R.id.personal) {
            personalImage.setImageDrawable(getResources().getDrawable(R.mipmap.personl_right));
            personalTitle.setTextColor(getResources().getColor(R.color.homepage_text_select));
        } else {
            personalImage.setImageDrawable(getResources().getDrawable(R.mipmap.personal_dark));
            personalTitle.setTextColor(getResources().getColor(R.color.homepage_text_simple));

        }
    }

    /**
     * The field is assigned inside add (or in initView from the restored fragments), so the field
     * and the added instance are always the same object. The null check means each fragment is
     * added at most once.
     */
    private void setFragment(int id, FragmentTransaction transaction) {
        // Each case adds its fragment to R.id.content on first use and only shows it afterwards,
        // so a tab's fragment instance is kept between switches.
        switch (id) {
//          诊疗医院
            case R.id.receive_diagnosis:
                if (null == homePatientFragment) {
                    transaction.add(R.id.content, homePatientFragment = HomePatientFragment.getInstance());
                } else {
                    transaction.show(homePatientFragment);
                }
                break;
            //问诊信息
            case R.id.in_qury:
                if (null == homeAreaPatientFragment) {
                    // The in_qury container maps to HomeAreaPatientFragment, which is also the
                    // type initView recovers after recreation.
                    transaction.add(R.id.content, homeAreaPatientFragment = HomeAreaPatientFragment.getInstance());
                } else {
                    transaction.show(homeAreaPatientFragment);
                }
                break;
            //健康头条
            case R.id.health_head_layout:
                if (null == healthHeadlinesFragment) {
                    transaction.add(R.id.content, healthHeadlinesFragment = HealthHeadlinesFragment.getInstance());
                } else {
                    transaction.show(healthHeadlinesFragment);
                }
                break;
            //个人中心
            case R.id.personal:
                if (null == personalCenterHomeFragment) {
                    transaction.add(R.id.content, personalCenterHomeFragment = PersonalCenterHomeFragment.getInstance());
                } else {
                    transaction.show(personalCenterHomeFragment);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
