/*
 * Drives one row of a clipboard history list: an editable text field inside a swipe menu with
 * copy, delete and clear actions. initItemViews runs first, then onSetViews wires the listeners.
 * onUpdateViews binds each entity and stores it and its position as tags on the root view, so the
 * text watcher can save edits back through the callback. The field stays read-only and ellipsized
 * until it gains focus. A long press followed by lifting the finger places the cursor and, when
 * the system clipboard holds text, shows a paste popup above it.
 */
package com.baidu.bcpoem.core.device.adapter;

import com.baidu.bcpoem.core.device.adapter.clip.CopyClickListener;
import com.baidu.bcpoem.core.device.adapter.clip.DeleteClickListener;
import com.baidu.bcpoem.core.device.adapter.clip.ClearClickListener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.adapter.AdapterItem;
import com.baidu.bcpoem.base.utils.KeyboardUtils;
import com.baidu.bcpoem.base.utils.NotchSizeUtil;
import com.baidu.bcpoem.base.widget.swipemenu.SwipeMenuLayout;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.db.room.entity.ClipboardEntity;
import com.baidu.bcpoem.core.device.dialog.NewClipboardDialog;
import com.baidu.bcpoem.core.device.widget.ClipPopupWindow;
import com.baidu.bcpoem.core.device.widget.CursorEditText;
import com.baidu.bcpoem.libcommon.commonutil.DpToPxUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.DisplayUtil;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;

public class ClipDataItem implements AdapterItem {

    @BindView(R.id.et_list_content)
    public CursorEditText etText;
    @BindView(R.id.iv_copy)
    public ImageView ivCopy;
    @BindView(R.id.tv_delete)
    public TextView mTvDelete;
    @BindView(R.id.tv_clear)
    public TextView mTvClear;
    @BindView(R.id.sm_layout)
    public SwipeMenuLayout mSmLayout;
    /**
     * The text watcher casts this to NewClipboardDialog to call saveEntry.
     */
    public ClipItemCallback callback;
    /**
     * The field's own key listener, captured in onSetViews. It is restored on focus so the text
     * can be edited, and set to null otherwise to make the field read-only.
     */
    public KeyListener originalKeyListener;
    public ClipboardManager clipboardManager;
    public ClipPopupWindow popupWindow;
    public View rootView;

    public ClipDataItem(ClipItemCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.device_item_clip_data;
    }

    @Override
    public void initItemViews(View itemView) {
        rootView = itemView;
        popupWindow = new ClipPopupWindow(itemView.getContext());
        // Gets the clipboard service from the application object rather than from the row's
        // context.
        clipboardManager = (ClipboardManager) SingletonHolder.application.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public void onSetViews() {
        // Must be captured before onUpdateViews first sets the key listener to null, or the
        // editable listener would be lost.
        originalKeyListener = etText.getKeyListener();
        mSmLayout.setOnMenuScrollListener((layout, menuView, xOffet, swipeMenuViewWidth) -> {
            // Fades the copy icon as the menu opens: an offset of half the menu width gives alpha
            // 0.5. The clamp keeps overscroll within 0 to 1.
            float alpha = 1.0f - (Math.abs(xOffet) / (float) (menuView.getWidth()));
            if (alpha > 1) {
                alpha = 1;
            } else if (alpha < 0) {
                alpha = 0;
            }
            ivCopy.setAlpha(alpha);
        });
        mSmLayout.setOnMenuOpenChangeListener((isOpen) -> {
            // An open menu blocks editing and copying. Copy is re-enabled only when the field has
            // text.
            ivCopy.setEnabled(!isOpen && etText.length() > 0);
            etText.setEnabled(!isOpen);
        });
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence content, int start, int before, int count) {
                ivCopy.setEnabled(content.length() > 0);
                try {
                    if (callback != null) {
                        int pos = (int) rootView.getTag(R.id.device_position);
                        ClipboardEntity entity = (ClipboardEntity) rootView.getTag(R.id.device_data);
                        entity.setContent(content.toString());
                        NewClipboardDialog clipboardDialog = (NewClipboardDialog) callback;
                        boolean isDeleted = clipboardDialog.saveEntry(entity, pos);
                        // When the callback reports the entry removed, the tagged entity is reset
                        // to id 0 with empty content, so later edits start from a blank entity.
                        if (isDeleted) {
                            entity.setId(0);
                            entity.setContent("");
                            rootView.setTag(R.id.device_data, entity);
                        }
                    }
                } catch (Exception e) {
                    SystemPrintUtil.out(e.getMessage());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, so the default selection handling does
                // not run. The flag marks the gesture for CursorEditText.
                etText.setLongClickTriggered(true);
                return true;
            }
        });
        // Letter spacing exists only from API 21 on; on older versions it is treated as 0.
        float letterSpacing = Build.VERSION.SDK_INT >= 21 ? etText.getLetterSpacing() : 0.0F;
        Rlog.d("EditText", "letterSpacing: " + letterSpacing);
        etText.setClickActionUpListener(new CursorEditText.OnClickActionUpListener() {
            @Override
            public void onLongClickActionUp(float x, float y) {
                Rlog.d("EditText", "onLongClickActionUp: " + x + ", " + y);

                int offset = etText.getScrollX();
                Rlog.d("EditText", "scrollview offset: " + offset);

                // Maps the touch x to a character index by adding the horizontal scroll and the
                // letter spacing and subtracting 44dp. For example, x = 200px with scroll 30 on a
                // 3x screen (44dp = 132px) looks up position 98.
                int targetSelection = etText.findTargetSelection(offset + (int) letterSpacing + (int) x - DpToPxUtil.dip2px(SingletonHolder.application, 44));
                Rlog.d("EditText", "targetSelection: " + targetSelection);

                etText.setSelection(targetSelection);

                if (clipboardManager == null) {
                    return;
                }
                ClipData clipData = clipboardManager.getPrimaryClip();
                // The popup is offered only when the first clip item has text.
                if (clipData == null || clipData.getItemCount() <= 0 || clipData.getItemAt(0) == null || clipData.getItemAt(0).getText() == null) {
                    return;
                } else {
                    int[] xy = new int[2];
                    etText.getLocationOnScreen(xy);

                    float screenX = x;
                    // At either end of the text, the popup is anchored to the text edge instead of
                    // the touch point.
                    if (targetSelection == 0) {
                        screenX = xy[0] + etText.getPaddingStart();
                    } else if (targetSelection == etText.length()) {
                        screenX = etText.getLastSelectionX((int) (offset + letterSpacing)) + DpToPxUtil.dip2px(SingletonHolder.application, 44);
                    }

                    int offsetX = popupWindow.getWidth() / 2;
                    int offsetY = popupWindow.getHeight();
                    boolean hasNotch = NotchSizeUtil.hasNotchInHuaWei(SingletonHolder.application);
                    int statusBarHeight = hasNotch ? DisplayUtil.getStatusBarHeight(SingletonHolder.application) : 0;
                    // Centres the popup on screenX and places its bottom at the field's top. It is
                    // lifted by the status bar height only when the notch check returns true.
                    popupWindow.showAtLocation(etText, Gravity.NO_GRAVITY, (int) screenX - offsetX, xy[1] - offsetY - statusBarHeight);
                }
            }

            @Override
            public void onShortClickActionUp(float x, float y) {
                Rlog.d("EditText", "onShortClickActionUp: " + x + ", " + y);

                int offset = etText.getScrollX();
                Rlog.d("EditText", "scrollview offset: " + offset);

                int targetSelection = etText.findTargetSelection(offset + (int) letterSpacing + (int) x - DpToPxUtil.dip2px(SingletonHolder.application, 44));
                Rlog.d("EditText", "targetSelection: " + targetSelection);

                etText.setSelection(targetSelection);
            }
        });
        // Focus switches the row between edit mode (no swipe, key listener restored, full text,
        // keyboard shown) and read mode, which reverses each of these.
        etText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                mSmLayout.setSwipeEnable(true);
                etText.setKeyListener(null);
                etText.setEllipsize(TextUtils.TruncateAt.END);
                KeyboardUtils.hideSoftInput(SingletonHolder.application, v);
            } else {
                mSmLayout.setSwipeEnable(false);
                etText.setKeyListener(originalKeyListener);
                etText.setEllipsize(null);
                KeyboardUtils.showSoftInput(SingletonHolder.application, v);
            }
        });

        popupWindow.setOnClikcListener((view) -> {
            pasteFromClipboard(view);
        });
    }

    /**
     * Replaces the current selection with the first clip's text and puts the cursor just after it.
     * For example, abcd with selection 1..3 and clip XY gives aXYd with the cursor at 3. The
     * setText also triggers a save through the text watcher.
     */
    private void pasteFromClipboard(View view) {
        if (clipboardManager != null) {
            ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() != 0) {
                CharSequence template = etText.getText();
                CharSequence clipText = clipData.getItemAt(0).getText();
                if (clipText == null) {
                    ToastHelper.show("当前粘贴内容为空哟");
                    return;
                }
                // Computed before setText, while the selection still holds the original positions.
                int newCursorPosition = etText.getSelectionStart() + clipText.length();
                if (template != null) {
                    etText.setText(String.format("%s%s%s", template.subSequence(0, etText.getSelectionStart()),
                            clipText, template.subSequence(etText.getSelectionEnd(), etText.length())));
                    etText.setSelection(newCursorPosition);
                }
                popupWindow.dismiss();
            } else {
                ToastHelper.show("当前粘贴内容为空哟");
            }
        }
    }

    /**
     * The tags are written before setText, so the text watcher that setText fires saves against
     * this entity and position.
     */
    @Override
    public void onUpdateViews(Object model, int position) {
        ClipboardEntity clipboardEntity = (ClipboardEntity) model;
        rootView.setTag(R.id.device_data, clipboardEntity);
        rootView.setTag(R.id.device_position, position);
        // A recycled row may still have its menu open from the previous item.
        if (mSmLayout.isMenuOpen()) {
            mSmLayout.smoothCloseMenu();
        }
        etText.setText(clipboardEntity.getContent());
        etText.setKeyListener(null);
        etText.setEllipsize(TextUtils.TruncateAt.END);
        // New listeners are made on each bind, and each one receives this item.
        ivCopy.setOnClickListener(new CopyClickListener(this));
        mTvDelete.setOnClickListener(new DeleteClickListener(this));
        mTvClear.setOnClickListener(new ClearClickListener(this));
    }

    public interface ClipItemCallback {
        /** Stores the entry's edited text; true when the entry was removed for being empty. */
        boolean saveEntry(ClipboardEntity entity, int position);

        void removeEntry(ClipboardEntity entity, int position);
    }
}
