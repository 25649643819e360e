/*
 * Integer codes for activity requests and results, grouped by screen in nested classes. Groups
 * reuse small numbers, for example Main and UpFile both use 2 and 3, so each code only identifies
 * a request within the flow that compares it.
 */
package com.brivitor.sdk.basic.global;

public final class RequestCodes {
    /**
     * 主界面
     */
    public static class Main {

        public static final int REQUEST_CODE_PAD_DETAIL = 0;
        public static final int REQUEST_CODE_TASK_DETAIL = 1;
        public static final int REQUEST_CODE_MESSAGE_DETAIL = 2;
        public static final int REQUEST_CODE_UP_TAG = 3;
        public static final int REQUEST_CODE_PERSONAL_DETAIL = 4;
        public static final int REQUEST_CODE_LOGIN = 5;//跳转至登录界面
        public static final int REQUEST_CODE_REGISTER = 6;//跳转至注册界面

    }

    public static class Web {
        /**
         * 9120 / 76 is a compile-time constant equal to 120, and REQUEST_LOGIN_CODE below has the
         * same value.
         */
        public static final int REQUEST_CODE_LOGIN_TAOGAME_HOME = 9120 / 76;
        public static final int RESULT_CODE_FILE_CHOOSER = 10000;
        public static final int REQUEST_LOGIN_CODE = 9120 / 76;
        public static final int REQUEST_CODE_BIND_PHONE = 2454;
        public static final int REQUEST_CODE_WENDAO_LOGIN_CODE = 2457;
    }

    public static class UpFile {
        public static final int REQUEST_CODE_UP_FILE = 2;
        public static final int REQUEST_CODE_TO_FILE_MANGE = 3;
        public static final int RESULT_CODE_BACK = 1;
    }


}
