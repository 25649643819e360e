/*
 * View side of the MVP base: every hook is a default no-op, so a screen overrides only the
 * presenter, loading and dialog calls it handles.
 */
package com.brivitor.sdk.base.uibase.mvp;

import android.os.Bundle;

import com.brivitor.sdk.base.uibase.fragment.BaseMvpFragment;
import com.brivitor.sdk.libcommon.uiutil.BaseDialog;

/** A screen driven by a presenter; the loading and dialog hooks do nothing unless the screen has them. */
public interface MvpView<P extends AbsPresenter> {

    default void setPresenter(P presenter) {
    }

    default void startLoad() {
    }

    default void endLoad() {
    }

    default void openDialog(BaseMvpFragment fragment, BaseDialog dialog, Bundle bundle) {
    }
}
