/*
 * Hosts the activation-code flows in one activity and swaps fragments according to what the caller
 * asked for. getStartIntent packs a jump index and an optional pad code. onCreate then opens the
 * add-pad page, the renew page with that code, or, for any other index, the guide. From the guide,
 * messages posted to messageHandler switch to the add or renew page and clear backPressed. The
 * toolbar arrow and the back key then return to the guide instead of closing, until
 * getGuideFragment sets the flag true again.
 */
package com.baidu.bcpoem.core.transaction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.activity.BaseLayoutActivity;
import com.baidu.bcpoem.base.uibase.fragment.BaseFragment;
import com.baidu.bcpoem.core.transaction.fragment.ActivationPadContinueFragment;
import com.baidu.bcpoem.core.transaction.fragment.AddActivationPadFragment;
import com.baidu.bcpoem.core.transaction.fragment.GuideActivationCodeFragment;
import com.baidu.bcpoem.libcommon.sys.InputMethodUtil;
import com.baidu.bcpoem.libcommon.uiutil.handler.BaseOuterHandler;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

public class AddActivationPadActivity extends BaseLayoutActivity implements BaseOuterHandler.IMsgCallback
{
    /**
     * Intent extra keys; KEY_RENEW_PAD carries the instance code that the renew page starts with.
     */
    public static final String KEY_JUMP_INDEX = "key_jump_index";
    public static final String KEY_RENEW_PAD = "renewPadCode";
    /**
     * Jump indexes read in onCreate; any value other than 1 or 2 shows the guide, including a
     * missing extra, which defaults to -1.
     */
    public static final int JUMP_ACTIVATION_GUIDE = -1;
    public static final int JUMP_ACTIVATION_ADD_PAD = 1;
    public static final int JUMP_ACTIVATION_RENEW_PAD = 2;
    @BindView(R2.id.title)
    public TextView mTitleView;
    /**
     * True means back closes the activity; false means back returns to the guide. It is false only
     * after a guide message opened a sub page.
     */
    public boolean backPressed = true;
    /**
     * Given to the guide fragment so its messages arrive in handleMessage; emptied and dropped in
     * onDestroy.
     */
    public BaseOuterHandler<AddActivationPadActivity> messageHandler = new BaseOuterHandler<>(this);
    /**
     * Created lazily once and reused, so each return to the guide shows the same instance.
     */
    public GuideActivationCodeFragment guideFragment;

    public static Intent getStartIntent(Context context, int jumpIndex, String renewPadCode)
    {
        Intent intent = new Intent(context, AddActivationPadActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_JUMP_INDEX, jumpIndex);
        bundle.putString(KEY_RENEW_PAD, renewPadCode);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public int getContentLayoutId()
    {
        return R.layout.basic_activity_new_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (backPressed)
                {
                    onBackPressed();
                } else
                {
                    // Reached only after the guide opened a sub page; getGuideFragment also resets
                    // the title and backPressed.
                    showFragment(AddActivationPadActivity.this, getGuideFragment());
                }
                // Runs on both branches, so an open soft keyboard is hidden whether the screen
                // closes or the guide comes back.
                InputMethodUtil.hideActivitySoftInput(AddActivationPadActivity.this);
            }
        });
        // Example: getStartIntent(ctx, 2, code) gives jumpIndex 2 and renewPadCode code, so the
        // renew page opens with that code; with no extras, jumpIndex is -1 and renewPadCode is
        // null.
        int jumpIndex = getIntent().getIntExtra(KEY_JUMP_INDEX, JUMP_ACTIVATION_GUIDE);
        String renewPadCode = getIntent().getStringExtra(KEY_RENEW_PAD);
        if (jumpIndex == JUMP_ACTIVATION_ADD_PAD)
        {
            getTitleView().setText(getResources().getString(R.string.transaction_activation_code_pad_add));
            updateFragment(new AddActivationPadFragment());
            // Opened directly, the sub page has no guide behind it, so back closes the activity.
            setBackPressed(true);
        } else if (jumpIndex == JUMP_ACTIVATION_RENEW_PAD)
        {
            getTitleView().setText(getResources().getString(R.string.transaction_activation_code_pad_continue));
            ActivationPadContinueFragment fragment = new ActivationPadContinueFragment();
            fragment.selectedInstanceCode = renewPadCode;
            updateFragment(fragment);
            setBackPressed(true);
        } else
        {
            setUpFragment(getGuideFragment());
        }
    }

    public void setBackPressed(boolean backPressed)
    {
        this.backPressed = backPressed;
    }

    @Override
    public void onBackPressed()
    {
        InputMethodUtil.hideActivitySoftInput(this);
        // Skips the super call once finishing has begun, so a repeated back request does not act
        // on a closing activity.
        if (!this.isFinishing())
        {
            super.onBackPressed();
        }
    }

    public TextView getTitleView()
    {
        return mTitleView;
    }

    /**
     * Static helper called from the anonymous click listener and from onKeyDown; it only forwards
     * to updateFragment.
     */
    public static void showFragment(AddActivationPadActivity activity, Fragment fragment)
    {
        activity.updateFragment(fragment);
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            // show the add-pad page
            case GuideActivationCodeFragment.GO_PAD_ADD_MODE:
                getTitleView().setText(getResources().getString(R.string.transaction_activation_code_pad_add));
                updateFragment(new AddActivationPadFragment());
                // Coming from the guide, so back should return there rather than close the screen.
                setBackPressed(false);
                break;
            // show the renew-pad page
            case GuideActivationCodeFragment.GO_PAD_CONTINUE_MODE:
                getTitleView().setText(getResources().getString(R.string.transaction_activation_code_pad_continue));
                // Unlike the renew path in onCreate, no selectedInstanceCode is set here, so the
                // renew page starts with no preselected pad.
                updateFragment(new ActivationPadContinueFragment());
                setBackPressed(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // A null token removes every pending callback and message, so nothing queued reaches the
        // destroyed activity; the null check keeps a second call harmless.
        if (messageHandler != null)
        {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first key-down of a press is handled; auto-repeat events, whose repeat count is
        // above 0, are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            if (backPressed)
            {
                onBackPressed();
            } else
            {
                showFragment(AddActivationPadActivity.this, getGuideFragment());
            }

        }
        return false;
    }

    /**
     * Besides returning the fragment, this resets the title to the device-activation text and
     * re-attaches messageHandler. It also sets backPressed to true, so every return to the guide
     * restores the state it starts with.
     */
    public BaseFragment getGuideFragment()
    {
        mTitleView.setText(getResources().getString(R.string.transaction_device_active));
        if (guideFragment == null)
        {
            guideFragment = new GuideActivationCodeFragment();
        }
        // Set on every call, including when the cached instance is reused.
        guideFragment.setMessageHandler(messageHandler);
        backPressed = true;
        return guideFragment;
    }
}
