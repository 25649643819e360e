/*
 * Shows a full-screen, non-cancelable splash dialog with a routine's icon and name while its page
 * loads. The constructor only stores the activity, the RoutineDesc and appId. onCreate sets the
 * window flags, inflates the layout looked up by name, then calls initView to find the icon and
 * name views and initData to fill them. showRoutingInfo writes into iv_icon and tv_name, so it
 * relies on initView having run first.
 */
package com.daldara.routinemodel.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldara.routinemodel.models.RoutineDesc;
import com.daldara.webbbs.R;

/**
 * 这个类是用来在页面等待加载过程中展示一个loading图案的（显示小程序的图标和名称）
 */
public class  BBSRoutineLoadingDialog extends Dialog {

    // 消息提示key
    public static final int FINISH_LOADING = 9999;

    private Handler mHandler = new Handler();
    /**
     * Supplies resources, the package name and the UI thread for every step below, so it must be
     * non-null before onCreate runs.
     */
    private Activity activity;
    private ImageView iv_icon;
    private TextView tv_name;
    private Context mContext;
    private View view;

    public RoutineDesc routineDesc;
    public boolean isAppRunning = false;
    public String appId;
    public String shutcut;

    public BBSRoutineLoadingDialog(Activity activity, RoutineDesc routineDesc, String appId) {
        super(activity, R.style.routineDialog);
        this.activity = activity;
        this.routineDesc = routineDesc;
        this.appId = appId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature only works before content is set, so it has to stay ahead of the
        // setContentView call further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//设置无标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Re-applies the immersive flags whenever system UI visibility changes, for example when a
        // swipe brings the navigation bar back, so the bars hide again.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            }
        });
        // The layout is found by name at runtime; getIdentifier returns 0 when no such layout
        // exists, and inflating id 0 throws.
        int loadingViewId = activity.getResources().getIdentifier("routine_splash_loading", "layout",
               activity.getPackageName());
        view = LayoutInflater.from(activity).inflate(loadingViewId, null);
        this.setContentView(view);
        // initView must run before initData because initData writes into the views that initView
        // looks up.
        initView(activity,routineDesc,view);
        initData(activity,routineDesc);
    }

    /**
     * 初始View
     */
    public void initView(Activity activity,RoutineDesc routineDesc,View view){
        //加载loading 图标和标题
        iv_icon=(ImageView) view.findViewById(activity.getResources().getIdentifier("maia_webkit_mini_app_splash_icon", "id",
                activity.getPackageName()));
        tv_name=(TextView) view.findViewById(activity.getResources().getIdentifier("maia_webkit_mini_app_splash_name", "id",
                activity.getPackageName()));
        // With cancel disabled the back key does not dismiss the dialog, so the caller has to
        // dismiss it.
        this.setCancelable(false);
        // FLAG_NOT_TOUCH_MODAL passes touches outside the dialog to the windows behind it.
        // FLAG_WATCH_OUTSIDE_TOUCH still reports them to the dialog as ACTION_OUTSIDE events.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        hideBottomUIMenu(); //去掉通知栏，沉浸模式

    }

    private void initData(Activity activity,RoutineDesc routineDesc){
        showRoutingInfo(activity,routineDesc);
    }

    /**
     * 加载标题图标
     * @param activity
     * @param routineDesc
     */
    public void showRoutingInfo(Activity activity, RoutineDesc routineDesc){
        // With no activity the views keep their layout defaults and nothing is loaded.
        if(activity==null){
            Log.i("routine","getActivity() == null");
            return;
        }
        // runOnUiThread runs the block at once on the UI thread, or posts it there from another
        // thread. Glide then fetches the icon asynchronously into iv_icon.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("routine","设置icon url =="+routineDesc.routine_icon_url);
                Glide.with(activity).load(routineDesc.routine_icon_url).into(iv_icon);
                tv_name.setText(routineDesc.routine_name);
            }
        });

    }


    @Override
    public void show() {
        super.show();
    }

    protected void hideBottomUIMenu() {
        // HONEYCOMB is API 11, so these flags apply on API 12 and above. Both IMMERSIVE and
        // IMMERSIVE_STICKY are set, and the navigation bar is also made translucent.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);


            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }


}
