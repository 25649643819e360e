/*
 * Base activity for these screens. onCreate drops saved fragment state, sets up an edge-to-edge
 * status bar and, when a subclass gives a layout id, sets the content view, lets addMainView fill
 * it, binds annotated views with ButterKnife and registers the activity in ActivityStackMgr;
 * onDestroy unregisters it. Back hides a showing soft keyboard first, openDialog refuses to show
 * on a finishing or destroyed activity, and each resume calls BaseActivityReflectUtil.
 */
package com.baidu.bcpoem.base.uibase.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.baidu.bcpoem.base.utils.BaseActivityReflectUtil;
import com.baidu.bcpoem.base.widget.UIUtils;
import com.baidu.bcpoem.libcommon.uiutil.ActivityStackMgr;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.packagesdk.R;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate, so it is null before then and refers to the activity itself rather
     * than the application context.
     */
    protected Context mContext;

    private static final String FRAGMENTS_TAG = "android:support:fragments";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Removing this key before super.onCreate stops the fragment manager from re-creating
            // fragments saved under it.
            savedInstanceState.remove(FRAGMENTS_TAG);
        }

        super.onCreate(savedInstanceState);

        mContext = this;
        //ButterKnife 初始化
        int contentLayoutResId = getContentLayoutId();
        setupStatusBar();
        // A layout id of 0 skips the content view, addMainView, view binding and stack
        // registration. addMainView runs before binding so that ButterKnife also finds the views
        // it inflates.
        if (contentLayoutResId != 0) {
            setContentView(contentLayoutResId);
            addMainView();
            ButterKnife.bind(this);
            ActivityStackMgr.getInstance().addActivity(this);
        }

    }

    /**
     * 设置沉浸式状态栏，6.0及以上使用透明状态栏和浅色状态栏图标
     */
    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            //清除透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // These flags let content draw under the status bar. On API 21 and 22 the bar keeps
            // the base_play_mask colour; from API 23 the branch below makes it transparent and
            // adds LIGHT_STATUS_BAR for dark icons.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.base_play_mask));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.TRANSPARENT);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /*
     * 软键盘显示时先将它隐藏，否则关闭界面
     */
    @Override
    public void onBackPressed() {
        // A first press only hides a showing soft keyboard and the next press finishes. finish()
        // is used instead of the superclass method, so back does not pop a fragment back stack.
        if (UIUtils.isSoftShowing(this)) {
            UIUtils.hideActivitySoftInput(this);
        } else {
            finish();
        }
    }

    /**
     * 通过此方法加载 内容view
     * <p>
     * 如果有自定义的Base; 也可以不这么写, 则覆盖该方法return 0即可
     */
    protected abstract int getContentLayoutId();

    /**
     * 添加主要内容到视图容器里面
     */
    protected void addMainView() {

    }

    public void launchActivity(Intent it){
        ActivityCompat.startActivity(this, it,null);
    }

    protected void launchActivityForResult(Intent it, int requestCode) {
        ActivityCompat.startActivityForResult(this, it, requestCode,null);
    }


    public void openDialog(BaseDialog baseDialog, Bundle data) {
        if (this.isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if(this.isDestroyed()){
                return;
            }
        }
        if (data != null) {
            baseDialog.setArguments(data);
        }
        // The tag is the dialog's simple class name, so two dialogs of one class share a tag.
        baseDialog.show(getSupportFragmentManager(), baseDialog.getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if(this.isDestroyed()){
                return;
            }
        }
        BaseActivityReflectUtil.reflectBuried(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackMgr.getInstance().removeActivity(this);
    }
}
