/*
 * A lazily created singleton that reports login state and clears the stored account. It reads and
 * writes preference keys through CCSPUtil, using the application context held by SingletonHolder.
 * A user counts as logged out when the stored "userId" is 0, missing, or unreadable because the
 * context is null. deleteUser writes blank or reset values to each account key rather than
 * removing the keys.
 */
package com.baidu.bcpoem.basic.data.sp;

import com.baidu.bcpoem.basic.SingletonHolder;

public class SpFetcherImpl implements SpFetcher {

    private static SpFetcherImpl sInstance = null;

    private SpFetcherImpl() {
    }

    /**
     * The null check is repeated inside the class lock, so a thread that waited for the lock finds
     * the instance already built and returns it.
     */
    public static SpFetcherImpl instance() {
        if (sInstance == null) {
            synchronized (SpFetcherImpl.class) {
                if (sInstance == null) {
                    sInstance = new SpFetcherImpl();
                }
            }
        }
        return sInstance;
    }

    @Override
    public boolean isUserNotLogin() {
        // The default is a boxed long 0, so the cast unboxes a Long; a missing key or a null
        // context both give 0 and count as logged out.
        long uid = (long) CCSPUtil.get(SingletonHolder.application, "userId", (long) 0);
        if (uid == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void deleteUser() {
        CCSPUtil.put(SingletonHolder.application, "username", "");
        CCSPUtil.put(SingletonHolder.application, "password", "");
        // Stored as a long 0 so that the cast in isUserNotLogin keeps working and reports logged
        // out afterwards.
        CCSPUtil.put(SingletonHolder.application, "userId", (long) 0);
        CCSPUtil.put(SingletonHolder.application, "access_token", "");
        CCSPUtil.put(SingletonHolder.application, "refresh_token", "");
        CCSPUtil.put(SingletonHolder.application, "session_id", "");
        CCSPUtil.put(SingletonHolder.application, "third_open_id", "");
        CCSPUtil.put(SingletonHolder.application, "user_avatar", "");
        CCSPUtil.put(SingletonHolder.application, "user_nickname", "");
        // login_type is reset to the string "-1" rather than to an empty string like the other
        // keys.
        CCSPUtil.put(SingletonHolder.application, "login_type", "-1");
        CCSPUtil.put(SingletonHolder.application, "userBindPhone", "");
    }
}
