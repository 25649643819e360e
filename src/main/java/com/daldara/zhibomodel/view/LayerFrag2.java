/*
 * Renders an anchor profile from a DaldaRaLiveDesc into a layout that is looked up by name at
 * runtime, and sends follow or unfollow requests through BBSUserInfoController. onCreateView
 * inflates the layout, and initView binds every widget. Only when a desc was supplied does
 * initData attach the listeners and call showLiveInfo, which fills the widgets on the UI thread. A
 * tap on the follow image picks doFollow or doUnfollow from isFocused. Only a successful reply
 * flips isFocused on the desc and swaps the image, so the image and the flag move together.
 */
package com.daldara.zhibomodel.view;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.daldara.userinfo.BBSUserInfoController;
import com.daldara.userinfo.BBsUserCenterCallBack;
import com.daldara.webbbs.R;
import com.daldara.zhibomodel.models.DaldaRaLiveDesc;
import com.daldara.zhibomodel.utils.CircleImageView;

/**
 * Shows the anchor's profile for one live room and toggles following that anchor. The state comes
 * from the DaldaRaLiveDesc passed in, and this fragment changes it in place.
 */
public class LayerFrag2 extends Fragment implements View.OnClickListener{
    private Context myContext;

    /**
     * The inflated root, kept so initListener can attach its touch and click handlers to the whole
     * panel.
     */
    private View view;
    /**
     * This is null after the no-arg constructor. onClick reads it without a check, but onClick is
     * registered only by initListener, and that runs only when this is non-null.
     */
    private DaldaRaLiveDesc liveDesc;

    /**
     * 主播信息
     */
    private RelativeLayout ll_zhubo;
    private CircleImageView lv_zhuboIcon;
    private TextView tx_zhuboName;
    private TextView tx_zhuboId;
    /**
     * The image also acts as the follow toggle. Its drawable shows the state: iv_guanzhu when
     * isFocused is 0, iv_yiguanzhu for any other value.
     */
    private ImageView iv_zhuboGuanzhu;
    private TextView tx_guanzhu_number;//主播关注数量
    private TextView tx_guanzhu;
    private TextView tx_fensi_number;
    private TextView tx_fensi;
    private TextView tx_zhubo_info;

    /**
     * Only the reference is stored, so isFocused changes made by this fragment are visible to
     * every other holder of the same desc object.
     */
    public LayerFrag2(DaldaRaLiveDesc liveDesc) {
        this.liveDesc =liveDesc;
    }

    /**
     * Used when the system recreates the fragment; no room state is available then.
     */
    public LayerFrag2() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout ID is resolved from its name in the activity's package. With a null parent,
        // the root's XML layout params are not applied against the container.
        view =inflater.inflate(getResources().getIdentifier("frag_layer2" ,"layout",getActivity().getPackageName()),null);
        myContext =getActivity();
        // initView must come first, because initListener and showLiveInfo dereference the widget
        // fields it assigns.
        initView(view);//初始化控件
        if (liveDesc != null) {
            initData(liveDesc);//初始化数据
        }
        return view;

    }
    public void initView(View view)
    {
        ll_zhubo=(RelativeLayout)view.findViewById(getResources().getIdentifier("ll_zhubo" ,"id",getActivity().getPackageName())); //主播信息总的RelativeLayout
        lv_zhuboIcon=(CircleImageView) view.findViewById(getResources().getIdentifier("lv_zhuboIcon" ,"id",getActivity().getPackageName())); //主播的头像
        tx_zhuboName=(TextView) view.findViewById(getResources().getIdentifier("tx_zhuboName" ,"id",getActivity().getPackageName()));  //主播名字
        tx_zhuboId=(TextView) view.findViewById(getResources().getIdentifier("tx_zhuboId" ,"id",getActivity().getPackageName()));   //主播id
        iv_zhuboGuanzhu=(ImageView)view.findViewById(getResources().getIdentifier("iv_zhuboGuanzhu" ,"id",getActivity().getPackageName()));  //  主播关注按钮
        tx_guanzhu_number=(TextView)view.findViewById(getResources().getIdentifier("tx_guanzhu_number" ,"id",getActivity().getPackageName()));  // 主播关注数量
        tx_guanzhu=(TextView)view.findViewById(getResources().getIdentifier("tx_guanzhu" ,"id",getActivity().getPackageName()));  //主播关注
        tx_fensi_number=(TextView)view.findViewById(getResources().getIdentifier("tx_fensi_number" ,"id",getActivity().getPackageName()));  //主播粉丝数量
        tx_fensi=(TextView)view.findViewById(getResources().getIdentifier("tx_fensi" ,"id",getActivity().getPackageName()));  //主播粉丝
        tx_zhubo_info=(TextView)view.findViewById(getResources().getIdentifier("tx_zhubo_info" ,"id",getActivity().getPackageName())); //主播简介

    }
    /**
     * Listeners are wired before the fields are filled, but both run synchronously within
     * onCreateView.
     */
    private void initData(DaldaRaLiveDesc liveDesc){
        initListener();
        showLiveInfo(liveDesc);
    }


    private void initListener(){
        iv_zhuboGuanzhu.setOnClickListener(this);
        // Any touch on the root switches the shared InteractiveFrag pager to index 1. Returning
        // false lets the same event continue to the view's own handling.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InteractiveFrag.vp_interactive.setCurrentItem(1);
                return false;
            }
        });
        // The body is empty, but setting a click listener makes the root clickable. After the
        // touch listener returns false, the root consumes the gesture instead of letting it fall
        // through to views behind the panel.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Safe to call from any thread, because the work is posted with runOnUiThread, which runs at
     * once when already on the UI thread. If the fragment is detached, it logs and returns without
     * touching any widget.
     */
    public void showLiveInfo(@NonNull final DaldaRaLiveDesc liveDesc)
    {
        if(getActivity() ==null)
        {
            Log.i("imsdk","getActivity() == null");
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("imsdk","设置icon url ==" +liveDesc.roomIconUrl);
                // Glide ties the request to the activity and shows the zf drawable until the image
                // loads or if it fails.
                Glide.with(getActivity()).load(liveDesc.roomIconUrl).placeholder(R.drawable.zf).into(lv_zhuboIcon);
                tx_zhuboName.setText(liveDesc.anchorNickname);
                // For example, a roomId of 1024 is shown as "ID:1024".
                tx_zhuboId.setText("ID:" +liveDesc.roomId);
                // Concatenating with a string turns each count into text, so a value of 35
                // displays as 35.
                tx_guanzhu_number.setText(""+liveDesc.anchorFocusNum);
                tx_fensi_number.setText(""+liveDesc.anchorFansNum);
                Log.i("imsdk","LayerFrag2 liveDesc.isFocused ==" +liveDesc.isFocused);

                if(liveDesc.isFocused ==0)
                {
                    iv_zhuboGuanzhu.setImageResource(R.mipmap.iv_guanzhu);
                }else{
                    iv_zhuboGuanzhu.setImageResource(R.mipmap.iv_yiguanzhu);
                }
                tx_zhubo_info.setText(liveDesc.live_public);
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onClick(final View view) {
        // Only the follow image is registered with this listener, so the ID check filters out
        // nothing else here.
        if (view.getId() == R.id.iv_zhuboGuanzhu) {

            // When isFocused is 0, a follow request targets roomId with type "user". State and
            // image change only in onSuccess. onFail leaves both untouched, so the button keeps
            // its old look.
            if(liveDesc.isFocused ==0)
            {
                BBSUserInfoController.instance().doFollow(getActivity(), liveDesc.roomId, "user", new BBsUserCenterCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        // The shared desc is updated so that the next tap, and any later
                        // showLiveInfo call, see the new state.
                        liveDesc.isFocused  =1;
                        iv_zhuboGuanzhu.setImageResource(R.mipmap.iv_yiguanzhu);
                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });

            }


            // When isFocused is 1, an unfollow request is sent instead. Any value other than 0 or
            // 1 sends neither request.
            if(liveDesc.isFocused ==1)
            {
                BBSUserInfoController.instance().doUnfollow(getActivity(), liveDesc.roomId, "user", new BBsUserCenterCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        liveDesc.isFocused =0;
                        iv_zhuboGuanzhu.setImageResource(R.mipmap.iv_guanzhu);
                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });

            }
        }
    }
}
