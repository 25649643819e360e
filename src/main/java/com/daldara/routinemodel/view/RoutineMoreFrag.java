/*
 * Shows a full-screen menu dialog for a routine described by a RoutineDesc, with four actions:
 * copy a share link, reload, send to desktop, or cancel. The RoutineDesc reaches the fragment
 * through its argument Bundle. onCreateView reads it back, takes the link, app id and orientation
 * type from it, and then calls initView to bind the views. onClick handles the taps and sends
 * reload and desktop requests to the host Activity through CallBackListener, which onAttach casts
 * from the context and onDestroy clears. Immersive system UI flags are applied from several places
 * so the navigation bar stays hidden.
 */
package com.daldara.routinemodel.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.daldara.routinemodel.models.RoutineDesc;
import com.daldara.utils.ToastUtil;
import com.daldara.webbbs.R;
import com.daldara.zhibomodel.utils.CircleImageView;

public class RoutineMoreFrag extends DialogFragment implements View.OnClickListener {
    private View view;
    /**
     * Orientation type copied from RoutineDesc.routine_rotate_type; initView compares it with "2"
     * and "1".
     */
    public String landOrport; //横竖屏类型
    /**
     * Static, so shared by every instance; newInstance and onCreateView both overwrite it, and the
     * copy-link action reads whichever value was written last.
     */
    public static String appId; //appid
    public static String token; //token
    /**
     * Host Activity cast in onAttach and set to null in onDestroy, which is why onClick checks it
     * before each use.
     */
    private CallBackListener mFragmentListener;
    /**
     * Set in onCreate from getActivity(); hideBottomUIMenu and the copy-link toast both read it.
     */
    private Activity activity;
    private RelativeLayout routine_copyurl_ry, routine_refresh_ry, routine_todesk_ry, routine_ry;
    private TextView routine_cancel_tx, routine_name_tx;
    private CircleImageView lv_routine_Icon;
    private String url; //分享的url
    ClipboardManager cm;
    ClipData mClipData;
    /**
     * The Dialog built in onCreateDialog; the click handlers and the back-key override close the
     * menu through this reference.
     */
    Dialog dialog;
    public RoutineDesc routineDesc;


    /**
     * Called on an existing instance but returns a different, new fragment. The activity,
     * routineDesc and appId assigned here stay on the receiving object, and appId is static, so it
     * is shared by every instance. The returned fragment gets only the serialized RoutineDesc in
     * its arguments, which onCreateView reads back.
     */
    public RoutineMoreFrag newInstance(Activity act,RoutineDesc routineDesc,String appid) {
        this.activity = act;
        this.routineDesc = routineDesc;
        this.appId = appid;
        Log.i("routine", "RoutineMoreFrag newInstance appId = " + appid);
        Log.i("routine", "RoutineMoreFrag newInstance token = " + token);
        RoutineMoreFrag fragment = new RoutineMoreFrag();
        Bundle args = new Bundle();
        // Putting it in the arguments Bundle requires RoutineDesc to be Serializable.
        args.putSerializable("routineDesc", routineDesc);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //初始化视图以及监听器等操作
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // FLAG_FULLSCREEN together with hiding the navigation bar makes the dialog window cover
        // the whole screen.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        //隐藏掉虚拟键盘(两个方法可实现全屏状态下不出现虚拟导航键盘)
        getDialog().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Whenever the system bars change visibility, for example after the user swipes
                // them in, this puts the immersive sticky flags back so the bars hide again.
                getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

            }
        });
        // The layout is looked up by name at run time rather than through R.layout, and it is
        // inflated with no parent view.
        view = inflater.inflate(getResources().getIdentifier("routine_more", "layout", getActivity().getPackageName()), null);
        // Must run before initView: url, appId and landOrport are all taken from this RoutineDesc,
        // and initView branches on landOrport.
        routineDesc = (RoutineDesc) getArguments().getSerializable("routineDesc");
        url = routineDesc.routine_link;
        appId = routineDesc.routine_appid;
        landOrport = routineDesc.routine_rotate_type;
        initView(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so activity and the clipboard service are ready
        // before any view or click handler uses them.
        activity = getActivity();
        cm = (ClipboardManager)activity.getSystemService(activity.CLIPBOARD_SERVICE);
    }

    /**
     * Binds views only when landOrport is "2" or "1"; for any other value nothing is bound, no
     * listeners are set, and tapping the menu does nothing. Both branches load the icon with
     * Glide, set the name from RoutineDesc and send all four clickable views to onClick.
     */
    public void initView(View view) {
        //这里是如果是竖屏的情况，点击后宽度X2
        if (landOrport.equals("2")) {
            // getDialog() is available here because onCreateDialog runs before onCreateView.
            hideBottomUIMenu();
            routine_ry = (RelativeLayout) view.findViewById(getResources().getIdentifier("routine_ry", "id", getActivity().getPackageName()));

            routine_copyurl_ry = (RelativeLayout) view.findViewById(getResources().getIdentifier("routine_copyurl_ry", "id", getActivity().getPackageName()));
            routine_refresh_ry = (RelativeLayout) view.findViewById(getResources().getIdentifier("routine_refresh_ry", "id", getActivity().getPackageName()));
            routine_todesk_ry = (RelativeLayout) view.findViewById(getResources().getIdentifier("routine_todesk_ry", "id", getActivity().getPackageName()));


            lv_routine_Icon = (CircleImageView) view.findViewById(getResources().getIdentifier("lv_routine_Icon", "id", getActivity().getPackageName()));
            routine_name_tx = (TextView) view.findViewById(getResources().getIdentifier("routine_name_tx", "id", getActivity().getPackageName()));
            routine_cancel_tx = (TextView) view.findViewById(getResources().getIdentifier("routine_cancel_tx", "id", getActivity().getPackageName()));

            Glide.with(view).load(routineDesc.routine_icon_url).into(lv_routine_Icon);
            routine_name_tx.setText(routineDesc.routine_name);

            Log.d("routine", "如果是竖屏的情况，点击后宽度X2");
            RelativeLayout.LayoutParams params = ( RelativeLayout.LayoutParams) routine_ry.getLayoutParams();
            // Doubles whatever width the layout declared, so 300 px becomes 600 px; a width of
            // MATCH_PARENT (-1) would become -2, the value of WRAP_CONTENT.
            params.width = params.width*2;
            routine_ry.setLayoutParams(params);

            routine_copyurl_ry.setOnClickListener(this);
            routine_refresh_ry.setOnClickListener(this);
            routine_todesk_ry.setOnClickListener(this);
            routine_cancel_tx.setOnClickListener(this);

            //横屏设置
        } else if (landOrport.equals("1")) {
            // Same binding as the "2" case, but the width of routine_ry is left as declared.
            hideBottomUIMenu();
            routine_ry = (RelativeLayout) view.findViewById(getResources().getIdentifier("routine_ry", "id", getActivity().getPackageName()));

            routine_copyurl_ry = (RelativeLayout) view.findViewById(getResources().getIdentifier("routine_copyurl_ry", "id", getActivity().getPackageName()));
            routine_refresh_ry = (RelativeLayout) view.findViewById(getResources().getIdentifier("routine_refresh_ry", "id", getActivity().getPackageName()));
            routine_todesk_ry = (RelativeLayout) view.findViewById(getResources().getIdentifier("routine_todesk_ry", "id", getActivity().getPackageName()));


            lv_routine_Icon = (CircleImageView) view.findViewById(getResources().getIdentifier("lv_routine_Icon", "id", getActivity().getPackageName()));
            routine_name_tx = (TextView) view.findViewById(getResources().getIdentifier("routine_name_tx", "id", getActivity().getPackageName()));
            routine_cancel_tx = (TextView) view.findViewById(getResources().getIdentifier("routine_cancel_tx", "id", getActivity().getPackageName()));

            Glide.with(view).load(routineDesc.routine_icon_url).into(lv_routine_Icon);
            routine_name_tx.setText(routineDesc.routine_name);


            routine_copyurl_ry.setOnClickListener(this);
            routine_refresh_ry.setOnClickListener(this);
            routine_todesk_ry.setOnClickListener(this);
            routine_cancel_tx.setOnClickListener(this);

        }
    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the MainDialog style; the anonymous subclass changes how the back key and outside
        // touches close the dialog.
        dialog = new Dialog(getActivity(), R.style.MainDialog) {
            @Override
            public void onBackPressed() { //点击返回键时调用
                // The base class cancels the dialog only when it is cancelable; the extra dismiss
                // closes it in either case.
                super.onBackPressed();
                Log.d("routine", "onBackPressed ");
                dialog.dismiss();
            }

            @Override
            public void setCanceledOnTouchOutside(boolean cancel) {
                // Ignores the argument and always passes true, so no caller can turn off closing
                // on an outside touch.
                super.setCanceledOnTouchOutside(true);
                Log.d("routine", "setCanceledOnTouchOutside ");
            }
        };
        return dialog;
    }

    /**
     * Contract the host Activity must implement; onClick sends it the strings "reload webview" and
     * "todesk".
     */
    public interface CallBackListener {
        void returnFragmentData(String str);//void类型的反馈回去
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host context does not implement CallBackListener, attaching fails with a
        // ClassCastException, so this fragment can only live in such an Activity.
        try {
            //接口类型转化，否则无此方法
            mFragmentListener = (CallBackListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implementon CallBackListener");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("routine", "RoutineMoreFrag onDestroy = ");
        // After this the null checks in onClick skip the callback.
        mFragmentListener = null;
    }

    @Override
    public void onClick(View v) {
        Log.d("routine","v.getId() "+v.getId());
        // The cases compare against the compiled R.id constants, while initView found the views by
        // name with getIdentifier, so both must resolve to the same ids for a tap to match.
        switch (v.getId()) {
            case R.id.routine_cancel_tx:
                Log.d("routine", "routine_cancel_tx ");
                hideBottomUIMenu();
                dialog.dismiss();
                break;
            // The copied link is built from the static appId, not from url, and "url" is only the
            // clip label. The toast text is the string resource named copy_url, looked up by name.
            case R.id.routine_copyurl_ry:
                Log.d("routine", "routine_copyurl_ry ");
                //复制链接到剪贴板
                mClipData = ClipData.newPlainText("url", "https://bbs.forum.example/appletstart?appId="+appId);
                cm.setPrimaryClip(mClipData);
                Log.d("routine","复制的链接为：https://bbs.forum.example/appletstart?appId="+appId);
                ToastUtil.show(activity,activity.getResources().getString(activity.getResources().getIdentifier("copy_url", "string", activity.getPackageName())));
                dialog.dismiss();
                break;
            case R.id.routine_refresh_ry:
                Log.d("routine", "routine_refresh_ry ");
                // The dialog is dismissed whether or not a listener is attached, so with no host
                // this action only closes the menu.
                if (mFragmentListener != null) {
                    mFragmentListener.returnFragmentData("reload webview");
                }
                dialog.dismiss();
                break;
            case R.id.routine_todesk_ry:
                Log.d("routine", "routine_todesk_ry ");
                if (mFragmentListener != null) {
                    mFragmentListener.returnFragmentData("todesk");
                }
                dialog.dismiss();
                break;

        }
    }

    /**
     * Works on the Activity window rather than the dialog: it hides the status and navigation bars
     * with sticky immersive flags, then makes the dialog window's navigation bar translucent.
     * SDK_INT > HONEYCOMB means API 12 and up.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|
                    View.SYSTEM_UI_FLAG_FULLSCREEN
                    |View.SYSTEM_UI_FLAG_IMMERSIVE
                    |View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }
}
