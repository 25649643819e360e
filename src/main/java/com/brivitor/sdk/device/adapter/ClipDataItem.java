/*
 * Binds one row of a clipboard history list: an editable text field inside a swipe menu with copy,
 * delete and clear actions, plus a paste popup. initItemViews must run before onSetViews, which
 * uses rootView and popupWindow, and the bound view fields must already be filled. onSetViews
 * installs long-lived listeners once, while onUpdateViews stores the current entity and position
 * as tags on rootView, so those listeners act on the latest binding. Text edits are written into
 * the entity and pushed through ClipItemListener.updateItem. The field stays read-only and
 * ellipsized until it gains focus.
 */
package com.brivitor.sdk.device.adapter;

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

import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.base.uibase.adapter.AdapterItem;
import com.brivitor.sdk.base.utils.KeyboardUtil;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.base.utils.NotchSizeUtil;
import com.brivitor.sdk.base.widget.swipemenu.SwipeMenuLayout;
import com.brivitor.sdk.base.widget.swipemenu.SwipeMenuView;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.data.db.room.entity.ClipboardEntity;
import com.brivitor.sdk.device.widget.ClipPopupWindow;
import com.brivitor.sdk.device.widget.CursorEditText;
import com.brivitor.sdk.libcommon.commonutil.DensityUtil;
import com.brivitor.sdk.libcommon.listener.SafeClickListener;
import com.brivitor.sdk.libcommon.sys.ScreenUtil;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

public class ClipDataItem implements AdapterItem {
    /**
     * May be null; every action checks it before calling and otherwise does nothing.
     */
    ClipItemListener itemListener;
    @BindView(R2.id.et_list_content)
    CursorEditText etText;
    @BindView(R2.id.iv_copy)
    ImageView ivCopy;
    @BindView(R2.id.tv_delete)
    TextView mTvDelete;
    @BindView(R2.id.tv_clear)
    TextView mTvClear;
    @BindView(R2.id.sm_layout)
    SwipeMenuLayout mSmLayout;
    View rootView;
    private ClipboardManager clipboardManager;
    private ClipPopupWindow popupWindow;

    @Override
    public void onUpdateViews(Object item, int position) {
        ClipboardEntity clipboardEntity = (ClipboardEntity) item;
        // The listeners set in onSetViews read the entity and position back from these tags rather
        // than capturing them.
        rootView.setTag(R.id.device_data, clipboardEntity);
        rootView.setTag(R.id.device_position, position);

        // A recycled row may still have its menu swiped open from its previous entity.
        if (mSmLayout.isMenuOpen()) {
            mSmLayout.smoothCloseMenu();
        }
        String text = clipboardEntity.content;
        // setText fires the TextWatcher from onSetViews, so binding a row also writes this same
        // text back into the entity and calls updateItem.
        etText.setText(text);
        // A null key listener makes the field read-only; gaining focus restores savedKeyListener.
        etText.setKeyListener(null);
        etText.setEllipsize(TextUtils.TruncateAt.END);

        ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    int position = (int) rootView.getTag(R.id.device_position);
                    ClipboardEntity entity = (ClipboardEntity) rootView.getTag(R.id.device_data);
                    itemListener.copyTextItem(entity);
                }
            }
        });

        mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    try {
                        // If a tag is missing or of another type, the cast throws, and the catch
                        // below only logs the message.
                        int position = (int) rootView.getTag(R.id.device_position);
                        ClipboardEntity entity = (ClipboardEntity) rootView.getTag(R.id.device_data);
                        mSmLayout.smoothCloseMenu();
                        itemListener.deleteItem(entity, position);
                        // After deleteItem the tagged entity is blanked to id 0 and empty content,
                        // so later text events on this row act on a cleared entity.
                        entity.id = 0;
                        entity.content = "";
                        rootView.setTag(R.id.device_data, entity);
                    } catch (Exception e) {
                        LogUtil.logError(e.getMessage());
                    }
                }
            }
        });

        mTvClear.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick() {
                // Only the field is emptied; the TextWatcher then stores the empty content through
                // updateItem.
                etText.setText("");//清空当前Item
                mSmLayout.smoothCloseMenu();
            }
        });
    }

    /**
     * Holds the field's layout-defined key listener, captured in onSetViews before onUpdateViews
     * sets it to null.
     */
    private KeyListener savedKeyListener;

    public ClipDataItem(ClipItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.brivitor_device_item_clip_data;
    }

    @Override
    public void initItemViews(View rootView) {
        this.rootView = rootView;
        popupWindow = new ClipPopupWindow(rootView.getContext());
        clipboardManager = (ClipboardManager) SingletonHolder.application.getSystemService(Context.CLIPBOARD_SERVICE);//剪切板管理工具类
    }

    @Override
    public void onSetViews() {
        // Must be read before any onUpdateViews call, since that call replaces the key listener
        // with null.
        savedKeyListener = etText.getKeyListener();

        mSmLayout.setOnMenuScrollListener(new SwipeMenuLayout.OnMenuScrollListener() {
            @Override
            public void onMenuScrolled(SwipeMenuView view, int dx) {
                // The copy icon fades as the menu opens: dx -60 on a 240 px menu gives 1 - 0.25 =
                // 0.75, and values outside 0..1 are clamped.
                float alpha = 1 - Math.abs(dx) / (float) view.getWidth();
                if (alpha > 1) alpha = 1;
                if (alpha < 0) alpha = 0;
                ivCopy.setAlpha(alpha);
            }
        });
        mSmLayout.setOnMenuOpenChangeListener(new SwipeMenuLayout.OnMenuOpenChangeListener() {
            @Override
            public void onMenuOpenChanged(boolean isOpen) {
                // While the menu is open both copy and editing are off; copy also needs non-empty
                // text.
                ivCopy.setEnabled(!isOpen && etText.length() > 0);
                etText.setEnabled(!isOpen);
            }
        });

        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivCopy.setEnabled(s.length() > 0);

                if (itemListener != null) {
                    try {
                        int position = (int) rootView.getTag(R.id.device_position);
                        ClipboardEntity entity = (ClipboardEntity) rootView.getTag(R.id.device_data);
                        entity.content = s.toString();
                        // When updateItem returns true, the entity is reset to id 0 and empty
                        // content, and stored again in the tag.
                        boolean isNullItem = itemListener.updateItem(entity);
                        if (isNullItem) {
                            entity.id = 0;
                            entity.content = "";
                            rootView.setTag(R.id.device_data, entity);
                        }
                    } catch (Exception e) {
                        LogUtil.logError(e.getMessage());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the platform's own selection handling
                // does not start; the flag is for CursorEditText's action-up handling.
                etText.setLongClickTriggered(true);
                return true;
            }
        });

        // getLetterSpacing exists only from API 21, so older devices use 0.
        float letterSpacing;
        if (Build.VERSION.SDK_INT >= 21) {
            letterSpacing = etText.getLetterSpacing();
        } else {
            letterSpacing = 0;
        }
        com.brivitor.sdk.libcommon.commonutil.LogUtil.d("EditText", "letterSpacing: " + letterSpacing);
        float finalLetterSpacing = letterSpacing;
        etText.setClickActionUpListener(new CursorEditText.OnClickActionUpListener() {
            @Override
            public void onLongClickActionUp(float x, float y) {
                com.brivitor.sdk.libcommon.commonutil.LogUtil.d("EditText", "onLongClickActionUp: " + x + ", " + y);
                int offset = etText.getScrollX();
                com.brivitor.sdk.libcommon.commonutil.LogUtil.d("EditText", "scrollview offset: " + offset);
                // The touch x is turned into a text offset by adding scroll and letter spacing and
                // taking away 44 dp: x 200, scroll 30, spacing 0 and 44 dp as 132 px give 98.
                int targetSelection = etText.findTargetSelection((int) finalLetterSpacing + offset + (int) x - DensityUtil.dip2px(SingletonHolder.application, 44));
                com.brivitor.sdk.libcommon.commonutil.LogUtil.d("EditText", "targetSelection: " + targetSelection);
                etText.setSelection(targetSelection);

                if (clipboardManager == null) {
                    return;
                }
                ClipData primaryClip = clipboardManager.getPrimaryClip();

                // The paste popup appears only when the clipboard's first item holds text.
                if (primaryClip != null && primaryClip.getItemCount() != 0 && primaryClip.getItemAt(0) != null
                        && primaryClip.getItemAt(0).getText() != null) {
                    int[] location = new int[2];
                    etText.getLocationOnScreen(location);

                    // The popup anchor is snapped to the field's start when the caret lands at 0,
                    // and to the last character when it lands at the end.
                    if (targetSelection == 0) {
                        x = location[0] + etText.getPaddingStart();
                    } else if (targetSelection == etText.length()) {
                        x = etText.getLastSelectionX((int) (offset + finalLetterSpacing)) + DensityUtil.dip2px(SingletonHolder.application, 44);
                    }

                    // The popup is centred on x and sits above the field: a field top of 500 and a
                    // popup height of 120, with no notch, give y 380.
                    int halfPopupWidth = popupWindow.getWidth() / 2;
                    int popupHeight = popupWindow.getHeight();
                    int topOffset = 0;
                    // On devices that NotchSizeUtil reports as notched, the status bar height is
                    // subtracted as well.
                    if (NotchSizeUtil.hasNotchInHuaWei(SingletonHolder.application)) {
                        topOffset = ScreenUtil.getStatusBarHeight(SingletonHolder.application);
                    }
                    popupWindow.showAtLocation(etText, Gravity.NO_GRAVITY, (int) x - halfPopupWidth, location[1] - popupHeight - topOffset);
                }
            }

            @Override
            public void onShortClickActionUp(float x, float y) {
                com.brivitor.sdk.libcommon.commonutil.LogUtil.d("EditText", "onShortClickActionUp: " + x + ", " + y);
                int offset = etText.getScrollX();
                com.brivitor.sdk.libcommon.commonutil.LogUtil.d("EditText", "scrollview offset: " + offset);
                // A short tap only moves the caret, using the same offset math as the long press.
                int targetSelection = etText.findTargetSelection((int) finalLetterSpacing + offset + (int) x - DensityUtil.dip2px(SingletonHolder.application, 44));
                com.brivitor.sdk.libcommon.commonutil.LogUtil.d("EditText", "targetSelection: " + targetSelection);
                etText.setSelection(targetSelection);
            }
        });

        etText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus switches the row between edit mode (swipe off, keys restored, full text,
                // keyboard shown) and display mode.
                if (hasFocus) {
                    mSmLayout.setSwipeEnable(false);
                    etText.setKeyListener(savedKeyListener);
                    etText.setEllipsize(null);
                    KeyboardUtil.showKeyboard(SingletonHolder.application, v);
                } else {
                    mSmLayout.setSwipeEnable(true);
                    etText.setKeyListener(null);
                    etText.setEllipsize(TextUtils.TruncateAt.END);
                    KeyboardUtil.hideKeyboard(SingletonHolder.application, v);
                }
            }
        });
        // Tapping the popup pastes into this row's field.
        popupWindow.setOnClikcListener((v -> pasteClipboard(v)));
    }

    /**
     * 从剪贴板中粘贴数据..
     */
    private void pasteClipboard(View v) {
        // Replaces the current selection with the clipboard text: "abcd" with 1..3 selected and
        // "XY" on the clipboard becomes "aXYd", with the caret at 1 + 2 = 3.
        if (clipboardManager == null) {
            return;
        }
        ClipData primaryClip = clipboardManager.getPrimaryClip();

        if (primaryClip != null && primaryClip.getItemCount() != 0) {
            CharSequence input = etText.getText();
            CharSequence text = primaryClip.getItemAt(0).getText();
            if (text == null) {
                ToastHelper.show("当前粘贴内容为空哟");
                return;
            }

            int futurePosition = etText.getSelectionStart() + text.length();
            if (input != null) {
                // setText fires the TextWatcher, so the pasted result is saved through updateItem.
                etText.setText(String.format("%s%s%s", input.subSequence(0, etText.getSelectionStart()), text, input.subSequence(etText.getSelectionEnd(), etText.length())));
                etText.setSelection(futurePosition);
            }

            popupWindow.dismiss();
        } else {
            ToastHelper.show("当前粘贴内容为空哟");
        }
    }


    /**
     * Callbacks for row actions; updateItem's boolean tells the row whether to blank its tagged
     * entity.
     */
    public interface ClipItemListener {
        void copyTextItem(ClipboardEntity entity);

        void deleteItem(ClipboardEntity entity, int position);

        boolean updateItem(ClipboardEntity entity);

    }
}
