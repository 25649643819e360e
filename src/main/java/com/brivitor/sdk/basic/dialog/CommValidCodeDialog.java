/*
 * Shows an image-captcha dialog: it loads the picture through ValidCodeHelper.loadValidCode using
 * a type read from its arguments, lets the user type the code, and hands the text to an
 * OkClickListener when OK is pressed. The caller decides whether the code is right and, if not,
 * calls verifyError, which shows a red error state; typing new text clears that state again.
 * Tapping the image or the retry text reloads the picture. The type and prompt text travel in a
 * Bundle built by getArgumentsBundle and read back by initOrRestoreState under the same two keys.
 */
package com.brivitor.sdk.basic.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.basic.data.http.helper.ValidCodeHelper;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.uiutil.BaseDialog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 验证码弹框
 */

public class CommValidCodeDialog extends BaseDialog {
    /**
     * View fields are filled by CommValidCodeDialog_ViewBinding and set back to null by its
     * unbind, so methods called outside that window must null-check them.
     */
    @BindView(R2.id.valid_code)
    ImageView mImageCode;// 图片验证码
    @BindView(R2.id.obtain_again)
    TextView mObtainAgain;// 再次获取图片验证码
    @BindView(R2.id.progress)
    ProgressBar mProgress;// 图片验证码加载中
    @BindView(R2.id.et_image_code)
    EditText mEtImageCode;// 输入图片验证码
    @BindView(R2.id.content)
    TextView mContentView;
    @BindView(R2.id.cancel)
    TextView mCancelView;
    @BindView(R2.id.ok)
    TextView mOkView;
    @BindView(R2.id.tv_error_hint)
    TextView mTvErrorHint;

    /**
     * When null or empty, inflateView hides the prompt view instead of showing blank text.
     */
    private String content;
    private DismissListener dismissListener;
    private OkClickListener okClickListener;
    /**
     * These two keys must match between getArgumentsBundle and initOrRestoreState, or the dialog
     * reads null content and type 0.
     */
    public static final String CONTENT_TAG = "content";
    public static final String TYPE_TAG = "type";
    /**
     * Passed unchanged to every loadValidCode call, so it picks which captcha is fetched for the
     * whole life of the dialog.
     */
    private int type;
    private String inputCode;
    /**
     * Set by verifyError and cleared by the text watcher on the first non-empty edit, so the red
     * state is reset only once per error.
     */
    private boolean hasError = false;

    /**
     * Receives the raw input text with no trimming; it can be empty when OK is tapped on a blank
     * field.
     */
    public interface OkClickListener {
        void onOkClicked(String imgCode, View view);
    }

    /**
     * Builds a new Bundle only; the caller must attach it as the dialog's arguments for
     * initOrRestoreState to see it.
     */
    public Bundle getArgumentsBundle(String content, int type) {
        Bundle bundle = new Bundle();
        bundle.putString(CONTENT_TAG, content);
        bundle.putInt(TYPE_TAG, type);
        return bundle;
    }

    public interface DismissListener {
    }

    @Override
    public void initBefore() {
        // Removes the title bar; the transparent background below lets the layout's own background
        // show.
        getDialog().requestWindowFeature(
                Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_dialog_valid_code;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (content != null && !"".equals(content)) {
            mContentView.setText(content);
        } else {
            // INVISIBLE keeps the prompt's space, so swapping it with the error hint in
            // verifyError does not shift the layout.
            mContentView.setVisibility(View.INVISIBLE);
        }
        mEtImageCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field does not reset the error. For example, verifyError then
                // emptyImageCode leaves the red state, and it clears only once a character such as
                // "a" is typed.
                if (mEtImageCode != null && !TextUtils.isEmpty(mEtImageCode.getText().toString())) {
                    if (hasError == true) {//切换输入框的背景
                        mTvErrorHint.setVisibility(View.INVISIBLE);
                        mContentView.setVisibility(View.VISIBLE);
                        mEtImageCode.setBackground(getContext().getResources().getDrawable(R.drawable.basic_bg_fillet_edittext_white));
                        hasError = false;
                    }
                }
            }
        });
        //加载图片验证码
        ValidCodeHelper.loadValidCode(type, mImageCode, mProgress, mObtainAgain);
    }

    /**
     * ClickUtil.isFastClick adds a second throttle on top of the DebouncingOnClickListener the
     * binding installs.
     */
    @OnClick({R2.id.valid_code, R2.id.obtain_again, R2.id.cancel, R2.id.ok})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastClick()){
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.valid_code) {
            // Shows the spinner and hides the image and retry text before loading, so only the
            // spinner is visible while the request runs.
            mProgress.setVisibility(View.VISIBLE);
            mImageCode.setVisibility(View.GONE);
            mObtainAgain.setVisibility(View.GONE);
            //加载图片验证码
            ValidCodeHelper.loadValidCode(type,
                    mImageCode, mProgress, mObtainAgain);
        } else if (viewId == R.id.obtain_again) {
            // Same reload steps as tapping the image.
            mProgress.setVisibility(View.VISIBLE);
            mImageCode.setVisibility(View.GONE);
            mObtainAgain.setVisibility(View.GONE);
            //加载图片验证码
            ValidCodeHelper.loadValidCode(type,
                    mImageCode, mProgress, mObtainAgain);
        } else if (viewId == R.id.cancel) {
            if (null != getDialog()) {
                getDialog().dismiss();
            }
        } else if (viewId == R.id.ok) {
            // Stored in inputCode before the listener call; mOkView is passed as the view
            // whichever source triggered the click.
            inputCode = mEtImageCode.getText().toString();
            if (null != okClickListener)
                okClickListener.onOkClicked(inputCode, mOkView);
        }
    }
    /**
     * Public reload that null-checks each view, because callers may invoke it before binding or
     * after unbind.
     */
    public void setImageCode() {
        if (null != mProgress) {
            mProgress.setVisibility(View.VISIBLE);
        }
        if (mObtainAgain != null) {
            mObtainAgain.setVisibility(View.GONE);
        }
        if (mImageCode != null) {
            mImageCode.setVisibility(View.GONE);
        }
        ValidCodeHelper.loadValidCode(type, mImageCode,
                mProgress, mObtainAgain);
    }

    public void setOkClickeListener(OkClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }
    public void setonDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
    /**
     * Only clears the text; hasError and the red background stay until the user types again.
     */
    public void emptyImageCode() {
        if (mEtImageCode != null) {
            mEtImageCode.setText("");
        }
    }
    /**
     * hasError is set even when the views are already null, so a later bind still starts with the
     * flag on.
     */
    public void verifyError() {
        if (mTvErrorHint != null && mContentView != null && mEtImageCode != null) {
            mTvErrorHint.setVisibility(View.VISIBLE);
            mContentView.setVisibility(View.INVISIBLE);
            mEtImageCode.setBackground(getContext().getResources().getDrawable(R.drawable.basic_bg_fillet_edittext_red));
        }
        hasError = true;
    }
    /**
     * Focus is requested at once, but the keyboard is requested later on the Timer's own thread;
     * each call creates a new Timer.
     */
    public void showSoftInput() {
        if (mEtImageCode == null) {
            return;
        }
        mEtImageCode.setFocusable(true);
        mEtImageCode.setFocusableInTouchMode(true);
        mEtImageCode.requestFocus();

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Re-checked because unbind may null the field during the delay.
                if (mEtImageCode == null) {
                    return;
                }
                InputMethodManager inputManager = (InputMethodManager) mEtImageCode.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mEtImageCode, 0);
            }

        }, 1998);
    }
    /**
     * Missing keys fall back to Bundle defaults: null content and type 0.
     */
    @Override
    public void initOrRestoreState(Bundle savedInstanceStatem) {
        content = savedInstanceStatem.getString(CONTENT_TAG);
        type = savedInstanceStatem.getInt(TYPE_TAG);
    }
    /**
     * Only delegates; dismissListener is not called here.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
