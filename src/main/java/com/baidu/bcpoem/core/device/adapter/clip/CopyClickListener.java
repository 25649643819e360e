/*
 * Handles the copy tap of a clipboard row. It reads the row's text and refuses empty text with a
 * toast. Otherwise it puts the text on the system clipboard as plain text and forwards it to the
 * dialog's content listener when the row's callback is that dialog.
 */
package com.baidu.bcpoem.core.device.adapter.clip;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.baidu.bcpoem.core.device.adapter.ClipDataItem;
import com.baidu.bcpoem.core.device.dialog.NewClipboardDialog;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

/** Copies the entry's text to this phone's clipboard and hands it to the dialog's listener (the pad). */
public class CopyClickListener implements View.OnClickListener {
    private final ClipDataItem item;

    public CopyClickListener(ClipDataItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // A null Editable is treated as empty text, so the tap ends at the empty check below.
        String text = item.etText.getText() == null ? "" : item.etText.getText().toString();
        if (text.isEmpty()) {
            ToastHelper.show("复制内容为空");
            return;
        }
        ClipboardManager cm = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // If the clipboard service is missing, the copy is skipped, but the text is still
        // forwarded and the success toast still shows.
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("clip", text));
        // Only a NewClipboardDialog callback with contentListener set receives the text; any other
        // callback gets nothing from this tap.
        if (item.callback instanceof NewClipboardDialog && ((NewClipboardDialog) item.callback).contentListener != null) {
            ((NewClipboardDialog) item.callback).contentListener.onContent(text);
        }
        ToastHelper.show("复制成功");
    }
}
