/*
 * A frame layout that places an optional top menu, bottom bar and side menu around a content area,
 * or lets the content fill the whole area. The constructor reads layout ids, the side, the
 * fullscreen flag and the sizes from styled attributes, and inflates the menus. When inflation
 * finishes, the children declared in XML move into an inner FrameLayout, which is added together
 * with the menus. onMeasure records the full size, and onLayout places every child with explicit
 * bounds through layoutLeft or layoutRight. After layout, setContentViewSize brings the content's
 * layout params in line with its slot. setFullyContent switches between the two modes at runtime.
 */
package com.brivitor.sdk.device.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brivitor.sdk.R;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;

public class DevicePlayLayout extends FrameLayout {

    /**
     * These match the broadsideMenuLocation attribute values; any value other than
     * DEVICE_MENU_LEFT is laid out on the right, and the attribute defaults to 2.
     */
    public static final int DEVICE_MENU_LEFT = 1;
    public static final int DEVICE_MENU_RIGHT = 2;
    private ViewGroup mContentView;
    private View mTopMenu;
    private View mBottomBar;
    private View mBroadsideMenu;
    private int mMenuLoc;
    /**
     * When true, all three menus are GONE and the content takes the whole layout.
     */
    private boolean mFullyContent;
    /**
     * These are pixel sizes from attributes, defaulting to 0. They are used both to place the
     * menus and to shrink the content.
     */
    private int broadsideMenuWidth;
    private int topMenuHeight;
    private int bottomBarHeight;
    /**
     * These are spec sizes from the latest onMeasure, 0 until then; setContentViewSize does
     * nothing while either is 0.
     */
    private int layoutWidth;
    private int layoutHeight;

    public DevicePlayLayout(Context context) {
        this(context, null);
    }

    public DevicePlayLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DevicePlayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.device_DevicePlayLayout, defStyleAttr, 0);
        initView(a);
        a.recycle();
    }

    private void initView(TypedArray a) {
        int topMenuLayoutId = a.getResourceId(R.styleable.device_DevicePlayLayout_device_topMenuLayoutId, 0);
        if (topMenuLayoutId != 0) {
            // The menus are inflated with this view as root but not attached, so they carry params
            // from this FrameLayout that onFinishInflate can read before adding them.
            mTopMenu = LayoutInflater.from(getContext()).inflate(topMenuLayoutId, this, false);
        }
        int bottomBarLayoutId = a.getResourceId(R.styleable.device_DevicePlayLayout_device_bottomBarLayoutId, 0);
        if (bottomBarLayoutId != 0) {
            mBottomBar = LayoutInflater.from(getContext()).inflate(bottomBarLayoutId, this, false);
        }
        int broadsideMenuLayoutId = a.getResourceId(R.styleable.device_DevicePlayLayout_device_broadsideMenuLayoutId, 0);
        if (broadsideMenuLayoutId != 0) {
            mBroadsideMenu = LayoutInflater.from(getContext()).inflate(broadsideMenuLayoutId, this, false);
        }
        mMenuLoc = a.getInt(R.styleable.device_DevicePlayLayout_device_broadsideMenuLocation, 2);
        mFullyContent = a.getBoolean(R.styleable.device_DevicePlayLayout_device_fullyContent, false);
        topMenuHeight = a.getDimensionPixelSize(R.styleable.device_DevicePlayLayout_device_topMenuHeight, 0);
        bottomBarHeight = a.getDimensionPixelSize(R.styleable.device_DevicePlayLayout_device_bottomBarHeight, 0);
        broadsideMenuWidth = a.getDimensionPixelSize(R.styleable.device_DevicePlayLayout_device_broadsideMenuWidth, 0);
        // The content container is created here so that it exists before onFinishInflate moves the
        // XML children into it.
        mContentView = new FrameLayout(getContext());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // All XML children are collected and removed first, because a view that still has a parent
        // cannot be added to the content container.
        int count = getChildCount();
        // With no XML children, the content container is not added as a child.
        if (count > 0) {
            View[] views = new View[count];
            for (int i = 0; i < count; i++) {
                views[i] = getChildAt(i);
            }
            removeAllViews();
            for (int i = 0; i < count; i++) {
                mContentView.addView(views[i], views[i].getLayoutParams());
            }
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(mContentView, lp);
        }
        LogUtil.d("devicePlayLayout", "count=" + count);
        // The content container is added first and the menus after it, so the frame layout draws
        // the menus above the content.
        if (mTopMenu != null) {
            ViewGroup.LayoutParams lp = mTopMenu.getLayoutParams();
            // The attribute height replaces whatever height the menu's own layout declared.
            lp.height = topMenuHeight;
            addView(mTopMenu, lp);
        }
        if (mBottomBar != null) {
            ViewGroup.LayoutParams lp = mBottomBar.getLayoutParams();
            lp.height = bottomBarHeight;
            addView(mBottomBar);
        }
        if (mBroadsideMenu != null) {
            ViewGroup.LayoutParams lp = mBroadsideMenu.getLayoutParams();
            lp.width = broadsideMenuWidth;
            addView(mBroadsideMenu, lp);
        }
        // The starting visibility follows the fullyContent attribute.
        setTopMenuVisiable(!mFullyContent);
        setBottomBarVisiable(!mFullyContent);
        setBroadsideMenuVisiable(!mFullyContent);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec size is used rather than the measured size. Example: width 1080 and side menu
        // 120 give the top and bottom bars a width of 960. These widths are set after
        // super.onMeasure, so they are read on the next measure pass, while onLayout places the
        // bars with explicit bounds either way.
        layoutWidth = MeasureSpec.getSize(widthMeasureSpec);
        layoutHeight = MeasureSpec.getSize(heightMeasureSpec);
        LogUtil.d("devicePlayLayout", "onMeasure, width,height,broadsideMenuWidth,topMenuHeight,bottomBarHeight" + layoutWidth + "," + layoutHeight + "," + broadsideMenuWidth + "," + topMenuHeight + "," + bottomBarHeight);
        int contentWidth = layoutWidth - broadsideMenuWidth;
        if (mTopMenu != null) {
            mTopMenu.getLayoutParams().width = contentWidth;
        }
        if (mBottomBar != null) {
            mBottomBar.getLayoutParams().width = contentWidth;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        LogUtil.d("devicePlayLayout", "onLayout" + getMeasuredHeightAndState());
        // In fullscreen only the content is placed; the menus are GONE.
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
        // This runs on every layout pass, so the content params follow size and mode changes.
        setContentViewSize();
    }

    /**
     * Example with w=1080, h=600, menuWidth=120, top 80, bottom 60: the top menu gets
     * (120,0,1080,80), the bottom bar (120,540,1080,600), the side menu (0,0,120,600) and the
     * content (120,80,1080,540).
     */
    private void layoutLeft(int w, int h, int menuWidth, int topMenuHeight, int bottomBarHeight) {
        if (mTopMenu != null) {
            mTopMenu.layout(menuWidth, 0, w, topMenuHeight);
        }
        if (mBottomBar != null) {
            mBottomBar.layout(menuWidth, h - bottomBarHeight, w, h);
        }
        if (mBroadsideMenu != null) {
            mBroadsideMenu.layout(0, 0, menuWidth, h);
        }
        if (mContentView != null) {
            mContentView.layout(menuWidth, topMenuHeight, w, h - bottomBarHeight);
        }
    }

    /**
     * The same values with the side menu on the right give the top menu (0,0,960,80), the side
     * menu (960,0,1080,600) and the content (0,80,960,540).
     */
    private void layoutRight(int w, int h, int menuWidth, int topMenuHeight, int bottomBarHeight) {
        if (mTopMenu != null) {
            mTopMenu.layout(0, 0, w - menuWidth, topMenuHeight);
        }
        if (mBottomBar != null) {
            mBottomBar.layout(0, h - bottomBarHeight, w - menuWidth, h);
        }
        if (mBroadsideMenu != null) {
            mBroadsideMenu.layout(w - menuWidth, 0, w, h);
        }
        if (mContentView != null) {
            mContentView.layout(0, topMenuHeight, w - menuWidth, h - bottomBarHeight);
        }
    }

    public int getBroadsideMenuLocation() {
        return mMenuLoc;
    }

    public void setBroadsideMenuLocation(int location) {
        // A new layout pass is needed because only onLayout reads the side.
        mMenuLoc = location;
        requestLayout();
    }

    public boolean isFullyContent() {
        return mFullyContent;
    }

    /**
     * Switching menus between VISIBLE and GONE, and changing the content params, both request
     * layout. The next onLayout then takes the branch for the new mode.
     */
    public void setFullyContent(boolean fullyContent) {
        this.mFullyContent = fullyContent;
        setTopMenuVisiable(!mFullyContent);
        setBottomBarVisiable(!mFullyContent);
        setBroadsideMenuVisiable(!mFullyContent);
        setContentViewSize();
    }

    public int getBroadsideMenuWidth() {
        return broadsideMenuWidth;
    }

    public int getTopMenuHeight() {
        return topMenuHeight;
    }

    public int getBottomBarHeight() {
        return bottomBarHeight;
    }

    public void setTopMenuVisiable(boolean visiable) {
        if (mTopMenu != null) {
            mTopMenu.setVisibility(visiable ? VISIBLE : GONE);
        }
    }

    public void setBottomBarVisiable(boolean visiable) {
        if (mBottomBar != null) {
            mBottomBar.setVisibility(visiable ? VISIBLE : GONE);
        }
    }

    public void setBroadsideMenuVisiable(boolean visiable) {
        if (mBroadsideMenu != null) {
            mBroadsideMenu.setVisibility(visiable ? VISIBLE : GONE);
        }
    }

    /**
     * Example in the menu mode: 1080 by 600 with side 120, top 80 and bottom 60 gives content
     * params of 960 by 460; fullscreen gives 1080 by 600.
     */
    public void setContentViewSize() {
        if (layoutWidth == 0 || layoutHeight == 0) {
            return;
        }
        if (mContentView==null){
            return;
        }
        ViewGroup.LayoutParams lp;
        if (mContentView.getLayoutParams() != null) {
            lp = mContentView.getLayoutParams();
        } else {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // The old size is kept so that the params are only reapplied when they change.
        int width = lp.width, height = lp.height;
        if (mFullyContent) {
            lp.width = layoutWidth;
            lp.height = layoutHeight;
        } else {
            lp.width = layoutWidth - broadsideMenuWidth;
            lp.height = layoutHeight - (topMenuHeight + bottomBarHeight);
            LogUtil.d("devicePlayLayout", "resetContentSize, menuWidth,topMenuHeight,bottomBarHeight" + broadsideMenuWidth + "," + topMenuHeight + "," + bottomBarHeight);
        }
        // Params set again unchanged would ask for one more layout on every layout pass.
        if (width != lp.width || height != lp.height) {
            mContentView.setLayoutParams(lp);
        }
        LogUtil.d("devicePlayLayout", "resetContentSize, width,height" + lp.width + "," + lp.height + "," + layoutWidth + "," + layoutHeight);

    }
}
