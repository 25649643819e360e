/*
 * Drives one cell of a four-column cloud-pad grid: it sizes the card from the screen width, binds
 * a PadBean into its views and switches between forbidden, repaired, deep-restart and default
 * display states. Behaviour is split across helper modules (time presenter, load task, status,
 * expire/renew actions, auth, timer), which this class builds with a reference to itself. The same
 * set of modules is returned by getModules() and handed to the base class in initItemViews.
 * onUpdateViews resets the recycled cell and then calls bindPad, which re-wires the click target,
 * lets the status helper pick a state, checks expiry, and starts the timer. Screenshots arrive
 * through loadInfo, which queues the load task, and showScreenshot, which displays the result.
 * setStatusIcon reads resources through itemView, so it needs initItemViews to have run first.
 */
package com.baidu.bcpoem.core.device.biz.padgrid;

import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.device.biz.padgrid.item.PadGridItem;
import com.baidu.bcpoem.core.device.biz.padgrid.item.PadModule;
import com.baidu.bcpoem.core.device.biz.padgrid.item.PadAdapter;
import com.baidu.bcpoem.core.device.biz.padgrid.item.PadAuthPresenter;
import com.baidu.bcpoem.core.device.biz.padgrid.item.PadItemCallback;
import com.baidu.bcpoem.core.device.biz.padgrid.item.PadActionHelper;
import com.baidu.bcpoem.core.device.biz.padgrid.item.PadLeftTimePresenter;
import com.baidu.bcpoem.core.device.biz.padgrid.item.PadRenewHelper;
import com.baidu.bcpoem.core.device.biz.padgrid.item.PadLoadTask;
import com.baidu.bcpoem.core.device.biz.padgrid.item.PadStatusHelper;
import com.baidu.bcpoem.core.device.biz.padgrid.item.PadTimerHelper;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.baidu.bcpoem.base.widget.CustomLoadingAnimView;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.DpToPxUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.DisplayUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.RoundImageView;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;

public class Pad4Item extends PadGridItem {
    /**
     * Assigned in the constructor after super(host); every state method uses it to switch the cell
     * between operable and non-operable.
     */
    public final PadLeftTimePresenter leftTimePresenter;
    /**
     * loadInfo stores the pad id and url in this task, then runs it on the task's own executor.
     */
    public final PadLoadTask loadTask = new PadLoadTask(this);
    public final PadStatusHelper statusHelper = new PadStatusHelper(this);
    /**
     * Handles the renew click and the expire-invite lookup; bindPad gives it the current pad
     * before any request.
     */
    public final PadActionHelper expireCoupon = new PadActionHelper(this);
    public final PadAuthPresenter authPresenter = new PadAuthPresenter(this);
    public final PadTimerHelper timerHelper = new PadTimerHelper(this);
    public final PadRenewHelper renewHelper = new PadRenewHelper(this);
    /**
     * Set only by showDepthRestarting and cleared by showDefaultState and resetViews;
     * onStateChanged acts only while it is true.
     */
    public boolean depthRestarting;
    @BindView(R2.id.fl_cv_loading)
    public FrameLayout flCvLoading;
    @BindView(R2.id.cv_loading)
    public CustomLoadingAnimView cvLoading;
    @BindView(R2.id.click_view)
    public View clickView;
    @BindView(R2.id.iv_bg_frame)
    public ImageView ivBgFrame;
    @BindView(R2.id.iv_mask)
    public ImageView ivMask;
    @BindView(R2.id.iv_tips)
    public ImageView ivTips;
    @BindView(R2.id.iv_rotate)
    public ImageView ivRotate;
    @BindView(R2.id.tv_tips)
    public TextView tvTips;
    @BindView(R2.id.screen_shot_iv)
    public RoundImageView screenShotIv;
    @BindView(R2.id.iv_screen_mask)
    public ImageView ivScreenMask;
    @BindView(R2.id.tv_function)
    public TextView tvFunction;
    @BindView(R2.id.rlt_pad)
    public CardView rltPad;
    @BindView(R2.id.tv_pad_name)
    public TextView tvPadName;
    @BindView(R2.id.rl_tips)
    public RelativeLayout rlTips;
    @BindView(R2.id.pad_invalid)
    public RelativeLayout rlPadInvalid;
    /**
     * Hidden by resetViews on every bind and shown again only through setStatusIcon.
     */
    @BindView(R2.id.iv_pad_status)
    public RoundImageView ivPadStatus;

    public Pad4Item(PadAdapter host) {
        super(host);
        leftTimePresenter = new PadLeftTimePresenter(this);
    }

    @Override
    public void stopCountdown() {
        timerHelper.stop();
    }

    @Override
    public void refreshCountdown() {
        // Skipped until onUpdateViews has stored a pad, since the timer needs one to start.
        if (padBean != null) timerHelper.start(padBean);
    }

    @Override
    public void initCountdown() {
        // Only sets the interval the timer helper will use; nothing is started here.
        timerHelper.refreshInterval = 600000;
    }

    @Override
    public void showForbidState(PadBean padBean) {
        // An invalid pad leaves the cell untouched, including the operable flag.
        if (!isPadValid(padBean)) {
            return;
        } else { resetShotState(); }
        // Hidden explicitly because resetShotState's first branch clears the image but leaves its
        // visibility unchanged.
        screenShotIv.setVisibility(View.GONE);
        setStatusIcon(R.drawable.device_icon_mini_forbid);
        leftTimePresenter.setOperable(false);
    }

    @Override
    public void showRepairedState(PadBean padBean) {
        if (!isPadValid(padBean)) {
            return;
        } else { resetShotState(); }
        screenShotIv.setVisibility(View.GONE);
        setStatusIcon(R.drawable.device_icon_mini_repaired);
        leftTimePresenter.setOperable(false);
    }

    @Override
    public void showDepthRestarting(PadBean padBean) {
        if (!isPadValid(padBean)) {
            return;
        } else { resetShotState(); }
        depthRestarting = true;
        screenShotIv.setVisibility(View.GONE);
        // Sizes are in dp (46×27 here, 22×22 in the default state); the text tells the user a deep
        // restart is in progress and asks them to wait.
        setTipsSize(46, 27);
        showTips(R.drawable.device_icon_depth_restart_pad, "深度重启中，请稍候片刻~", "");
        leftTimePresenter.setOperable(false);
    }

    @Override
    public void showDefaultState(PadBean padBean) {
        depthRestarting = false;
        Rlog.d("PadBean", "inflate,other  ");
        // A screenshot that is already showing is left in place; only an empty cell gets the
        // "fetching screenshot" tip and the loading animation.
        if (screenShotIv.getVisibility() != View.VISIBLE) {
            setTipsSize(22, 22);
            showTips(0, "正在获取云手机截图", "");
            // The animation starts unless the stored networkSetting flag is true and the device is
            // not on WiFi; for example, with the flag set and mobile data active, only the tip is
            // shown.
            if (!(Boolean) CCSPUtil.get(SingletonHolder.application,
                    "networkSetting", Boolean.FALSE) || AbstractNetworkHelper.isWifi(SingletonHolder.application)) {
                getPadRenderer().startLoading(ivRotate, ivTips, screenShotIv);
            }
        }
        leftTimePresenter.setOperable(true);
    }

    @Override
    public void onSetViews() {
        // The outline shadow colour setters exist only from API 28 (P), so older devices keep the
        // default shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            rltPad.setOutlineAmbientShadowColor(0xFF697279);
            rltPad.setOutlineSpotShadowColor(0xFF697279);
        }
        {
            // Subtracts 36 dp of horizontal margin, divides by four columns and keeps a 1.78
            // height ratio; e.g. a 1080 px screen with the margin at 108 px gives 972/4 = 243 wide
            // and (int) 432.54 = 432 tall.
            int screenWidth = DisplayUtil.getScreenWidth(SingletonHolder.application) -
                    DpToPxUtil.dip2px(SingletonHolder.application, 2 * 18);
            int width = screenWidth / 4;
            int height = (int) (width * 1.78);
            ViewGroup.LayoutParams layoutParams = rltPad.getLayoutParams();
            layoutParams.height = height;
            rltPad.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void initItemViews(View view) {
        // Appends on every call, so calling it twice would register each module twice; the tag
        // lets code holding only the view find this item.
        modules.addAll(getModules());
        view.setTag(this);
        itemView = view;
    }

    /**
     * Set by initItemViews; setStatusIcon reads resources through it.
     */
    public View itemView;

    @Override
    public int getLayoutResId() {
        return R.layout.device_item_4_pad;
    }

    private void onTipsClick(View view) {
        // Forwards to whatever listener clickView has at that moment: onItemClick after bindPad,
        // or onRetryClick during a deep restart.
        clickView.performClick();
    }

    private void onItemClick(PadBean padBean, View view) {
        // The true, true flags separate a user tap from updateStatus, which passes false and the
        // caller's animation flag.
        leftTimePresenter.checkPadStatus(padBean, position, true, true);
    }

    @Override
    public void onVisibleChanged(boolean visible) {
    }

    @Override
    public List<PadModule> getModules() {
        // Arrays.asList gives a new fixed-size list on each call, so callers must copy it before
        // adding to it.
        return Arrays.asList(
                leftTimePresenter,
                expireCoupon,
                statusHelper,
                loadTask,
                timerHelper,
                renewHelper,
                authPresenter);
    }

    @Override
    public void onExpireUpdate(String padId, boolean expired) {
    }

    @Override
    public void onAuthChanged(PadBean padBean, boolean success, boolean auto) {
        authPresenter.updateAuth(padBean, success, auto);
    }

    @Override
    public void onInviteChanged(String padId) {
        // Invite updates for any other pad are ignored, because a recycled cell can receive events
        // meant for a pad it no longer shows.
        if (padBean != null && TextUtils.equals(padBean.getUserPadId(), padId)) {
            authPresenter.updateInvite(padId);
        }
    }

    @Override
    public void onResetTask(String padId, long timeout, boolean visible) {
        // Only cancels the renew helper's pending subscription; the pad id, timeout and visibility
        // arguments are not used.
        if (renewHelper.disposable != null) {
            renewHelper.disposable.dispose();
        }
    }

    @Override
    public void hideExpireInvite() {
    }

    @Override
    public void onTimeChanged(long timeStamp, boolean expired, boolean fail) {
        leftTimePresenter.updateTime(timeStamp, expired, fail);
    }

    private void onRetryClick(View view) {
        // Double taps are dropped so that one tap does not trigger two renew requests.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        expireCoupon.handleRenewClick();
    }

    @Override
    public void onStateChanged(int oldState, String msg) {
        // Outside a deep restart the state change is ignored; during one, the icon changes and the
        // card tap is re-wired to retry, until bindPad restores onItemClick.
        if (depthRestarting) {
            resetShotState();
            setStatusIcon(R.drawable.device_icon_mini_renew);
            clickView.setOnClickListener(this::onRetryClick);
        }
    }

    @Override
    public void loadInfo(String padId, String url) {
        // Both values are set before execute so the task reads the current pad's id and url when
        // it runs; a later call overwrites them.
        loadTask.padId.set(padId);
        loadTask.url.set(url);
        loadTask.executor.execute(loadTask);
    }

    @Override
    public void showScreenshot(String padId, Bitmap bitmap) {
        // A null or already recycled bitmap is ignored rather than drawn; the pad id argument is
        // not checked.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        getPadRenderer().stopLoading(ivRotate, ivScreenMask, screenShotIv);
        screenShotIv.setVisibility(View.VISIBLE);
        ivScreenMask.setVisibility(View.VISIBLE);
        screenShotIv.setImageBitmap(bitmap);
    }

    @Override
    public void resetShotState() {
        getPadRenderer().stopLoading(ivRotate, ivScreenMask, screenShotIv);
        PadBean pad = this.padBean;
        // Branch chosen by pad state: for a pad that is not in maintenance (1), has a non-zero pad
        // status and is not deep restarting (1), the card shows the WiFi-only preview hint and an
        // empty image.
        if (pad != null && pad.getMaintStatus() != 1 && pad.getPadStatus() != 0 &&
                pad.getDepthRestartStatus() != 1) {
            showTips(R.drawable.device_icon_wifi_preview, "已设置WIFI下接受预览", "");
            screenShotIv.setImageDrawable(null);
        } else {
            // Otherwise only the WiFi hint is removed: the text is matched exactly, and the icon
            // is matched by the drawable id that showTips stored as its tag.
            if (TextUtils.equals("已设置WIFI下接受预览", tvTips.getText().toString())) {
                tvTips.setText("");
            }
            // The tag is only ever set by showTips, to a non-zero Integer, so the int cast holds
            // as long as nothing else tags ivTips.
            if (ivTips.getTag() != null &&
                    R.drawable.device_icon_wifi_preview == ((int) ivTips.getTag())) {
                ivTips.setImageDrawable(null);
            }
            tvTips.setVisibility(View.VISIBLE);
            screenShotIv.setVisibility(View.GONE);
        }
        // The screenshot mask is hidden in both branches.
        ivScreenMask.setVisibility(View.GONE);
    }

    @Override
    public void onStatusChanged(String status) {
        // Stops the rotate animation before refreshTips redraws the tip for the new status.
        getPadRenderer().resetRotate(ivTips, ivRotate);
        refreshTips();
    }

    @Override
    public void updateStatus(PadBean padBean, boolean showAnim) {
        // A null check on a final field that the constructor always assigns, so the check always
        // passes once construction has finished.
        if (this.leftTimePresenter != null) {
            this.leftTimePresenter.checkPadStatus(padBean, position, false, showAnim);
        }
    }

    @Override
    public void onUpdateViews(PadBean padBean, int position) {
        // Clears every trace of the pad this recycled cell showed before, including the loading
        // overlay and its progress, before binding the new one.
        this.padBean = padBean;
        this.position = position;
        screenShotIv.setImageBitmap(null);
        screenShotIv.setVisibility(View.GONE);
        ivScreenMask.setVisibility(View.GONE);
        cvLoading.setProgress(0);
        cvLoading.stopLoadingAnim();
        flCvLoading.setVisibility(View.GONE);
        // consume clicks on the loading overlay
        flCvLoading.setOnClickListener(v -> {
        });
        bindPad(padBean);
    }

    public void bindPad(PadBean pad) {
        // resetViews runs first so that flags and icons left by the previous pad are cleared
        // before the status helper picks a new state.
        resetViews(pad);
        clickView.setOnClickListener(v -> onItemClick(pad, v));
        tvPadName.setText(ActivationHelper.getPadName(pad));
        statusHelper.bindPadInfo(pad);
        statusHelper.bindPadStatus(pad);
        if (host != null) {
            ((PadItemCallback) host).resetExpireNotice();
            ((PadItemCallback) host).resetCouponNotice();
            // The expire logic below reads the padBean field, not pad; the two are the same when
            // called from onUpdateViews.
            expireCoupon.padBean = padBean;
            Rlog.d("ExpireCoupon", "设置设备到期逻辑");
            // A null enable status counts as enabled; e.g. "0" disables the invite check, and so
            // does a grant status of "2".
            boolean disabled = padBean.getEnableStatus() != null && !"1".equals(padBean.getEnableStatus());
            boolean isGranted = "2".equals(padBean.getPadGrantStatus());
            if (!disabled && !isGranted) {
                // An expiry time at or before the server time hides the invite; otherwise any
                // earlier request is disposed before a new lookup, so only one lookup is in
                // flight.
                if (padBean.getExpireTimeLong() <= DataManager.instance().getServiceTime()) {
                    expireCoupon.owner.hideExpireInvite();
                } else {
                    Rlog.d("ExpireCoupon", "请求   findPadExpireInviteTask");
                    Disposable disposable = expireCoupon.disposable;
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    expireCoupon.findPadExpireInviteTask("", false);
                }
            } else {
                expireCoupon.owner.hideExpireInvite();
            }
        }
        // Started last so the countdown runs against the fully bound pad.
        timerHelper.start(pad);
    }

    public void resetViews(PadBean pad) {
        leftTimePresenter.padBean=pad;
        rlTips.setVisibility(View.VISIBLE);
        depthRestarting = false;
        ivPadStatus.setVisibility(View.GONE);
        rlPadInvalid.setVisibility(View.GONE);
        ivBgFrame.setVisibility(View.GONE);
        if (getPadRenderer() != null) {
            getPadRenderer().stopLoading(ivRotate, ivScreenMask, screenShotIv);
            getPadRenderer().bindFrame(ivMask, ivBgFrame);
            getPadRenderer().resetRotate(ivTips, ivRotate);
        }
        // Re-attached on each bind because onStateChanged may have re-wired the card's listener in
        // the meantime.
        ivTips.setOnClickListener(this::onTipsClick);
        ivTips.setImageDrawable(null);
    }

    public final void setTipsSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = ivTips.getLayoutParams();
        // Arguments are dp, converted to px with the application's density.
        layoutParams.width = DpToPxUtil.dip2px(SingletonHolder.application, width);
        layoutParams.height = DpToPxUtil.dip2px(SingletonHolder.application, height);
        ivTips.setLayoutParams(layoutParams);
    }

    public final void showTips(int icon, String tips, String function) {
        ImageView ivTips = this.ivTips;
        ivTips.setVisibility(View.VISIBLE);
        // An icon of 0 keeps the current image and tag, so the text can change without touching
        // the icon.
        if (icon != 0) {
            ivTips.setImageResource(icon);
            ivTips.setTag(icon);
        }
        TextView tvTips = this.tvTips;
        tvTips.setVisibility(View.VISIBLE);
        tvTips.setText(tips);
        // An empty function string hides the function label; any other value shows it with that
        // text.
        boolean hasFun = !"".equals(function);
        TextView tvFun = this.tvFunction;
        if (tvFun != null) {
            tvFun.setVisibility(hasFun ? View.VISIBLE : View.GONE);
            if (hasFun) tvFun.setText(function);
        }
    }

    public final void setStatusIcon(int res) {
        ivPadStatus.setVisibility(View.VISIBLE);
        // Needs itemView from initItemViews; before that the call fails on a null view.
        ivPadStatus.setImageDrawable(itemView.getResources().getDrawable(res));
    }
}
