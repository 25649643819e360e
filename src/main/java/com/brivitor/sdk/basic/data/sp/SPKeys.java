/*
 * Holds the SharedPreferences key strings that other code uses to save and read login data, user
 * profile, ad timing, dialog choices, device layout state and cached config. Each constant's value
 * is the stored key itself, so changing a value makes entries saved under the old string
 * unreachable. Constant names and values often differ (for example USER_LAST_CONTROL_MODE is
 * stored as "PAD_USE_MODE"), so search by value when tracing stored data.
 */
package com.brivitor.sdk.basic.data.sp;

/**
 * Has only static String constants and no methods, so it is never instantiated, only referenced.
 */
public class SPKeys {
    /**
     * Keys for the cached user nickname and avatar; they sit beside the identity and token keys
     * below.
     */
    public static final String USER_NICKNAME_TAG = "user_nickname";
    public static final String USER_AVATAR_TAG = "user_avatar";
    /**
     * Stored value is "uuid_code", in lower case with underscores like most keys here; keys are
     * case-sensitive, so the exact spelling matters.
     */
    public static final String UUID_CODE_TAG = "uuid_code";

    /**
     * SharedPreferences保存session_id的标识符,以及request_id的标识符
     */
    public static final String SESSION_ID_TAG = "session_id";

    /**
     * SharedPreferences保存access_token的标识符
     */
    public static final String ACCESS_TOKEN_TAG = "access_token";

    /**
     * SharedPreferences保存user_id的标识符
     */
    public static final String USER_ID_TAG = "userId";

    /**
     * SharedPreferences保存refresh_token的标识符
     */
    public static final String REFRESH_TOKEN_TAG = "refresh_token";

    /**
     * SharedPreferences保存third_open_id的标识符
     */
    public static final String THIRD_OPEN_ID = "third_open_id";

    /**
     * SharedPreferences保存login_type的标识符
     */
    public static final String LOGIN_TYPE = "login_type";

    /**
     * SharedPreferences保存username的固定key
     */
    public static final String USERNAME_TAG = "username";

    /**
     * SharedPreferences保存password的固定key
     */
    public static final String PASSWORD_TAG = "password";

    /**
     * SharedPreferences保存是否自动登录的固定key
     */
    public static final String AUTO_LOGIN_TAG = "Auto_login";

    /**
     * Stored as "dialogNO_WIFI", mixed case, unlike the constant name.
     */
    public static final String NOT_SHOW_NO_WIFI_DIALOG = "dialogNO_WIFI";

    /**
     * Stored as "dialogplay", which shares nothing with the constant name, so search for this
     * literal when tracing it.
     */
    public static final String SHOW_ENTER_CONTROL_DIALOG = "dialogplay";
    /**
     * SharedPreferences保存版本名称的键值
     */
    public static final String SAVED_VERSION_NAME = "versionName";

    /**
     * A separate key from DEBUG_URL_HOST_MODE ("debugHostUrl") below, so the two host values are
     * kept apart.
     */
    public static final String BASE_URL_HOST = "hostUrl";

    /**
     * 调试设置host
     */
    public static final String DEBUG_URL_HOST_MODE = "debugHostUrl";
    /**
     * 用户 --审核版使用（用以控制财富按钮的显示隐藏）,开发版，体验版，安购版（正式），线上正式版使用
     */
    public static final String USER_GRADES = "userGrades";
    /**
     * Counterpart of USER_GRADES under its own key "userIOSGrades"; each is read and written
     * independently.
     */
    public static final String USER_IOS_GRADES = "userIOSGrades";
    /**
     * 是否绑定手机  4梯子 充值币支付的时候需要再次绑定手机
     */
    public static final String USER_BIND_PHONE = "userBindPhone";

    /**
     * 记录上次使用的控制模式，如：触屏，手柄等
     */
    public static final String USER_LAST_CONTROL_MODE = "PAD_USE_MODE";
    /**
     * Paired with USER_SIGNIN_REWARD_TAG below; the values differ only in "Home" versus "SignIn".
     */
    public static final String USER_HOME_ADS_REWARD_TAG = "userHomeAdsOrReward";

    public static final String USER_SIGNIN_REWARD_TAG = "userSignInOrReward";

    /**
     * 关闭图片广告保存用户选择，当天不再显示
     */
    public static final String IS_CLOSE_PICTURE_BY_DAY_TAG = "close_picture";

    /**
     * 新用户完成游戏后，分享是否免费
     */
    public static final String IS_APPLY_TASTE_TAG = "is_apply";

    //记录用户第一次安装app的时间，用于判断是否第一次安装
    public static final String ONE_INSTALL_TAG = "oneInstall";
    //记录用户是否开启了截图的功能
    public static final String SCREENSHOT_ONLY_WIFI = "networkSetting";
    //覆盖安装后第一次打开app
    public static final String ONE_START_APP_TAG = "oneStartApp";

    /**
     * Stored as "upAllApp", a short form that differs from the constant name.
     */
    public static final String UP_USER_APPS = "upAllApp";

    /*游戏上传本地游戏数据的状态*/
    public static final String VALID_NEW_CLIENT = "validNewClient";


    /*首页的当天时间取余23:59的时间 用来确认是否需要显示首页的tip View的*/
    public static final String USER_DOWN_HOME_KEY_TIME = "user_down_home_key_time";
    /**
     * 启动页是否显示--默认显示
     */
    public final static String SPLASH_ADVERTISING_SHOW = "splash_ advertising_show";

    /**
     * 截屏分辨率配置
     */
    public final static String SCREENSHOT_DEFINITION_CONFIG = "screenshot_definition_config";

    /**
     * 首页广告或缓冲页或者激励视频广告展示
     */
    public static final String FULLY_SCREEN_SHOW = "fully_screen_show";
    /**
     * 首页公告展示
     */
    public static final String HOME_NOTICE_SHOW = "home_notice_show";

    /**
     * 首页控制台策略区分显示
     */
    public static final String CHANNEL_NEED_DEAL = "channelNeedDeaL";//交易
    /**
     * Same family as CHANNEL_NEED_DEAL under the shared console comment; each console entry has
     * its own key.
     */
    public static final String CHANNEL_NEED_DISCOVER = "channelNeedDiscover";//充值提币
    /**
     * Third key of the console group; the three values differ only in their last word.
     */
    public static final String CHANNEL_NEED_TASK = "channelNeedTask";//任务

    //首页启动一次 有三种状态 0开屏，1插屏,2补量 达不到补量条件下次开屏还是补量
    public static final String SPLASH_ADS_JSON = "splash_ads_json";

    //0开屏，1插屏,2补量   上次哪种能达到条件，就展示哪种
    public static final String SPLASH_ADS_FAILED_STATUS = "splash_ads_failed_json";

    //开屏广告上次展示
    public static final String FIRST_ADS_TIME = "first_ads_time";
    //优先级
    public static final String LAST_ADS_PRIORITY = "last_ads_priority";

    //插屏广告上次展示时间
    public static final String LAST_PARTY_ADS_TIME = "last_ads_time";
    //安装后广告首次展示时间 之前的一天内不再显示广告
    public static final String FIRST_INSTALL_ADS_TIME = "first_install_ads_time";

    /*保存渠道 回传预埋第一次开启首页或者游戏内广告广告的时间*/
    public static final String FIRST_OF_DAY_ADS_TIME = "first_of_day_ads_time";
    //游戏内每天广告展示次数
    public static final String DAY_ADS_COUNT = "day_ads_count";

    /**
     * The stored value says "test" where the constant name says "CHECK"; the value is the one that
     * counts.
     */
    public final static String NET_CHECK_PACKAGE_SIZE = "net_test_package_size";
    /*
     * 存储开发平台首页控制
     */
    public final static String CONFIG_CUSTOMER_VER = "config_customer_ver";
    /**
     * 存储 华为 云 appkey 以作签名使用
     */
    public final static String CONFIG_CS_AUTHORIZATION_CODE = "config_cs_authorizationCode";

    //   调查问卷 每次挂起的时候判定上次成功的支付方式
    public static final String LAST_SUCCESSFUL_PAY_MODE_CODE = "last_successful_pay_mode_code";

    //   调查问卷 是否满足启动条件
    public static final String PURCHASE_PROCESS_BUY_FLOW_VERSION = "purchase_process_buy_flow_version";
    /**
     * Goes with PURCHASE_PROCESS_BUY_FLOW_VERSION and PURCHASE_BUY_FROM under the questionnaire
     * comment above.
     */
    public static final String PURCHASE_BUY_TYPE = "purchase_type";
    /**
     * Stored as "purchase_from"; sibling of PURCHASE_BUY_TYPE.
     */
    public static final String PURCHASE_BUY_FROM = "purchase_from";

    /**
     * 保存用户游戏时间入口
     */
    public static final String GAME_VIDEO_AD_REWARD_TIME = "gameVideoAdRewardTime";
    /**
     * Sibling of GAME_VIDEO_AD_REWARD_TIME with its own key, so the two reward times are stored
     * separately.
     */
    public static final String NEW_TASK_VIDEO_AD_REWARD_TIME = "newTaskVideoAdRewardTime";

    /**
     * 保存账号删除的 假删除订单的id 因后续接着 上游过来的删除订单接口拿当前用户所有的设备订单都是实时接口
     */
    public static final String USER_DELETE_ORDER_IDS = "user_delete_order_ids_";
    /**
     * 新的剪切板内容保存，目的：记录下来新的剪切板内容，退出快设备后，进入快设备前打开剪切板
     */
    public static final String NEW_CLIP_BOARD_ITEM = "new_clip_board_item";


    /**
     * 云机提示信息第一条展示的位置
     */
    public static final String SHOW_PAD_TIPS = "show_pad_tips";

    /**
     * 网络延时统计
     */
    public static final String NETWORK_DELAY_STATISTICS_TIME = "net_delay_statistics_time";
    /**
     * 是否同意隐私协议
     */
    public static final String AGREE_PRIVATE_AGREEMENT = "agree_private_agreement";
    /**
     * 是否点击过隐私协议弹窗
     */
    public static final String KEY_AGREEMENT_DIALOG_ACTION_DONE = "key_agreement_dialog_action_done";
    /**
     * A third key distinct from AGREE_PRIVATE_AGREEMENT and KEY_AGREEMENT_DIALOG_ACTION_DONE; all
     * three are stored independently.
     */
    public static final String HAS_SHOW_PRIVATE_AGREEMENT = "has_show_private_agreement";
    /**
     * 刘海屏方向及绘制高度
     */
    public static final String LIU_HAI_SCREEN_LIST = "liu_hai_screen_list";
    /**
     * ANR日志文件集合
     */
    public static final String ANR_RECENT_UNREPORTED_LOG_FILES = "anr_recent_unreported_log_files";
    /**
     * Height and width are two separate keys, so reading one says nothing about whether the other
     * is set.
     */
    public static final String STARTUP_SCREEN_HEIGHT = "app_startup_screen_height";
    public static final String STARTUP_SCREEN_WIDTH = "app_startup_screen_width";
    /**
     * The trailing underscore is part of the value; trimming it would change the stored key.
     */
    public static final String KEY_DEV_GRID_MODEL = "key_dev_grid_model_";
    /**
     * Unlike KEY_DEV_GRID_MODEL above, this value has no trailing underscore.
     */
    public static final String KEY_DEV_LIST_MODEL = "key_dev_list_model";
    /**
     * 所有的设备状态统计数据
     */
    public static final String KEY_ALL_DEV_STATUS_COUNT_BEAN = "_all_dev_status_count_bean";
    /**
     * Vertical and horizontal keys share the same shape, each ending in an underscore that belongs
     * to the value.
     */
    public static final String KEY_QUICK_LOCATION_VERTICAL = "key_quick_location_vertical_";
    public static final String KEY_QUICK_LOCATION_HORIZONTAL = "key_quick_location_horizontal_";
    /**
     * Stored as "wendao_task_award_state", spelled as it stands here.
     */
    public static final String WENDAO_TASK_AWARD_STATE = "wendao_task_award_state";
    /**
     * 激励视频每日该用户看过几次的标记
     */
    public static final String LAST_SHOW_IMAGE_ADS_DAY_TIME = "_last_user_show_image_ads_day_time";

    /**
     * This group mixes values with a leading underscore and values with a trailing one; keep each
     * exactly as written.
     */
    public static final String KEY_DEV_QUICK_SWITCH = "key_dev_quick_switch";
    /**
     * The leading underscore is part of the stored key string.
     */
    public static final String KEY_DEV_GROUP_ID = "_key_select_dev_group_id";
    /**
     * Ends in an underscore like KEY_SELECTED_GROUP_JSON below.
     */
    public static final String KEY_NOT_SHOW_EXPIRE_HINT_TIME = "key_not_show_expire_hint_time_";
    public static final String KEY_REFRESH_END_LOCATION_PAD_ID = "_key_refresh_end_location_pad_id";
    public static final String KEY_SELECTED_GROUP_JSON = "key_selected_group_json_";

    public static final String KEY_USER_ALL_VIP_NUMBER = "_user_all_vip_number";
    public static final String KEY_USER_ALL_SVIP_NUMBER = "_user_all_svip_number";
    public static final String KEY_USER_ALL_GVIP_NUMBER = "_user_all_gvip_number";
    public static final String KEY_USER_ALL_KVIP_NUMBER = "_user_all_kvip_number";
    public static final String KEY_USER_ALL_EXPERIENCE_NUMBER = "_user_all_experience_number";
    public static final String KEY_USER_ALL_IOS_VIP_NUMBER = "_user_all_ios_vip_number";
    public static final String KEY_USER_ALL_IOS_GVIP_NUMBER = "_user_all_ios_gvip_number";
    /**
     * The free-tier keys repeat the vip, svip, kvip and gvip names with "free_" inserted, which
     * keeps them separate from the paid keys above.
     */
    public static final String KEY_USER_ALL_FREE_VIP_NUMBER = "_user_all_free_vip_number";
    public static final String KEY_USER_ALL_FREE_SVIP_NUMBER = "_user_all_free_svip_number";
    public static final String KEY_USER_ALL_FREE_KVIP_NUMBER = "_user_all_free_kvip_number";
    public static final String KEY_USER_ALL_FREE_GVIP_NUMBER = "_user_all_free_gvip_number";

    /**
     * Stored as "key_save_pay_info", with the "key_" prefix kept in the value.
     */
    public static final String KEY_SAVE_PAY_INFO = "key_save_pay_info";
    /**
     * Two keys about uninstalled-apk read errors follow; their values differ in wording, not just
     * a suffix.
     */
    public static final String SAVE_READ_UNINSTALL_APK_ERROR_FILES = "save_read_uninstall_apk_error_files";
    public static final String READ_USER_UNINSTALL_APK_FILE_PATH_ERROR = "read_user_uninstall_apk_file_path_error";
    public static final String LAST_GET_QUEUE_FLOAT_PER_TIME = "last_get_queue_float_per_time";

    //记录启动设备每个品牌用户获取到的信息，如果用户登录的账号发生了变化需要以最新的为准
    public static final String CURRENT_PAD_LINE = "current_pad_line_";
    /**
     * The two no-wifi tip keys hold the config and a start time separately.
     */
    public static final String NO_WIFI_NET_TIP_DIALOG_CONFIG = "no_wifi_net_tip_dialog_config";
    public static final String NO_WIFI_NET_TIP_START_TIME = "no_wifi_net_tip_start_time";
    /**
     * Stored as "virtual_key_keep_left".
     */
    public static final String VIRTUAL_KEY_KEEP_LEFT = "virtual_key_keep_left";

    //renewPadinfo接口校验副本PadInfo类中各字段
    public static final String RENEW_PAD_INFO_CHECK_IMEI = "renew_pad_info_check_imei";
    /**
     * Each identifier field named in the renewPadinfo comment gets its own key, alongside the IMEI
     * key above.
     */
    public static final String RENEW_PAD_INFO_CHECK_SERIAL = "renew_pad_info_check_serial";
    public static final String RENEW_PAD_INFO_CHECK_ANDROID_ID = "renew_pad_info_check_android_id";
    public static final String RENEW_PAD_INFO_CHECK_WIFI_MAC = "renew_pad_info_check_wifi_mac";
    public static final String RENEW_PAD_INFO_CHECK_PHONE_MODE = "renew_pad_info_check_phone_mode";

    /**
     * Last key in the list; the value ends in "path".
     */
    public static final String ICON_RESOURCE_ZIP_PATH = "icon_resource_zip_path";
}
