/*
 * Central store of app-wide constants: server base URLs, WeChat result codes, permission request
 * codes, and string keys for saving and reading user, store, location, push and upgrade data. All
 * are static final, and the compile-time constants are inlined into the code that reads them, so
 * changing a value requires recompiling every class that uses it.
 */
package com.bravonor.zhizunkabao;

/**
 * 公共常量类
 */
public class Constants {
    /**
     * Ends with a slash so paths can be appended directly, as BASE_SVR_QRCODE_HEAD does.
     */
    public static final String API_SERVER_URL = "https://platform.example/Platform/";
    public static final String SERVER_URL = "https://file.vipcard.example/";
    public static final String PACKAGE_NAME = "com.bravonor.zhizunkabao";
    /**
     * Expands to API_SERVER_URL followed by the download path ending in filePath=, so appending a
     * server file path produces the full download URL.
     */
    public static final String BASE_SVR_QRCODE_HEAD = API_SERVER_URL + "pf/common/download/userFile?filePath=";
    /**
     * A complete URL on the www host, written out in full rather than built from API_SERVER_URL.
     */
    public static final String EXTRA_SWEEP_QR_CODE_HEAD = "https://www.platform.example/Platform/pf/qrcode/scan";

    /**
     * 微信
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Success codes are positive and each failure code is the negative of its success code: login
     * 1/-1, share 2/-2, pay 3/-3. The sign alone therefore tells success from failure.
     */
    public static final int WX_CODE_LOGIN_SUCCESS = 1;
    public static final int WX_CODE_LOGIN_FAILURE = -1;
    public static final int WX_CODE_SHARE_SUCCESS = 2;
    public static final int WX_CODE_SHARE_FAILURE = -2;
    public static final int WX_CODE_PAY_SUCCESS = 3;
    public static final int WX_CODE_PAY_FAILURE = -3;

    /**
     * 返回的数据是否为空
     */
    public static final String DATA_EMPTY = "com.bravonor.zhizunkabao.DATA_EMPTY";
    /**
     * 网络访问失败
     */
    public static final String NO_NET = "com.bravonor.zhizunkabao.NO_NET";
    /**
     * 5.0以上的请求H码
     * 摄像头权限
     */
    public static final int REQUEST_CODE_CARAME = 300;
    /**
     * 定位权限
     */
    public static final int REQUEST_CODE_LOACTION = 400;
    /**
     * 拨打电话权限
     */
    public static final int REQUEST_CODE_PHONE = 500;

    /**
     *  存储文件的权限
     * */
    public static final int REQUEST_CODE_STORAGE = 600;
    /**
     * 存储的版本更新信息
     */
    public static final String APP_INFO = "APP_INFO";

    /**
     * 项目名称，只有一个
     */
    public static final String PROJECT_NAME_ONLY = "vip-dev";
    /**
     * 项目名称
     */
    public static final String PROJECT_NAME = "";
    /**
     * 项目地位
     */
    public static final String APP_PLATFORM = "SYS_APP_VERSION_ANDROID";

    /**
     * 客服电话
     */
    public static final String APP_SERVICE_TELEPHONE = "000000000000";

    /**
     * 用手机号注册标识
     */
    public static final String APP_IS_LOGIN = "app_is_login";
    /**
     * sessionKey
     */
    public static final String APP_SESSION_KEY = "session_key";
    /**
     * 用户id
     */
    public static final String APP_USER_ID = "app_user_id";

    /**
     * 微信授权成功后服务器返回的用户信息，用于第一次登陆绑定手机号
     */
    public static final String APP_LOGIN_INFO = "APP_LOGIN_INFO";

    // 用户在地图页面选中的要显示的门店信息
    public static final String CURRENT_STORE_ID = "CURRENT_STORE_ID";
    /**
     * Like most keys here, each value is the same text as its constant name.
     */
    public static final String CURRENT_STORE_NAME = "CURRENT_STORE_NAME";
    public static final String CURRENT_STORE_ADDRESS = "CURRENT_STORE_ADDRESS";
    public static final String CURRENT_STORE_PHONE = "CURRENT_STORE_PHONE";
    public static final String CURRENT_STORE_TYPE = "CURRENT_STORE_TYPE";
    public static final String CURRENT_STORE_LAT = "CURRENT_STORE_LAT";
    public static final String CURRENT_STORE_LNG = "CURRENT_STORE_LNG";

    public static final String STORE_ID = "STORE_ID";

    // 地图页面中的当前定位的经纬度值
    public static final String PUBLIC_LAT = "PUBLIC_LAT";
    /**
     * Pairs with PUBLIC_LAT as the longitude half of the current location.
     */
    public static final String PUBLIC_LNG = "PUBLIC_LNG";

    public static final String IS_FIRST_INTO_APP = "IS_FIRST_INTO_APP";
    /**
     * These lower-case keys differ from PUBLIC_LAT/PUBLIC_LNG and CURRENT_STORE_LAT/LNG, so the
     * three coordinate pairs are stored apart.
     */
    public static final String APP_LAT = "app_lat";
    public static final String APP_LON = "app_lon";
    /**
     * Starts and ends with a slash, so it can be joined to a storage root and followed directly by
     * a file name.
     */
    public static final String APP_TEPM_IMG_STORAGE = "/VIP_GO/Img/";

    /**
     * 选择会员卡播放语音  判断该用户是否第一次选择会员卡播放语音
     */
    public static final String USER_TTS_CHECK = "USER_TTS_CHECK";

    /**
     * 账户的余额
     */
    public static final String USER_BALANCE = "USER_BALANCE";
    /***
     *积分
     */
    public static final String USER_INTEGRAL = "USER_INTEGRAL";
    /**
     * 用户联系电话
     */
    public static final String USER_CONTACT = "USER_CONTACT";
    /**
     * 用户手机号
     */
    public static final String USER_PHONE_NUMBER = "USER_PHONE_NUMBER";
    /**
     * 选中的会员卡的id
     */
    public static final String CARD_ID = "CARD_ID";

    /**
     * 公开的省
     */
    public static final String PUBLIC_PROVINCE = "public_province";
    /**
     * 公开的市
     */
    public static final String PUBLIC_CITY = "public_city";
    /**
     * 公开代码区
     */
    public static final String PUBLIC_DISTRICT = "public_district";
    /**
     * 极光推送
     */
    public static final String APP_JPUSH_SEQUENCE = "APP_JPUSH_SEQUENCE";
    public static final String APP_JPUSH_ALIAS = "APP_JPUSH_ALIAS";
    /**
     * 存储还是否有未读消息
     */
    public static final String APP_JPUSH_NEED_LOOK_MESSAGE = "APP_JPUSH_NEED_LOOK_MESSAGE";
    /**
     * The value 10001 is well clear of the 300 to 600 permission codes and the 1000 page code.
     */
    public static final int JPUSH_ALIAD_ID = 10001;
    public static final String registrationId = "";
    /**
     * 小程序的id
     */
    public static final String XIAOCHENXUID = "xiao_cheng_xu_id";

    /**
     * 升级的时间
     */
    public static final String UPGRADE_SHOW_TIME = "UPGRADE_SHOW_TIME";
    /**
     * Three days in milliseconds: 60*60*24*3*1000 = 259,200,000, which fits in an int whose
     * maximum is 2,147,483,647. A 25-day interval computed the same way would overflow int
     * arithmetic.
     */
    public static final int UPGRADE_INTERVAL_TIME = 60 * 60 * 24 * 3 * 1000;

    public static final String APP_GOOD_PRICE_TIPS = "APP_GOOD_PRICE_TIPS";

    public static final String PAGE_TYPE = "PAGE_TYPE";

    /**
     * 数据为空的页面标识
     */
    public static final int PAGE_DATA_EMPTY = 1000;

    /**
     * 每页数据条数
     */
    public static final int LIMIT = 20;
}
