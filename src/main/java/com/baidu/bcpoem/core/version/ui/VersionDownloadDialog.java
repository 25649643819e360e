/*
 * Shows a bottom-anchored download dialog with a progress bar, an optional network tip line, a
 * close control and a continue button, and drives the download task through handlers its listeners
 * are cast to. Both listener interfaces are empty, so the objects set must really be
 * DialogLifeCycleHandler and VersionDownloadActionHandler, or the casts throw ClassCastException.
 * inflateView starts the lifecycle handler's network helper, and onDestroyView stops it. Closing
 * cancels the task and reports the outcome. Continuing rechecks the network and then either shows
 * a traffic tip or resumes.
 */
package com.baidu.bcpoem.core.version.ui;

import com.baidu.bcpoem.core.version.download.DialogLifeCycleHandler;
import com.baidu.bcpoem.core.version.download.DownloadTask;
import com.baidu.bcpoem.core.version.download.VersionDownloadActionHandler;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.utils.NetworkUtil;
import com.baidu.bcpoem.basic.helper.FileDownloader;
import com.baidu.bcpoem.core.version.bean.UpdateInfo;
import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.commonutil.SPUtils;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

public class VersionDownloadDialog extends BaseDialog {

    public static final String NET_TIP = "NET_TIP";
    public static final String APK_SIZE_TIP = "API_SIZE_TIP";
    public static final String CANCELABLE = "CANCELABLE";
    public ActionClickListener actionClickListener;
    public DialogLifeCycleListener dialogLifeCycleListener;
    @BindView(R2.id.btn_continue)
    public Button btnContinue;
    @BindView(R2.id.progress)
    public ProgressBar mProgressBar;
    @BindView(R2.id.iv_close)
    public ImageView mIvClose;
    @BindView(R2.id.fl_close)
    public FrameLayout mFlClose;
    @BindView(R2.id.tv_tip_1)
    public TextView mTvTip1;

    /**
     * Defaults to true, so the close controls show unless a restored state says otherwise.
     */
    public boolean cancelable = true;

    public String netTip;

    /**
     * Packs the tip, the size text and the cancel flag under the key constants; initOrRestoreState
     * reads these keys from the saved-instance bundle, not from getArguments().
     */
    public Bundle getArgumentsBundle(String netTip, String apkSizeTip, boolean cancelable) {
        Bundle bundle = new Bundle();
        bundle.putString(NET_TIP, netTip);
        bundle.putString(APK_SIZE_TIP, apkSizeTip);
        bundle.putBoolean(CANCELABLE, cancelable);
        return bundle;
    }

    public boolean btnContinueVisible() {
        // False both when the button is hidden and when views are not bound yet or already
        // unbound.
        return btnContinue != null && btnContinue.getVisibility() == View.VISIBLE;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_ver_downloading;
    }

    public ProgressBar getProgressBar() {
        return mProgressBar;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // A null tip hides the line. The exact value "4G" is swapped for a fixed replacement word
        // before formatting, and any other value is shown as given.
        if (netTip != null) {
            if ("4G".equals(netTip)) {
                // Overwrites the field itself, so a later inflate formats the replacement word
                // rather than "4G".
                netTip = "\u6d41\u91cf";
            }
            String netTipStr = String.format("\u60a8\u73b0\u5728\u5904\u4e8e%s\u7f51\u7edc\u6a21\u5f0f\u4e0b", netTip);
            mTvTip1.setText(netTipStr);
            mTvTip1.setVisibility(View.VISIBLE);
        } else {
            mTvTip1.setVisibility(View.GONE);
        }
        //关闭按钮是否显示
        if (null != mIvClose) {
            // Both close views follow cancelable, so with cancelable false the close control
            // disappears and only the continue button stays clickable.
            mIvClose.setVisibility(cancelable ? View.VISIBLE : View.GONE);
            mFlClose.setVisibility(cancelable ? View.VISIBLE : View.GONE);
        }

        // Network monitoring starts only while the task still has a host activity; the cast ties
        // this dialog to DialogLifeCycleHandler's downloadTask and networkHelper fields.
        if (null != dialogLifeCycleListener) {
            DialogLifeCycleHandler lifeCycleHandler = (DialogLifeCycleHandler) dialogLifeCycleListener;
            FragmentActivity activity = lifeCycleHandler.downloadTask.getHostActivity();
            if (activity != null) {
                lifeCycleHandler.networkHelper.onStart(activity);
            }
        }
    }

    @Override
    public void initBefore() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            // Bottom gravity with wrap-content width keeps the dialog only as wide as its layout,
            // anchored at the bottom edge.
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.basic_version_style_anim_dialog_bottom);
            // This sits inside the window check, so the dialog is made non-cancelable only when it
            // has a window.
            setCancelable(false);
        }
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {
        // Only a saved state restores these fields; otherwise they keep their defaults or the
        // value set through setNetTip.
        if (savedInstanceState != null) {
            netTip = savedInstanceState.getString(NET_TIP);
            savedInstanceState.getString(APK_SIZE_TIP);
            cancelable = savedInstanceState.getBoolean(CANCELABLE, true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with inflateView, but onStop runs whenever a lifecycle listener is set, even if
        // onStart was skipped for lack of an activity.
        if (null != dialogLifeCycleListener) {
            ((DialogLifeCycleHandler) dialogLifeCycleListener).networkHelper.onStop();
        }
    }

    @OnClick({R2.id.fl_close, R2.id.btn_continue})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        // A fast repeat tap returns before either branch runs.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (viewId == R.id.fl_close) {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            if (actionClickListener != null) {
                // 手动取消下载
                VersionDownloadActionHandler handler = (VersionDownloadActionHandler) actionClickListener;
                // The cancel time is taken once and passed along with the task's start time, the
                // first entry of its progress array, a false flag and a fixed reason text.
                long currentTimeMillis = System.currentTimeMillis();
                DownloadTask downloadTask = handler.downloadTask;
                DownloadTask.DownloadResultListener resultListener = downloadTask.resultListener;
                if (resultListener != null) {
                    resultListener.onDownloadResult(downloadTask.downloadStartTime, currentTimeMillis,
                            downloadTask.downloadProgress[0], false, "\u624b\u52a8\u53d6\u6d88");
                }
                // The downloading flag is cleared before cancelListener runs, and both happen
                // before the file downloader is cancelled.
                DownloadTask.setDownloading(handler.downloadTask, false);
                DownloadTask.CancelListener cancelListener = handler.downloadTask.cancelListener;
                if (cancelListener != null) {
                    cancelListener.onCancelled();
                }
                FragmentActivity activity = handler.downloadTask.getHostActivity();
                if (activity != null) {
                    SPUtils.put(activity, "Crash", " ");
                }
                FileDownloader fileDownloader = handler.downloadTask.fileDownloader;
                if (fileDownloader != null) {
                    fileDownloader.cancelDownload();
                }
                // Only level 1 runs the extra forced-cancel handling; levels 0 and -1 just stop
                // the download.
                if (handler.updateInfo.getUpdateLevel() == UpdateInfo.LEVEL_FORCE_UPDATE) {
                    handler.downloadTask.handleForceUpdateCancel();
                }
            }
        } else if (viewId == R.id.btn_continue) {
            if (actionClickListener != null) {
                // 继续下载，从 Wi-Fi 切到其他网络时先提示流量
                VersionDownloadActionHandler handler = (VersionDownloadActionHandler) actionClickListener;
                // A pending network-check countdown is cancelled first, so it cannot fire while
                // this tap is handled.
                handler.networkHelper.cancelNetCheckCountDownTime();
                Context context = handler.downloadTask.getHostActivity();
                // Without a downloader or a host activity the tap does nothing.
                if (handler.downloadTask.fileDownloader != null && context != null) {
                    if (NetworkUtil.isNetworkAvailable(context.getApplicationContext())) {
                        String currentNetworkType = AbstractNetworkHelper.getCurrentNetworkType(context.getApplicationContext());
                        Rlog.d("VerNetworkHelper",
                                "\u4e0a\u4e00\u6b21\u8fde\u63a5\u7684\u7f51\u7edc\u7c7b\u578b\u4e3a"
                                + handler.networkHelper.getNetworkType());
                        // Example: a recorded type of "Wi-Fi" with any other current type shows
                        // the traffic tip dialog and leaves the button visible; "Wi-Fi" to
                        // "Wi-Fi", or no recorded type, hides the button and resumes through
                        // handleNetWorkAvailable.
                        if (handler.networkHelper.getNetworkType() != null && "Wi-Fi".equals(handler.networkHelper.getNetworkType())
                                && !"Wi-Fi".equals(currentNetworkType)) {
                            handler.networkHelper.showFlowTipDialog(currentNetworkType);
                        } else {
                            handler.dialog.setBtnContinueVisible(false);
                            handler.networkHelper.handleNetWorkAvailable();
                        }
                    } else {
                        // With no network at all only a toast appears, and the button stays
                        // visible for another try.
                        ToastHelper.show("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u60a8\u68c0\u67e5\u7f51\u7edc\u540e\u518d\u91cd\u8bd5\u3002");
                    }
                }
            }
        }
    }

    public void setActionClickListener(ActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }

    /**
     * Has no effect before views are bound or after unbind.
     */
    public void setBtnContinueVisible(boolean visible) {
        if (btnContinue != null) {
            btnContinue.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setDialogLifeCycleListener(DialogLifeCycleListener dialogLifeCycleListener) {
        this.dialogLifeCycleListener = dialogLifeCycleListener;
    }

    /**
     * Empty type; inflateView and onDestroyView cast it to DialogLifeCycleHandler.
     */
    public interface DialogLifeCycleListener {
    }

    /**
     * Empty type; onViewClicked casts it to VersionDownloadActionHandler.
     */
    public interface ActionClickListener {
    }

    /**
     * Once views exist, this updates the tip line the same way inflateView does, including the
     * "4G" replacement. Before binding it only stores the raw value, which inflateView formats
     * later.
     */
    public void setNetTip(String netTip) {
        this.netTip = netTip;
        if (mTvTip1 != null) {
            if (netTip != null) {
                if ("4G".equals(netTip)) {
                    this.netTip = "\u6d41\u91cf";
                }
                String netTipStr = String.format("\u60a8\u73b0\u5728\u5904\u4e8e%s\u7f51\u7edc\u6a21\u5f0f\u4e0b", this.netTip);
                mTvTip1.setText(netTipStr);
                mTvTip1.setVisibility(View.VISIBLE);
            } else {
                mTvTip1.setVisibility(View.GONE);
            }
        }
    }
}
