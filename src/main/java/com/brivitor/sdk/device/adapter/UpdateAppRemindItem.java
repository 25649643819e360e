/*
 * Shows one update-app entry as an icon with an optional selection mark, and flips the entry's
 * selected flag when the icon is tapped. onUpdateViews casts the model to UpdateAppInfoBean and
 * loads its icon URL, or a built-in drawable when the URL is empty. The mark is shown only if the
 * item was created selectable. A tap flips the bean's flag and then reports the position to
 * selectListener.
 */
package com.brivitor.sdk.device.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.base.uibase.adapter.AdapterItem;
import com.brivitor.sdk.device.bean.UpdateAppInfoBean;

public class UpdateAppRemindItem implements AdapterItem {
    /**
     * These views are filled by the generated binding class, because initItemViews is empty.
     */
    @BindView(R2.id.iv_update_app)
    SimpleDraweeView mIvUpdateApp;
    @BindView(R2.id.iv_app_select)
    ImageView mIvAppSelect;
    /**
     * Fixed at construction, and it decides whether the mark is shown.
     */
    private boolean selectable;
    private SelectListener selectListener;

    public UpdateAppRemindItem(SelectListener mSelectListener,boolean canSelect) {
        this.selectListener = mSelectListener;
        this.selectable=canSelect;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.device_item_update_app_remind;
    }

    @Override
    public void initItemViews(View view) {

    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(Object model, int position) {
        // The model must be an UpdateAppInfoBean, otherwise the cast throws ClassCastException.
        UpdateAppInfoBean updateAppInfoBean = (UpdateAppInfoBean) model;
        if (!TextUtils.isEmpty(updateAppInfoBean.getIconUrl())) {
            mIvUpdateApp.setImageURI(Uri.parse(updateAppInfoBean.getIconUrl()));
        } else {
            // The fallback builds a res URI from the drawable's integer id.
            mIvUpdateApp.setImageURI("res://com.brivitor.business/" + R.drawable.basic_icon_game_new);
        }
        if (selectable){
            mIvAppSelect.setVisibility(View.VISIBLE);
            if (updateAppInfoBean.isSelect()) {
                mIvAppSelect.setImageDrawable(mIvAppSelect.getResources().getDrawable(R.drawable.basic_icon_choose));
            } else {
                mIvAppSelect.setImageDrawable(mIvAppSelect.getResources().getDrawable(R.drawable.basic_icon_lose_choose));
            }
        }else {
            mIvAppSelect.setVisibility(View.GONE);
        }

        // The click handler is set even when the item is not selectable, so taps still flip the
        // flag and notify the listener.
        mIvUpdateApp.setOnClickListener(v -> toggleSelection(updateAppInfoBean, position, v));
    }

    private void toggleSelection(UpdateAppInfoBean updateAppInfoBean, int position, View v) {
        // The flag is flipped before the listener runs, so the listener sees the new state; the
        // mark image itself changes only on the next onUpdateViews.
        updateAppInfoBean.setSelect(!updateAppInfoBean.isSelect());
        if (selectListener != null) {
            selectListener.selectUpdateApp(position);
        }
    }

    public interface SelectListener {
        void selectUpdateApp(int position);
    }
}
