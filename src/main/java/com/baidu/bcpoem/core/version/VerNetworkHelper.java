/*
 * Watches connectivity while a version download dialog is open and pauses or resumes the download
 * through the registered callback as the network type changes. onStart registers a
 * NetworkStateCallback from API 21 or a NetworkStateReceiver before it, each built around this
 * helper; onStop removes it, cancels the net-check timer and drops pending main-thread work.
 * Dialog updates and toasts go through subscribeOnMain so they run on the main thread and are
 * disposed on stop. The dialog's continue-button visibility gates handleNetWorkAvailable: once a
 * pause shows the button, network events change only the tip until the user continues.
 */
package com.baidu.bcpoem.core.version;

import com.baidu.bcpoem.core.version.download.DownloadActionHandler;
import com.baidu.bcpoem.core.version.download.NetCheckCountDownTimer;
import com.baidu.bcpoem.core.version.download.NetworkStateCallback;
import com.baidu.bcpoem.core.version.download.NetworkStateReceiver;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.baidu.bcpoem.base.uibase.dialog.config.MessageDialogConfig;
import com.baidu.bcpoem.base.uibase.dialog.helper.DialogHelper;
import com.baidu.bcpoem.base.uibase.dialog.helper.DialogStyleUtils;
import com.baidu.bcpoem.base.uibase.dialog.template.MessageTemplate;
import com.baidu.bcpoem.core.version.ui.VersionDownloadDialog;
import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.atomic.AtomicReference;

public class VerNetworkHelper {
    /**
     * The switch in handleNetWorkAvailable compares AbstractNetworkHelper results against these
     * same literal strings, so they must match its return values exactly.
     */
    public static final String NETWORK_2G = "2G";
    public static final String NETWORK_3G = "3G";
    public static final String NETWORK_4G = "4G";
    public static final String NETWORK_5G = "5G";
    public static final String NETWORK_NO = "无";
    public static final String NETWORK_UNKNOWN = "未知";
    public static final String NETWORK_WIFI = "Wi-Fi";
    public static final String TAG = "VerNetworkHelper";
    public BroadcastReceiver networkReceiver;
    public VersionDownloadDialog downloadDialog;
    public FragmentActivity activity;
    public CountDownTimer netCheckTimer;
    /**
     * Type on which the download was last resumed; handleNetWorkAvailable reads it to tell a move
     * from Wi-Fi to mobile apart from a change between mobile types.
     */
    public String networkType;
    public DownloadActionCallback callback;
    /**
     * Guards only the pre-21 receiver path against registering twice.
     */
    public boolean receiverRegistered;
    public CompositeDisposable disposables;
    /**
     * Last type recorded for a resume or pause notice; onNoNetwork and onNetworkSwitched compare
     * against it so consecutive events of one type toast once.
     */
    public AtomicReference<String> lastNetType;
    public ConnectivityManager.NetworkCallback networkCallback;
    public ConnectivityManager connectivityManager;

    public VerNetworkHelper(VersionDownloadDialog dialog) {
        this.downloadDialog = dialog;
        this.disposables = new CompositeDisposable();
        this.lastNetType = new AtomicReference<>();
    }

    /**
     * Static forwarder to pauseDownload for code that holds only the helper.
     */
    public static void pauseDownloadFor(VerNetworkHelper helper) {
        helper.pauseDownload();
    }

    public static void restartNetCheckCountDown(VerNetworkHelper helper) {
        helper.cancelNetCheckCountDownTime();
        // Any running timer was cancelled just above, so at most one net-check countdown exists;
        // 5000 and 1000 ms match startNetCheckCountDown.
        helper.netCheckTimer = new NetCheckCountDownTimer(helper, 5000L, 1000L);
        helper.netCheckTimer.start();
    }

    /**
     * Pauses through the callback, which must be a DownloadActionHandler since it is cast to one,
     * then queues onNoNetwork on the main thread.
     */
    public final void pauseDownload() {
        if (this.callback != null) {
            ((DownloadActionHandler) this.callback).pauseDownload();
        }
        subscribeOnMain(value -> onNoNetwork(value));
    }

    /**
     * Continue chosen in the flow tip. Hiding the button reopens the gate in
     * handleNetWorkAvailable, and storing the current type first makes a mobile type no longer
     * count as a switch from Wi-Fi: with networkType Wi-Fi and current 4G, networkType becomes 4G
     * and the rerun resumes the download.
     */
    private void onFlowTipContinue(BaseDialog baseDialog, View view) {
        baseDialog.dismiss();
        if (!LifeCycleChecker.isActivitySurvival(this.activity)) {
            return;
        }
        this.downloadDialog.setBtnContinueVisible(false);
        this.networkType = AbstractNetworkHelper.getCurrentNetworkType(this.activity.getApplicationContext());
        handleNetWorkAvailable();
    }

    private void onNetworkSwitched(String netType, Integer value) throws Exception {
        if (!LifeCycleChecker.isActivitySurvival(this.activity)) {
            return;
        }
        // Showing the continue button closes the handleNetWorkAvailable gate, so the download
        // stays paused until the user continues.
        this.downloadDialog.setBtnContinueVisible(true);
        if (netType.equals(this.lastNetType.get())) {
            return;
        }
        this.lastNetType.set(netType);
        ToastHelper.show("检测到您已切换为4G/5G网络，已为您暂停下载");
    }

    /**
     * Clears the tip and shows continue each time, but logs and toasts only when lastNetType is
     * not yet NETWORK_NO; two disconnects in a row toast once.
     */
    private void onNoNetwork(Integer value) throws Exception {
        if (!LifeCycleChecker.isActivitySurvival(this.activity)) {
            return;
        }
        this.downloadDialog.setNetTip(null);
        this.downloadDialog.setBtnContinueVisible(true);
        if ("无".equals(this.lastNetType.get())) {
            return;
        }
        this.lastNetType.set("无");
        Rlog.d(TAG, "当前无网络，已暂停下载。");
        ToastHelper.show("当前无网络，已暂停下载。");
    }

    /**
     * Consumer form of restartNetCheckCountDown, queued after a no-network pause; the emitted
     * value is ignored.
     */
    private void startNetCheckCountDown(Integer value) throws Exception {
        cancelNetCheckCountDownTime();
        this.netCheckTimer = new NetCheckCountDownTimer(this, 5000L, 1000L);
        this.netCheckTimer.start();
    }

    // Emits a single value and hands it to the consumer on the main thread.
    public final void subscribeOnMain(Consumer<Integer> consumer) {
        // Trampoline runs the emission at once on the calling thread, and observeOn posts the
        // consumer to the main thread; an exception from the consumer reaches the error handler
        // and is only logged. Keeping the disposable lets onStop drop a consumer that has not run
        // yet.
        Disposable subscribe = Observable.create((ObservableEmitter<Integer> observableEmitter) -> observableEmitter.onNext(1))
                .subscribeOn(Schedulers.trampoline()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable -> Rlog.e(TAG, throwable.getMessage()));
        this.disposables.add(subscribe);
    }

    /**
     * Shows netType as the dialog's network tip unless the activity is gone.
     */
    private void updateNetTip(String netType, Integer value) throws Exception {
        if (!LifeCycleChecker.isActivitySurvival(this.activity)) {
            return;
        }
        this.downloadDialog.setNetTip(netType);
    }

    public void cancelNetCheckCountDownTime() {
        // Does nothing when no timer exists; nulling the field marks that none is running.
        if (this.netCheckTimer != null) {
            this.netCheckTimer.cancel();
            this.netCheckTimer = null;
        }
    }

    public String getNetworkType() {
        return this.networkType;
    }

    /**
     * Called on each availability event. The tip is refreshed every time, but the download state
     * changes only while the continue button is hidden.
     */
    public void handleNetWorkAvailable() {
        if (!LifeCycleChecker.isActivitySurvival(this.activity)) {
            return;
        }
        final String currentNetworkType = AbstractNetworkHelper.getCurrentNetworkType(this.activity.getApplicationContext());
        Rlog.d(TAG, "网络类型：netType=" + currentNetworkType);
        subscribeOnMain(value -> updateNetTip(currentNetworkType, value));
        boolean btnContinueVisible = this.downloadDialog.btnContinueVisible();
        Rlog.d(TAG, "继续下载按钮显示状态：" + btnContinueVisible);
        // A visible continue button means a pause awaits the user's choice, so the switch is
        // skipped.
        if (!btnContinueVisible) {
            switch (currentNetworkType) {
                // Wi-Fi always resumes and becomes the reference type for later switches.
                case "Wi-Fi":
                    this.networkType = currentNetworkType;
                    this.lastNetType.set(currentNetworkType);
                    if (this.callback != null) {
                        ((DownloadActionHandler) this.callback).continueDownload();
                        return;
                    }
                    return;
                // No connection: pause, then queue a countdown that replaces any running one.
                case "无":
                    if (this.callback != null) {
                        ((DownloadActionHandler) this.callback).pauseDownload();
                    }
                    subscribeOnMain(value -> startNetCheckCountDown(value));
                    return;
                case "2G":
                case "3G":
                case "4G":
                case "5G":
                    // Mobile resumes unless the previous type was Wi-Fi; 4G after 3G continues,
                    // while 4G after Wi-Fi pauses below and shows the switch notice.
                    if (!"Wi-Fi".equals(this.networkType)) {
                        this.networkType = currentNetworkType;
                        this.lastNetType.set(currentNetworkType);
                        if (this.callback != null) {
                            ((DownloadActionHandler) this.callback).continueDownload();
                            return;
                        }
                        return;
                    }
                    // Switched from Wi-Fi to a mobile network: pause and tell the user.
                    if (this.callback != null) {
                        ((DownloadActionHandler) this.callback).pauseDownload();
                    }
                    subscribeOnMain(value -> onNetworkSwitched(currentNetworkType, value));
                    return;
                // An unknown or unmatched type leaves the download as it is.
                case "未知":
                default:
                    return;
            }
        }
    }

    public void onStart(FragmentActivity activity) {
        Rlog.d(TAG, "开始网络状态监听");
        // Every later gate checks this activity with LifeCycleChecker, and onStop nulls it.
        this.activity = activity;
        Rlog.d(TAG, "onStart");
        // From API 21 a NetworkCallback on a default NetworkRequest is used; older versions listen
        // for the connectivity broadcast. Neither registers if the activity is not alive.
        if (Build.VERSION.SDK_INT >= 21) {
            if (LifeCycleChecker.isActivitySurvival(this.activity)) {
                this.networkCallback = new NetworkStateCallback(this);
                NetworkRequest request = new NetworkRequest.Builder().build();
                // The literal is the connectivity system service name.
                this.connectivityManager = (ConnectivityManager) this.activity.getSystemService("connectivity");
                assert this.connectivityManager != null;
                this.connectivityManager.registerNetworkCallback(request, this.networkCallback);
                return;
            }
            return;
        }
        if (LifeCycleChecker.isActivitySurvival(this.activity)) {
            try {
                if (!this.receiverRegistered) {
                    this.receiverRegistered = true;
                    this.networkReceiver = new NetworkStateReceiver(this);
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                    this.activity.registerReceiver(this.networkReceiver, filter);
                }
            } catch (Exception e) {
                Rlog.e(TAG, e.getMessage());
            }
        }
    }

    public void onStop() {
        Rlog.d(TAG, "onStop");
        if (Build.VERSION.SDK_INT >= 21) {
            if (this.connectivityManager != null) {
                this.connectivityManager.unregisterNetworkCallback(this.networkCallback);
                this.connectivityManager = null;
                this.networkCallback = null;
            }
        } else if (this.activity != null && this.receiverRegistered) {
            this.receiverRegistered = false;
            if (this.networkReceiver != null) {
                try {
                    this.activity.unregisterReceiver(this.networkReceiver);
                    this.networkReceiver = null;
                } catch (Exception e) {
                    Rlog.e(TAG, e.getMessage());
                }
            }
        }
        cancelNetCheckCountDownTime();
        // clear disposes queued consumers yet leaves the container usable after a later onStart.
        this.disposables.clear();
        if (this.lastNetType != null) {
            // Resetting to empty lets the first notice after the next start show again.
            this.lastNetType.set("");
        }
        this.activity = null;
        Rlog.d(TAG, "结束网络状态监听");
    }

    public void setDownloadActionCallback(DownloadActionCallback downloadActionCallback) {
        this.callback = downloadActionCallback;
    }

    /**
     * Shown only while the activity is alive; 4G is displayed as 4G/5G. Cancel only dismisses,
     * leaving the download as it was, while continue runs onFlowTipContinue.
     */
    public void showFlowTipDialog(String netType) {
        if (!LifeCycleChecker.isActivitySurvival(this.activity)) {
            return;
        }
        String displayType = netType;
        if ("4G".equals(displayType)) {
            displayType = "4G/5G";
        }
        MessageDialogConfig messageDialogConfig = new MessageDialogConfig();
        Object[] formatArgs = {displayType};
        new DialogHelper<>(DialogStyleUtils.getNoTitleStyleMessageDialog(this.activity, messageDialogConfig.setContent(String.format("当前为%s网络，是否继续下载", formatArgs)).setBtnText1("取消").setBtnText2("继续下载")), new MessageTemplate())
                .setListener1((baseDialog, view) -> baseDialog.dismiss())
                .setListener2((baseDialog, view) -> onFlowTipContinue(baseDialog, view))
                .show(this.activity);
    }

    /**
     * Has no methods; every use of the callback casts it to DownloadActionHandler, so only such
     * instances can be set.
     */
    public interface DownloadActionCallback {
    }
}
