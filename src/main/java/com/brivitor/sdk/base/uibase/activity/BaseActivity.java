/*
 * Root activity for the SDK screens. onCreate drops restored fragment state, lays out behind a
 * transparent or tinted status bar, and, when the subclass gives a layout id, sets the content. It
 * then runs the afterSetContentView hook, binds ButterKnife views and adds the activity to the
 * ActivityStackMgr list, from which onDestroy removes it. Back presses hide an open keyboard
 * before finishing. Dialog opening and the resume report to ActivityUtil are skipped for finishing
 * or destroyed activities.
 */
package com.brivitor.sdk.base.uibase.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.brivitor.sdk.R;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;
import com.brivitor.sdk.base.widget.ClickGuard;
import com.brivitor.sdk.libcommon.uiutil.ActivityStackMgr;
import com.brivitor.sdk.libcommon.uiutil.BaseDialog;

import java.util.ArrayList;

public abstract class BaseActivity extends AppCompatActivity {

    public Context mContext;

    protected abstract int getContentLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The saved fragment state is removed before super.onCreate, so the fragment manager
            // starts empty instead of recreating the previous instance's fragments.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        mContext = this;
        // An id of 0 means the subclass sets its own content. Then no content is set here,
        // afterSetContentView and ButterKnife.bind are not run, and the activity is not added to
        // the stack list.
        int contentViewResId = this.getContentLayoutId();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // The layout is drawn under the status bar while its insets stay stable.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.base_play_mask));
            // On API 23 and above the tint above is replaced by a transparent bar with dark status
            // icons. The tint remains only on API 21–22.
            if (Build.VERSION.SDK_INT >= 23) {//顯示狀態欄字眼顯示為黑色
                window.setStatusBarColor(Color.TRANSPARENT);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                );
            }

        }
        if (contentViewResId != 0) {
            setContentView(contentViewResId);
            // The hook runs before ButterKnife.bind, so views it inflates into the content are
            // found by the binding.
            afterSetContentView();
            ButterKnife.bind(this);
            ActivityStackMgr stackMgr = ActivityStackMgr.getInstance();
            // The shared list is created on first use and then holds each activity that set a
            // layout until that activity's onDestroy.
            if (stackMgr.allActivities == null) {
                stackMgr.allActivities = new ArrayList<>(1);
            }
            stackMgr.allActivities.add(this);
        }
    }

    @Override
    public void onBackPressed() {
        int decorHeight = getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Keyboard heuristic: for example, a decor height of 1920 with a visible bottom of 1100 is
        // below 1280, so the keyboard counts as open. The first back press then only hides it, and
        // a later one calls finish directly.
        boolean isOpen = decorHeight * 2 / 3 > rect.bottom;
        //先判断键盘是否显示，如果显示就隐藏键盘
        if (isOpen) {
            ClickGuard.hideKeyboard(this);
        } else {
            finish();
        }


    }

    protected void afterSetContentView() {

    }

    public void launchActivity(Intent intent) {
        ActivityCompat.startActivity(this, intent, null);
    }

    /**
     * Skips finishing or destroyed activities, where a fragment transaction could fail. The
     * dialog's simple class name is used as its tag.
     */
    public void openDialog(BaseDialog dialog, Bundle extras) {
        if (isFinishing()) {
            return;
        }
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && isDestroyed())) {
            return;
        }
        // With null extras the dialog keeps any arguments it already had.
        if (extras != null) {
            dialog.setArguments(extras);
        }
        dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return;
            }
        }
        ActivityUtil.onActivityResumed(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackMgr stackMgr = ActivityStackMgr.getInstance();
        if (stackMgr.allActivities != null) {
            // Removes the entry added in onCreate. If the activity was never added, nothing is
            // removed.
            stackMgr.allActivities.remove(this);
        }
    }

}
