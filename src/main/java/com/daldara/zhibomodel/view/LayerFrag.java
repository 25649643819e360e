/*
 * Drives the overlay of a live room: the anchor header, the chat list, the floating gift rows, the
 * follow button and the chat input. onCreateView binds the views, then initData fills the adapters
 * and header, wires the listeners, starts the 3-second gift expiry timer and starts the IM
 * session. Whether IM init succeeds or fails, it subscribes to the room, appending each message to
 * messageData and updating the watcher count. Gift rows carry their state in view tags (gift key,
 * last-hit time, count), which showGift, the timer and removeGiftView all read. onDestroyView
 * stops the timer, drops posted work and leaves the room.
 */
package com.daldara.zhibomodel.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.daldara.teenagermodel.controller.BBSTeenagerController;
import com.daldara.userinfo.BBSUserInfoController;
import com.daldara.userinfo.BBsUserCenterCallBack;
import com.daldara.utils.ToastUtil;
import com.daldara.webbbs.R;
import com.daldara.zhibomodel.adapter.AudienceAdapter;
import com.daldara.zhibomodel.adapter.MessageAdapter;
import com.daldara.zhibomodel.control.BBSZhiBoController;
import com.daldara.zhibomodel.control.FollowCallBack;
import com.daldara.zhibomodel.control.DaldaRaIMCallBack;
import com.daldara.zhibomodel.control.DaldaRaIMController;
import com.daldara.zhibomodel.control.DaldaRaIMReveiveMsgCallBack;
import com.daldara.zhibomodel.control.DaldaRaIMSendMsgCallBack;
import com.daldara.zhibomodel.models.DaldaRaLiveDesc;
import com.daldara.zhibomodel.models.DaldaRaMsgDesc;
import com.daldara.zhibomodel.utils.BBSMagicTextView;
import com.daldara.zhibomodel.utils.CircleImageView;
import com.daldara.zhibomodel.utils.DisplayUtil;
import com.daldara.zhibomodel.utils.HorizontalListView;

import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 直播间fragment UI层
 */
public class LayerFrag extends Fragment implements View.OnClickListener {
    /**
     * Root view returned by onCreateView; initListener also hangs the tap-to-dismiss-keyboard
     * listener on it.
     */
    private View view;
    /**
     * Icon for each gift, indexed 0 to 3 by getNewGiftView for the keys gift01 to gift04.
     */
    private int[] GiftIcon = new int[]{R.drawable.zem72, R.drawable.zem70, R.drawable.zem68, R.drawable.zem63};
    private ListView lv_message;
    private HorizontalListView hlv_audience;
    private LinearLayout ll_gift_group;

    private MessageAdapter messageAdapter;
    /**
     * Backing list shared with messageAdapter. It starts with the hint entry from initMessage and
     * grows with received and locally sent messages; nothing here trims it.
     */
    private List<DaldaRaMsgDesc> messageData = new LinkedList<>();
    private int guanzhu_flag = 1;
    private LinearLayout ll_inputparent;
    private Button tv_chat;
    private TextView tv_send;
    private TextView anchor_nickName;
    private TextView anchor_id;
    private TextView anchor_watchNumber;
    private EditText et_chat;
    private LinearLayout ll_anchor;
    private RelativeLayout rl_num;
    private Button btn_gift01;
    private Button btn_gift02;
    private Button btn_gift03;
    private Button btn_gift04;

    /**
     * A single pulse animator is shared by every gift row, so a new pulse on any row ends the
     * previous pulse, even one on another row.
     */
    private NumberAnim giftNumberAnim;
    /**
     * Shared slide-in animation; showGift attaches a fresh listener each time it adds a row,
     * replacing the previous listener.
     */
    private TranslateAnimation inAnim;
    private TranslateAnimation outAnim;
    private ImageView iv_guanzhu;
    private CircleImageView lv_anchorIcon;
    private String userName;
    private String userId;
    /**
     * Bound to the looper of the thread that constructs the fragment; the Timer task posts here so
     * gift views are only touched on that thread, not on the Timer thread.
     */
    final Handler handler = new Handler();
    private Button zhibo_model_back;
    /**
     * Set in onCreateView before initData runs, because initAudience and getNewGiftView inflate
     * and build with it.
     */
    private Context myContext;
    /**
     * Room description given at construction; read for room id, hint, icon and nickname, while
     * callbacks write isFocused and roomWatchingNum back into it.
     */
    private DaldaRaLiveDesc liveDesc;
    /**
     * Created by clearTiming and cancelled in onDestroyView.
     */
    private Timer giftTimer;

    public LayerFrag(DaldaRaLiveDesc desc) {
        super();
        liveDesc = desc;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params on the layout's root element are not
        // applied here.
        view = inflater.inflate(R.layout.frag_layer, null);
        myContext = getActivity();
        // Keeps the screen on while the room is shown; the flag is set on the activity's window
        // and nothing here clears it.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initView(view);
        // initView must come first, since every step of initData uses the bound view fields.
        initData(getActivity());
        return view;
    }

    /**
     * 初始化UI
     *
     * @param view
     */
    public void initView(View view) {
        // All lookups are made in the given root; findViewById gives null for an id not in that
        // layout, which would fail later when listeners are attached.
        lv_message = (ListView) view.findViewById(R.id.lv_message);
        hlv_audience = (HorizontalListView) view.findViewById(R.id.hlv_audience);
        ll_gift_group = (LinearLayout) view.findViewById(R.id.ll_gift_group);
        ll_inputparent = (LinearLayout) view.findViewById(R.id.ll_inputparent);
        tv_chat = (Button) view.findViewById(R.id.tv_chat);
        tv_send = (TextView) view.findViewById(R.id.tv_send);
        anchor_nickName = (TextView) view.findViewById(R.id.anchor_nickName);
        anchor_id = (TextView) view.findViewById(R.id.anchor_id);
        anchor_watchNumber = (TextView) view.findViewById(R.id.anchor_watchNumber);
        et_chat = (EditText) view.findViewById(R.id.et_chat);
        ll_anchor = (LinearLayout) view.findViewById(R.id.ll_anchor);
        rl_num = (RelativeLayout) view.findViewById(R.id.rl_num);
        btn_gift01 = (Button) view.findViewById(R.id.btn_gift01);
        btn_gift02 = (Button) view.findViewById(R.id.btn_gift02);
        btn_gift03 = (Button) view.findViewById(R.id.btn_gift03);
        btn_gift04 = (Button) view.findViewById(R.id.btn_gift04);
        iv_guanzhu = (ImageView) view.findViewById(R.id.iv_guanzhu);
        lv_anchorIcon = (CircleImageView) view.findViewById(R.id.lv_anchorIcon);
        zhibo_model_back = (Button) view.findViewById(R.id.zhibo_model_back);
    }

    /**
     * 初始化相关内容
     *
     * @param activity
     */
    private void initData(Activity activity) {
        // initMessage runs before the IM subscription so the hint entry is always the first
        // message. clearTiming schedules with zero delay, but its first tick only loops over zero
        // gift rows.
        initAudience();
        initMessage();
        initZhuboInfo(liveDesc);
        initListener();
        clearTiming();
        initAnim();
        //初始化腾讯sdk
        DaldaRaIMController.getInstance().initTXIM(activity, new DaldaRaIMCallBack() {
            @Override
            public void onSuccess(JSONObject msg) {
                // optString yields an empty string when a key is absent, so a missing field does
                // not throw here.
                userName = msg.optString("username");
                userId = msg.optString("userid");

                //接受消息处理,内有需处理人数更新的方法
                DaldaRaIMController.getInstance().receiveMsgTIM(liveDesc.roomId, new DaldaRaIMReveiveMsgCallBack() {
                    @Override
                    public void onSuccess(DaldaRaMsgDesc msgDesc) {
                        messageData.add(msgDesc);
                        messageAdapter.NotifyAdapter(messageData);
                        // Moves the list to its end so the newest message is visible.
                        lv_message.setSelection(messageData.size());
                    }

                }, new DaldaRaIMCallBack() {
                    @Override
                    public void onSuccess(JSONObject msg) {
                        // optInt yields 0 for a missing watchNum, so the header would then read
                        // "0观看".
                        liveDesc.roomWatchingNum = msg.optInt("watchNum");
                        anchor_watchNumber.setText(liveDesc.roomWatchingNum + "观看");
                        Log.i("imsdk", "liveDesc.roomWatchingNum ==" + liveDesc.roomWatchingNum);
                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });
            }

            // The failure path subscribes exactly as the success path does, so room messages still
            // show. userName and userId keep whatever they held before, null on first entry.
            @Override
            public void onFail(String msg) {

                //接受消息处理,内有需处理人数更新的方法
                DaldaRaIMController.getInstance().receiveMsgTIM(liveDesc.roomId, new DaldaRaIMReveiveMsgCallBack() {
                    @Override
                    public void onSuccess(DaldaRaMsgDesc msgDesc) {
                        messageData.add(msgDesc);
                        messageAdapter.NotifyAdapter(messageData);
                        lv_message.setSelection(messageData.size());
                    }
                }, new DaldaRaIMCallBack() {
                    @Override
                    public void onSuccess(JSONObject msg) {
                        liveDesc.roomWatchingNum = msg.optInt("watchNum");
                        anchor_watchNumber.setText(liveDesc.roomWatchingNum + "观看");
                        Log.i("imsdk", "liveDesc.roomWatchingNum ==" + liveDesc.roomWatchingNum);
                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });
            }
        });
    }

    /**
     * 游客login提示dialog
     */
    private void loginNoticeDialog() {
        // show() comes before setContentView so that the custom layout replaces the content
        // AlertDialog installs when it is shown.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        final Window window = dialog.getWindow();
        dialog.setCancelable(false);
        // Size is in raw pixels, not dp, so the dialog's apparent size changes with screen
        // density.
        window.setLayout(700, 700);
        window.setContentView(R.layout.bbs_login_notice);
        // Buttons are found by resource name in the app's own package; an unknown name resolves to
        // id 0 and findViewById returns null.
        final Button bbs_login_go = (Button) window.findViewById(getResources().getIdentifier("bbs_login_go", "id", getActivity().getPackageName()));
        final Button bbs_login_close = (Button) window.findViewById(getResources().getIdentifier("bbs_login_close", "id", getActivity().getPackageName()));
        /**
         *来自直播dialog用户登录
         */
        bbs_login_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Sets result code 888 with the room id under "liveId" on the hosting activity,
                // then closes the live screen through BBSZhiBoController.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("liveId", liveDesc.roomId);
                intent.putExtras(bundle);
                Log.d("imsdk", "BBSLiveActivity bundle = " + bundle.toString());
                getActivity().setResult(888, intent);
                BBSZhiBoController.getInstance().closeLive(getActivity());
            }
        });
        /**
         *取消dialog
         */
        bbs_login_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                dialog.cancel();
            }
        });
    }

    /**
     * 初始化观众列表
     */
    private void initAudience() {
        // The audience adapter is built from the context alone; no audience data is passed from
        // this class.
        hlv_audience.setAdapter(new AudienceAdapter(myContext));
    }

    /**
     * 初始化消息列表
     */
    private void initMessage() {
        // The adapter holds the same messageData list that the receive and send callbacks append
        // to.
        messageAdapter = new MessageAdapter(getActivity(), messageData);
        // Seed message showing the room hint. senderType 0 marks it apart from user messages
        // (senderType 1), sender fields are empty, and the room id stands in as receiver nickname.
        DaldaRaMsgDesc desc = new DaldaRaMsgDesc();
        desc.msgText = liveDesc.liveHint;
        desc.Msg_Type = 0;
        desc.senderType = 0;
        desc.receiverId = liveDesc.roomId;
        desc.receiverNickName = liveDesc.roomId;
        desc.senderId = "";
        desc.senderNickName = "";
        messageData.add(desc);
        lv_message.setAdapter(messageAdapter);
        lv_message.setSelection(messageData.size());
        // Fixes the chat list to 200 dp, converted to pixels for the current density.
        dynamicChangeListviewH(200);
    }

    /**
     * 填充直播间数据
     */
    private void initZhuboInfo(final DaldaRaLiveDesc liveDesc) {
        // Without an activity the header is left unfilled and nothing else happens.
        if (getActivity() == null) {
            Log.i("imsdk", "getActivity() == null");
            return;
        }
        // runOnUiThread runs the block at once when already on the UI thread, otherwise posts it
        // there.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("imsdk", "设置icon url ==" + liveDesc.roomIconUrl);
                Log.i("imsdk", "设置关注按钮 ==" + liveDesc.isFocused);
                // An empty icon URL shows the bundled zf drawable; any other URL is loaded into
                // the round image by Glide.
                if(liveDesc.roomIconUrl.equals("")){
                    lv_anchorIcon.setImageResource(R.drawable.zf);
                }else {
                    Glide.with(getActivity()).load(liveDesc.roomIconUrl).into(lv_anchorIcon);
                }
                anchor_nickName.setText(liveDesc.anchorNickname);
                anchor_id.setText("ID:" + liveDesc.roomId);
                /**
                 * ImageView设置图片
                 */
                Log.i("imsdk","LayerFrag liveDesc.isFocused =="+liveDesc.isFocused);
                // isFocused 0 means not followed; any other value shows the followed icon.
                if (liveDesc.isFocused == 0) {//主播未关注
                    iv_guanzhu.setImageResource(R.mipmap.iv_guanzhu);
                }else {
                    iv_guanzhu.setImageResource(R.mipmap.iv_yiguanzhu);
                }
            }
        });
    }

    private void initListener() {
        //礼物点击监听
        btn_gift01.setOnClickListener(this);
        btn_gift02.setOnClickListener(this);
        btn_gift03.setOnClickListener(this);
        btn_gift04.setOnClickListener(this);
        //关于右侧聊天区域按钮点击监听
        tv_chat.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        //关注主播按钮
        iv_guanzhu.setOnClickListener(this);
        //查看主播信息按钮
        lv_anchorIcon.setOnClickListener(this);
        //返回按钮
        zhibo_model_back.setOnClickListener(this);
        //输入框触摸监听
        et_chat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN does real work. MOVE and UP are just logged and end at the
                // final return of false.
                boolean flag = false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.e("xxx", "按下");
                        //判断用户是游客还是已登录状态
                        if (BBSTeenagerController.instance().isBbsLogin(getActivity())) {
                            Log.d("imsdk","用户已登录");
                            return et_chat.onTouchEvent(event);
                        }else {//如果未登录则提示：您还未登录是否行现在去登陆？
                            Log.d("imsdk","用户未登录");
                            loginNoticeDialog();
                            return flag;
                        }
                    case MotionEvent.ACTION_MOVE:
                        Log.e("xxx", "移动");
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.e("xxx", "抬起");
                        break;
                }


                return flag;
            }
        });
        //软键盘发送按钮监听
        et_chat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action is handled; tv_send reaches this same branch through
                // onEditorAction. Empty input skips sending, but the keyboard is still hidden.
                if (actionId == EditorInfo.IME_ACTION_SEND) {//软键盘发送键
                    String inputmsg = et_chat.getText().toString();
                    if (!TextUtils.isEmpty(inputmsg)) {
                        // Held final for the callback: the message is added to the local list only
                        // after the IM layer confirms the send, with senderType 1 for user-sent
                        // and sender fields from IM init.
                        final DaldaRaMsgDesc msgDesc = new DaldaRaMsgDesc();
                        msgDesc.msgText = inputmsg;//消息内容 des
                        msgDesc.Msg_Type = 0;//消息属性 des
                        msgDesc.senderType = 1;//发送者类型 des
                        msgDesc.receiverId = "" + liveDesc.roomId;//接受者id des
                        msgDesc.receiverNickName = "" + liveDesc.roomId;//接受者昵称(暂时用id)des
                        msgDesc.senderId = userId;//发送者id des
                        msgDesc.senderNickName = userName;//发送者用户名 des
                        DaldaRaIMController.getInstance().sendMsgTIM(msgDesc, new DaldaRaIMSendMsgCallBack() {
                            @Override
                            public void onSuccess(String msg) {
                                // On success: append, clear the input, refresh, and scroll to the
                                // end. On failure, the toast and the log are the only effects, and
                                // the typed text is kept.
                                messageData.add(msgDesc);
                                et_chat.setText("");
                                messageAdapter.NotifyAdapter(messageData);
                                lv_message.setSelection(messageData.size());
                            }

                            @Override
                            public void onFail(String msg) {
                                ToastUtil.showToastInThread(getActivity(), msg);
                                Log.i("imsdk", "发送群聊信息失败：" + msg);
                            }
                        });
                    }
                    Log.i("imsdk", "发送群聊信息：" + inputmsg);
                    hideKeyboard();
                }
                // Returns false, so the action is reported as not consumed.
                return false;
            }
        });


        //view整体
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断输入框状态，并做相应操作
                if (ll_inputparent.getVisibility() == View.VISIBLE) {
                    tv_chat.setVisibility(View.GONE);
                    ll_inputparent.setVisibility(View.VISIBLE);
                    hideKeyboard();
                }
            }
        });
    }

    private void initAnim() {
        // Both slide animations are loaded once from resources, and the cast assumes gift_in and
        // gift_out are translate animations.
        giftNumberAnim = new NumberAnim();
        inAnim = (TranslateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.gift_in);
        outAnim = (TranslateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.gift_out);
    }

    @Override
    public void onClick(View v) {
        // Gift buttons map to tag strings that also serve as keys in getNewGiftView and as view
        // tags for findViewWithTag.
        switch (v.getId()) {
            case R.id.btn_gift01:
                showGift("gift01");
                break;
            case R.id.btn_gift02:
                showGift("gift02");
                break;
            case R.id.btn_gift03:
                showGift("gift03");
                break;
            case R.id.btn_gift04:
                showGift("gift04");
                break;
            case R.id.iv_guanzhu:
                // Follow toggle. These are two separate ifs, so the second reads whatever
                // isFocused holds after doFollow returns. Each success callback flips isFocused
                // and the icon, and failure leaves both unchanged.
                if (liveDesc.isFocused == 0){
                    BBSUserInfoController.instance().doFollow(getActivity(), liveDesc.roomId, "user", new BBsUserCenterCallBack() {
                        @Override
                        public void onSuccess(String msg) {
                            liveDesc.isFocused = 1;
                            iv_guanzhu.setImageResource(R.mipmap.iv_yiguanzhu);
                        }

                        @Override
                        public void onFail(String msg) {

                        }
                    });


                }
                if (liveDesc.isFocused == 1){
                    BBSUserInfoController.instance().doUnfollow(getActivity(), liveDesc.roomId, "user", new BBsUserCenterCallBack() {
                        @Override
                        public void onSuccess(String msg) {
                            liveDesc.isFocused = 0;
                            iv_guanzhu.setImageResource(R.mipmap.iv_guanzhu);
                        }

                        @Override
                        public void onFail(String msg) {

                        }
                    });
                }



                break;
            case R.id.lv_anchorIcon:
                // Reloads follow state for the room id: "0" shows the follow icon and "1" shows
                // the followed icon, while any other reply changes nothing. Only the icon changes
                // here; liveDesc.isFocused keeps its value.
                BBSUserInfoController.instance().getGamerInfo(getActivity(), liveDesc.roomId, new FollowCallBack() {
                    @Override
                    public void onSuccess(String msg) {
                        if (msg.equals("0")) {
                            Log.d("kxd", "LayerFrag.msg==" + msg);
                            iv_guanzhu.setImageResource(R.mipmap.iv_guanzhu);
                        } else if (msg.equals("1")) {
                            Log.d("kxd", "LayerFrag.msg==" + msg);
                            iv_guanzhu.setImageResource(R.mipmap.iv_yiguanzhu);
                        }
                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });

                break;
            case R.id.tv_chat:
                // Swaps the chat button for the input row, focuses it and forces the soft keyboard
                // up.
                tv_chat.setVisibility(View.GONE);
                ll_inputparent.setVisibility(View.VISIBLE);
                ll_inputparent.requestFocus();
                showKeyboard();
                break;
            case R.id.tv_send:
                // Sends through the editor-action listener so that button and keyboard share one
                // send path.
                et_chat.onEditorAction(EditorInfo.IME_ACTION_SEND);
                break;
            case R.id.zhibo_model_back:
                Log.d("kxd", "点击返回键");
                // Leaves the room screen through the controller; IM and timer cleanup happen in
                // onDestroyView when the view is torn down.
                BBSZhiBoController.getInstance().closeLive(getActivity());
                break;

        }

    }


    private void showGift(String tag) {
        // Looks up an on-screen row for this gift by its key tag, anywhere under the gift
        // container.
        View view = ll_gift_group.findViewWithTag(tag);
        if (view == null) {//view 未存在divView中
            // At 3 or more rows, only the first two rows' last-hit times are compared and the
            // older row slides out. Example: row0 hit at 5000 and row1 at 7000 gives 5000 > 7000
            // false, so row 0 goes. The removed row stays a child until its slide-out ends, so a
            // fourth row is briefly present.
            if (ll_gift_group.getChildCount() >= 3) {//最多3个，超出需删除最久的
                View firstRow = ll_gift_group.getChildAt(0);
                long onetime = (Long) ((ImageView) firstRow.findViewById(R.id.iv_gift)).getTag();
                View secondRow = ll_gift_group.getChildAt(1);
                long twotime = (Long) ((ImageView) secondRow.findViewById(R.id.iv_gift)).getTag();
                if (onetime > twotime) {//onetime 近
                    removeGiftView(1);
                } else {
                    removeGiftView(0);
                }
            }
            // New rows are appended at the bottom. The shared slide-in's listener is replaced
            // here, and when it ends it pulses the new row's count.
            final View giftView = getNewGiftView(tag);
            ll_gift_group.addView(giftView);
            giftView.startAnimation(inAnim);
            final BBSMagicTextView mtv_giftNum = (BBSMagicTextView) giftView.findViewById(R.id.mtv_giftNum);
            inAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }


                @Override
                public void onAnimationEnd(Animation animation) {
                    giftNumberAnim.showAnimator(mtv_giftNum);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } else {
            ImageView iv_gift = (ImageView) view.findViewById(R.id.iv_gift);
            // Refreshing the last-hit time restarts this row's 3-second expiry and marks it as
            // newer in the eviction check.
            iv_gift.setTag(System.currentTimeMillis());
            BBSMagicTextView mtv_giftNum = (BBSMagicTextView) view.findViewById(R.id.mtv_giftNum);
            // The count tag is the Integer set in getNewGiftView; for example x1 becomes x2, and
            // the tag is updated to 2 for the next hit.
            int giftnum = (int) mtv_giftNum.getTag();
            giftnum += 1;
            mtv_giftNum.setText("x" + giftnum);
            mtv_giftNum.setTag(giftnum);
            giftNumberAnim.showAnimator(mtv_giftNum);
        }
    }

    private View getNewGiftView(String giftKey) {
        // Inflated without a parent, so explicit wrap-content params with a 10 px top margin are
        // set below.
        View divGiftView = LayoutInflater.from(myContext).inflate(R.layout.item_gift, null);
        // Three tags carry the row state: the root holds the gift key, iv_gift holds the last-hit
        // time as a Long in milliseconds, and mtv_giftNum holds the count as an Integer. An
        // unknown key leaves the layout's default image.
        divGiftView.setTag(giftKey);
        ImageView iv_gift = (ImageView) divGiftView.findViewById(R.id.iv_gift);
        iv_gift.setTag(System.currentTimeMillis());
        BBSMagicTextView mtv_giftNum = (BBSMagicTextView) divGiftView.findViewById(R.id.mtv_giftNum);
        mtv_giftNum.setTag(1);
        mtv_giftNum.setText("x1");
        //获得礼物信息
        switch (giftKey) {
            case "gift01":
                iv_gift.setImageResource(GiftIcon[0]);
                break;
            case "gift02":
                iv_gift.setImageResource(GiftIcon[1]);
                break;
            case "gift03":
                iv_gift.setImageResource(GiftIcon[2]);
                break;
            case "gift04":
                iv_gift.setImageResource(GiftIcon[3]);
                break;


        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = 10;
        divGiftView.setLayoutParams(lp);
        return divGiftView;
    }

    /**
     * 移除礼物布局
     *
     * @param index
     */
    private void removeGiftView(final int index) {
        // Captures the row itself, not its index, so the later removal hits this row even if other
        // rows shift before the slide-out ends.
        final View removeGiftView = ll_gift_group.getChildAt(index);
        // Each call loads its own slide-out with its own listener. The row itself is removed
        // when the slide-out ends.
        final Animation outAnim = AnimationUtils.loadAnimation(myContext, R.anim.gift_out);
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_gift_group.removeView(removeGiftView);
            }


            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // The slide-out is started on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeGiftView.startAnimation(outAnim);
            }
        });
    }

    /**
     * 定时轮询礼物布局，移除超过3秒的礼物
     */
    private void clearTiming() {
        // The TimerTask runs on the Timer's own thread, so it only posts the check to the handler,
        // which touches the views.
        giftTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // After the view is destroyed there are no rows to scan, so the posted
                        // check does nothing.
                        if (getView() == null) {
                            return;
                        }
                        int num = ll_gift_group.getChildCount();
                        long nowtime = System.currentTimeMillis();
                        // removeGiftView only starts a slide-out, so the child count and indices
                        // stay fixed during the loop. Checks run every 3 s, so a row leaves 3 to 6
                        // s after its last hit: hit at 1000, tick at 3000 gives age 2000 (kept),
                        // tick at 6000 gives age 5000 (removed).
                        for (int index = 0; index < num; index++) {
                            long time = (long) ((ImageView) ll_gift_group.getChildAt(index).findViewById(R.id.iv_gift)).getTag();
                            if (nowtime - time >= 3 * 1000)
                                removeGiftView(index);
                        }
                    }
                });
            }
        };
        // First run is immediate, then every 3000 ms until cancel().
        giftTimer.schedule(task, 0, 3 * 1000);
    }

    /**
     * 礼物动画效果
     */
    public class NumberAnim {
        /**
         * The pulse currently running, if any; it is kept so the next call can stop it before
         * starting a new one.
         */
        private Animator lastAnimator;

        public void showAnimator(final View target) {
            if (lastAnimator != null) {
                // Listeners are removed first so that cancel and end notify nothing, and the old
                // pulse is stopped before the new one starts.
                lastAnimator.removeAllListeners();
                lastAnimator.cancel();
                lastAnimator.end();
            }

            // Pulse: X and Y scale together from 1.3 down to 1.0 over 200 ms, so the count briefly
            // pops larger.
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(target, "scaleX", 1.3f, 1.0f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(target, "scaleY", 1.3f, 1.0f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
            animatorSet.setDuration(200);
            lastAnimator = animatorSet;
            animatorSet.start();
        }
    }

    //显示虚拟键盘
    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks for the keyboard even though it was not opened by a direct user tap on
        // the field.
        imm.showSoftInput(et_chat, InputMethodManager.SHOW_FORCED);
    }


    //隐藏虚拟键盘
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the input's window token, which hides the keyboard for that window whichever view
        // has focus.
        imm.hideSoftInputFromWindow(et_chat.getWindowToken(), 0);
    }

    /**
     * 设置ListView高度
     */
    private void dynamicChangeListviewH(int height) {
        ViewGroup.LayoutParams layoutParams = lv_message.getLayoutParams();
        // dip2px turns the dp value into pixels for this screen; initMessage passes 200.
        layoutParams.height = DisplayUtil.dip2px(getActivity(), height);
        lv_message.setLayoutParams(layoutParams);
    }

    /**
     * 设置待显示礼物默认高度
     * @param show
     */
    private void dynamicChangeGiftParentH(boolean show){
        // With show true and at least one row, the container height is fixed to the first row's
        // current height, which is 0 before that row is laid out. With show false, wrap_content is
        // restored.
        if(show){//恢复
            if(ll_gift_group.getChildCount()!=0){
                ViewGroup.LayoutParams layoutParams = ll_gift_group.getLayoutParams();
                layoutParams.height = ll_gift_group.getChildAt(0).getHeight();
                ll_gift_group.setLayoutParams(layoutParams);
            }
        }else {
            ViewGroup.LayoutParams layoutParams = ll_gift_group.getLayoutParams();
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            ll_gift_group.setLayoutParams(layoutParams);
        }


    }

    @Override
    public void onDestroyView() {
        // Cancelling the timer stops further ticks, removeCallbacksAndMessages(null) drops checks
        // already posted, and the IM room for this room id is left. A new timer is created only by
        // initData on the next onCreateView.
        super.onDestroyView();
        if (giftTimer != null) {
            giftTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        DaldaRaIMController.getInstance().quitRoomTIM(liveDesc.roomId);
    }
}
