/*
 * A LoadingUtils bound to a fragment, which it keeps so it can test the fragment's lifecycle
 * before any success handling.
 */
package com.baidu.bcpoem.core.user.widget;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.bcpoem.libcommon.uiutil.LoadingUtils;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;

/** The loading view of a fragment; nothing is shown once the fragment is gone. */
public class FragmentLoadingUtils extends LoadingUtils {
    private final Fragment fragment;

    public FragmentLoadingUtils(Fragment fragment, View loadLayout, View contentLayout, TextView textHint,
                                AVLoadingIndicatorView avi, String hint) {
        super(loadLayout, contentLayout, textHint, avi, hint);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        // Returns at once when LifeCycleChecker reports the fragment is no longer alive, so
        // success handling stops for a fragment that is already gone.
        if (!LifeCycleChecker.isFragmentSurvival(fragment)) return;
    }
}
