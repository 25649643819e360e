/*
 * Lists the clipboard entries stored in the local database in a dialog, ordered by
 * ClipboardSortComparator, and lets the user edit, delete or clear them. inflateView loads every
 * entry once, builds the adapter and wires the clean button. After each change, show recomputes
 * the count in the title and switches between the list and the empty view. The adapter's items
 * call saveEntry and removeEntry, which write to the database by entry id.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.bcpoem.base.widget.NoTouchRecyclerView;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.db.room.entity.ClipboardEntity;
import com.baidu.bcpoem.core.device.adapter.ClipDataItem;
import com.baidu.bcpoem.core.device.adapter.ClipboardAdapter;
import com.baidu.bcpoem.core.device.adapter.ClipboardSortComparator;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.packagesdk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The saved clipboard entries (Room table clipboard), newest first; "clean" empties the table.
 * Taps outside the list close the dialog.
 */
public class ClipboardDialog extends BaseDialog implements ClipDataItem.ClipItemCallback {
    public TextView tvTitle;
    public ImageView tvClean;
    public LinearLayout llLayout;
    public LinearLayout llvacancy;
    public NoTouchRecyclerView mRvList;
    private ClipboardAdapter adapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.device_dialog_clipboard_list;
    }

    @Override
    public void initBefore() {
    }

    @Override
    protected void initOrRestoreState(Bundle savedInstanceState) {
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null result is treated as an empty list, so the title shows a count of 0 and the empty
        // view appears.
        List<ClipboardEntity> entries = DataManager.instance().dbFetcher().queryClipboardAll(SingletonHolder.application);
        if (entries == null) entries = new ArrayList<>();
        // The comparator is given this dialog, and the list is sorted in place before the adapter
        // receives it.
        Collections.sort(entries, new ClipboardSortComparator(this));
        adapter = new ClipboardAdapter(this, entries);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(adapter);
        tvClean.setOnClickListener(v -> {
            // The table is wiped first. The adapter then gets a fresh empty list rather than
            // having the old one cleared, and show redraws the title with 0.
            DataManager.instance().dbFetcher().deleteClipboardTable(SingletonHolder.application);
            adapter.setData(new ArrayList<>());
            show();
        });
        // This first call makes the title and the empty view match the loaded entries; for
        // example, 3 entries put (3) in the title and show the list.
        show();
    }

    private void show() {
        int count = adapter.getItemCount();
        tvTitle.setText("剪贴板(" + count + ")");
        // A count of 0 shows the empty placeholder and hides the list, and any other count does
        // the reverse, so exactly one of them is visible.
        llvacancy.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        mRvList.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    public void onViewClicked(View view) {
        // Any clicked view except the title counter closes the dialog.
        if (view.getId() != R.id.tv_title_num) dismiss();
    }

    @Override
    public boolean saveEntry(ClipboardEntity entity, int position) {
        // Saving a null or empty text deletes the row and returns true; any other text updates the
        // row by id and returns false.
        if (entity.getContent() == null || entity.getContent().isEmpty()) {
            DataManager.instance().dbFetcher().deleteClipboardById(SingletonHolder.application, entity.getId());
            return true;
        }
        DataManager.instance().dbFetcher().updateClipboardContent(SingletonHolder.application, entity.getId(), entity.getContent());
        return false;
    }

    @Override
    public void removeEntry(ClipboardEntity entity, int position) {
        DataManager.instance().dbFetcher().deleteClipboardById(SingletonHolder.application, entity.getId());
        // The row is deleted from the database first, then removed from the adapter at its
        // position, and then the title count is recomputed.
        adapter.removeItem(position);
        show();
    }
}
