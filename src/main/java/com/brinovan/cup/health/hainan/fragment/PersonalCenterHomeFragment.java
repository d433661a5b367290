/*
 * Builds the personal center screen and routes its taps. layout inflates and binds the views, sets
 * the title and calls initView, which loads a circular avatar and shows 登录 when no user token is
 * stored. Each onclick branch acts only when ValidateUtil.isFastDoubleClick() returns false, then
 * either calls openH5Activity with a CommonH5Url constant or opens LoginAcountActivity. Logout
 * spans three methods: getExitData posts the token through BaseRequest, myHandler picks up the
 * reply tagged EXIT_DATA_SUCCEED, and setExitData parses it, clears the token kept by
 * FileManagement and opens the login screen.
 */
package com.brinovan.cup.health.hainan.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.brinovan.cup.health.hainan.R;
import com.brinovan.cup.health.hainan.activity.login.LoginAcountActivity;
import com.brinovan.cup.health.hainan.base.BaseFragment;
import com.brinovan.cup.health.hainan.bean.HisBaseListBean;
import com.brinovan.cup.health.hainan.http.BaseRequest;
import com.brinovan.cup.health.hainan.utils.BaseHandler;
import com.brinovan.cup.health.hainan.utils.Constants;
import com.brinovan.cup.health.hainan.utils.FileManagement;
import com.brinovan.cup.health.hainan.utils.GlideLoadImageUtils;
import com.brinovan.cup.health.hainan.utils.GsonImpl;
import com.brinovan.cup.health.hainan.utils.ProgressDialogUtil;
import com.brinovan.cup.health.hainan.utils.ValidateUtil;
import com.brinovan.cup.health.hainan.webview.CommonH5Url;

import java.util.HashMap;
import java.util.Map;

public class PersonalCenterHomeFragment extends BaseFragment {
    private View view;
    /**
     * These view fields are assigned by PersonalCenterHomeFragment_ViewBinding during
     * ButterKnife.bind and reset to null by its unbind, so they are usable only between the two
     * calls.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.personal_vip)
    ImageView personalVip;
    @BindView(R.id.guahao_order)
    LinearLayout guahaoOrder;
    @BindView(R.id.wenzhen_order)
    LinearLayout wenzhenOrder;
    @BindView(R.id.jiaofei_order)
    LinearLayout jiaofeiOrder;
    @BindView(R.id.zhuyuan_order)
    LinearLayout zhuyuanOrder;
    @BindView(R.id.shoucang_icon)
    ImageView shoucangIcon;
    @BindView(R.id.shoucang_layout)
    RelativeLayout shoucangLayout;
    @BindView(R.id.help_icon)
    ImageView helpIcon;
    @BindView(R.id.help_layout)
    RelativeLayout helpLayout;
    @BindView(R.id.set_icon)
    ImageView setIcon;
    @BindView(R.id.setting_layout)
    RelativeLayout settingLayout;

    /**
     * Message code handed to BaseRequest.requestData and matched in myHandler; handleMessage
     * ignores any message whose what differs.
     */
    public static final int EXIT_DATA_SUCCEED = 0x00700001;

    public static PersonalCenterHomeFragment getInstance() {
        PersonalCenterHomeFragment fragment = new PersonalCenterHomeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View layout(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.personal_center_home_layout, null);
        // Must precede title.setText and initView, which use bound fields that stay null until
        // this call.
        ButterKnife.bind(this, view);
        title.setText("个人中心");
        initView();
        return view;
    }

    private void initView() {

        GlideLoadImageUtils.initCircleLocalImage(getActivity(), icon, 12, R.mipmap.touxiang);
        // Only the empty-token case sets name; when a token is stored, this method leaves the text
        // that came from the layout.
        if (TextUtils.isEmpty(FileManagement.getUserToken())) {
            name.setText("登录");
        }
    }

    /**
     * Each case below needs its id in this list, because the binding class attaches listeners only
     * to the views named here.
     */
    @OnClick({R.id.exit_layout, R.id.guahao_order, R.id.shoucang_layout, R.id.jiaofei_order, R.id.name, R.id.wenzhen_order, R.id.zhuyuan_order})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.exit_layout: //退出登录;
                if (!ValidateUtil.isFastDoubleClick()) {
                    // getExitData leaves the stored token untouched, so the check below still sees
                    // the same token it saw.
                    getExitData();
                    // With a token the login screen opens once the logout reply arrives
                    // (setExitData); without one, no request is sent and it opens at once.
                    if (!ValidateUtil.isNotEmptyObjectOrString(FileManagement.getUserToken())) {
                        openActivity(LoginAcountActivity.class);
                    }
                }
                break;
            case R.id.guahao_order: //挂号订单;
                if (!ValidateUtil.isFastDoubleClick()) {
                    openH5Activity(CommonH5Url.HOMEPAGE_GUAHAO_DINGDAN);
                }
                break;
            case R.id.jiaofei_order: //缴费订单
                if (!ValidateUtil.isFastDoubleClick()) {
                    openH5Activity(CommonH5Url.HOMEPAGE_JIAOFEI_DINGDAN);
                }
                break;
            // With a stored token a tap on name does nothing; without one it opens login, matching
            // the 登录 label set by initView.
            case R.id.name: //用户是否登录
                if (!ValidateUtil.isFastDoubleClick()) {
                    if (TextUtils.isEmpty(FileManagement.getUserToken())) {
                        openActivity(LoginAcountActivity.class);
                    }
                }
                break;
            case R.id.shoucang_layout: //我的收藏
                if (!ValidateUtil.isFastDoubleClick()) {
                    openH5Activity(CommonH5Url.HOMEPAGE_MY_COLLECTION);
                }
                break;
            case R.id.wenzhen_order: //问诊订单
                if (!ValidateUtil.isFastDoubleClick()) {
                    openH5Activity(CommonH5Url.HOMEPAGE_WENZHEN_DINGDAN);
                }
                break;
            case R.id.zhuyuan_order: //住院订单
                if (!ValidateUtil.isFastDoubleClick()) {
                    openH5Activity(CommonH5Url.HOMEPAGE_ZHUYUAN_DINGDAN);
                }
                break;

            default:
                break;
        }
    }

    /*
     * 退出;
     * */
    private void getExitData() {
        // Without a token no request is sent and no progress dialog is shown.
        if (ValidateUtil.isNotEmptyObjectOrString(FileManagement.getUserToken())) {
            // In this class the dialog is stopped only when myHandler receives an
            // EXIT_DATA_SUCCEED message.
            ProgressDialogUtil.startLoad(getActivity(), "加载中...");
            Map<String, String> map = new HashMap<>();
            map.put("platformSource", Constants.PLATFORM_SOURCE);
            map.put("projectId", Constants.PROJECT_ID);
            map.put("login_access_token", FileManagement.getUserToken());
            // The path is concatenated directly, so an httpIp ending in "/" yields a URL
            // containing "//api".
            String exit_url = ValidateUtil.getSelectDevlop().getHttpIp() + "/api/c/api/ehis/login/logout";
            BaseRequest.requestData(map, exit_url, Request.Method.POST, myHandler, EXIT_DATA_SUCCEED);
        }
    }

    /**
     * Created during field initialization, when the fragment is constructed, so BaseHandler
     * receives whatever getActivity() returns at that moment.
     */
    private BaseHandler myHandler = new BaseHandler(getActivity()) {
        @Override
        public void handleMessage(Message msgs) {
            if (msgs.what == EXIT_DATA_SUCCEED) {
                ProgressDialogUtil.stopLoad();
                // msgs.obj must be non-null, because toString() runs here, before the try in
                // setExitData, so a null reply throws at this line.
                setExitData(msgs.obj.toString());
            }
        }
    };

    /*
     * 退出;
     * */
    private void setExitData(String obj) {
        // Any parse failure is printed and swallowed, leaving both the token and the screen
        // unchanged.
        try {
            HisBaseListBean hisBaseListBean = GsonImpl.get().toObject(obj, HisBaseListBean.class);
            // Success is judged only by a non-empty parse result; no field of HisBaseListBean is
            // checked.
            if (ValidateUtil.isNotEmptyObjectOrString(hisBaseListBean)) {
                // Storing an empty string makes the TextUtils.isEmpty checks in initView and in
                // the name case treat the user as logged out.
                FileManagement.setUserToken("");
                openActivity(LoginAcountActivity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void loadDatas() {

    }
}
