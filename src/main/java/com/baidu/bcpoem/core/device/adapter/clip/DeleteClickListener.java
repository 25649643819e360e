/*
 * Handles the delete button of a clipboard row's swipe menu: it reads the row's entity and
 * position from the root view's tags, closes an open menu, and asks the row's callback to remove
 * that entry.
 */
package com.baidu.bcpoem.core.device.adapter.clip;

import android.view.View;

import com.baidu.bcpoem.basic.data.db.room.entity.ClipboardEntity;
import com.baidu.bcpoem.core.device.adapter.ClipDataItem;
import com.baidu.packagesdk.R;

/** Removes the entry (swipe menu "delete"). */
public class DeleteClickListener implements View.OnClickListener {
    private final ClipDataItem item;

    public DeleteClickListener(ClipDataItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Object entity = item.rootView.getTag(R.id.device_data);
        Object position = item.rootView.getTag(R.id.device_position);
        // The menu is closed before removal, even when the tags hold no usable entity or position
        // and nothing gets removed.
        if (item.mSmLayout.isMenuOpen()) item.mSmLayout.smoothCloseMenu();
        if (item.callback != null && entity instanceof ClipboardEntity && position instanceof Integer) {
            item.callback.removeEntry((ClipboardEntity) entity, (Integer) position);
        }
    }
}
