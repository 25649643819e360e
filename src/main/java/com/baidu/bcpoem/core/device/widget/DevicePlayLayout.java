/*
 * A frame that places its XML children in an inner content frame and arranges up to three optional
 * inflated menus around it: a top menu, a bottom bar and a side menu on the left or right. Layout
 * ids, sizes, side and a fully-content flag come from styled attributes. onMeasure records the
 * frame size and narrows the top and bottom bars by the side-menu width. onLayout then positions
 * each part by hand using those recorded sizes and resizes the content frame through
 * setContentViewSize. In fully-content mode the menus are hidden and the content fills the whole
 * frame.
 */
package com.baidu.bcpoem.core.device.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.packagesdk.R;

public class DevicePlayLayout extends FrameLayout {

    /**
     * Values of mMenuLoc. Any value other than DEVICE_MENU_LEFT is laid out as right.
     */
    public static final int DEVICE_MENU_LEFT = 1;
    public static final int DEVICE_MENU_RIGHT = 2;

    /**
     * When true, the content frame covers the whole layout and all three menus are GONE.
     */
    public boolean mFullyContent;
    public int mMenuLoc;

    /**
     * Frame size in pixels, written in onMeasure and read by onLayout and setContentViewSize. It
     * stays 0 until the first measure.
     */
    public int layoutWidth;
    public int layoutHeight;

    /**
     * Holds every child declared in XML after inflation. The menu views are siblings of it, not
     * children.
     */
    public ViewGroup mContentView;
    public View mTopMenu, mBottomBar, mBroadsideMenu;

    /**
     * Fixed pixel sizes of the menus from attributes, default 0. They are subtracted from the
     * frame even when the matching menu layout is absent.
     */
    public int topMenuHeight;
    public int bottomBarHeight;
    public int broadsideMenuWidth;

    public DevicePlayLayout(Context context) {
        this(context, null);
    }

    public DevicePlayLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DevicePlayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attribute array is recycled right after initView, so all attribute values must be
        // read there.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.device_DevicePlayLayout, defStyleAttr, 0);
        initView(typedArray);
        typedArray.recycle();
    }

    /**
     * Menus are inflated with this frame as parent but not attached, which gives them layout
     * params that onFinishInflate later adjusts and adds.
     */
    private void initView(TypedArray typedArray) {
        int addLayout = typedArray.getResourceId(R.styleable.device_DevicePlayLayout_device_topMenuLayoutId, 0);
        if (addLayout != 0) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            mTopMenu = inflater.inflate(addLayout, this, false);
        }

        addLayout = typedArray.getResourceId(R.styleable.device_DevicePlayLayout_device_bottomBarLayoutId, 0);
        if (addLayout != 0) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            mBottomBar = inflater.inflate(addLayout, this, false);
        }

        addLayout = typedArray.getResourceId(R.styleable.device_DevicePlayLayout_device_broadsideMenuLayoutId, 0);
        if (addLayout != 0) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            mBroadsideMenu = inflater.inflate(addLayout, this, false);
        }

        mMenuLoc = typedArray.getInt(R.styleable.device_DevicePlayLayout_device_broadsideMenuLocation, DEVICE_MENU_RIGHT);
        mFullyContent = typedArray.getBoolean(R.styleable.device_DevicePlayLayout_device_fullyContent, false);
        topMenuHeight = typedArray.getDimensionPixelSize(R.styleable.device_DevicePlayLayout_device_topMenuHeight, 0);
        bottomBarHeight = typedArray.getDimensionPixelSize(R.styleable.device_DevicePlayLayout_device_bottomBarHeight, 0);
        broadsideMenuWidth = typedArray.getDimensionPixelSize(R.styleable.device_DevicePlayLayout_device_broadsideMenuWidth, 0);

        // Created here so it exists before onFinishInflate moves the XML children into it.
        mContentView = new FrameLayout(getContext());
    }

    /**
     * XML children are copied into an array before removeAllViews, then re-added to the content
     * frame with their own layout params. The content frame is attached only when at least one
     * child existed, and the menus are added after it so they draw on top.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        int childCount = getChildCount();
        if (childCount > 0) {
            View[] dest = new View[childCount];
            for (int i = 0; i < childCount; i++) {
                dest[i] = getChildAt(i);
            }

            removeAllViews();
            for (int i = 0; i < childCount; i++) {
                mContentView.addView(dest[i], dest[i].getLayoutParams());
            }

            addView(mContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        Rlog.d("devicePlayLayout", "count=" + childCount);

        ViewGroup.LayoutParams layoutParams;
        if (mTopMenu != null) {
            layoutParams = mTopMenu.getLayoutParams();
            layoutParams.height = topMenuHeight;
            addView(mTopMenu, layoutParams);
        }

        if (mBottomBar != null) {
            layoutParams = mBottomBar.getLayoutParams();
            layoutParams.height = bottomBarHeight;
            // The bar keeps the layout params it got when inflated, whose height was just set
            // above.
            addView(mBottomBar);
        }

        if (mBroadsideMenu != null) {
            layoutParams = mBroadsideMenu.getLayoutParams();
            layoutParams.width = broadsideMenuWidth;
            addView(mBroadsideMenu, layoutParams);
        }

        // Applies the initial fully-content state from the attribute, so all menus start GONE when
        // it is set.
        setTopMenuVisiable(!mFullyContent);
        setBottomBarVisiable(!mFullyContent);
        setBroadsideMenuVisiable(!mFullyContent);
    }

    /**
     * Side menu on the left. Example: a 1080x1920 frame with menu 120, top 100 and bottom 150 puts
     * the side menu at 0..120 by 0..1920, the top menu at 120..1080 by 0..100, the bottom bar at
     * 120..1080 by 1770..1920 and the content at 120..1080 by 100..1770.
     */
    private void layoutLeft(int width, int height, int menuWidth, int topMenuHeight, int bottomHeight) {
        if (mTopMenu != null) {
            mTopMenu.layout(menuWidth, 0, width, topMenuHeight);
        }

        if (mBottomBar != null) {
            mBottomBar.layout(menuWidth, height - bottomHeight, width, height);
        }

        if (mBroadsideMenu != null) {
            mBroadsideMenu.layout(0, 0, menuWidth, height);
        }

        if (mContentView != null) {
            mContentView.layout(menuWidth, topMenuHeight, width, height - bottomHeight);
        }
    }

    /**
     * Mirror image of layoutLeft: the side menu takes the right-hand strip and the other parts
     * start at x = 0 and end at width minus menuWidth.
     */
    private void layoutRight(int width, int height, int menuWidth, int topMenuHeight, int bottomHeight) {
        if (mTopMenu != null) {
            mTopMenu.layout(0, 0, width - menuWidth, topMenuHeight);
        }

        if (mBottomBar != null) {
            mBottomBar.layout(0, height - bottomHeight, width - menuWidth, height);
        }

        if (mBroadsideMenu != null) {
            mBroadsideMenu.layout(width - menuWidth, 0, width, height);
        }

        if (mContentView != null) {
            mContentView.layout(0, topMenuHeight, width - menuWidth, height - bottomHeight);
        }
    }

    /**
     * Uses the sizes saved by onMeasure rather than the left, top, right and bottom arguments.
     * Menus are placed even when GONE, but in fully-content mode only the content frame is
     * positioned.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Rlog.d("devicePlayLayout", "onLayout" + getMeasuredHeightAndState());
        // 设置子view的位置
        if (mFullyContent) {
            if (mContentView != null) {
                mContentView.layout(0, 0, layoutWidth, layoutHeight);
            }
        } else {
            if (mMenuLoc == DEVICE_MENU_LEFT) {
                layoutLeft(layoutWidth, layoutHeight, broadsideMenuWidth, topMenuHeight, bottomBarHeight);
            } else {
                layoutRight(layoutWidth, layoutHeight, broadsideMenuWidth, topMenuHeight, bottomBarHeight);
            }
        }
        setContentViewSize();
    }

    /**
     * The superclass measures the children first. The width changes below take effect on their
     * params for the next measure pass.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 处理子View的宽高
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        layoutWidth = MeasureSpec.getSize(widthMeasureSpec);
        layoutHeight = MeasureSpec.getSize(heightMeasureSpec);
        Rlog.d("devicePlayLayout", "onMeasure, width,height,broadsideMenuWidth,topMenuHeight,bottomBarHeight" +
                layoutWidth + "," + layoutHeight + "," + broadsideMenuWidth + "," + topMenuHeight + "," +
                bottomBarHeight);
        // For example, a 1080px frame with a 120px side menu makes both bars 960px wide.
        int withoutMenuWidth = layoutWidth - broadsideMenuWidth;
        if (mTopMenu != null) {
            mTopMenu.getLayoutParams().width = withoutMenuWidth;
        }
        if (mBottomBar != null) {
            mBottomBar.getLayoutParams().width = withoutMenuWidth;
        }
    }

    public int getBottomBarHeight() {
        return bottomBarHeight;
    }

    public int getBroadsideMenuLocation() {
        return mMenuLoc;
    }

    public int getBroadsideMenuWidth() {
        return broadsideMenuWidth;
    }

    public int getTopMenuHeight() {
        return topMenuHeight;
    }

    public boolean isFullyContent() {
        return mFullyContent;
    }

    public void setBottomBarVisiable(boolean visiable) {
        if (mBottomBar != null) {
            mBottomBar.setVisibility(visiable ? VISIBLE : GONE);
        }
    }

    /**
     * Triggers a new layout so onLayout moves the menus to the new side.
     */
    public void setBroadsideMenuLocation(int broadsideMenuLocation) {
        this.mMenuLoc = broadsideMenuLocation;
        requestLayout();
    }

    public void setBroadsideMenuVisiable(boolean visiable) {
        if (mBroadsideMenu != null) {
            mBroadsideMenu.setVisibility(visiable ? VISIBLE : GONE);
        }
    }

    /**
     * Sizes the content frame to match the area it is laid out in, either the full frame or the
     * frame minus the menu strips. Example: 1080x1920 with menu 120, top 100 and bottom 150 gives
     * 960x1670. It does nothing before the first measure. setLayoutParams also requests a new
     * layout.
     */
    public void setContentViewSize() {
        //layout()中调起
        if (layoutWidth == 0 || layoutHeight == 0) {
            return;
        }
        if (mContentView != null) {
            ViewGroup.LayoutParams layoutParams;
            if (mContentView.getLayoutParams() != null) {
                layoutParams = mContentView.getLayoutParams();
            } else {
                layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            if (mFullyContent) {
                layoutParams.width = layoutWidth;
                layoutParams.height = layoutHeight;
            } else {
                layoutParams.width = layoutWidth - broadsideMenuWidth;
                layoutParams.height = layoutHeight - topMenuHeight - bottomBarHeight;
                Rlog.d("devicePlayLayout",  "resetContentSize, menuWidth,topMenuHeight,bottomBarHeight" +
                        broadsideMenuWidth + "," + topMenuHeight + "," + bottomBarHeight);
            }
            mContentView.setLayoutParams(layoutParams);
            Rlog.d("devicePlayLayout",  "resetContentSize, width,height" +
                    layoutParams.width + "," + layoutParams.height + "," + layoutWidth + "," + layoutHeight);
        }
    }

    /**
     * Updates the flag before the visibility and size calls, because they read it. The content
     * frame is resized right away from the last measured size.
     */
    public void setFullyContent(boolean fullyContent) {
        this.mFullyContent = fullyContent;
        setTopMenuVisiable(!fullyContent);
        setBottomBarVisiable(!mFullyContent);
        setBroadsideMenuVisiable(!mFullyContent);
        setContentViewSize();
    }

    public void setTopMenuVisiable(boolean visiable) {
        if (mTopMenu != null) {
            mTopMenu.setVisibility(visiable ? VISIBLE : GONE);
        }
    }
}
