/*
 * Started service that runs one UserPkgReader pass, using the static isIdle flag so that a new
 * start request does nothing while an earlier one is still under way. Binding is not supported,
 * since onBind returns null.
 */
package com.baidu.bcpoem.core.home.service;



import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;

public class UserPkgReaderService extends Service {

    /**
     * Set false when a read starts and true again only in onDestroy, so after a start that throws,
     * later requests stay ignored until the service is destroyed.
     */
    public static boolean isIdle = true;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            Rlog.d("UserPkgReader", "onStartCommand "+isIdle);
            if (!isIdle) return super.onStartCommand(intent, flags, startId);
            isIdle = false;
            // Fills SingletonHolder.application only when nothing has set it yet, before the
            // reader starts.
            if (SingletonHolder.application == null) {
                SingletonHolder.application = getApplication();
            }
            new UserPkgReader().startReading(this);
        } catch (Exception | Error e) {
            SystemPrintUtil.out(e.getMessage());
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isIdle = true;
        Rlog.d("UserPkgReader", "onDestroy");
    }
}
