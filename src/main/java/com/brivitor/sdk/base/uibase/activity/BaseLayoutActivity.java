/*
 * Activity shell built on a standard layout that has a fragment container and a loading layer. A
 * subclass can inflate its own main view into the container through getMainViewLayoutId, swap
 * fragments into it with updateFragment, or skip the shell with useCustomLayout. The shell views
 * are looked up in afterSetContentView, which BaseActivity.onCreate runs only when a layout was
 * set. With a custom layout the loading methods therefore find no views and do nothing.
 */
package com.brivitor.sdk.base.uibase.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brivitor.sdk.R;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;

public abstract class BaseLayoutActivity extends BaseActivity {

    public FrameLayout fragmentContainer;
    private RelativeLayout mLoadLayout;
    private TextView mLoadTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutId() {
        // Returning 0 makes BaseActivity skip the content view, this class's afterSetContentView,
        // view binding and stack registration.
        if (useCustomLayout()) return 0;
        return R.layout.brivitor_base_activity_layout;
    }

    /**
     * The title is set only when the view exists and the title is non-empty. A view with id back,
     * if present, routes clicks to onBackPressed unless the activity is finishing.
     */
    public final void setUpToolBar(int resId, String title) {
        TextView tvTitle = (TextView) findViewById(resId);
        if (tvTitle != null && !TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        View btnBack = findViewById(R.id.back);
        if (btnBack != null) {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isFinishing()) {
                        onBackPressed();
                    }
                }
            });
        }
    }

    public final void updateFragment(Fragment fragment) {
        int containerViewId = R.id.fragmentContainer;
        // A null fragment is ignored. If the container id is not in the layout, the call logs an
        // error and returns without a transaction.
        if (fragment != null) {
            if (findViewById(containerViewId) == null) {
                LogUtil.e("updateActivityFragment", "this activity doesn't contain a layout with id of 'fragmentContainer'");
                return;
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(containerViewId, fragment);
            // The state-loss commit lets the swap run even after state is saved, and replace
            // removes whatever fragment the container held.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected final void afterSetContentView() {
        fragmentContainer = (FrameLayout) findViewById(R.id.fragmentContainer);
        // The shell's loading layer that showLoading and stopLoading show and hide.
        mLoadLayout = (RelativeLayout) findViewById(R.id.base_load_layout);
        mLoadTv = (TextView) findViewById(R.id.base_load_text_hint);
        int contentViewResId = this.getMainViewLayoutId();
        // With 0 the container keeps whatever the base layout put in it.
        if (contentViewResId == 0) return;
        View mainView = LayoutInflater.from(mContext).inflate(contentViewResId, fragmentContainer, false);
        // The container is emptied before adding the main view, so only that view remains.
        fragmentContainer.removeAllViews();
        fragmentContainer.addView(mainView);
    }

    public void showLoading() {
        // The empty string clears any earlier hint text.
        this.showLoading("");
    }

    public void showLoading(String desc) {
        // A null description keeps the previous hint text and only shows the layer.
        if (desc != null && mLoadTv != null) {
            mLoadTv.setText(desc);
        }
        if (mLoadLayout != null) {
            mLoadLayout.setVisibility(View.VISIBLE);
        }
    }

    protected int getMainViewLayoutId() {
        return 0;
    }

    protected boolean useCustomLayout() {
        return false;
    }

    public void stopLoading() {
        if (mLoadLayout != null) {
            mLoadLayout.setVisibility(View.GONE);
        }
    }

}
