/*
 * Shows the same anchor profile layout as a full-screen dialog and reports the follow state back
 * to its caller when the dialog is dismissed. onCreate hides the system bars, inflates the layout
 * by name and binds the widgets, then wires the listeners and fills the fields. A follow tap calls
 * doFollow or doUnfollow by isFocused and updates the shared desc only on success. A touch on the
 * panel passes isFocused as a string to FollowCallBack and closes the dialog. show() stretches the
 * window to the display size, anchored at the bottom.
 */
package com.daldara.zhibomodel.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.daldara.userinfo.BBSUserInfoController;
import com.daldara.userinfo.BBsUserCenterCallBack;
import com.daldara.webbbs.R;
import com.daldara.zhibomodel.control.FollowCallBack;
import com.daldara.zhibomodel.models.DaldaRaLiveDesc;
import com.daldara.zhibomodel.utils.CircleImageView;

import org.json.JSONObject;

public class LiveInfoDialog extends Dialog implements View.OnClickListener {
    /**
     * Supplies resources, the Glide context, the UI thread and the follow-request context.
     */
    private Activity activity;

    private View view;
    private DaldaRaLiveDesc liveDesc;

    /**
     * 主播信息
     */
    private RelativeLayout ll_zhubo;
    private CircleImageView lv_zhuboIcon;
    private TextView tx_zhuboName;
    private TextView tx_zhuboId;
    private ImageView iv_zhuboGuanzhu;
    private TextView tx_guanzhu_number;//主播关注数量
    private TextView tx_guanzhu;
    private TextView tx_fensi_number;
    private TextView tx_fensi;
    private TextView tx_zhubo_info;
    private String userId;

    /**
     * Called once per touch on the panel with "0" or "1", just before dismiss. It must be
     * non-null, because the touch handler calls it unchecked.
     */
    private FollowCallBack callBack;

    /**
     * The Live_Dialog style is applied through the superclass constructor.
     */
    public LiveInfoDialog(Activity activity, DaldaRaLiveDesc liveDesc, String userId, FollowCallBack callBack) {
        super(activity, R.style.Live_Dialog);
        this.liveDesc =liveDesc;
        this.activity = activity;
        this.userId = userId;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化Dialog的布局和数据
        super.onCreate(savedInstanceState);
        // Hides both the navigation and status bars as the dialog is created.
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;

        decorView.setSystemUiVisibility(option);
        // Whenever the bars change visibility, for example after a swipe reveals them, the full
        // immersive-sticky set is applied again so they hide once more.
        decorView.setOnSystemUiVisibilityChangeListener( new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                Log.d("imsdk","onSystemUiVisibilityChange=-==");
                getWindow().getDecorView().setSystemUiVisibility(

                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |

                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |

                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |

                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |

                                View.SYSTEM_UI_FLAG_FULLSCREEN |

                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

            }

        });
        // The layout is resolved by name in the activity's package and inflated without a parent,
        // then set as the whole dialog content.
        view= LayoutInflater.from(activity).inflate(activity.getResources().getIdentifier("frag_layer2","layout" ,activity.getPackageName()),null);
        setContentView(view);
        initView(view);//初始化控件
        // Must follow initView, because the listeners and showLiveInfo use the fields it assigns.
        initData(liveDesc);//初始化数据
    }

    public void initView(View view)
    {
        ll_zhubo=(RelativeLayout)view.findViewById(activity.getResources().getIdentifier("ll_zhubo" ,"id",activity.getPackageName())); //主播信息总的RelativeLayout
        lv_zhuboIcon=(CircleImageView) view.findViewById(activity.getResources().getIdentifier("lv_zhuboIcon" ,"id",activity.getPackageName())); //主播的头像
        tx_zhuboName=(TextView) view.findViewById(activity.getResources().getIdentifier("tx_zhuboName" ,"id",activity.getPackageName()));  //主播名字
        tx_zhuboId=(TextView) view.findViewById(activity.getResources().getIdentifier("tx_zhuboId" ,"id",activity.getPackageName()));   //主播id
        iv_zhuboGuanzhu=(ImageView)view.findViewById(activity.getResources().getIdentifier("iv_zhuboGuanzhu" ,"id",activity.getPackageName()));  //  主播关注按钮
        tx_guanzhu_number=(TextView)view.findViewById(activity.getResources().getIdentifier("tx_guanzhu_number" ,"id",activity.getPackageName()));  // 主播关注数量
        tx_guanzhu=(TextView)view.findViewById(activity.getResources().getIdentifier("tx_guanzhu" ,"id",activity.getPackageName()));  //主播关注
        tx_fensi_number=(TextView)view.findViewById(activity.getResources().getIdentifier("tx_fensi_number" ,"id",activity.getPackageName()));  //主播粉丝数量
        tx_fensi=(TextView)view.findViewById(activity.getResources().getIdentifier("tx_fensi" ,"id",activity.getPackageName()));  //主播粉丝
        tx_zhubo_info=(TextView)view.findViewById(activity.getResources().getIdentifier("tx_zhubo_info" ,"id",activity.getPackageName())); //主播简介


        // With cancel disabled, the back key and touches outside the window do not close the
        // dialog. The panel's touch handler is the path that both reports state and dismisses.
        this.setCancelable(false);
        // NOT_TOUCH_MODAL lets touches outside the window reach windows behind it.
        // WATCH_OUTSIDE_TOUCH still delivers an ACTION_OUTSIDE event to this window.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
    }
    private void initData(DaldaRaLiveDesc liveDesc){
        initListener();
        showLiveInfo(liveDesc);
    }


    private void initListener(){
        iv_zhuboGuanzhu.setOnClickListener(this);
        // The handler fires on the first event the root receives and returns true to consume it. A
        // clickable child such as the follow image takes its own touches first, so tapping the
        // button does not dismiss.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Log.d("imsdk","ACTION_OUTSIDE" );
                // For example, after a successful follow the caller receives "1".
                callBack.onSuccess(""+liveDesc.isFocused);

                Log.d("imsdk","LiveInfoDialog.isFocused callback=="+ liveDesc.isFocused);
                dismiss();
                return true;
            }
        });

    }

    /**
     * Returns quietly when no activity was given. Otherwise it fills the widgets on the UI thread,
     * running at once if already there.
     */
    public void showLiveInfo(@NonNull final DaldaRaLiveDesc liveDesc)
    {
        if(activity ==null)
        {
            Log.i("imsdk","getActivity() == null");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The signed-in user's info is read on each call, and its userId is compared with
                // roomId below.
                JSONObject userInfo =BBSUserInfoController.instance().getUserInfo(activity);
                Log.i("imsdk","设置icon url ==" +liveDesc.roomIconUrl);
                Glide.with(activity).load(liveDesc.roomIconUrl).into(lv_zhuboIcon);
                tx_zhuboName.setText(liveDesc.anchorNickname);
                tx_zhuboId.setText("ID:" +liveDesc.roomId);
                tx_guanzhu_number.setText(""+liveDesc.anchorFocusNum);
                tx_fensi_number.setText(""+liveDesc.anchorFansNum);
                Log.i("imsdk","LayerFrag2 liveDesc.isFocused ==" +liveDesc.isFocused);
                Log.i("imsdk","userId ==" +userInfo.optString("userId"));
                Log.i("imsdk","liveDesc.roomId ==" +liveDesc.roomId);
                // When the room belongs to the viewer, the follow image is removed with GONE, so
                // it can neither be seen nor tapped. roomId must be non-null for this equals call.
                if(liveDesc.roomId.equals(userInfo.optString("userId")))
                {
                    iv_zhuboGuanzhu.setVisibility(View.GONE);
                }else{
                    if(liveDesc.isFocused ==0)
                    {
                        iv_zhuboGuanzhu.setImageResource(R.mipmap.iv_guanzhu);
                    }else{
                        iv_zhuboGuanzhu.setImageResource(R.mipmap.iv_yiguanzhu);
                    }
                }

                tx_zhubo_info.setText(liveDesc.live_public);
            }
        });


    }


    @Override
    public void onClick(final View view) {
        if (view.getId() == R.id.iv_zhuboGuanzhu) {

            // When isFocused is 0, a follow request is sent. Only onSuccess changes the flag that
            // the dismiss callback later reports. On failure, both the image and the reported
            // value stay unchanged.
            if(liveDesc.isFocused ==0)
            {
               BBSUserInfoController.instance().doFollow(activity, liveDesc.roomId, "user", new BBsUserCenterCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        liveDesc.isFocused  =1;
                        Log.d("imsdk","LiveInfoDialog.isFocused=="+ liveDesc.isFocused);
                        iv_zhuboGuanzhu.setImageResource(R.mipmap.iv_yiguanzhu);
                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });

            }


            // When isFocused is 1, an unfollow request is sent. Values other than 0 or 1 send no
            // request.
            if(liveDesc.isFocused ==1)
            {
                BBSUserInfoController.instance().doUnfollow(activity, liveDesc.roomId, "user", new BBsUserCenterCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        liveDesc.isFocused =0;
                        Log.d("imsdk","LiveInfoDialog.isFocused=="+ liveDesc.isFocused);
                        iv_zhuboGuanzhu.setImageResource(R.mipmap.iv_guanzhu);
                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });

            }
        }
    }



   // start ===============================这里是配置显示在底部=========================================================
    @Override
    public void show() {
        // super.show() runs first so the dialog is created and showing before its window
        // attributes are overwritten.
        super.show();
        DisplayMetrics metrics = new DisplayMetrics();
        // The window is sized to the full display metrics. For example, metrics of 1080 by 2340
        // give a 1080 by 2340 window, which leaves the bottom gravity with no visible effect on
        // position.
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM; //显示在底部
        //宽高可以根据界面效果图自行设置
        layoutParams.height = metrics.heightPixels;
        layoutParams.width = metrics.widthPixels;
        getWindow().setAttributes(layoutParams);
    }

   // end ===============================这里是配置显示在底部=========================================================

}
