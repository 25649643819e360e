/*
 * Keeps one shared Room database named "user.db" for the process and hands out its DAOs.
 * getDatabase builds it lazily under double-checked locking on the volatile sInstance. The build
 * uses the application context, registers the 1-to-2 migration, and falls back to dropping and
 * recreating tables when no migration path exists. It also allows queries on the main thread. A
 * build that throws is only logged, so getDatabase returns null and the next call tries again.
 * destroyInstance clears the shared reference so the next getDatabase builds a fresh instance.
 */
package com.baidu.bcpoem.basic.data.db.room.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.baidu.bcpoem.base.utils.FileLogger;
import com.baidu.bcpoem.basic.data.db.room.dao.ApkDetailDao;
import com.baidu.bcpoem.basic.data.db.room.dao.ClipboardDao;
import com.baidu.bcpoem.basic.data.db.room.dao.PhoneHistoryDao;
import com.baidu.bcpoem.basic.data.db.room.dao.RequestTimeDao;
import com.baidu.bcpoem.basic.data.db.room.dao.UploadApkDao;
import com.baidu.bcpoem.basic.data.db.room.dao.UploadFileDao;
import com.baidu.bcpoem.basic.data.db.room.dao.UploadFileDoneDao;
import com.baidu.bcpoem.basic.data.db.room.dao.UploadFileGroupDao;
import com.baidu.bcpoem.basic.data.db.room.dao.UploadOneDayFileDao;
import com.baidu.bcpoem.basic.data.db.room.dao.UserDao;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;

public abstract class RFDatabase extends RoomDatabase {
    private static final String TAG = "RFDatabase";
    /**
     * Volatile so a thread passing the unlocked null check sees a fully built instance, not a
     * partly published one.
     */
    private volatile static RFDatabase sInstance;
    public abstract ApkDetailDao apkDetailDao();
    public abstract UploadApkDao uploadApkDao();
    public abstract UploadFileGroupDao uploadFileGroupDao();
    public abstract UploadFileDao uploadFileDao();
    public abstract UploadFileDoneDao uploadFileDoneDao();
    public abstract UploadOneDayFileDao uploadOneDayFileDao();
    public abstract PhoneHistoryDao phoneHistory();
    public abstract RequestTimeDao requestTimeDao();
    public abstract ClipboardDao clipboard();
    public abstract UserDao userDao();

    public static RFDatabase getDatabase(final Context context) {
        if (sInstance == null) {
            synchronized (RFDatabase.class) {
                // Second check inside the lock: two threads can both pass the outer check, and
                // only the first to lock may build.
                if (sInstance == null) {
                    try {
                        FileLogger.log2File("RFDatabase instance initiation start...");
                        // Uses the application context so the long-lived singleton keeps no
                        // reference to the caller's Activity or other short-lived context.
                        sInstance = Room.databaseBuilder(context.getApplicationContext(),
                                RFDatabase.class, "user.db")
                                .fallbackToDestructiveMigration()
                                .allowMainThreadQueries()
                                .addMigrations(migrate1to2)
                                .addCallback(new Callback() {
                                    @Override
                                    public void onCreate(SupportSQLiteDatabase db) {
                                        super.onCreate(db);
                                        Rlog.e(TAG, "execute onCreate");
                                    }
                                })
                                .build();
                        FileLogger.log2File("RFDatabase instance initiation finished...");
                    } catch (Exception e) {
                        SystemPrintUtil.out(e.getMessage());
                        FileLogger.log2File("RFDatabase instance initiation exception: ", e);
                    }
                }
            }
        }
        // Null if the build above threw; callers get no exception.
        return sInstance;
    }

    /**
     * Only drops the static reference, which every instance shares. The next getDatabase builds a
     * new database object.
     */
    public void destroyInstance() {
        sInstance = null;
    }

    /**
     * Room runs this when it opens a version 1 file. Any exception from the ALTER statements is
     * logged and swallowed here, so it does not reach Room.
     */
    private static Migration migrate1to2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                Rlog.e(TAG, "MIGRATION_1_2");
                FileLogger.log2File("MIGRATION_1_2");
                MigrateSQL.migrate1to2(database);
            } catch (Exception e) {
                SystemPrintUtil.out(e.getMessage());
                FileLogger.log2File("execute migration sql 1_2 exception: ", e);
            }
        }
    };
}
