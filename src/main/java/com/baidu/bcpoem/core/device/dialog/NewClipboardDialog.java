/*
 * Shows a full-screen, editable clipboard list of at most eight entries. It merges rows loaded
 * from the local database with blank placeholder entries rebuilt from create-time timestamps kept
 * in eight shared-preference slots. Adding an entry claims the first empty slot, and removing one
 * frees the slot whose value matches its create time, so blank entries come back on the next open
 * even when nothing was saved. The item views call back into saveEntry and removeEntry to persist
 * edits. After each change the count label, add button, clear-all button and empty view are
 * refreshed from the adapter's data.
 */
package com.baidu.bcpoem.core.device.dialog;

import com.baidu.bcpoem.core.device.adapter.ClipboardAdapter;
import com.baidu.bcpoem.core.device.adapter.ClipboardSortComparator;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.adapter.BaseRvAdapter;
import com.baidu.bcpoem.base.uibase.dialog.config.MessageDialogConfig;
import com.baidu.bcpoem.base.uibase.dialog.helper.DialogBasic;
import com.baidu.bcpoem.base.uibase.dialog.helper.DialogHelper;
import com.baidu.bcpoem.base.uibase.dialog.helper.DialogStyleUtils;
import com.baidu.bcpoem.base.uibase.dialog.template.MessageTemplate;
import com.baidu.bcpoem.base.utils.KeyboardUtils;
import com.baidu.bcpoem.base.widget.LinearItemDecoration;
import com.baidu.bcpoem.base.widget.NoTouchRecyclerView;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.db.room.entity.ClipboardEntity;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.device.adapter.ClipDataItem;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.packagesdk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewClipboardDialog extends BaseDialog implements ClipDataItem.ClipItemCallback {
    @BindView(R.id.tv_clipboard_size)
    public TextView mTvClipCount;
    @BindView(R.id.tv_all_clear)
    public TextView mTvAllClear;
    @BindView(R.id.rv_list)
    public NoTouchRecyclerView mRvList;

    @BindView(R.id.iv_add)
    public ImageView ivAdd;

    @BindView(R.id.ll_empty)
    public LinearLayout mLLEmpty;

    /**
     * Upper bound used three ways: it trims the loaded rows, sets how many preference slots are
     * scanned (key suffixes 0 to 7), and hides the add button once the adapter reaches it.
     */
    private static final int MAX_ITEM = 8;

    /**
     * Created on the first onActivityCreated and given new data through setData on later runs,
     * which is why the helper methods below check it for null.
     */
    public BaseRvAdapter<ClipboardEntity> adapter;

    public OnClipContentListener contentListener;

    @Override
    public int getContentLayoutId() {
        return R.layout.device_dialog_clipboard;
    }

    @Override
    public void initBefore() {
        // The title feature has to be requested before the dialog's content is set, so it is done
        // here in initBefore.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.device_dialog_bg)));
        }
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Context context = getContext();
        if (context != null) {
            mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
            mRvList.addItemDecoration(new LinearItemDecoration(RecyclerView.VERTICAL, 28, 0));
        }
        // Scrolling is switched off because the list never holds more than MAX_ITEM entries.
        mRvList.setScrollable(false);
        // A tap on the root first ends any text editing; only a tap made while no editor has focus
        // closes the dialog.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 在列表中，若有条目处于编辑态，则取消编辑态
                boolean clear = clearEditFocus();
                if (!clear) {
                    dismiss();
                }
            }
        });
        List<ClipboardEntity> result = DataManager.instance().dbFetcher().queryClipboardAll(SingletonHolder.application);

        if (result.size() > MAX_ITEM) {
            result = result.subList(0, MAX_ITEM);
        }
        // Collects the used slot timestamps, keeping only positive values; 0, which is also the
        // default for an absent key, marks a free slot.
        List<Long> spList = new ArrayList<>();
        for (int i = 0; i < MAX_ITEM; i++) {
            long tempTime = (long) CCSPUtil.get(SingletonHolder.application, "new_clip_board_item_" + i, 0L);
            if (!(tempTime <= 0)) {
                spList.add(tempTime);
            }
        }
        // Four cases. With no slots and no rows, three blank placeholders are seeded. With rows
        // but no slots, each row's create time is written into slot i. With slots but no rows, one
        // placeholder is made per slot. With both, placeholders are added only for slot times that
        // no row already has.
        if (spList.size() == 0) {
            if (result.size() == 0) {
                // Example: time1 = T fills slots 0, 1 and 2 with T, T+1 and T+2. The offsets keep
                // the three create times distinct, so isTimeFree and removeEntry can tell them
                // apart. Each entry is inserted at index 0, so before sorting the list reads T+2,
                // T+1, T.
                long time1 = System.currentTimeMillis();
                CCSPUtil.put(SingletonHolder.application, "new_clip_board_item_" + 0, time1);
                result.add(createEntry(time1));

                long time2 = time1 + 1;
                CCSPUtil.put(SingletonHolder.application, "new_clip_board_item_" + 1, time2);
                result.add(0, createEntry(time2));

                long time3 = time1 + 2;
                CCSPUtil.put(SingletonHolder.application, "new_clip_board_item_" + 2, time3);
                result.add(0, createEntry(time3));

            } else {
                for (int i = 0; i < result.size(); i++) {
                    if (i >= MAX_ITEM) {
                        break;
                    }
                    ClipboardEntity entity = result.get(i);
                    CCSPUtil.put(SingletonHolder.application, "new_clip_board_item_" + i, entity.getCreate_time());
                }
            }
        } else {
            // 使用sp中数据
            if (result.size() == 0) {
                for (long timeTag : spList) {
                    result.add(createEntry(timeTag));
                }
            } else {
                // Example: rows created at 100 and 200 with slots holding 100, 200 and 300 gives
                // one extra placeholder for 300, so three entries are shown.
                for (long timeTag : spList) {
                    if (isTimeFree(result, timeTag)) {
                        result.add(createEntry(timeTag));
                    }
                }
            }
        }
        // ClipboardSortComparator sets the final order, whatever order the entries were appended
        // in above.
        Collections.sort(result, new ClipboardSortComparator(this));
        if (adapter == null) {
            adapter = new ClipboardAdapter(this, result);
            mRvList.setAdapter(adapter);
        } else {
            adapter.setData(result);
        }
        updateCountText();
        updateClearButton();
        updateEmptyView();
    }

    /**
     * Linear scan that returns true only when no entry in the list has this create time; an empty
     * list gives true.
     */
    public final boolean isTimeFree(List<ClipboardEntity> result, long timeSp) {
        boolean isFree = true;
        for (ClipboardEntity entity : result) {
            if (entity.getCreate_time() == timeSp) {
                isFree = false;
                break;
            }
        }
        return isFree;
    }

    @OnClick({R.id.tv_all_clear, R.id.iv_add})
    public void onClick(View view) {
        // Ignores a tap that comes too soon after the previous one.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.iv_add) {
            // Hides the keyboard and leaves edit mode before the list is changed.
            hideKeyboard();
            clearEditFocus();
            if (adapter != null && adapter.getItemCount() < MAX_ITEM) {
                ClipboardEntity entityAdd = null;
                // Claims the first slot that reads 0, stores the current time in it and builds a
                // placeholder with that time. If every slot is taken, nothing is added, even
                // though the adapter is below MAX_ITEM.
                for (int i = 0; i < MAX_ITEM; i++) {
                    long timeTag = (long) CCSPUtil.get(SingletonHolder.application, "new_clip_board_item_" + i, 0L);
                    if (timeTag == 0) {
                        long newTimeTag = System.currentTimeMillis();
                        CCSPUtil.put(SingletonHolder.application, "new_clip_board_item_" + i, newTimeTag);
                        entityAdd = createEntry(newTimeTag);
                        break;
                    }
                }
                if (entityAdd != null) {
                    // An empty adapter uses the plain append; otherwise the new entry goes to the
                    // top.
                    if (adapter.getItemCount() == 0) {
                        adapter.addItem(entityAdd);
                    } else {
                        adapter.addItem(0, entityAdd);
                    }
                    updateCountText();
                    updateEmptyView();
                }
            }
        } else if (view.getId() == R.id.tv_all_clear) {
            hideKeyboard();
            // Clear-all asks for confirmation first; only the second button clears anything.
            MessageDialogConfig messageDialogConfig = new MessageDialogConfig().
                    setTitle("清空剪贴板").setContent("确定清空剪贴板中的所有信息？")
                    .setBtnText1("取消").setBtnText2("确定");

            new DialogHelper<>(DialogStyleUtils.getDefaultStyle2MessageDialog(SingletonHolder.application, messageDialogConfig), new MessageTemplate())
                    .setListener1(new DialogBasic.DialogButtonClickListener() {
                        @Override
                        public void click(BaseDialog dialog, View view) {
                            dialog.dismiss();
                        }
                    }).setListener2(new DialogBasic.DialogButtonClickListener() {
                        @Override
                        public void click(BaseDialog dialog, View view) {
                            dialog.dismiss();

                            if (adapter != null) {
                                // Entries stay in the list and their slots are kept. Each one is
                                // reset to unsaved (id 0) with its content blanked, then the whole
                                // table is deleted, so the list shows blank placeholders
                                // afterwards.
                                List<ClipboardEntity> entityList = adapter.getData();
                                int size = entityList.size();
                                for (int i = 0; i < size; i++) {
                                    ClipboardEntity entity = entityList.get(i);
                                    entity.setId(0);
                                    entity.setContent("");
                                }
                                DataManager.instance().dbFetcher().deleteClipboardTable(SingletonHolder.application);
                                adapter.notifyDataSetChanged();

                                clearEditFocus();
                            }
                        }
                    }).show(getActivity());
        }
    }

    @Override
    public void setWindow() {
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
    }

    public final void updateCountText() {
        // Example: three items shows 3/8; the add button stays visible only while the count is
        // below MAX_ITEM.
        mTvClipCount.setText(String.format("剪贴板（%s/%s）", adapter != null ? adapter.getItemCount() : 0, MAX_ITEM));
        if (adapter != null) {
            if (adapter.getItemCount() < MAX_ITEM) {
                ivAdd.setVisibility(View.VISIBLE);
            } else {
                ivAdd.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a placeholder: only the create time is set, so its id is 0 until saveEntry inserts
     * it.
     */
    public final ClipboardEntity createEntry(long time) {
        ClipboardEntity entity = new ClipboardEntity();
        entity.setCreate_time(time);
        return entity;
    }

    // 保存条目内容；已存在的条目内容为空时删除，并返回true
    @Override
    public boolean saveEntry(ClipboardEntity entity, int position) {
        // An id greater than 0 means a stored row exists. A stored row with text is updated. An
        // unsaved entry with text is inserted, and its id is then read back by looking up the row
        // with the same content. An unsaved entry with blank content stores nothing.
        String content = entity.getContent();
        if (entity.getId() > 0) {
            if (TextUtils.isEmpty(content)) {
                DataManager.instance().dbFetcher().deleteClipboardById(SingletonHolder.application, entity.getId());
                return true;
            } else {
                DataManager.instance().dbFetcher().updateClipboardContent(SingletonHolder.application, entity.getId(), content);
            }
        } else if (!TextUtils.isEmpty(content)) {
            DataManager.instance().dbFetcher().insertClipboard(SingletonHolder.application, entity);
            ClipboardEntity tempEntity = DataManager.instance().dbFetcher().getClipboardByContent(SingletonHolder.application, content);
            if (tempEntity != null) {
                entity.setId(tempEntity.getId());
            }
        }

        // Any text means clear-all must show. Blank content needs a full rescan, because other
        // entries may still hold text.
        if (!TextUtils.isEmpty(content)) {
            mTvAllClear.setVisibility(View.VISIBLE);
        } else {
            updateClearButton();
        }
        return false;
    }

    @Override
    public void removeEntry(ClipboardEntity entity, int position) {
        // After the row is deleted, only the first slot matching the create time is freed, so a
        // later add can reuse it; position is the adapter index.
        DataManager.instance().dbFetcher().deleteClipboardById(SingletonHolder.application, entity.getId());
        // 移除sp中的时间戳
        long time = entity.getCreate_time();
        for (int i = 0; i < MAX_ITEM; i++) {
            long spTime = (long) CCSPUtil.get(SingletonHolder.application, "new_clip_board_item_" + i, 0L);
            if (spTime == time) {
                CCSPUtil.remove(SingletonHolder.application, "new_clip_board_item_" + i);
                break;
            }
        }
        if (adapter != null) {
            adapter.removeItem(position);
            updateCountText();
            updateClearButton();
            updateEmptyView();
        }
    }

    /**
     * Returns true only when an EditText inside the root had focus and that focus was cleared; the
     * root's click handler relies on this to decide between ending editing and dismissing.
     */
    public final boolean clearEditFocus() {
        if (mRootView != null) {
            View focusView = mRootView.findFocus();
            if (focusView instanceof EditText) {
                mRootView.clearFocus();
                return true;
            }
        }
        return false;
    }

    /**
     * Clear-all is hidden when no entry has text, and also before the adapter exists.
     */
    public final void updateClearButton() {
        boolean isClear = true;
        if (adapter != null) {
            for (ClipboardEntity entity : adapter.getData()) {
                if (!TextUtils.isEmpty(entity.getContent())) {
                    isClear = false;
                    break;
                }
            }
        } else {
            isClear = true;
        }
        mTvAllClear.setVisibility(isClear ? View.GONE : View.VISIBLE);
    }

    /**
     * The empty view shows exactly when the adapter has zero entries or does not exist yet.
     */
    public final void updateEmptyView() {
        int itemCount = 0;
        if (adapter != null) {
            itemCount = adapter.getItemCount();
        }
        boolean isEmpty = itemCount == 0;
        mLLEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    public final void hideKeyboard() {
        // Only child views currently attached are checked; the soft input is hidden for the first
        // one that has focus.
        int count = mRvList.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = mRvList.getChildAt(i);
            if (view.hasFocus()) {
                KeyboardUtils.hideSoftInput(SingletonHolder.application, view);
                break;
            }
        }
    }

    /**
     * Type of the contentListener field; it receives one text value.
     */
    public interface OnClipContentListener {
        void onContent(String text);
    }

}
