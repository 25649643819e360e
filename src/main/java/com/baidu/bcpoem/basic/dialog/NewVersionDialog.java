/*
 * A bottom-anchored update prompt showing a title, scrollable update notes, optional network and
 * download-size tips, an update button and a close area. Values travel in bundles under the key
 * constants: getArgumentsBundle packs them, initOrRestoreState reads them, and onCreate,
 * onSaveInstanceState and onDestroyView carry them across recreation. inflateView then copies the
 * fields into the bound views. Each button dismisses the dialog, then calls the registered
 * listener, then the protected hook. The update path first refuses to proceed without a network.
 */
package com.baidu.bcpoem.basic.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.utils.NetworkUtil;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

public class NewVersionDialog extends BaseDialog {
    /**
     * Every writer and reader uses these constants. The stored key does not always equal the
     * constant's name: APK_SIZE_TIP is stored as "API_SIZE_TIP" and CONTENT_TAG as "mContentView".
     */
    public final static String TITLE_TAG = "title";
    public final static String CONTENT_TAG = "mContentView";
    public final static String NET_TIP = "NET_TIP";
    public final static String APK_SIZE_TIP = "API_SIZE_TIP";
    public final static String TAG = "tag";
    public final static String OK_BUTTON = "OK_BUTTON";
    public final static String CANCELABLE = "CANCELABLE";

    public interface CancelClickedListener {

        void onCancelClicked();
    }

    public interface OkClickListener {
        void onOkClicked();
    }

    public interface DismissListener {
        void onDismiss();
    }

    @BindView(R2.id.title_content)
    TextView mTitleContent;

    @BindView(R2.id.content_updateInfo)
    TextView mUpdateInfoContent;

    @BindView(R2.id.tv_tip_1)
    TextView mTvTip1;

    @BindView(R2.id.tv_tip_2)
    TextView mTvTip2;

    @BindView(R2.id.btn_update)
    Button mBtnUpdate;

    @BindView(R2.id.iv_close)
    ImageView mIvClose;

    @BindView(R2.id.fl_close)
    FrameLayout mFlClose;

    private CancelClickedListener                    cancelClickedListener;
    private OkClickListener                          listener;
    private DismissListener                          dismissListener;
    private String                                   mTitle;
    private String                                   mContent;
    private String                                   mNetTip;
    private String                                   mApkSizeTip;
    private String                                   mOkButtonText;
    /**
     * Set by setCancelEnabled and persisted under the literal key "isCancel". It defaults to true
     * when a bundle lacks it.
     */
    private boolean                                  mCheckEnabled  = true;

    private boolean isCenter = true;

    /**
     * Controls whether the close icon and its frame are visible. It is read only from a state
     * bundle, defaulting to true.
     */
    private boolean mCancelable = true;

    public NewVersionDialog() {

    }

    public void setCancelEnabled(boolean isEnable) {
        mCheckEnabled = isEnable;
    }

    public void setSecondTitleGravityCenterOrNot(boolean isCenter) {
        this.isCenter = isCenter;
    }

    /**
     * Only builds the bundle and does not touch this dialog's fields, so the caller must attach
     * it. A null tip or content string later hides the matching view.
     */
    public Bundle getArgumentsBundle(String title, String netTip, String apkSizeTip, String content, String tag,
                                     String okButtonText, boolean cancelable) {
        Bundle args = new Bundle();
        args.putString(TITLE_TAG, title);
        args.putString(CONTENT_TAG, content);
        args.putString(NET_TIP, netTip);
        args.putString(APK_SIZE_TIP, apkSizeTip);
        args.putString(TAG, tag);
        args.putString(OK_BUTTON, okButtonText);
        args.putBoolean(CANCELABLE, cancelable);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fields are refilled here. The button text and the cancelable flag are
        // not read in this method.
        if (savedInstanceState != null) {
            mCheckEnabled = savedInstanceState.getBoolean("isCancel", true);
            mContent = savedInstanceState.getString(CONTENT_TAG);
            mTitle = savedInstanceState.getString(TITLE_TAG);
            mNetTip = savedInstanceState.getString(NET_TIP);
            mApkSizeTip = savedInstanceState.getString(APK_SIZE_TIP);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Rlog.e("NewVersionDialog", "onCreateView");
        resetContentSize(view);
        return view;
    }

    /**
     * Only logs the display size, for example "screenWidth=1080, screenHeight=2340". No layout is
     * changed.
     */
    private void resetContentSize(View view) {
        Context context = getContext();
        if (context != null && view != null) {
            Rlog.e("NewVersionDialog", "screenWidth=" + context.getResources().getDisplayMetrics().widthPixels + ", screenHeight=" + context.getResources().getDisplayMetrics().heightPixels);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("isCancel", mCheckEnabled);
            outState.putString(TITLE_TAG, mTitle);
            outState.putString(CONTENT_TAG, mContent);
            outState.putString(NET_TIP, mNetTip);
            outState.putString(APK_SIZE_TIP, mApkSizeTip);
        }
    }

    @Override
    public void initBefore() {
        // Android requires the title feature to be removed before the dialog content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            // The transparent background lets the layout's own drawable show without the default
            // dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;        // 底部位置
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;        // 宽度
            window.setAttributes(params);
            window.setWindowAnimations(R.style.basic_version_style_anim_dialog_bottom);        // 自定义的入场和出场动画
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_dialog_up_client;
    }

    @Override
    public boolean isAddContainer() {
        return true;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The notes view scrolls inside itself rather than growing the dialog.
        mUpdateInfoContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        mBtnUpdate.setText(mOkButtonText);
        // Both the icon and the clickable frame follow mCancelable, so a non-cancelable dialog
        // offers no visible close path.
        mIvClose.setVisibility(mCancelable ? View.VISIBLE : View.GONE);
        mFlClose.setVisibility(mCancelable ? View.VISIBLE : View.GONE);
        if (null != mContent) {
            mUpdateInfoContent.setText(mContent);
            mUpdateInfoContent.setVisibility(View.VISIBLE);
        } else {
            mUpdateInfoContent.setVisibility(View.GONE);
        }
        if (null != mNetTip) {
            // The field itself is overwritten, so later saves store the replaced word. "WIFI"
            // would show as "您现在处于WIFI网络模式下".
            if ("4G".equals(mNetTip)) {
                mNetTip = "流量";
            }
            mTvTip1.setText(String.format("您现在处于%s网络模式下", mNetTip));
            mTvTip1.setVisibility(View.VISIBLE);
        } else {
            mTvTip1.setVisibility(View.GONE);
        }
        if (null != mApkSizeTip) {
            // A tip of "12MB" yields "本次将下载约12MB的程序包".
            mTvTip2.setText(String.format("本次将下载约%s的程序包", mApkSizeTip));
            mTvTip2.setVisibility(View.VISIBLE);
        } else {
            mTvTip2.setVisibility(View.GONE);
        }
        if (mTitleContent != null) {
            mTitleContent.setText(mTitle);
        }
    }

    @OnClick({R2.id.btn_update, R2.id.fl_close})
    public void onViewClicked(View view) {
        // This guard adds to the binding's debouncing, so a second click shortly after the first
        // is ignored here too.
        if (ClickUtil.isFastDoubleClick()) return;

        int id = view.getId();
        // Close order: dismiss, then the external listener, then the subclass hook.
        if (id == R.id.fl_close) {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            if (cancelClickedListener != null) {
                cancelClickedListener.onCancelClicked();
            }
            onCancelClicked();
        } else if (id == R.id.btn_update) {
            // With no network the dialog shows a toast and stays open, and neither callback runs.
            // If getContext() is null, the check is skipped and the update path proceeds.
            if (getContext() != null && !NetworkUtil.isNetworkAvailable(getContext().getApplicationContext())) {
                ToastHelper.show("网络异常，请您检查网络后再重试。");
                return;
            }
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            if (listener != null) {
                listener.onOkClicked();
            }
            onOkClicked();
        }
    }

    @Override
    protected void initOrRestoreState(Bundle savedInstanceState) {
        // Unlike onCreate, this also restores the button text and the cancelable flag, which
        // inflateView needs.
        if (null != savedInstanceState) {
            mTitle = savedInstanceState.getString(TITLE_TAG);
            mContent = savedInstanceState.getString(CONTENT_TAG);
            mOkButtonText = savedInstanceState.getString(OK_BUTTON);
            mNetTip = savedInstanceState.getString(NET_TIP);
            mApkSizeTip = savedInstanceState.getString(APK_SIZE_TIP);
            mCancelable = savedInstanceState.getBoolean(CANCELABLE, true);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on any dismissal, including the two button paths, which call dismiss themselves.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Writes the current field values back into the arguments before the view is torn down, so
        // the arguments match what was last shown, including the replaced network word.
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.putBoolean("isCancel", mCheckEnabled);
            arguments.putString(TITLE_TAG, mTitle);
            arguments.putString(CONTENT_TAG, mContent);
            arguments.putString(NET_TIP, mNetTip);
            arguments.putString(APK_SIZE_TIP, mApkSizeTip);
        }
        super.onDestroyView();
    }

    public void setOkClickListener(OkClickListener listener) {
        this.listener = listener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setCancelClickedListener(CancelClickedListener cancelClickedListener) {
        this.cancelClickedListener = cancelClickedListener;
    }

    /**
     * Empty hooks for subclasses. They run after the dialog is dismissed and after the external
     * listener.
     */
    protected void onCancelClicked() {

    }

    protected void onOkClicked() {

    }
}
