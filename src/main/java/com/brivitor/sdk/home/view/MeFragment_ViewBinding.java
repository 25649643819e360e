/*
 * Connects MeFragment to its inflated layout: the constructor looks up each required view under
 * the root, casts it into the fragment's field, and gives nineteen clickable views a
 * DebouncingOnClickListener that forwards to MeFragment.onViewClicked. Each clickable view is also
 * kept in a private field of this class so that unbind can strip its listener. unbind may run only
 * once per binding; it nulls the target, every fragment field the constructor set and every
 * listener. The constructor needs a root containing all the listed IDs with the expected types, or
 * it throws.
 */
package com.brivitor.sdk.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitor.sdk.R;

public class MeFragment_ViewBinding implements Unbinder {

    /**
     * Fragment being bound; it is null after unbind, which is how a second unbind call is
     * detected.
     */
    private MeFragment target;

    /**
     * target2 is the root view searched for every ID; the listeners capture the target parameter
     * itself rather than this field, so clearing the field alone would not stop them, which is why
     * unbind removes each listener.
     */
    public MeFragment_ViewBinding(MeFragment target, View target2) {
        this.target = target;
        // findRequiredViewAsType throws when the ID is missing or the view has another type, using
        // the quoted text to name the failing field in the message.
        target.ivTagMessage = Utils.findRequiredViewAsType(target2,
                R.id.iv_message_tag, "field 'ivTagMessage'", ImageView.class);

        // Views that are both a field and a click source are looked up once with findRequiredView
        // and then cast, so one lookup serves both; the description names both uses for the error
        // message.
        View targetView = Utils.findRequiredView(target2, R.id.sdv_user_icon,
                "field 'userAvatarDrawer' and method 'onViewClicked'");

        // castView checks for SimpleDraweeView and throws with the field name if the layout holds
        // another class at this ID.
        target.userAvatarDrawer = Utils.castView(targetView,
                R.id.sdv_user_icon, "field 'userAvatarDrawer'", SimpleDraweeView.class);

        // Kept so unbind can clear this exact view's listener.
        avatarIconView = targetView;
        // DebouncingOnClickListener ignores clicks that follow an accepted one too closely, on top
        // of the fragment's own ClickUtil check.
        targetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, whose ID onViewClicked branches on.
                target.onViewClicked(p0);
            }
        });

        // targetView is reused for each lookup; only the private fields keep the individual views.
        targetView = Utils.findRequiredView(target2, R.id.tv_username, "field 'tvUserName' and method 'onViewClicked'");
        target.tvUserName = Utils.castView(targetView, R.id.tv_username, "field 'tvUserName'", TextView.class);

        userNameView = targetView;
        targetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        targetView = Utils.findRequiredView(target2, R.id.tv_user_id, "field 'tvUserId' and method 'onViewClicked'");
        target.tvUserId = Utils.castView(targetView, R.id.tv_user_id, "field 'tvUserId'", TextView.class);

        userIdView = targetView;
        targetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        targetView = Utils.findRequiredView(target2, R.id.tv_user_level, "field 'tvUserLevel' and method 'onViewClicked'");
        target.tvUserLevel = Utils.castView(targetView, R.id.tv_user_level, "field 'tvUserLevel'", TextView.class);

        userLevelView = targetView;
        targetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // These three are display-only views with no click listener, so they need no private view
        // field.
        target.tvBeanNum = Utils.findRequiredViewAsType(target2,
                R.id.tv_bean_num, "field 'tvBeanNum'", TextView.class);
        target.tvWalletBalance = Utils.findRequiredViewAsType(target2,
                R.id.tv_wallet_balance, "field 'tvWalletBalance'", TextView.class);
        target.ivTagGift = Utils.findRequiredViewAsType(target2,
                R.id.iv_gift_unread_tag, "field 'ivTagGift'", ImageView.class);

        // tv_sign_task is both a field and a click source, so it follows the same lookup-then-cast
        // path as the avatar.
        targetView = Utils.findRequiredView(target2,
                R.id.tv_sign_task, "field 'tvSignTask' and method 'onViewClicked'");

        target.tvSignTask = Utils.castView(targetView,
                R.id.tv_sign_task, "field 'tvSignTask'", TextView.class);

        signTaskView = targetView;
        targetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // itemShare is bound as a field but gets no listener here, and ll_item_share is not among
        // the fragment's @OnClick IDs.
        target.itemShare = Utils.findRequiredViewAsType(target2,
                R.id.ll_item_share, "field 'itemShare'", LinearLayout.class);

        targetView = Utils.findRequiredView(target2,
                R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");

        target.ivMessage = Utils.castView(targetView, R.id.iv_message, "field 'ivMessage'", ImageView.class);
        messageView = targetView;
        targetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // From here on the views are bound only for their click; they have no fragment field, so
        // the description mentions just the method.
        targetView = Utils.findRequiredView(target2, R.id.btn_message, "method 'onViewClicked'");
        messageButtonView = targetView;
        targetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        targetView = Utils.findRequiredView(target2, R.id.rl_item_buy, "method 'onViewClicked'");
        buyItemView = targetView;
        targetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Clicks from this view reach the branch of onViewClicked that opens the activation-order
        // list.
        targetView = Utils.findRequiredView(target2, R.id.rl_item_activation_order, "method 'onViewClicked'");
        activationOrderItemView = targetView;
        targetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_setting, btn_setting and ll_item_setting, bound further down, all reach the settings
        // branch of onViewClicked.
        targetView = Utils.findRequiredView(target2, R.id.iv_setting, "method 'onViewClicked'");
        settingIconView = targetView;
        targetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        targetView = Utils.findRequiredView(target2, R.id.btn_setting, "method 'onViewClicked'");
        settingButtonView = targetView;
        targetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        targetView = Utils.findRequiredView(target2, R.id.rl_item_redbean, "method 'onViewClicked'");
        redbeanItemView = targetView;
        targetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        targetView = Utils.findRequiredView(target2, R.id.rl_item_wallet, "method 'onViewClicked'");
        walletItemView = targetView;
        targetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        targetView = Utils.findRequiredView(target2, R.id.ll_item_order, "method 'onViewClicked'");
        orderItemView = targetView;
        targetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        targetView = Utils.findRequiredView(target2, R.id.ll_item_authorize, "method 'onViewClicked'");
        authorizeItemView = targetView;
        targetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        targetView = Utils.findRequiredView(target2, R.id.ll_item_active, "method 'onViewClicked'");
        activeItemView = targetView;
        targetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        targetView = Utils.findRequiredView(target2, R.id.ll_item_gift, "method 'onViewClicked'");
        giftItemView = targetView;
        targetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        targetView = Utils.findRequiredView(target2, R.id.ll_item_net, "method 'onViewClicked'");
        netItemView = targetView;
        targetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        targetView = Utils.findRequiredView(target2, R.id.ll_item_setting, "method 'onViewClicked'");
        settingItemView = targetView;
        targetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    private View messageView,
            avatarIconView,
            userNameView,
            userIdView,
            userLevelView,
            authorizeItemView,
            giftItemView,
            activeItemView,
            signTaskView,
            netItemView,
            redbeanItemView,
            orderItemView,
            buyItemView,
            activationOrderItemView,
            settingItemView,
            messageButtonView,
            walletItemView,
            settingIconView,
            settingButtonView;

    @Override
    public void unbind() {

        // The local copy keeps the fragment reachable for nulling its fields after this.target is
        // cleared.
        MeFragment target = this.target;

        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        // Drops the fragment's references to the view tree so that, after unbind, those fields
        // read as null.
        target.ivTagMessage = null;
        target.userAvatarDrawer = null;
        target.tvUserName = null;
        target.tvUserId = null;
        target.tvUserLevel = null;
        target.tvBeanNum = null;
        target.tvWalletBalance = null;
        target.ivTagGift = null;
        target.tvSignTask = null;
        target.itemShare = null;
        target.ivMessage = null;
        // Each listener is removed before its field is cleared, since the listener still holds the
        // fragment through the constructor parameter; the order among views does not matter.
        avatarIconView.setOnClickListener(null);
        avatarIconView = null;
        userNameView.setOnClickListener(null);
        userNameView = null;
        userIdView.setOnClickListener(null);
        userIdView = null;
        userLevelView.setOnClickListener(null);
        userLevelView = null;
        signTaskView.setOnClickListener(null);
        signTaskView = null;
        messageView.setOnClickListener(null);
        messageView = null;
        messageButtonView.setOnClickListener(null);
        messageButtonView = null;
        buyItemView.setOnClickListener(null);
        buyItemView = null;
        activationOrderItemView.setOnClickListener(null);
        activationOrderItemView = null;
        settingIconView.setOnClickListener(null);
        settingIconView = null;
        settingButtonView.setOnClickListener(null);
        settingButtonView = null;
        redbeanItemView.setOnClickListener(null);
        redbeanItemView = null;
        walletItemView.setOnClickListener(null);
        walletItemView = null;
        orderItemView.setOnClickListener(null);
        orderItemView = null;
        authorizeItemView.setOnClickListener(null);
        authorizeItemView = null;
        activeItemView.setOnClickListener(null);
        activeItemView = null;
        giftItemView.setOnClickListener(null);
        giftItemView = null;
        netItemView.setOnClickListener(null);
        netItemView = null;
        settingItemView.setOnClickListener(null);
        // After this the binding holds no views and the fragment's bound fields are all null, so
        // the fragment must not touch them until a new binding is made.
        settingItemView = null;
    }

}
