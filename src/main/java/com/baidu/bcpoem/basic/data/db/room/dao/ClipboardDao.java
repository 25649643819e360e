/*
 * Clipboard history store: list all entries, find, add, change or delete entries by content or id,
 * refresh an entry's time, set its lock flag, or empty the table.
 */
package com.baidu.bcpoem.basic.data.db.room.dao;

import com.baidu.bcpoem.basic.data.db.room.entity.ClipboardEntity;

import java.util.List;

/** Room DAO over table clipboard; implemented by ClipboardDao_Impl. */
public interface ClipboardDao {
    List<ClipboardEntity> queryClipoardAll();

    ClipboardEntity getClipboardByContent(String content);

    void insertClipoard(ClipboardEntity entity);

    void deleteClipboardFromDatabase(String content);

    void updateClipoardTime(String content, long time);

    void updateClipboardLookStatus(int id, int isLock);

    void updateClipboardContent(int id, String content);

    void deleteClipboardById(int id);

    void deleteClipoardTable();
}
