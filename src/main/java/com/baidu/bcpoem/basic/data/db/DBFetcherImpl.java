/*
 * Gives the rest of the app one object for reading and writing its local tables: APK details,
 * users, the last request time, APK and file uploads and their groups, one-day files, finished
 * uploads, phone history and clipboard entries. Each method gets the database from
 * RFDatabase.getDatabase for the given Context, picks one DAO and passes the arguments on,
 * sometimes in a different order or wrapped into a new entity. The methods keep no state of their
 * own, so they can be called in any order. Errors become return values instead of exceptions: a
 * list query falls back to an empty list, a single-row query to null, and a write only prints the
 * message. Callers therefore cannot tell a failure from an empty result. Of the methods that reach
 * the database, only uploadFileTask lets errors through to the caller.
 */
package com.baidu.bcpoem.basic.data.db;

import android.content.Context;

import com.baidu.bcpoem.base.utils.FileLogger;
import com.baidu.bcpoem.basic.data.db.room.database.RFDatabase;
import com.baidu.bcpoem.basic.data.db.room.entity.ApkDetailEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.ClipboardEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.PhoneHistoryEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.RequestTimeEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadApkEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadFileDoneEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadFileEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileGroupEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UserEntity;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields, so every instance behaves the same and an instance can be shared between callers.
 * Each catch clause takes Exception, so an Error such as OutOfMemoryError still propagates.
 */
public class DBFetcherImpl implements DbFetcher{
    /**
     * Returns every APK detail row. On any Exception it prints the message and returns a new
     * ArrayList with initial capacity 0. Because a fresh list is built on each failure, a caller
     * that adds to it does not affect other calls.
     */
    @Override
    public List<ApkDetailEntity> queryAll(Context context){
        try {
            return RFDatabase.getDatabase(context).apkDetailDao().queryAll();
        }catch (Exception e){
            SystemPrintUtil.out(e.getMessage());
        }
        return new ArrayList<>(0);
    }

    /**
     * Updates the password of the user row keyed by userId. It calls the same DAO method as
     * updateUserarrowPassword, which passes an account instead of an id.
     */
    @Override
    public void updateUserPassword(Context context,String userId, String password) {
        try {
            RFDatabase.getDatabase(context).userDao().updateUserPassword(userId,password);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    @Override
    public void saveApkDetail(Context context, ApkDetailEntity apkDetailEntity) {
        try {
            RFDatabase.getDatabase(context).apkDetailDao().saveApkDetail(apkDetailEntity);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**
     * Wraps the raw timestamp in a new RequestTimeEntity, so callers never build the entity
     * themselves. Whether an existing row is replaced depends on the DAO method insertOrUpdate.
     */
    @Override
    public void insertOrUpdate(Context context, long requestTime) {
        try {
            RFDatabase.getDatabase(context).requestTimeDao().insertOrUpdate(new RequestTimeEntity(requestTime));
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**
     * Unlike the other single-row readers, this one returns null from inside the catch block. A
     * null result can therefore mean a failure as well as a missing row.
     */
    @Override
    public RequestTimeEntity get(Context context) {
        try {
            return RFDatabase.getDatabase(context).requestTimeDao().get();
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
            return null;
        }
    }

    @Override
    public void deleteUploadApkTable(Context context) {
        try {
            RFDatabase.getDatabase(context).uploadApkDao().deleteTable();
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**
     * The three deleteUpLoadingFile overloads do not all touch the same DAO. This one and the
     * (padCode, groupId) overload use uploadApkDao, while the (filepath, padCode) overload uses
     * uploadFileDao. The type of the third argument picks the overload: deleteUpLoadingFile(ctx,
     * "a", "b") reaches uploadFileDao, while deleteUpLoadingFile(ctx, "a", 3) reaches uploadApkDao
     * with "a" as the padCode.
     */
    @Override
    public void deleteUpLoadingFile(Context context, String filepath) {
        try {
            RFDatabase.getDatabase(context).uploadApkDao().deleteUpLoadFile(filepath);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    @Override
    public void deleteUpLoadingFile(Context context, String filepath, String padCode) {
        try {
            RFDatabase.getDatabase(context).uploadFileDao().deleteUpLoadFile(filepath,padCode);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**
     * The int groupId makes this overload distinct from the (filepath, padCode) one, even though
     * both take a String second parameter.
     */
    @Override
    public void deleteUpLoadingFile(Context context, String padCode, int groupId) {
        try {
            RFDatabase.getDatabase(context).uploadApkDao().deleteUpLoadFile(padCode,groupId);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**
     * Removes upload-APK rows that match fileName within the given groupId, in the same argument
     * order as this method's signature.
     */
    @Override
    public void deleteByFileName(Context context, String fileName, int groupId) {
        try {
            RFDatabase.getDatabase(context).uploadApkDao().deleteByFileName(fileName,groupId);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**
     * Also logs through Rlog.d under the tag "allApk". The message is concatenated into the text,
     * so an exception without a message logs " getAllUpApkList:null".
     */
    @Override
    public List<UploadApkEntity> getAllUpApkList(Context context) {
        try {
            return RFDatabase.getDatabase(context).uploadApkDao().getAllUpApkList();
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
            Rlog.d("allApk"," getAllUpApkList:"+e.getMessage());
        }
        return new ArrayList<>(0);
    }

    @Override
    public void insertUpApk(Context context, UploadApkEntity uploadingFileEntity) {
        try {
            RFDatabase.getDatabase(context).uploadApkDao().insertUpApk(uploadingFileEntity);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**
     * Takes a list, so the whole batch goes to the DAO in one call instead of one call per entity.
     */
    @Override
    public void insertUpApk(Context context, List<UploadApkEntity> uploadApkEntities) {
        try {
            RFDatabase.getDatabase(context).uploadApkDao().insertUpApk(uploadApkEntities);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**
     * Lists the uploading-file tasks of one padCode across all groups, through
     * getPadCodeUpFileTask.
     */
    @Override
    public List<UploadingFileEntity> getUploadingList(Context context, String padCode) {
        try {
            return RFDatabase.getDatabase(context).uploadFileDao().getPadCodeUpFileTask(padCode);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        return new ArrayList<>(0);
    }

    /**
     * getUpFileTasksByPadCode takes groupId first and padCode second, the reverse of this method's
     * parameters. Keep that order when editing, or the two values swap meaning.
     */
    @Override
    public List<UploadingFileEntity> getUploadingList(Context context, String padCode, long groupId) {
        try {
            return RFDatabase.getDatabase(context).uploadFileDao().getUpFileTasksByPadCode(groupId,padCode);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        return new ArrayList<>(0);
    }

    /**
     * Passes only padCode and groupId, in that order, to getUpFileTaskByFilepath; this method
     * supplies no file path.
     */
    @Override
    public List<UploadingFileEntity> getUploadingListByFilepath(Context context, String padCode, long groupId) {
        try {
            return RFDatabase.getDatabase(context).uploadFileDao().getUpFileTaskByFilepath(padCode,groupId);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        return new ArrayList<>(0);
    }

    /**
     * Forwards filepath, padCode and groupId in the same order they arrive.
     */
    @Override
    public List<UploadingFileEntity> getUploadingListNotInFilepath(Context context, String filepath, String padCode, long groupId) {
        try {
            return RFDatabase.getDatabase(context).uploadFileDao().getUpFileTaskNotInFilepath(filepath,padCode,groupId);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        return new ArrayList<>(0);
    }

    @Override
    public List<UploadingFileEntity> getAllUpFileTask(Context context, long groupId) {
        try {
            return RFDatabase.getDatabase(context).uploadFileDao().getAllUpFileTask(groupId);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        return new ArrayList<>(0);
    }

    /**
     * Uses the group-by-padCode query of the same DAO, while getAllUpFileTask above returns every
     * task of the group.
     */
    @Override
    public List<UploadingFileEntity> getAllUpFileTaskGroupPadCode(Context context, long groupId) {
        try {
            return RFDatabase.getDatabase(context).uploadFileDao().getAllUpFileTaskGroupPadCode(groupId);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        return new ArrayList<>(0);
    }

    /**
     * Looks up one uploading-file task by its int id and returns null if the query throws.
     */
    @Override
    public UploadingFileEntity getUpFileTask(Context context, int id) {
        try {
            return RFDatabase.getDatabase(context).uploadFileDao().getUpFileTask(id);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        return null;
    }

    @Override
    public void insertUpLoadingTask(Context context, List<UploadingFileEntity> uploadingFileEntities) {
        try {
            RFDatabase.getDatabase(context).uploadFileDao().insertUpLoadTask(uploadingFileEntities);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**
     * Makes the same DAO call as uploadFileTask, but here errors are printed and swallowed instead
     * of reaching the caller.
     */
    @Override
    public void updateUpLoadingTask(Context context, UploadingFileEntity uploadingFileEntity) {
        try {
            RFDatabase.getDatabase(context).uploadFileDao().updateUpLoadTask(uploadingFileEntity);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    @Override
    public List<UploadingFileGroupEntity> getAllUpFileGroups(Context context, long userId) {
        try {
            return RFDatabase.getDatabase(context).uploadFileGroupDao().getAllUploadFileGroups(userId);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        return new ArrayList<>(0);
    }

    /**
     * getUploadFileGroup receives (userId, taskId), the reverse of this method's (taskId, userId)
     * order.
     */
    @Override
    public UploadingFileGroupEntity getUpFileGroup(Context context, String taskId, long userId) {
        try {
            return RFDatabase.getDatabase(context).uploadFileGroupDao().getUploadFileGroup(userId, taskId);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        return null;
    }

    /**
     * Overloads the lookup above by a single int id, so the argument types decide which query
     * runs.
     */
    @Override
    public UploadingFileGroupEntity getUpFileGroup(Context context, int id) {
        try {
            return RFDatabase.getDatabase(context).uploadFileGroupDao().getUploadFileGroup(id);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        return null;
    }

    @Override
    public void insertUploadingFileGroup(Context context, List<UploadingFileGroupEntity> uploadingFileGroupEntities) {
        try {
            RFDatabase.getDatabase(context).uploadFileGroupDao().insertUploadFileGroup(uploadingFileGroupEntities);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    @Override
    public void insertUploadingFileGroup(Context context, UploadingFileGroupEntity uploadingFileGroupEntity) {
        try {
            RFDatabase.getDatabase(context).uploadFileGroupDao().insertUploadFileGroup(uploadingFileGroupEntity);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**
     * The list and single-entity overloads of updateUploadingFileGroup both forward to
     * updateUploadFileGroup of uploadFileGroupDao.
     */
    @Override
    public void updateUploadingFileGroup(Context context, List<UploadingFileGroupEntity> uploadingFileGroupEntities) {
        try {
            RFDatabase.getDatabase(context).uploadFileGroupDao().updateUploadFileGroup(uploadingFileGroupEntities);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    @Override
    public void updateUploadingFileGroup(Context context, UploadingFileGroupEntity uploadingFileGroupEntity) {
        try {
            RFDatabase.getDatabase(context).uploadFileGroupDao().updateUploadFileGroup(uploadingFileGroupEntity);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**
     * The DAO takes the count before the id. For example, updateUploadingFileGroupPadCount(ctx, 7,
     * 3) calls updateUploadFileTotalPadCount(3, 7) and sets the count of group 7 to 3.
     */
    @Override
    public void updateUploadingFileGroupPadCount(Context context, int id, int count) {
        try {
            RFDatabase.getDatabase(context).uploadFileGroupDao().updateUploadFileTotalPadCount(count,id);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**
     * The same swap applies here: status comes first and id second, so a call with id 5 and status
     * 2 becomes updateUploadFileStatus(2, 5).
     */
    @Override
    public void updateUploadFileGroupStatus(Context context, int id, int status) {
        try {
            RFDatabase.getDatabase(context).uploadFileGroupDao().updateUploadFileStatus(status,id);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    @Override
    public void deleteUploadingFileGroup(Context context, UploadingFileGroupEntity uploadingFileGroupEntity) {
        try {
            RFDatabase.getDatabase(context).uploadFileGroupDao().deleteUploadFileGroup(uploadingFileGroupEntity);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**
     * The Context parameter is named contexts here, but it is used the same way as in the other
     * methods.
     */
    @Override
    public void deleteUploadFileGroups(Context contexts, List<UploadingFileGroupEntity> uploadingFileGroupEntities) {
        try {
            RFDatabase.getDatabase(contexts).uploadFileGroupDao().deleteUploadFileGroups(uploadingFileGroupEntities);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**
     * Deletes every upload group row, whatever user or status it has.
     */
    @Override
    public void deleteAllUploadingFileGroup(Context context) {
        try {
            RFDatabase.getDatabase(context).uploadFileGroupDao().deleteAllUploadFileGroup();
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**
     * Reads the one-day file list through uploadOneDayFileDao and returns an empty list on
     * failure.
     */
    @Override
    public List<UploadFileEntity> getRecentlyADayFileList(Context context) {
        try {
            return RFDatabase.getDatabase(context).uploadOneDayFileDao().getUpFileOneDayTask();
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        return new ArrayList<>(0);
    }

    @Override
    public void insertADayFileTask(Context context, UploadFileEntity aDayFileEntity) {

    }

    /**
     * Inserts the whole list of one-day file entities in a single DAO call.
     */
    @Override
    public void insertADayFileListTask(Context context, List<UploadFileEntity> aDayFileEntities) {
        try {
            RFDatabase.getDatabase(context).uploadOneDayFileDao().insertADayFileListTask(aDayFileEntities);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**
     * Reads only filepath, fileName and fileSize from the entity; its other fields never reach the
     * database. A null entity throws NullPointerException inside the try block, which is caught
     * and printed like any other failure.
     */
    @Override
    public void updateADayFileTask(Context context, UploadFileEntity aDayFileEntity) {
        try {
            RFDatabase.getDatabase(context).uploadOneDayFileDao().updateADayFileTask(aDayFileEntity.getFilepath(),aDayFileEntity.getFileName(),aDayFileEntity.getFileSize());
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**
     * Deletes one-day file rows by filepath; deleteADayFileTable below clears the whole table
     * instead.
     */
    @Override
    public void deleteADayFileTask(Context context, String filepath) {
        try {
            RFDatabase.getDatabase(context).uploadOneDayFileDao().deleteADayFileTask(filepath);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    @Override
    public void deleteADayFileTable(Context context) {
        try {
            RFDatabase.getDatabase(context).uploadOneDayFileDao().deleteADayFileTable();
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**************************** user info to store in database ****************************/
    @Override
    public List<UserEntity> queryUserInfoFromDatabase(Context context) {
        // A failure here is reported three ways: printed, written to the file log with the
        // exception, and logged through Rlog.e under the tag "RFDatabase". The empty-string
        // concatenation turns a null message into the text "null".
        try {
            return RFDatabase.getDatabase(context).userDao().getUserInfoFromDatabase();
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
            FileLogger.log2File("queryUserInfoFromDatabase", e);
            Rlog.e("RFDatabase",""+e.getMessage());
        }
        return new ArrayList<>(0);
    }

    @Override
    public UserEntity queryUserInfoFromDatabase(Context context, String userId) {
        // Returns the single user for userId, or null after the same three-way logging on failure.
        try {
            return RFDatabase.getDatabase(context).userDao().getUserInfoFromDatabase(userId);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
            FileLogger.log2File("queryUserInfoFromDatabase", e);
            Rlog.e("RFDatabase",""+e.getMessage());
        }
        return null;
    }

    @Override
    public void insertNewUserIntoDataBase(Context context, UserEntity userEntity) {
        // On failure this method prints and writes to the file log but does not call Rlog, unlike
        // the two queries above.
        try {
            RFDatabase.getDatabase(context).userDao().insertNewUserIntoDataBase(userEntity);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
            FileLogger.log2File("insertNewUserIntoDataBase", e);
        }
    }

    /* 根据userId更新logintime */
    @Override
    public void updateUseRloginTime(Context context, String userId, long loginTimeStamp) {
        // The caller supplies the login timestamp; updateClipboardTime, by contrast, reads the
        // clock itself.
        try {
            RFDatabase.getDatabase(context).userDao().updateUseRloginTime(userId, loginTimeStamp);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    //根据账号更新密码
    @Override
    public void updateUserarrowPassword(Context context, String allAccount, String newPwd) {
        // Passes allAccount to the same userDao().updateUserPassword that updateUserPassword calls
        // with a userId. Whatever column that DAO method matches receives an account here and a
        // user id there.
        try {
            RFDatabase.getDatabase(context).userDao().updateUserPassword(allAccount, newPwd);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    @Override
    public void updateUserIconUrl(Context context, String currentUserId, String headIconUrl) {
        // Sets the icon URL of the user row keyed by currentUserId.
        try {
            RFDatabase.getDatabase(context).userDao().updateUserIconUrl(currentUserId, headIconUrl);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    @Override
    public void updateUserNickName(Context context, String currentUserId, String userNickName) {
        // Sets the nickname of the user row keyed by currentUserId.
        try {
            RFDatabase.getDatabase(context).userDao().updateUserNickName(currentUserId, userNickName);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }

    }

    @Override
    public void deleteUserInfoFromDatabase(Context context, String userId) {
        // Deletes the user row keyed by userId; failures are printed only.
        try {
            RFDatabase.getDatabase(context).userDao()
                    .deleteUserInfoFromDatabase(userId);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**************************** user info to store in database ****************************/

    /**************************** phone history ****************************/
    @Override
    public void insertPhoneHistory(Context context, String uuid) {
        // Builds a new PhoneHistoryEntity from the uuid, so any other fields come from that
        // constructor.
        try {
            RFDatabase.getDatabase(context).phoneHistory().insert(new PhoneHistoryEntity(uuid));
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    @Override
    public void deletePhoneHistory(Context context, int id) {
        // Deletes phone history by the int row id, not by uuid.
        try {
            RFDatabase.getDatabase(context).phoneHistory().deletePhoneHistoryFromDatabase(id);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    @Override
    public List<PhoneHistoryEntity> queryPhoneHistory(Context context) {
        try {
            // Returns all phone history rows, or an empty list if the query throws.
            return RFDatabase.getDatabase(context).phoneHistory().get();
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        return new ArrayList<>(0);
    }

    /**************************** phone history ****************************/

    @Override
    public void uploadFileTask(Context context,UploadingFileEntity uploadingFileEntity){
        // Has no try/catch, so any exception from getDatabase or updateUpLoadTask reaches the
        // caller. The same update through updateUpLoadingTask would be swallowed.
        RFDatabase.getDatabase(context).uploadFileDao().updateUpLoadTask(uploadingFileEntity);
    }

    /**************************** clipboard ****************************/
    @Override
    public List<ClipboardEntity> queryClipboardAll(Context context) {
        // Returns every clipboard row, or an empty list on failure.
        try {
            return RFDatabase.getDatabase(context).clipboard().queryClipoardAll();
        }catch (Exception e){
            SystemPrintUtil.out(e.getMessage());
        }
        return new ArrayList<>(0);
    }

    @Override
    public ClipboardEntity getClipboardByContent(Context context, String content) {
        // Finds a clipboard entry by its exact content and returns null if the lookup throws.
        try {
            return RFDatabase.getDatabase(context).clipboard().getClipboardByContent(content);
        }catch (Exception e){
            SystemPrintUtil.out(e.getMessage());
        }
        return null;
    }

    @Override
    public void insertClipboard(Context context,String content) {
        // Builds a new ClipboardEntity from the raw content. The entity overload below stores
        // whatever fields the caller has already set.
        try {
            RFDatabase.getDatabase(context).clipboard().insertClipoard(new ClipboardEntity(content));
        }catch (Exception e){
            SystemPrintUtil.out(e.getMessage());
        }

    }

    @Override
    public void insertClipboard(Context context, ClipboardEntity clipboardEntity) {
        try {
            RFDatabase.getDatabase(context).clipboard().insertClipoard(clipboardEntity);
        }catch (Exception e){
            SystemPrintUtil.out(e.getMessage());
        }
    }

    @Override
    public void deleteClipboard(Context context,String content) {
        try {
            // Deletes by content, while deleteClipboardById deletes by the int row id.
            RFDatabase.getDatabase(context).clipboard().deleteClipboardFromDatabase(content);
        }catch (Exception e){
            SystemPrintUtil.out(e.getMessage());
        }

    }

    @Override
    public void updateClipboardTime(Context context, String content) {
        try {
            // Stamps the wall-clock time at the moment of the call. Two calls for the same content
            // therefore store different times, and the later call wins.
            RFDatabase.getDatabase(context).clipboard().updateClipoardTime(content,System.currentTimeMillis());
        }catch (Exception e){
            SystemPrintUtil.out(e.getMessage());
        }
    }

    @Override
    public void updateClipboardLook(Context context,int id, int isLook) {
        try {
            // Stores isLook as given for the entry with this id; no range check is made here.
            RFDatabase.getDatabase(context).clipboard().updateClipboardLookStatus(id,isLook);
        }catch (Exception e){
            SystemPrintUtil.out(e.getMessage());
        }
    }

    @Override
    public void updateClipboardContent(Context context,int id, String content) {
        try {
            // Replaces the content of the entry with this id, which can change which row
            // getClipboardByContent later finds.
            RFDatabase.getDatabase(context).clipboard().updateClipboardContent(id,content);
        }catch (Exception e){
            SystemPrintUtil.out(e.getMessage());
        }
    }

    @Override
    public void deleteClipboardById(Context context,int id) {
        try {
            RFDatabase.getDatabase(context).clipboard().deleteClipboardById(id);
        }catch (Exception e){
            SystemPrintUtil.out(e.getMessage());
        }
    }

    @Override
    public void deleteClipboardTable(Context context) {
        try {
            // Clears the whole clipboard table in one DAO call.
            RFDatabase.getDatabase(context).clipboard().deleteClipoardTable();
        }catch (Exception e){
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**************************** clipboard ****************************/

    /**************************** upload file done ****************************/
    @Override
    public List<UploadFileDoneEntity> getAllUpDoneFileTask(Context context, long userId) {
        // Returns the finished-upload rows for a long userId, or an empty list on failure.
        try {
            return RFDatabase.getDatabase(context).uploadFileDoneDao().getAllUpFileTask(userId);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        return new ArrayList<>(0);
    }

    @Override
    public List<UploadFileDoneEntity> getAllUpDoneCheckFileTask(Context context, long userId) {
        // Uses the DAO's check query for the same userId; like the others, it returns an empty
        // list when the query throws.
        try {
            return RFDatabase.getDatabase(context).uploadFileDoneDao().getAllUpDoneCheckFileTask(userId);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
       return new ArrayList<>(0);
    }

    @Override
    public void insertUpLoadDoneTask(Context context, List<UploadFileDoneEntity> uploadFileDoneEntities) {
        // Inserts the list of finished-upload entities in one call through uploadFileDoneDao.
        try {
            RFDatabase.getDatabase(context).uploadFileDoneDao().insertUpLoadTask(uploadFileDoneEntities);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    @Override
    public void updateUpLoadDoneTask(Context context, UploadFileDoneEntity uploadFileDoneEntity) {
        // Updates one finished-upload entity; failures are printed only.
        try {
            RFDatabase.getDatabase(context).uploadFileDoneDao().updateUpLoadTask(uploadFileDoneEntity);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    @Override
    public void deleteUpLoadDoneFile(Context context, List<UploadFileDoneEntity> uploadFileDoneEntities) {
        try {
            // Deletes the given finished-upload entities in one batch call.
            RFDatabase.getDatabase(context).uploadFileDoneDao().deleteUpLoadFile(uploadFileDoneEntities);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**************************** upload file done ****************************/
}
