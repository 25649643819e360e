package com.brivitor.sdk.device.service;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.brivitor.sdk.basic.data.db.room.dao.ClipboardDao;
import com.brivitor.sdk.basic.data.db.room.database.RFDatabase;
import com.brivitor.sdk.basic.data.db.room.entity.ClipboardEntity;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Watches this phone's clipboard (started below API 29, where a background app may still read
 * it) and keeps each new text in the clipboard table, which the play screen's clipboard dialog
 * lists. A text equal to one already kept is not stored twice.
 */
public class ClipboardService extends Service {
    private ClipboardManager clipboardManager;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final ClipboardManager.OnPrimaryClipChangedListener listener = this::onClipChanged;

    @Override
    public void onCreate() {
        super.onCreate();
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) clipboardManager.addPrimaryClipChangedListener(listener);
    }

    private void onClipChanged() {
        ClipData clip = clipboardManager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) return;
        CharSequence text = clip.getItemAt(0).coerceToText(this);
        if (TextUtils.isEmpty(text)) return;
        final String content = text.toString();
        final Context app = getApplicationContext();
        executor.execute(() -> save(app, content));
    }

    static void save(Context context, String content) {
        try {
            ClipboardDao dao = RFDatabase.getInstance(context).getClipboardDao();
            for (ClipboardEntity entity : dao.getAll()) {
                if (TextUtils.equals(entity.content, content)) return;
            }
            dao.insert(new ClipboardEntity(content));
        } catch (Exception e) {
            LogUtil.e("ClipboardService", e.getMessage());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (clipboardManager != null) clipboardManager.removePrimaryClipChangedListener(listener);
        executor.shutdown();
        super.onDestroy();
    }
}
