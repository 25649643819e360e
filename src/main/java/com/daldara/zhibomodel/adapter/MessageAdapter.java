/*
 * Feeds a list of chat messages into a list view, one text row per message. A user message shows
 * as "name:text", and tapping the name asks BBSUserInfoController for that sender's info. A system
 * notice shows in the notice colour. A notice with Msg_Type 3 also closes the live view and shows
 * a toast the first time getView renders that message object, which an identity set tracks.
 * NotifyAdapter swaps in a new list and redraws.
 */
package com.daldara.zhibomodel.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldara.userinfo.BBSUserInfoController;
import com.daldara.utils.ToastUtil;
import com.daldara.webbbs.R;
import com.daldara.zhibomodel.control.BBSZhiBoController;
import com.daldara.zhibomodel.control.FollowCallBack;
import com.daldara.zhibomodel.models.DaldaRaMsgDesc;
import com.daldara.zhibomodel.utils.ViewHolderUtil;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class MessageAdapter extends BaseAdapter {
    private Activity activity;
    private List<DaldaRaMsgDesc> data;
    /**
     * Keyed by object identity, not equals, so only the very same message instance counts as
     * handled. NotifyAdapter does not clear it, so an instance passed in again stays handled.
     */
    private final Set<DaldaRaMsgDesc> handledOffline =
            Collections.newSetFromMap(new IdentityHashMap<DaldaRaMsgDesc, Boolean>());

    public MessageAdapter(Activity activity, List<DaldaRaMsgDesc> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        if (data==null){
      return 0;
        }else {
      return data.size();
        }

    }

    @Override
    public DaldaRaMsgDesc getItem(int position) {
        return data.get(position);
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list
     * appear after the next notify.
     */
    public void NotifyAdapter(List<DaldaRaMsgDesc> data){
        this.data = data;
        notifyDataSetChanged();
    }
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row slot, not the message.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given; the branches below reset its text, since a
        // recycled row still shows its previous message.
        if (null == convertView) {
            convertView = View.inflate(activity, R.layout.item_messageadapter, null);
        }
        final TextView tvMsg = (TextView) ViewHolderUtil.getView(convertView, R.id.tv_msg);
        final DaldaRaMsgDesc msgDesc = data.get(position);

        if (msgDesc.senderType == 1) {
            // An empty nickname shows the bare text with no clickable name; a null nickname fails
            // this check and reaches replace below.
            if ("".equals(msgDesc.senderNickName)) {
                tvMsg.setText(msgDesc.msgText);
                Log.i("imsdk", "消息==" + msgDesc.msgText);
            } else {
                // Line breaks are stripped so the name stays on one line, and the span range uses
                // this stripped length. Example: nickname "Ann\n" with text "hi" gives "Ann:hi",
                // and the span covers characters 0 to 3.
                String name = msgDesc.senderNickName.replace("\n", "").replace("\r", "");
                String str = name + ":" + msgDesc.msgText;
                SpannableString spannableString = new SpannableString(str);
                // only the sender's name is clickable and opens the sender's info
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Log.i("imsdk", "senderId==" + msgDesc.senderId);
                        // Both callbacks are empty, so the tap's whole effect is whatever
                        // getGamerInfo does itself.
                        BBSUserInfoController.instance().getGamerInfo(activity,msgDesc.senderId, new FollowCallBack() {
                            @Override
                            public void onSuccess(String msg) {

                            }

                            @Override
                            public void onFail(String msg) {

                            }
                        });

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        // Draws the name in the notice colour without an underline, over the row
                        // colour set below.
                        ds.setColor(activity.getResources().getColor(R.color.system_notice));
                    }
                },0,name.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvMsg.setText(spannableString);

                // Without LinkMovementMethod, the TextView would not pass taps to the
                // ClickableSpan.
                tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
                Log.i("imsdk", "消息=" + name + "：" + msgDesc.msgText);
            }
            tvMsg.setTextColor(activity.getResources().getColor(R.color.normal_im));
        } else if (msgDesc.senderType == 0) {
            tvMsg.setText(msgDesc.msgText);
            // Notices may wrap over several lines.
            tvMsg.setSingleLine(false);
            tvMsg.setTextColor(activity.getResources().getColor(R.color.system_notice));
            // Closes the live view once per notice, not again on scrolls and redraws.
            if (msgDesc.Msg_Type == 3 && handledOffline.add(msgDesc)) {
                // Fires when the row is first rendered, not when the message arrives.
                BBSZhiBoController.getInstance().closeLive(activity);
                ToastUtil.showToastInThread(activity, "主播已下线");

            }
        }
        return convertView;
    }

}
