/*
 * Renders one row of an update-app list through the AdapterItem contract. The row shows the app
 * icon from its URL, or a bundled drawable when the URL is empty, and an optional selection mark.
 * A tap on the icon flips the bean's select flag and reports the position to the listener. The two
 * view fields are filled by the generated binding class, and initItemViews and onSetViews do
 * nothing.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.adapter.AdapterItem;
import com.baidu.bcpoem.core.device.bean.UpdateAppInfoBean;
import com.baidu.packagesdk.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class UpdateAppRemindItem implements AdapterItem<UpdateAppInfoBean> {

    @BindView(R.id.iv_update_app)
    public SimpleDraweeView mIvUpdateApp;
    @BindView(R.id.iv_app_select)
    public ImageView mIvAppSelect;
    public UpdateAppSelectListener selectListener;
    /**
     * Fixed per instance at construction. It decides whether any row built by this item shows the
     * selection mark.
     */
    public boolean showSelect;

    public UpdateAppRemindItem(UpdateAppSelectListener selectListener, boolean showSelect) {
        this.selectListener = selectListener;
        this.showSelect = showSelect;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.device_item_update_app_remind;
    }

    @Override
    public void initItemViews(View root) {

    }

    @Override
    public void onUpdateViews(UpdateAppInfoBean data, int position) {
        if (!TextUtils.isEmpty(data.getIconUrl())) {
            mIvUpdateApp.setImageURI(Uri.parse(data.getIconUrl()));
        } else {
            String url = "res://com.baidu.oem/" + R.drawable.basic_icon_game_new;
            mIvUpdateApp.setImageURI(url);
        }

        // When showSelect is false the mark is hidden with GONE, so it takes no layout space.
        if (showSelect) {
            mIvAppSelect.setVisibility(View.VISIBLE);
            if (data.isSelect()) {
                mIvAppSelect.setImageDrawable(mIvAppSelect.getResources().getDrawable(R.drawable.basic_icon_choose));
            } else {
                mIvAppSelect.setImageDrawable(mIvAppSelect.getResources().getDrawable(R.drawable.basic_icon_lose_choose));
            }
        } else {
            mIvAppSelect.setVisibility(View.GONE);
        }
        // The bean is toggled before the callback, so the listener sees the new state. This
        // handler does not redraw the mark itself; the listener must refresh the list for the new
        // icon to show.
        mIvUpdateApp.setOnClickListener(view -> {
            data.setSelect(!data.isSelect());
            if (selectListener != null) {
                selectListener.selectUpdateApp(position);
            }
        });
    }

    @Override
    public void onSetViews() {

    }

    public interface UpdateAppSelectListener {
        void selectUpdateApp(int position);
    }
}
