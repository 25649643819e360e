/*
 * Runs the user-installed-package read at most once per service lifetime: the first onStartCommand
 * clears the static needsRead flag and calls UserPkgReader, later starts skip the read, and
 * onDestroy sets the flag again.
 */
package com.brivitor.sdk.home.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.brivitor.sdk.home.helper.UserPkgReader;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;

/**
 * 读取用户安装应用服务
 */
public class UserPkgReaderService extends Service {

    /**
     * Static, so it outlives a service instance within the process and is only reset by onDestroy.
     */
    private static boolean needsRead = true;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            LogUtil.debug("UserPkgReader", "onStartCommand " + needsRead);
            if (!needsRead) {
                return super.onStartCommand(intent, flags, startId);
            }
            // Cleared before the read so that a read that throws is not retried on the next start.
            needsRead = false;
            LogUtil.debug("UserPkgReader", "onStartCommand readUserInstalledPkgs");
            new UserPkgReader().readUserInstalledPkgs(this);
        } catch (Exception e) {
            com.brivitor.sdk.libcommon.commonutil.LogUtil.error(e.getMessage());
        } catch (Error e) {
            com.brivitor.sdk.libcommon.commonutil.LogUtil.error(e.getMessage());
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        needsRead = true;
        LogUtil.debug("UserPkgReader", "onDestroy");
    }

}
