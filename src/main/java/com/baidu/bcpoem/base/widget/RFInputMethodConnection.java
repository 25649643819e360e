/*
 * Passes text committed by an input method to an RFInputMethodCallBack instead of an editable
 * buffer. PlayerSurfaceView creates it with fullEditor false and hands it out from
 * onCreateInputConnection.
 */
package com.baidu.bcpoem.base.widget;

import android.view.View;
import android.view.inputmethod.BaseInputConnection;

public class RFInputMethodConnection extends BaseInputConnection {
    private RFInputMethodCallBack callBack;
    public void setCallBack(RFInputMethodCallBack callBack)
    {
        this.callBack=callBack;
    }
    public RFInputMethodConnection(View targetView, boolean fullEditor) {
        super(targetView, fullEditor);
    }
    /**
     * 将输入法提交的文字交给回调处理，不写入本地编辑缓冲
     */
    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        if (callBack!=null)
            callBack.textCallBack(text, newCursorPosition);
        // Reports success even with no callback set, so the text is discarded quietly.
        return true;
    }

    public interface RFInputMethodCallBack
    {
        void textCallBack(CharSequence text, int newCursorPosition);
    }

}
