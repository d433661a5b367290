package com.brinovan.cup.health.hainan.webview;

import com.brinovan.cup.health.hainan.utils.Constants;

/**
 * 为统一发布环境，将所有的h5地址在本类进行维护
 */


public class CommonH5Url {


    /**
     * "/user" + "/index.html..." is joined at compile time, so the resulting path is simply
     * /user/index.html#/consult/doctor/search after the host.
     */
    public static final String HOMEPAGE_SEARCH = new StringBuilder("https://").append(Constants.HTTPHOST_DEVELOPMENT).append("/user" + "/index.html#/consult/doctor/search").toString();//首页搜索

    public static final String HOMEPAGE_YUYUE_GUAHAO = new StringBuilder("https://").append(Constants.HTTPHOST_DEVELOPMENT).append("/user" + "/index.html#/register/deptlist").toString();//预约挂号
    /**
     * These three share one route and differ only in type, 2, 3 or 4, which reaches only the page
     * because it sits inside the fragment.
     */
    public static final String HOMEPAGE_MENZHEN_JIAOFEI = new StringBuilder("https://").append(Constants.HTTPHOST_DEVELOPMENT).append("/user" + "/index.html#/wisdom/hospital?type=2").toString();//门诊缴费
    public static final String HOMEPAGE_ZHUYUAN_YAJIN = new StringBuilder("https://").append(Constants.HTTPHOST_DEVELOPMENT).append("/user" + "/index.html#/wisdom/hospital?type=3").toString();//住院预交金
    public static final String HOMEPAGE_ZHUYUAN_QINGDAN = new StringBuilder("https://").append(Constants.HTTPHOST_DEVELOPMENT).append("/user" + "/index.html#/wisdom/hospital?type=4").toString();//住院清单查询

    /**
     * The query type=6 is appended to the patient route and, like every query here, travels only
     * inside the fragment.
     */
    public static final String HOMEPAGE_ZAIXIAN_JIANDANG = new StringBuilder("https://").append(Constants.HTTPHOST_DEVELOPMENT).append("/user" + "/index.html#/my/patient?type=6").toString();//在线建档
    public static final String HOMEPAGE_HOT_DOCTOR_MORE = new StringBuilder("https://").append(Constants.HTTPHOST_DEVELOPMENT).append("/user" + "/index.html#/consult/doctor/list").toString();//热门医生更多

    /**
     * Each department link passes deptId and deptName together, and the name's non-ASCII
     * characters are left unencoded in the string.
     */
    public static final String HOMEPAGE_WAIKE_MENZHEN = new StringBuilder("https://").append(Constants.HTTPHOST_DEVELOPMENT).append("/user" + "/index.html#/register/doctorlist?deptId=111&deptName=外科门诊").toString();//外科门诊
    public static final String HOMEPAGE_GUO_YITANG = new StringBuilder("https://").append(Constants.HTTPHOST_DEVELOPMENT).append("/user" + "/index.html#/register/doctorlist?deptId=205&deptName=国医堂").toString();//国医堂
    public static final String HOMEPAGE_ZHONGYI_KE = new StringBuilder("https://").append(Constants.HTTPHOST_DEVELOPMENT).append("/user" + "/index.html#/register/doctorlist?deptId=118&deptName=中医科").toString();//中医科
    public static final String HOMEPAGE_ZHIMO_BINGKE = new StringBuilder("https://").append(Constants.HTTPHOST_DEVELOPMENT).append("/user" + "/index.html#/register/doctorlist?deptId=204&deptName=治未病科").toString();//治未病科
    public static final String HOMEPAGE_ERKE_MENZHEN = new StringBuilder("https://").append(Constants.HTTPHOST_DEVELOPMENT).append("/user" + "/index.html#/register/doctorlist?deptId=203&deptName=儿科门诊").toString();//儿科门诊
    public static final String HOMEPAGE_FUKE_MENZHEN = new StringBuilder("https://").append(Constants.HTTPHOST_DEVELOPMENT).append("/user" + "/index.html#/register/doctorlist?deptId=121&deptName=妇科门诊").toString();//妇科门诊
    public static final String HOMEPAGE_NEIYIKE_MENZHEN = new StringBuilder("https://").append(Constants.HTTPHOST_DEVELOPMENT).append("/user" + "/index.html#/register/doctorlist?deptId=201&deptName=内一科门诊").toString();//内一科门诊
    public static final String HOMEPAGE_NEIERKE_MENZHEN = new StringBuilder("https://").append(Constants.HTTPHOST_DEVELOPMENT).append("/user" + "/index.html#/register/doctorlist?deptId=202&deptName=内二科门诊").toString();//内二科门诊

    /**
     * A plain route with no query string.
     */
    public static final String HOMEPAGE_YIYUAN_XINXI = new StringBuilder("https://").append(Constants.HTTPHOST_DEVELOPMENT).append("/user" + "/index.html#/hospitalinfo").toString();//医院信息


    public static final String HOMEPAGE_MY_COLLECTION = new StringBuilder("https://").append(Constants.HTTPHOST_DEVELOPMENT).append("/user" + "/index.html#/my/collect").toString();


    /**
     * The order links share /order and differ only in type, which takes word values for three of
     * them and 1 for the last.
     */
    public static final String HOMEPAGE_GUAHAO_DINGDAN = new StringBuilder("https://").append(Constants.HTTPHOST_DEVELOPMENT).append("/user" + "/index.html#/order?type=current_register").toString();//挂号订单
    public static final String HOMEPAGE_JIAOFEI_DINGDAN = new StringBuilder("https://").append(Constants.HTTPHOST_DEVELOPMENT).append("/user" + "/index.html#/order?type=outpatient").toString();//缴费订单
    public static final String HOMEPAGE_ZHUYUAN_DINGDAN = new StringBuilder("https://").append(Constants.HTTPHOST_DEVELOPMENT).append("/user" + "/index.html#/order?type=inpatient").toString();//住院订单
    public static final String HOMEPAGE_WENZHEN_DINGDAN = new StringBuilder("https://").append(Constants.HTTPHOST_DEVELOPMENT).append("/user" + "/index.html#/order?type=1").toString();//问诊订单


}
