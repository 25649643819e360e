/*
 * Shows the clipboard history as a full-screen dialog whose rows come from
 * FunctionClickedListener.getClipboardList. Each user action (tap, delete, lock toggle, clear all)
 * is passed to that listener with the entry's text, and the list is then read again through
 * refreshList, so the listener owns the data and the dialog only displays it. The listener must be
 * set before onActivityCreated, because the first refresh runs there and shows the empty page
 * without one. refreshList switches between the list and the empty-page layout, and keeps a single
 * adapter that gets new data on later calls.
 */
package com.brivitor.sdk.device.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.base.uibase.adapter.AdapterItem;
import com.brivitor.sdk.base.uibase.adapter.BaseListAdapter;
import com.brivitor.sdk.base.widget.ColorDividerDecoration;
import com.brivitor.sdk.base.widget.NoTouchRecyclerView;
import com.brivitor.sdk.basic.ImageViewHelper;
import com.brivitor.sdk.basic.data.db.room.entity.ClipboardEntity;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.listener.SafeClickListener;
import com.brivitor.sdk.libcommon.uiutil.BaseDialog;
import com.brivitor.sdk.base.widget.swipemenu.SwipeMenuLayout;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 剪贴板历史记录弹窗
 */
public class ClipboardDialog extends BaseDialog {

    /**
     * The title shows the entry count and also sends clicks to onViewClicked, where they have no
     * effect.
     */
    @BindView(R2.id.tv_title_num)
    TextView tvTitle;

    /**
     * Clear-all button; its click listener is set again on every refresh.
     */
    @BindView(R2.id.tv_clean)
    ImageView tvClean;

    /**
     * Holds the list and is shown only when there are entries.
     */
    @BindView(R2.id.ll_layout_dialog)
    LinearLayout llLayout;

    /**
     * Empty-page layout, shown in place of llLayout when the list is empty.
     */
    @BindView(R2.id.ll_page_vacancy)
    LinearLayout llvacancy;

    @BindView(R2.id.rv_list)
    NoTouchRecyclerView mRvList;

    /**
     * Built on the first refresh and reused; later refreshes only replace its data.
     */
    private BaseListAdapter<ClipboardEntity> clipboardAdapter;
    public FunctionClickedListener functionClickedListener;

    /**
     * Set in onAttach and used for row drawables and the window background, so those paths need
     * the dialog to be attached.
     */
    Context mContext;

    @OnClick({R2.id.tv_title_num, R2.id.clipboard_bg, R2.id.img_empty, R2.id.tv_empty_message})
    public void onViewClicked(View view) {
        // Rapid repeat clicks are dropped. Only the background dismisses the dialog; clicks on the
        // title and empty-state views have no effect.
        if (ClickUtil.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_title_num || id == R.id.img_empty || id == R.id.tv_empty_sub_message || id == R.id.tv_empty_message) {
        } else if (id == R.id.clipboard_bg) {
            dismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_dialog_list;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    public final void setOnFunctionClickedListener(FunctionClickedListener functionClickedListener) {
        this.functionClickedListener = functionClickedListener;
    }

    /**
     * The arguments are empty because the list is pulled from the listener instead.
     */
    public static Bundle getArgumentsBundle() {
        return new Bundle();
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout manager and divider are only added when there is a context. Scrolling is
        // turned off either way before the first fill.
        if (getContext() != null) {
            mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
            mRvList.addItemDecoration(new ColorDividerDecoration(28, 0));
        }
        mRvList.setScrollable(false);
        refreshList();
    }

    final void refreshList() {
        List<ClipboardEntity> list = new ArrayList<>();
        // With no listener the empty list stays, and the empty page is shown.
        if (functionClickedListener != null) {
            list = functionClickedListener.getClipboardList();
        }
        if (list.size() == 0) {
            llvacancy.setVisibility(View.VISIBLE);
            llLayout.setVisibility(View.GONE);
        } else {
            llvacancy.setVisibility(View.GONE);
            llLayout.setVisibility(View.VISIBLE);
        }

        // The title shows the count out of 10; 3 entries give （3/10）. The count comes from the
        // list and is not capped here.
        String tilt = "近期复制或剪切过的文字（" + list.size() + "/10）";
        tvTitle.setText(tilt);
        // Clear-all asks the listener to clear, then reads the list again so the empty page
        // appears.
        tvClean.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick() {
                if (functionClickedListener != null) {
                    functionClickedListener.onClearAll();
                }
                refreshList();
            }
        });
        // The adapter is built once with the first list, and later calls hand it new data. Both
        // paths set it on the RecyclerView again.
        if (clipboardAdapter == null) {
            clipboardAdapter = new BaseListAdapter<ClipboardEntity>(list) {
                @Override
                public AdapterItem<ClipboardEntity> onCreateItem(int viewType) {
                    return new AdapterItem<ClipboardEntity>() {
                        // Each item keeps the views of its own row.
                        SwipeMenuLayout swipeMenuLayout;
                        TextView tvContent;
                        ImageView deleteView;
                        ImageView lookView;
                        ImageView lookStatusView;

                        @Override
                        public int getLayoutResId() {
                            return R.layout.device_item_switch_dialog_list;
                        }

                        @Override
                        public void initItemViews(View root) {
                            // A null root leaves the views null, and onUpdateViews then returns
                            // early because the swipe layout is null.
                            if (root == null) {
                                return;
                            }
                            swipeMenuLayout = (SwipeMenuLayout) root;
                            tvContent = swipeMenuLayout.findViewById(R.id.tv_list_content);
                            deleteView = swipeMenuLayout.findViewById(R.id.tv_right_view);
                            lookView = swipeMenuLayout.findViewById(R.id.tv_look_view);
                            lookStatusView = swipeMenuLayout.findViewById(R.id.iv_look_status);
                            ImageViewHelper.setTint(deleteView, R.drawable.device_delete_clipboard_red);
                        }

                        @Override
                        public void onUpdateViews(ClipboardEntity entity, int position) {
                            if (entity == null || swipeMenuLayout == null) {
                                return;
                            }
                            tvContent.setText(entity.content);

                            // isLock 1 marks a locked entry: the lock badge is shown and the look
                            // icon switches to the no-look version.
                            if (entity.isLock == 1) {
                                lookStatusView.setVisibility(View.VISIBLE);
                                lookView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.device_clipboard_no_look_icon));
                            } else {
                                lookView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.device_clipboard_look_icon));
                                lookStatusView.setVisibility(View.INVISIBLE);
                            }

                            // Listeners are bound on each update so they capture this row's
                            // current entity.
                            swipeMenuLayout.setOnClickListener(new SafeClickListener() {
                                @Override
                                public void onSafeClick() {
                                    if (functionClickedListener != null) {
                                        functionClickedListener.onItemClicked(entity.content);
                                    }
                                }
                            });
                            deleteView.setOnClickListener(new SafeClickListener() {
                                @Override
                                public void onSafeClick() {
                                    // The swipe menu closes first. A locked entry is refused with
                                    // a toast, and there is no delete and no refresh.
                                    swipeMenuLayout.smoothCloseMenu();
                                    if (entity.isLock == 1) {
                                        ToastHelper.show("请先解锁被锁定的内容");
                                        return;
                                    }
                                    if (functionClickedListener != null) {
                                        functionClickedListener.onItemDeleted(entity.content);
                                    }
                                    // Refreshed after the delete, so the entry leaves the list.
                                    refreshList();
                                }
                            });

                            // Toggling identifies the entry by its text, the same way delete does.
                            lookView.setOnClickListener(new SafeClickListener() {
                                @Override
                                public void onSafeClick() {
                                    swipeMenuLayout.smoothCloseMenu();
                                    if (functionClickedListener != null) {
                                        functionClickedListener.onItemLockToggled(entity.content);
                                    }
                                    // As after a delete, the refresh comes after the listener, so
                                    // the toggled lock state is already shown.
                                    refreshList();
                                }
                            });
                        }

                        @Override
                        public void onSetViews() {
                        }
                    };
                }
            };
        } else {
            clipboardAdapter.setData(list);
        }

        mRvList.setAdapter(clipboardAdapter);
    }

    @Override
    public void setWindow() {
        // Sizing waits until the dialog and its window exist, and then the window fills the screen
        // in both directions.
        if (getDialog() == null) {
            return;
        }
        if (getDialog().getWindow() == null) {
            return;
        }
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void initBefore() {
        // The no-title feature is requested before the dialog content is set, as Android requires.
        // The background colour comes from mContext, which onAttach sets.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.device_dialog_bg)));
        }
    }

    /**
     * Entries are passed back by their content text rather than by position, and getClipboardList
     * is called on every refresh.
     */
    public interface FunctionClickedListener {
        void onItemClicked(String clipboardText);

        void onItemDeleted(String clipboardText);

        void onItemLockToggled(String clipboardText);

        void onClearAll();

        List<ClipboardEntity> getClipboardList();

    }
}
