/*
 * Supplies the shared base_activity_layout, unless useCustomLayout returns true, and fills its
 * fragmentContainer in addMainView. BaseActivity.onCreate calls addMainView after setContentView
 * and before view binding. Subclasses either inflate a main layout into the container, optionally
 * covered by a loading overlay that showLoading and stopLoading drive, or host fragments there
 * through setUpFragment and updateFragment. setUpToolBar wires the title and back button once the
 * content view exists.
 */
package com.baidu.bcpoem.base.uibase.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.baidu.bcpoem.libcommon.uiutil.FragmentUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;
import com.baidu.packagesdk.R;

/**
 * base_activity_layout 基类
 */
public abstract class BaseLayoutActivity extends BaseActivity {
    public FrameLayout fragmentContainer;
    private RelativeLayout mLoadLayout;
    private TextView mLoadTv;

    protected boolean useCustomLayout() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * base_activity_layout  是否已使用新的标题栏布局
     */
    protected boolean useNewStyleToolbar() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        // Example: when useCustomLayout returns true this gives 0, so BaseActivity skips
        // setContentView and addMainView and fragmentContainer stays null.
        return useCustomLayout() ? 0 : R.layout.base_activity_layout;
    }
    /**
     * 设置toolbar
     */
    protected void setUpToolBar(@IdRes int titleId, String title) {
        if (useNewStyleToolbar()) {
            RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.toolbar);
            if (toolbar != null) {
                toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.base_translucent));
            }
            ImageView mTitleLine = (ImageView) findViewById(R.id.base_toolbar_title_line);
            if (mTitleLine != null) {
                mTitleLine.setVisibility(View.GONE);
            }
        }
        TextView mtitle = (TextView) findViewById(titleId);
        // A null or empty title leaves the text from the layout in place.
        if (mtitle != null && !TextUtils.isEmpty(title)) {
            mtitle.setText(title);
        }
        View back = findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isFinishing()) {
                        // Goes through onBackPressed, so a tap first hides a showing soft
                        // keyboard.
                        onBackPressed();
                    }
                }
            });
        }
    }

    /**
     * 设置toolbar上右侧的TextButton文字
     */
    protected void setUpToolBarRightText(@IdRes int textId, String text) {
        // textId must name a TextView in the current layout, because there is no null check.
        TextView tv = (TextView) findViewById(textId);
        tv.setText(text);
        tv.setVisibility(View.VISIBLE);
    }

    /**
     * 设置fragmentContainer 下处理fragment
     */
    protected void setUpFragment(Fragment fragment) {
        FragmentUtil.setupActivityFragment(this, R.id.fragmentContainer, fragment);
    }

    protected void updateFragment(Fragment fragment) {
        FragmentUtil.updateActivityFragment(this, R.id.fragmentContainer, fragment);
    }

    protected int getMainViewLayoutId() {
        return 0;
    }

    protected boolean isNeedLoadingLayout() {
        return false;
    }

    /**
     * 添加主要内容到视图容器里面
     */
    @Override
    protected final void addMainView() {
        // Assigned even when getMainViewLayoutId returns 0. In that case nothing is inflated and
        // no loading overlay is added, whatever isNeedLoadingLayout returns.
        fragmentContainer = findViewById(R.id.fragmentContainer);
        if (getMainViewLayoutId() == 0) {
            return;
        }
        // Inflating with the container as parent but not attached gives the root FrameLayout
        // params. removeAllViews then discards any children the base layout put there.
        View mContentView = LayoutInflater.from(mContext).inflate(getMainViewLayoutId(), fragmentContainer, false);
        fragmentContainer.removeAllViews();
        fragmentContainer.addView(mContentView);
        if (isNeedLoadingLayout()) {
            // Added after the content, so it is the last child and draws above the main view.
            addLoadingLayout();
        }
    }

    private void addLoadingLayout() {
        View mLoadLayoutView = LayoutInflater.from(mContext).inflate(R.layout.base_layout_loading, fragmentContainer, false);
        if (mLoadLayoutView == null) {
            return;
        }
        fragmentContainer.addView(mLoadLayoutView);
        mLoadLayout = mLoadLayoutView.findViewById(R.id.base_load_layout);
        if (mLoadLayout != null) {
            mLoadLayout.setVisibility(View.GONE);
        }
        mLoadTv = mLoadLayoutView.findViewById(R.id.base_load_text_hint);

        AVLoadingIndicatorView mLoadingProgressView1 = mLoadLayoutView.findViewById(R.id.base_load_gif_view);
        if (mLoadingProgressView1 != null) {
            // A failure here, whether Exception or Error, is only printed, so the rest of the
            // overlay still works.
            try {
                mLoadingProgressView1.setIndicator("BallPulseIndicator");
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error error) {
                error.printStackTrace();
            }
        }

    }

    public void showLoading() {
        // The empty string clears any earlier hint text, while showLoading(null) keeps the old
        // text.
        showLoading("");
    }

    public void showLoading(String text) {
        if (text != null && mLoadTv != null) {
            mLoadTv.setText(text);
        }
        // Without a loading overlay these fields are null, so showing and stopping do nothing.
        if (mLoadLayout != null) {
            mLoadLayout.setVisibility(View.VISIBLE);
        }
    }

    public void stopLoading() {
        if (mLoadLayout != null) {
            mLoadLayout.setVisibility(View.GONE);
        }
    }


}
