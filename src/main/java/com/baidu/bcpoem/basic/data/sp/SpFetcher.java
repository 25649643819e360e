package com.baidu.bcpoem.basic.data.sp;

/**
 * The login state kept in SharedPreferences.
 */
public interface SpFetcher {
    /** No user is logged in (no user id kept). */
    boolean isUserNotLogin();

    /** Forgets the logged-in user. */
    void deleteUser();
}
