/*
 * Single shared Room database for the upload, clipboard, user, phone-history and app-detail
 * tables, stored in the file named by DbTblName.DB_USER. getInstance lazily builds the instance
 * under a class lock and registers the 1→2 and 2→3 migrations, so existing data survives those
 * upgrades; a version jump with no path falls back to dropping and recreating the tables. Callers
 * reach the tables only through the abstract DAO getters, whose bodies Room generates, and
 * destroyInstance clears the cached reference so the next getInstance builds a new one.
 */
package com.brivitor.sdk.basic.data.db.room.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.brivitor.sdk.base.utils.ErrorReporter;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.basic.data.db.room.constant.DbTblName;
import com.brivitor.sdk.basic.data.db.room.dao.ApkDetailDao;
import com.brivitor.sdk.basic.data.db.room.dao.ClipboardDao;
import com.brivitor.sdk.basic.data.db.room.dao.UploadApkDao;
import com.brivitor.sdk.basic.data.db.room.dao.UploadFileGroupDao;
import com.brivitor.sdk.basic.data.db.room.dao.UploadingFileDao;
import com.brivitor.sdk.basic.data.db.room.dao.UserDao;
import com.brivitor.sdk.basic.data.db.room.entity.ApkDetailEntity;
import com.brivitor.sdk.basic.data.db.room.entity.ClipboardEntity;
import com.brivitor.sdk.basic.data.db.room.entity.PhoneHistoryDBEntity;
import com.brivitor.sdk.basic.data.db.room.entity.UploadApkEntity;
import com.brivitor.sdk.basic.data.db.room.entity.UploadOneDayFileEntity;
import com.brivitor.sdk.basic.data.db.room.entity.UploadingFileEntity;
import com.brivitor.sdk.basic.data.db.room.entity.UploadingFileGroupEntity;
import com.brivitor.sdk.basic.data.db.room.entity.UserEntity;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;

/**
 * Raise version whenever a listed entity changes its columns, and add a matching Migration to the
 * builder; otherwise an upgrade with no path drops the data. exportSchema makes Room write each
 * version's schema as JSON at build time when a schema location is configured.
 */
@Database(entities = {UploadingFileEntity.class, UploadingFileGroupEntity.class,
        ClipboardEntity.class,
        UserEntity.class, UploadOneDayFileEntity.class,
        UploadApkEntity.class, PhoneHistoryDBEntity.class, ApkDetailEntity.class},
        version = 3, exportSchema = true)
public abstract class RFDatabase extends RoomDatabase {
    // volatile, so a thread that sees a non-null value in the unlocked first check also sees the
    // fully built database.
    private static volatile RFDatabase instance;

    // Adds createTime and padId to uploading_file. NOT NULL with DEFAULT 0 is needed because
    // SQLite refuses to add a NOT NULL column without a default. Rows written at version 1 get 0
    // in both columns, which matches the primitive fields in UploadingFileEntity.
    private static Migration migration1to2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            try {
                LogUtil.e("RFDatabase", "MIGRATION_1_2");
                ErrorReporter.report("MIGRATION_1_2", null, null);
                LogUtil.d("MigrateSQL", "migrate1to2");
                String sql_1 = "alter table " + DbTblName.TABLE_UPLOAD_FILE + " add "
                        + "createTime" + " INTEGER not null default 0";
                String sql_2 = "alter table " + DbTblName.TABLE_UPLOAD_FILE + " add "
                        + "padId" + " INTEGER not null default 0";
                database.execSQL(sql_1);
                database.execSQL(sql_2);
                LogUtil.d("MigrateSQL", "migrate1to2_complete");
            } catch (Exception e) {
                // A failed statement is logged and reported rather than rethrown, so the exception
                // does not leave migrate.
                LogUtil.logError(e.getMessage());
                ErrorReporter.report("execute migration sql 1_2 exception: ", null, e);
            }
        }
    };


    // Adds is_lock to clipboard with default 0, so every clipboard row that existed at version 2
    // reads 0 in the new column.
    private static Migration migration2to3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            try {
                LogUtil.e("RFDatabase", "MIGRATION_2_3");
                ErrorReporter.report("MIGRATION_2_3", null, null);
                LogUtil.d("MigrateSQL", "migrate2to3");
                String sql = "alter table " + DbTblName.TABLE_CLIPBOARD + " add "
                        + "is_lock" + " INTEGER not null default 0";
                database.execSQL(sql);
                LogUtil.d("MigrateSQL", "migrate2to3_complete");
            } catch (Exception e) {
                LogUtil.logError(e.getMessage());
                ErrorReporter.report("execute migration sql 2_3 exception: ", null, e);
            }
        }
    };

    // The first null test skips the lock once the database is built; the second stops two threads
    // that both saw null from building two databases. Room's build does not open the file, so
    // migrations and the onCreate callback run on the first DAO query. If building throws, the
    // error is logged and reported and null is returned; a later call tries again.
    public static RFDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (RFDatabase.class) {
                if (instance == null) {
                    try {
                        ErrorReporter.report("RFDatabase instance initiation start...", null, null);
                        // The application context is used so the cached database does not hold on
                        // to an Activity or another short-lived context. Versions 1 and 2 upgrade
                        // through the added migrations; only a start version with no path, such as
                        // a downgrade, takes the destructive fallback.
                        instance = Room
                                .databaseBuilder(
                                        context.getApplicationContext(),
                                        RFDatabase.class,
                                        DbTblName.DB_USER
                                ).
                                        //不向前兼容并且版本升级时会清空数据库
                                                fallbackToDestructiveMigration().
                                                //查询在主线程中执行
                                                        allowMainThreadQueries().
                                                        addMigrations(migration1to2).
                                                        addMigrations(migration2to3).
                                                        addCallback(new Callback() {
                                                            // Runs when the database file is first created, not
                                                            // on an ordinary open or a migration.
                                                            @Override
                                                            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                                                                super.onCreate(db);
                                                                LogUtil.e("RFDatabase", "execute onCreate");
                                                            }
                                                        }).
                                                        build();
                        ErrorReporter.report("RFDatabase instance initiation finished...", null, null);
                    } catch (Exception e) {
                        LogUtil.logError(e.getMessage());
                        ErrorReporter.report("RFDatabase instance initiation exception: ", null, e);
                    }
                }
            }
        }
        return instance;
    }

    // Only drops the cached reference; the next getInstance call builds a new RFDatabase.
    public static void destroyInstance() {
        instance = null;
    }

    public abstract UploadingFileDao getUploadingFileDao();//上传文件的dao

    public abstract UserDao getUserDao();

    public abstract ClipboardDao getClipboardDao();

    public abstract UploadFileGroupDao getUploadingFileGroupDao();

    public abstract UploadApkDao getUploadApkDao();

    public abstract ApkDetailDao getApkDetailDao();

}
