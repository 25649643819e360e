/*
 * Maps the clipboard table onto ClipboardEntity through SqlDao, with entries addressed either by
 * id or by their exact text. Reads go through read, which maps four columns. Each write runs as
 * one statement in its own transaction.
 */
package com.baidu.bcpoem.basic.data.db.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.baidu.bcpoem.basic.data.db.room.entity.ClipboardEntity;

import java.util.Collections;
import java.util.List;

/**
 * DAO over the clipboard table (see SqlDao).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ClipboardDao_Impl extends SqlDao<ClipboardEntity> implements ClipboardDao {

    public ClipboardDao_Impl(RoomDatabase __db) {
        super(__db);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    protected ClipboardEntity read(Cursor c) {
        ClipboardEntity e = new ClipboardEntity();
        e.setId(c.getInt(c.getColumnIndexOrThrow("id")));
        e.setContent(str(c, "content"));
        e.setCreate_time(c.getLong(c.getColumnIndexOrThrow("create_time")));
        e.setIs_lock(c.getInt(c.getColumnIndexOrThrow("is_lock")));
        return e;
    }

    /** Newest first. */
    @Override
    public List<ClipboardEntity> queryClipoardAll() {
        return query("SELECT * FROM clipboard ORDER BY create_time DESC");
    }

    @Override
    public ClipboardEntity getClipboardByContent(String content) {
        // With LIMIT 1, only the first row SQLite returns is seen when several share the text; an
        // empty result gives null.
        List<ClipboardEntity> list = query("SELECT * FROM clipboard WHERE content = ? LIMIT 1", content);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public void insertClipoard(ClipboardEntity e) {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new id to an unsaved
        // entity, while a non-zero id replaces that row.
        exec("INSERT OR REPLACE INTO `clipboard` (`id`,`content`,`create_time`,`is_lock`) VALUES (nullif(?, 0),?,?,?)",
                e.getId(), e.getContent(), e.getCreate_time(), e.getIs_lock());
    }

    @Override
    public void deleteClipboardFromDatabase(String content) {
        // Deletes every row with exactly this text, not just one.
        exec("DELETE FROM clipboard WHERE content = ?", content);
    }

    @Override
    public void updateClipoardTime(String content, long time) {
        // Sets the time on every row with this text; a time later than all others makes the row
        // sort first in queryClipoardAll.
        exec("UPDATE clipboard SET create_time = ? WHERE content = ?", time, content);
    }

    @Override
    public void updateClipboardLookStatus(int id, int isLock) {
        exec("UPDATE clipboard SET is_lock = ? WHERE id = ?", isLock, id);
    }

    @Override
    public void updateClipboardContent(int id, String content) {
        exec("UPDATE clipboard SET content = ? WHERE id = ?", content, id);
    }

    @Override
    public void deleteClipboardById(int id) {
        exec("DELETE FROM clipboard WHERE id = ?", id);
    }

    @Override
    public void deleteClipoardTable() {
        // Removes all rows but keeps the table.
        exec("DELETE FROM clipboard");
    }
}
