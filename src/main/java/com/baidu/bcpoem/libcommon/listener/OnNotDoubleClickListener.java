/*
 * A click listener that forwards a click to onNotDoubleClick only when
 * ClickUtil.isFastDoubleClick() returns false, and drops the others.
 */
package com.baidu.bcpoem.libcommon.listener;

import android.view.View;

import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;

public abstract class OnNotDoubleClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (!ClickUtil.isFastDoubleClick()) {
            onNotDoubleClick(v);
        }
    }

    public abstract void onNotDoubleClick(View v);
}
