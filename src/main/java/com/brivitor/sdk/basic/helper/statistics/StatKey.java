/*
 * Holds string constants used as statistics keys: page identifiers, click and display event names,
 * ad counters and payment-flow markers. There are no methods or mutable state, so callers pick a
 * field and pass its string on. The literal, not the field name, is the key that leaves this
 * class. Each field is a static final String set from a literal, which makes it a compile-time
 * constant that Java copies into every class reading it. A changed value therefore reaches only
 * classes recompiled against the new one.
 */
package com.brivitor.sdk.basic.helper.statistics;

/**
 * Fields are loosely grouped by prefix (PAGE_, ORDER_, VIDEO_ADS_, ADS_, SIGN_PAGE_, CLICK_,
 * BUY_PROCESS_). Nothing checks that values are distinct, so two fields with the same literal
 * could not be told apart by anything that sees only the string.
 */
public class StatKey {
    /**
     * Sits outside the page and event groups. Any consumer receives the literal exactly as written
     * here, whatever the field name suggests.
     */
    public static final String DATA_JSON_ERROR = "HSZRequestDataPaser";

    /**
     * Page keys are mostly written like class names but are fixed literals, so renaming a class
     * does not change its key. Field and value can differ: PAGE_EXCHANGE_ACTIVITY holds
     * "PadExchangeActivity" and PAGE_SIGN_IN_ACTIVITY holds "TaskSignInActivity".
     */
    public static final String PAGE_PURCHASE_ACTIVITY = "PurchaseActivity";
    public static final String PAGE_MY_MESSAGE_ACTIVITY = "MyMessageActivity";
    public static final String PAGE_SIGN_IN_ACTIVITY = "TaskSignInActivity";
    public static final String PAGE_REGISTER_ACTIVITY = "RegisterActivity";
    public static final String PAGE_MY_COUPONS_ACTIVITY = "MyCouponsActivity";
    public static final String PAGE_SETTINGS_ACTIVITY = "SettingsActivity";
    public static final String PAGE_EXCHANGE_ACTIVITY = "PadExchangeActivity";
    public static final String PAGE_RED_BEAN_RECORD_ACTIVITY = "RedBeanRecordActivity";
    public static final String PAGE_PERSONAL_INFO_ACTIVITY = "PersonalInfoActivity";
    public static final String PAGE_COUPONS_ACTIVITY = "CouponsActivity";
    public static final String PAGE_SVIP_ORDER_ACTIVITY = "SvipOrderEditActivity";

    /**
     * "padFragment" and "loginFragment" start in lower case, unlike their neighbours. Java string
     * equality is case-sensitive, so that casing is part of the key.
     */
    public static final String PAGE_PAY_ORDER_FRAGMENT = "PayOrderViewFragment";
    public static final String PAGE_PAY_SUPER_VIP_FRAGMENT = "PayOrderSuperVipFragment";
    public static final String PAGE_PAD_FRAGMENT = "padFragment";
    public static final String PAGE_LOGIN_FRAGMENT = "loginFragment";
    /**
     * Uses snake_case while the other page keys use class-style names; the literal must be kept
     * as-is for anything matching it.
     */
    public static final String PAGE_ACTIVATION_LOG_ACTIVITY = "page_activation_log_activity";

    /**
     * Agreeing and not agreeing to auto-renew are two separate keys rather than one key with a
     * flag. ORDER_AUTO_RENEW_STATE is a third, single key.
     */
    public static final String ORDER_IOS_SUPPORT_GAME = "orderIOSSupportGame";
    public static final String ORDER_AUTO_RENEW_AGREE_SELECTED = "orderAutoRenewAgreeSelected";
    public static final String ORDER_AUTO_RENEW_AGREE_UN_SELECTED = "orderAutoRenewAgreeUnselected";
    public static final String ORDER_AUTO_RENEW_STATE = "orderAutoRenewState";

    public static final String PURCHASE_ORDER_MORE_PACKAGE_RETURN = "PurchaseOrderMorePackageReturn";

    /**
     * Success and failure of a pay result are recorded under two different keys (this one and
     * PAY_RESULT_FAILED).
     */
    public static final String PAY_RESULT_SUCCESS = "ShowPayResultSuccess";

    public static final String PAY_RESULT_FAILED = "ShowPayResultFailed";

    public static final String PURCHASE_ADD_IOS_PAD = "PurchaseAddIOSPad";

    /**
     * The group keys use snake_case, while the order and purchase keys above use camelCase.
     */
    public static final String GROUP_RENEW_PADS = "group_renew_pads";

    public static final String GROUP_BUY_PADS = "group_buy_pads";

    /**
     * The field names do not show the literals ("changeNetLine", "lineSwitching"), so search by
     * value when tracing a key.
     */
    public static final String THREE_LINE_SWITCH = "changeNetLine";
    public static final String THREE_LINE_SWITCH_CLICK = "lineSwitching";
    /**
     * The field is named KEEP_ALIVE but the key sent is "data_collection".
     */
    public static final String KEEP_ALIVE = "data_collection";
    public static final String UP_USER_APPS = "userApps";
    public static final String CLIPBOARD_RESULTS = "clipboardResults";

    public static final String DIALOG_PRIVATE_AGREEMENT = "PrivateAgreementDialog";

    /**
     * Each stage of a video ad (loaded, show, click, complete, error) gets its own key, so one ad
     * can produce several events.
     */
    public static final String VIDEO_ADS_COMPLETE = "VideoAdsComplete";
    public static final String VIDEO_ADS_SHOW = "VideoAdsShow";
    public static final String VIDEO_ADS_ERROR = "VideoAdsError";
    public static final String VIDEO_ADS_CLICK = "VideoAdsClick";
    public static final String VIDEO_ADS_LOADED = "VideoAdsLoaded";

    /**
     * The sign-in video ad keys form a parallel set to the general VIDEO_ADS_ keys.
     * VIDEO_ADS_SIGN_UN_CHECK's literal begins with "Cancel" instead of the shared
     * "VideoAdsSignIn" stem.
     */
    public static final String VIDEO_ADS_SIGN_CHECK = "VideoAdsSignInCheck";
    public static final String VIDEO_ADS_SIGN_UN_CHECK = "CancelVideoAdsToCommonSignIn";
    public static final String VIDEO_ADS_SIGN_PLACE_SHOW = "SignShowVideoAdsPlace";
    public static final String VIDEO_ADS_SIGN_BTN_SHOW = "VideoAdsSignInBtnShow";
    public static final String VIDEO_ADS_SIGN_CLICK = "VideoAdsSignInClick";
    public static final String VIDEO_ADS_SIGN_REWARD = "VideoAdsSignInReward";

    public static final String VIDEO_ADS_SIGN_SHOW = "VideoAdsSignInShow";
    public static final String VIDEO_ADS_SIGN_ERROR = "VideoAdsSignInError";

    public static final String VIDEO_ADS_SIGN_COMPLETE = "VideoAdsSignInComplete";
    /**
     * The ADS_SEC_ counters mirror the plain ADS_ counters one to one. The two start-show keys
     * begin with a lower-case letter.
     */
    public static final String ADS_CLICK_COUNT = "AdsAdClickCount";
    public static final String ADS_SHOW_COUNT = "AdsAdShowCount";
    public static final String ADS_SEC_SHOW_COUNT = "AdsSecAdShowCount";
    public static final String ADS_SEC_CLICK_COUNT = "AdsSecAdClickCount";
    public static final String ADS_START_SHOW_COUNT = "adsStartShowCount";
    public static final String ADS_SEC_START_SHOW_COUNT = "adsSecStartShowCount";

    /**
     * CUID_RULE is named as stands; its key is "upCuidRule".
     */
    public static final String SHOW_GUIDE = "showGuide";
    public static final String CUID_RULE = "upCuidRule";

    public static final String GEOGRAPHICAL = "Geographical";
    /**
     * The literal "fingeractivity" has no visible link to the field name WEB_RF_FINISHED.
     */
    public static final String WEB_RF_FINISHED = "fingeractivity";
    public static final String USER_TRAJECTORY = "user_trajectory";

    /**
     * The sign-in page ad keys are separate from the VIDEO_ADS_SIGN_ keys above, and
     * SIGN_PAGE_ADS_CLICK drops the "Page" word its siblings keep.
     */
    public static final String SIGN_PAGE_ADS_SHOW = "SignInPageAdsShow";
    public static final String SIGN_PAGE_ADS_CLICK = "SignInAdsClick";
    public static final String SIGN_PAGE_ADS_ERROR = "SignInPageAdsError";

    /**
     * These video keys repeat the stage split (complete, show, click, error) used for the other ad
     * groups.
     */
    public static final String SIGN_PAGE_VIDEO_ADS_COMPLETE = "SignInPageVideoAdsComplete";
    public static final String SIGN_PAGE_VIDEO_ADS_SHOW = "SignInPageVideoAdsShow";
    public static final String SIGN_PAGE_VIDEO_ADS_CLICK = "SignInPageVideoAdsClick";
    public static final String SIGN_PAGE_VIDEO_ADS_ERROR = "SignInPageVideoAdsError";

    public static final String START_APP = "startApp";


    /**
     * The literal spells the name differently from the field ("click_weixin" for CLICK_WE_CHAT).
     */
    public static final String CLICK_WE_CHAT = "click_weixin";

    public static final String CLICK_QQ = "click_qq";

    public static final String CLICK_BAIDU = "click_baidu";

    /**
     * Request, success and fault are three independent keys. Nothing here ties a success or fault
     * back to its request.
     */
    public static final String LOGIN_OEM_SUCCESS = "login_oem_success";

    public static final String LOGIN_OEM_FAULT = "login_oem_fault";

    public static final String REQUEST_LOGIN_OEM = "request_login_oem";

    public static final String CLICK_FORGET_PASSWORD = "click_forget_password";

    /**
     * From here on most CLICK_ keys are the field name in lower case. Exceptions include extra
     * words, as in CLICK_AGREE_PRIVATE's "_explain" and CLICK_PURCHASE_PAY_MEAL's "set_meal", so
     * always copy the literal rather than derive it.
     */
    public static final String CLICK_WELCOME_LOGIN_BTN = "click_welcome_login_btn";

    public static final String CLICK_WELCOME_REGISTER_BTN = "click_welcome_register_btn";

    public static final String CLICK_WELCOME_THIRDPARTY_BTN = "click_welcome_thirdparty_btn";

    public static final String CLICK_MAIN_SWITCH_GROUP = "click_main_switch_group";

    public static final String CLICK_MAIN_ALL_DEVICE_BTN = "click_main_all_device_btn";

    public static final String CLICK_ADD_NEW_GROUP_BTN = "click_add_new_group_btn";

    public static final String CLICK_MODIFY_GROUP_BTN = "click_modify_group_btn";

    public static final String CLICK_GROUP_MANAGE = "click_group_manage";

    public static final String CLICK_SELECT_PURCHASE_UPDATE_PAD = "click_select_purchase_update_pad";

    public static final String CLICK_SELECT_PURCHASE_RENEW_PAD = "click_select_urchase_renew_pad";

    public static final String CLICK_SELECT_PURCHASE_ADD_NEW_PAD = "click_select_purchase_add_new_pad";

    /**
     * The jump keys for add and renew are paired. The fail, success and measure keys below follow
     * the same add/renew split.
     */
    public static final String CLICK_JUMP_ACTIVATION_ADD_PAD = "click_jump_activation_add_pad";

    public static final String CLICK_JUMP_ACTIVATION_RENEW_PAD = "click_jump_activation_renew_pad";

    public static final String CLICK_ACTIVATION_ADD_PAD_FAIL = "click_activation_add_pad_fail";

    public static final String CLICK_NEW_PAD_TO_VIEW_BTN = "click_new_pad_to_view_btn";

    public static final String CLICK_NEW_PAD_BTN = "click_new_pad_btn";

    public static final String CLICK_ACTIVATION_ADD_PAD_SUCCESS = "click_activation_add_pad_success";

    public static final String CLICK_ACTIVATION_RENEW_PAD_FAIL = "click_activation_renew_pad_fail";

    public static final String CLICK_ACTIVATION_RENEW_PAD_SUCCESS = "click_activation_renew_pad_success";

    public static final String CLICK_ACTIVATION_ADD_PAD_MEASURE = "click_activation_add_pad_measure";

    public static final String CLICK_ACTIVATION_RENEW_PAD_MEASURE = "click_activation_renew_pad_measure";

    public static final String CLICK_PAGE_ME_MESSAGE_ICON = "click_page_me_message_icon";

    public static final String CLICK_PAGE_ME_SETTING_ICON = "click_page_me_setting_icon";

    public static final String CLICK_PAGE_ME_SETTING_MENU = "click_page_me_setting_menu";

    /**
     * CLICK_MOVING_GROUP_BTN and CLICK_MOVED_GROUP_BTN are distinct keys that differ only in
     * tense, so they must not be merged.
     */
    public static final String CLICK_DEVICE_VIRTUAL_BTN_SWITCH = "click_device_virtual_btn_switch";

    public static final String CLICK_MOVING_GROUP_BTN = "click_moving_group_btn";

    public static final String CLICK_MOVED_GROUP_BTN = "click_moved_group_btn";

    public static final String CLICK_DELETE_GROUP_BTN = "click_delete_group_btn";

    public static final String CLICK_SINGLE_PAD_SETTING = "click_single_pad_setting";

    public static final String CLICK_DEVICE_SWITCH_GROUP_BTN = "click_device_switch_group_btn";

    public static final String CLICK_BATCH_NEW_PAD = "click_batch_new_pad";

    public static final String CLICK_BATCH_NEW_PAD_BTN = "click_batch_new_pad_btn";

    /**
     * The batch keys come in two tiers: a menu click (for example CLICK_BATCH_RESET) and a later
     * button click ending in "_btn".
     */
    public static final String CLICK_BATCH_OPERATION = "click_batch_operation";

    public static final String CLICK_BATCH_RESUME_FACTORY = "click_batch_resume_factory";

    public static final String CLICK_BATCH_RESET = "click_batch_reset";

    public static final String CLICK_BATCH_UPLOAD_FILE = "click_batch_upload_file";

    public static final String CLICK_BATCH_RESUME_FACTORY_BTN = "click_batch_resume_factory_btn";

    /**
     * XX is used as it stands in both field and literal.
     */
    public static final String CLICK_BATCH_RESUME_FACTORY_XX_PAD_BTN = "click_batch_resume_factory_xx_pad_btn";

    public static final String CLICK_BATCH_RESET_BTN = "click_batch_reset_btn";

    public static final String CLICK_BATCH_RESET_XX_PAD_BTN = "click_batch_reset_xx_pad_btn";

    public static final String CLICK_BATCH_RESET_CONTACT_CUSTOMER_SERVICE_BTN = "click_batch_reset_contact_customer_service_btn";

    public static final String CLICK_BATCH_UPLOAD_FILE_BTN = "click_batch_upload_file_btn";

    public static final String CLICK_UPLOAD_FILE_BTN = "click_upload_file_btn";

    public static final String CLICK_UPLOAD_FILE_TO_VIEW_BTN = "click_upload_file_to_view_btn";

    /**
     * The three renew keys differ only in the kvip, gvip and vip segment, which appears unchanged
     * in each literal.
     */
    public static final String CLICK_XX_KVIP_PAD_RENEW = "click_xx_kvip_pad_renew";

    public static final String CLICK_XX_GVIP_PAD_RENEW = "click_xx_gvip_pad_renew";

    public static final String CLICK_XX_VIP_PAD_RENEW = "click_xx_vip_pad_renew";

    /**
     * Each setting switch (camera, audio, gravity) has three keys: a plain one plus "_on" and
     * "_off" variants.
     */
    public static final String CLICK_SETTING_CAMERA_SWITCH = "click_setting_camera_switch";

    public static final String CLICK_SETTING_CAMERA_SWITCH_ON = "click_setting_camera_switch_on";

    public static final String CLICK_SETTING_CAMERA_SWITCH_OFF = "click_setting_camera_switch_off";

    public static final String CLICK_SETTING_AUDIO_SWITCH = "click_setting_audio_switch";

    public static final String CLICK_SETTING_AUDIO_SWITCH_ON = "click_setting_audio_switch_on";

    public static final String CLICK_SETTING_AUDIO_SWITCH_OFF = "click_setting_audio_switch_off";

    public static final String CLICK_SETTING_GRAVITY_SWITCH = "click_setting_gravity_switch";

    public static final String CLICK_SETTING_GRAVITY_SWITCH_ON = "click_setting_gravity_switch_on";

    public static final String CLICK_SETTING_GRAVITY_SWITCH_OFF = "click_setting_gravity_switch_off";

    public static final String CLICK_LOGIN_OUT_BTN = "click_login_out_btn";

    public static final String CLICK_SWITCH_ACCOUNT_BTN = "click_switch_account_btn";

    public static final String CLICK_SELECT_GROUP_RENEW = "click_select_group_renew";

    /**
     * List and grid mode are separate keys rather than one toggle key with a value.
     */
    public static final String CLICK_MAIN_PAD_LIST_MODE = "click_main_pad_list_mode";

    public static final String CLICK_MAIN_PAD_GRID_MODE = "click_main_pad_grid_mode";

    public static final String CLICK_NO_DEVICE_TO_BUY_NEW_ONE = "click_no_device_to_by_new_one";

    public static final String CLICK_SWITCH_PAD_GRID_16 = "click_switch_pad_grid_16";

    public static final String CLICK_SWITCH_PAD_GRID_9 = "click_switch_pad_grid_9";

    public static final String CLICK_MAIN_RIGHT_BUTTON_MORE = "click_main_right_button_more";

    public static final String CLICK_REGISTER_NEXT = "click_register_next";

    public static final String CLICK_AGREE_PRIVATE = "click_agree_private_explain";

    public static final String CLICK_DISAGREE_PRIVATE = "click_disagree_private_explain";

    public static final String CLICK_RF_ACCOUNT_LOGIN = "click_rf_account_login";

    public static final String CLICK_RF_ACCOUNT_LOGIN_SUCCESS = "click_rf_account_login_success";

    public static final String CLICK_PURCHASE_PRIVILEGE = "click_purchase_privilege";
    public static final String CLICK_PURCHASE_COUPON = "click_purchase_coupon";
    public static final String CLICK_PURCHASE_PAY_LEVEL_TAB = "click_purchase_pay_level_tab";
    public static final String CLICK_PURCHASE_PAY_MODE = "click_purchase_pay_mode";
    public static final String CLICK_PURCHASE_PAY_BTN = "click_purchase_pay_btn";
    public static final String CLICK_PURCHASE_PAY_MEAL = "click_purchase_pay_set_meal";
    public static final String CLICK_PURCHASE_PAY_AUTO_RENEWAL = "click_purchase_pay_auto_renewal";
    public static final String CLICK_PURCHASE_PAY_BTN_CONFIRM_UPGRADE = "click_purchase_pay_btn_confirm_upgrade";

    public static final String CLICK_SHARE_PAY_RESULT = "click_share_pay_result";

    /**
     * CLICK_ORDER_LIST is camelCase. CLICK_ORDER_LIST_TIME mixes cases in "click_order_List_item",
     * and that capital L must stay for case-sensitive matching.
     */
    public static final String CLICK_ORDER_LIST = "OrderListClick";

    public static final String CLICK_ORDER_LIST_TIME = "click_order_List_item";

    //新支付流程
    public static final String CONFIG_NEW_PAY_PROCESS = "AllToNewPayProcess";
    //微信分享
    public static final String BUY_PROCESS_FOR_SHARE = "WeChatShareToReNewPayProcess";
    //网页
    public static final String BUY_PROCESS_FOR_WEB = "WebRfToNewPayProcess";
    //我的订单
    public static final String BUY_PROCESS_FOR_ORDLIST = "OrderListToNewPayProcess";
    //红豆消费记录
    public static final String BUY_PROCESS_FOR_RED_BEAN = "RedBeanRecordToNewPayProcess";
    //离线
    public static final String BUY_PROCESS_FOR_OFF_LINE = "OffLineRemindToNewPayProcess";
    //支付状态页面
    public static final String BUY_PROCESS_FOR_PAY_STATE = "PayStateToNewPayProcess";

    /**
     * This key is camelCase like the BUY_PROCESS_ keys just above it.
     */
    public static final String GET_BUY_CONFIG_ERROR = "getBuyFlowVersionError";

    /**
     * Receiving and catching the welfare ad, and a successful pay that catches it, are three
     * separate keys.
     */
    public static final String SUCCESSFUL_RECEIVE_WELFARE_AD = "successfulReceiveWelfareAd";
    public static final String SUCCESSFUL_PAY_CATCH_WELFARE_AD = "successfulPayCatchWelfareAd";
    public static final String CATCH_WELFARE_AD = "catchWelfareAd";
    public static final String PLAY_SHARING_COUNT = "userSharingCount";
    public static final String PLAY_CANCEL_SHARING_COUNT = "cancelSharingCount";

    public static final String SPILT_SCREEN_PLAY = "spiltScreenPlay";
    public static final String PAD_PLAY = "padPlay";
    /**
     * The key keeps its leading capital letter, unlike "spiltScreenPlay" and "padPlay".
     */
    public static final String PIC_QUALITY_AND_CONTROL_MODE = "PicQualityAndControlMode";

    public static final String CHECK_PRDER_MOEW_PACKAGE = "checkOrderMorePackage";

    /**
     * Short literal with no group prefix.
     */
    public static final String DOWNLOAD_CLIENT_INFO = "downloadInfo";

    public static final String CLICK_SIGN_IN_VIDEO_ADS_PLACE = "click_sign_in_video_ads_place";

    public static final String CLICK_PLAYER_VC_CONTACT_SERVICE = "clickPlayerVCContactService";

    public static final String CLICK_XN_ROBOT = "clickXiaoNengRobot";

    public static final String CLICK_TO_RENEW = "click_to_renew";

    /**
     * The literal's capital U in "Upgrade" is part of the key.
     */
    public static final String CLICK_TO_UPGRADE = "click_to_Upgrade";

    /**
     * Many order and SVIP keys exist as an "_old" literal next to a plain one (for example
     * CLICK_SVIP_ORDER_PAY_BTN_OLD and CLICK_SVIP_ORDER_PAY_BTN), so the two flows report under
     * separate keys.
     */
    public static final String CLICK_ORDER_COUPON_OLD = "click_order_coupon_old";

    public static final String CLICK_ORDER_PAY_MODE_OLD = "click_order_pay_mode_old";

    public static final String CLICK_ORDER_PAY_BTN_OLD = "click_order_pay_btn_old";

    public static final String CLICK_ORDER_AUTO_RENEWAL_OLD = "click_order_auto_renewal_old";

    public static final String CLICK_ORDER_PROTOCOL_LINK_OLD = "click_order_protocol_link_old";

    public static final String CLICK_SVIP_ORDER_CONFIRM_SUBMIT_OLD = "click_svip_order_confirm_submit_old";

    public static final String CLICK_SVIP_ORDER_CONFIRM_SUBMIT = "click_svip_order_confirm_submit";

    public static final String CLICK_COUPON_SELECT_OLD = "click_select_coupon_old";

    /**
     * The literal reads "available" even though the field is CLICK_COUPON_INVALID_OLD. Its plain
     * counterpart at CLICK_COUPON_INVALID reads "invalid", so pair fields by name, not by literal
     * stem.
     */
    public static final String CLICK_COUPON_INVALID_OLD = "click_available_coupons_old";

    public static final String CLICK_SVIP_ORDER_PAY_MODE_OLD = "click_svip_order_pay_mode_old";

    public static final String CLICK_SVIP_ORDER_PAY_MODE = "click_svip_order_pay_mode";

    public static final String CLICK_SVIP_ORDER_PROTOCOL_SWITCH_OLD = "click_svip_order_protocol_switch_old";

    public static final String CLICK_SVIP_ORDER_PROTOCOL_LINK_OLD = "click_svip_order_protocol_link_old";

    public static final String CLICK_SVIP_ORDER_PAY_BTN_OLD = "click_svip_order_pay_btn_old";

    public static final String CLICK_SVIP_ORDER_PAY_BTN = "click_svip_order_pay_btn";

    public static final String CLICK_SVIP_ORDER_AUTO_RENEWAL_OLD = "click_svip_order_auto_renewal_old";

    public static final String CLICK_SVIP_ORDER_AUTO_RENEWAL = "click_svip_order_auto_renewal";

    public static final String CLICK_NEWBIE = "click_newbie";

    public static final String CLICK_OLD_HAND = "click_old_hand";

    public static final String CLICK_WELFARE_AD = "clickWelfareAd";

    public static final String CLICK_WELFARE_VIDEO_AD = "clickWelfareVideoAd";

    /**
     * Both home image ad fields are named CLICK_ but their literals start with "check_".
     */
    public static final String CLICK_HOME_SUSPENSION_IMG_ADS = "check_home_suspension_img_ads";

    public static final String CLICK_HOME_DIALOG_IMG_ADS = "check_home_dialog_img_ads";

    //设备重启
    public static final String CHECK_DEPTH_RESTART_DEV = "check_depth_restart_dev";
    /**
     * The reboot keys share the "check_" and "show_" snake_case forms, except
     * LIST_RE_BOOT_CALL_CENTER, which is camelCase.
     */
    public static final String CHECK_REBOOT_DEV = "check_reboot_dev";
    public static final String SHOW_DEV_DEPTH_RESTART_DIALOG = "show_dev_depth_restart_dialog";
    public static final String LIST_RE_BOOT_CALL_CENTER = "listRebootCallCenter";

    /**
     * The uninstall scan error has its own key, separate from DATA_JSON_ERROR and
     * GET_BUY_CONFIG_ERROR.
     */
    public static final String UNINSTALL_SCAN_ERROR = "uninstallScanError";

    /**
     * "protocol_link" and "protocol_switch" carry no "svip" or "click" prefix, unlike their "_old"
     * counterparts, so a search on the prefix will miss them.
     */
    public static final String CLICK_SVIP_ORDER_PROTOCOL_LINK = "protocol_link";

    public static final String CLICK_SVIP_ORDER_PROTOCOL_SWITCH = "protocol_switch";

    /**
     * Show and close of the OEM phone element are paired keys.
     */
    public static final String OEM_PHONE_SHOW = "oem_phone_show";

    public static final String OEM_PHONE_CLOSE = "oem_phone_close";

    public static final String AUDIO_RECORD = "AudioRecord";

    public static final String CAMERA_RECORD = "cameraRecord";

    /**
     * The literal is all lower case with no separator, unlike the field name.
     */
    public static final String AUTO_RENEWAL_MGR = "autorenewalmgr";

    /**
     * The coupon keys here are the current counterparts of the "_old" coupon keys.
     * CLICK_NOT_ACAILABLE_COUPON is named as stands, and its literal uses "available".
     */
    public static final String CLICK_COUPON_SELECT = "click_select_coupon";

    public static final String CLICK_COUPON_INVALID = "click_invalid_coupons";

    public static final String CLICK_NOT_ACAILABLE_COUPON = "click_not_available_coupons";

    /**
     * DONT_USE_COUPON is the only key in the coupon group without a "click_" prefix.
     */
    public static final String DONT_USE_COUPON = "dont_use_coupon";


}
