/*
 * Binds one cloud-phone record (PadBean) to a two-column grid card. It sizes the card from the
 * screen width, shows a state view (deep restart, error, maintenance, or normal with a loading
 * screenshot), and shows the name, tier icon, remaining time, auth label, renew button and expiry
 * notice. The work is shared with helper modules that are built with this item and added to the
 * inherited module list by initItemViews. initItemViews must run before onSetViews, because
 * onSetViews reads itemView's layout params. onUpdateViews stores pad and position, which the
 * click handlers and helpers read later, and then rebinds every view.
 */
package com.baidu.bcpoem.core.device.biz.padgrid;

import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.device.biz.padgrid.item.PadAdapter;
import com.baidu.bcpoem.core.device.biz.padgrid.item.PadGridItem;
import com.baidu.bcpoem.core.device.biz.padgrid.item.PadModule;
import com.baidu.bcpoem.core.device.biz.padgrid.item.PadStatusHelper;
import com.baidu.bcpoem.core.device.biz.padgrid.item.PadLoadTask;
import com.baidu.bcpoem.core.device.biz.padgrid.item.PadActionHelper;
import com.baidu.bcpoem.core.device.biz.padgrid.item.PadAuthPresenter;
import com.baidu.bcpoem.core.device.biz.padgrid.item.PadTimerHelper;
import com.baidu.bcpoem.core.device.biz.padgrid.item.PadLeftTimePresenter;
import com.baidu.bcpoem.core.device.biz.padgrid.item.PadRenewHelper;
import com.baidu.bcpoem.core.device.biz.padgrid.item.PadItemCallback;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.baidu.bcpoem.base.widget.CustomLoadingAnimView;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.helper.PadLevelHelper;
import com.baidu.bcpoem.basic.helper.SettingUtil;
import com.baidu.bcpoem.core.device.dialog.ReplacePadDialog;
import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.DpToPxUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.DisplayUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.RoundImageView;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Arrays;
import java.util.List;

public class Pad2Item extends PadGridItem {

	@BindView(3239)
	public View clickView;

	@BindView(3338)
	public FloatingActionButton fabSetting;
	@BindView(4108)
	public RoundImageView screenShotIv;
	@BindView(3467)
	public ImageView ivBgFrame;
	@BindView(3534)
	public ImageView ivMask;
	@BindView(3585)
	public ImageView ivScreenMask;
	@BindView(3926)
	public RelativeLayout rlPadInvalid;
	@BindView(3603)
	public ImageView ivTips;
	@BindView(3584)
	public ImageView ivRotate;
	@BindView(4521)
	public TextView tvTips;
	@BindView(4478)
	public TextView tvRemind;
	@BindView(4366)
	public TextView tvFunction;
	@BindView(4085)
	public CardView rltPad;
	@BindView(3704)
	public LinearLayout llForbidReason;
	@BindView(4365)
	public TextView tvForbidReason;
	@BindView(3922)
	public LinearLayout mPadDetailView;
	@BindView(4425)
	public TextView tvPadAuthState;
	@BindView(4433)
	public TextView tvPadName;
	@BindView(4435)
	public TextView tvPadRemainTime;
	@BindView(3420)
	public SimpleDraweeView iconPadState;
	@BindView(3360)
	public FrameLayout flCvLoading;
	@BindView(3271)
	public CustomLoadingAnimView cvLoading;
	@BindView(4080)
	public RelativeLayout rlTips;

	@BindView(3366)
	public FrameLayout flRenew;
	@BindView(4479)
	public TextView tvRenew;

	@BindView(3480)
	public ImageView ivCloseExpireNotice;
	@BindView(4416)
	public TextView tvNoticeBtn;
	@BindView(3934)
	public RelativeLayout padNoticeView;
	@BindView(4345)
	public TextView tvExpireNotice;

	public View itemView;

	/**
	 * Each helper gets this item, so it can read the shared pad and drive the bound views.
	 * getModules lists them all for the inherited module list.
	 */
	public final PadLoadTask loadTask = new PadLoadTask(this);

	public final PadStatusHelper	statusHelper = new PadStatusHelper(this);

	public final PadActionHelper	actionHelper = new PadActionHelper(this);

	public final PadAuthPresenter	authPresenter = new PadAuthPresenter(this);


	public final PadTimerHelper timerHelper = new PadTimerHelper(this);

	public final PadLeftTimePresenter leftTimePresenter = new PadLeftTimePresenter(this);

	public final PadRenewHelper renewHelper = new PadRenewHelper(this);

	public Pad2Item(PadAdapter padAdapter) {
		super(padAdapter);
	}

	/**
	 * The card height comes from the screen width at a 1.78 aspect ratio. Example: a 1080px-wide
	 * screen at density 3 gives 24dp = 72px, width 1008, card width 504, card height
	 * (int)(504*1.78) = 897, item height 72 + 897 = 969, and notice height (504/4)*3 = 378.
	 */
	@Override
	public void onSetViews() {
		// The outline shadow color setters exist only from API 28 onward, so older devices keep
		// the default shadow.
		if (android.os.Build.VERSION.SDK_INT >= 28) {
			rltPad.setOutlineAmbientShadowColor(0xFF697279);
			rltPad.setOutlineSpotShadowColor(0xFF697279);
		}
		int width = DisplayUtil.getScreenWidth(SingletonHolder.application) - DpToPxUtil.dip2px(SingletonHolder.application,24);
		int smallCardWidth = width / 2;
		int smallCardHeight = (int) (smallCardWidth * 1.78);
		ViewGroup.LayoutParams params = itemView.getLayoutParams();
		params.height = DpToPxUtil.dip2px(SingletonHolder.application,24) + smallCardHeight;
		itemView.setLayoutParams(params);
		ViewGroup.LayoutParams params2 = rltPad.getLayoutParams();
		params2.height = smallCardHeight;
		rltPad.setLayoutParams(params2);
		ViewGroup.LayoutParams params3 = padNoticeView.getLayoutParams();
		params3.height = (smallCardWidth / 4) * 3;
		padNoticeView.setLayoutParams(params3);
	}

	/**
	 * Fast repeated taps are dropped so that only one renew flow starts.
	 */
	private void onRenewClick(View view) {
		if (ClickUtil.isFastDoubleClick()) {
			return;
		}
		startRenew(pad, false, true, "HomeClickItemRenew");
	}

	private void onActionClick(View view) {
		if (ClickUtil.isFastDoubleClick()) {
			return;
		}
		actionHelper.onNoticeButtonClick();
	}

	private void onCloseNoticeClick(View view) {
		actionHelper.closeNotice();
	}

	/**
	 * Tapping the tip icon acts like tapping the card, so it opens the pad through onPadClick.
	 */
	private void onClickView(View view) {
		clickView.performClick();
	}

	private void onPadClick(PadBean pad, View view) {
		Rlog.d("click_pad", "onClick_" + pad.getInstanceCode());
		leftTimePresenter.openPad(pad, position, true, true);
	}

	/**
	 * The adapter is cast to PadItemCallback here, so any adapter used with this item must
	 * implement it.
	 */
	private void onSettingsClick(View view) {
		if (ClickUtil.isFastDoubleClick()) {
			return;
		}
		if (null != adapter) {
			((PadItemCallback) adapter).openPadSetting(this);
		}
	}

	/**
	 * When the dialog reports back, refreshInstance hands the current instance code to
	 * statusHelper. The dialog is built from the pad's type and grade.
	 */
	private void onReplaceClick(View view) {
		ReplacePadDialog dialog = new ReplacePadDialog();
		dialog.listener = this::refreshInstance;


		Bundle args = dialog.newArguments(pad.getPadType(), pad.getGradeName());

		((PadItemCallback) adapter).showDialog(dialog, args, "");


	}

	/**
	 * The deleteInstance flag is not read. It returns early if no pad has been bound yet.
	 */
	private void refreshInstance(boolean deleteInstance) {
		if (null == pad) {
			return;
		}
		statusHelper.replaceInstance(pad.getInstanceCode());
	}


	@Override
	public int getLayoutResId() {
		return R.layout.device_item_2_pad;
	}

	@Override
	public int getScreenshotSampleSize() {
		return SettingUtil.getReadScreenshotSampleSize();
	}

	/**
	 * The item is stored as the view's tag so code that holds only the view can reach this item.
	 */
	@Override
	public void initItemViews(View itemView) {
		modules.addAll(getModules());

		itemView.setTag(this);
		this.itemView = itemView;
	}

	@Override
	public void hideNoticeView() {
		padNoticeView.setVisibility(View.GONE);
	}

	/**
	 * Screenshot, mask and loading progress are cleared first, so nothing from an earlier bind
	 * stays visible while the new pad's screenshot loads. The empty click listener makes the
	 * loading overlay clickable, so taps on it are consumed and do not reach the card below.
	 */
	@Override
	public void onUpdateViews(PadBean pad, int position) {
		this.pad = pad;
		this.position = position;
		screenShotIv.setImageBitmap(null);
		screenShotIv.setVisibility(View.GONE);
		ivScreenMask.setVisibility(View.GONE);
		cvLoading.setProgress(0);
		cvLoading.stopLoadingAnim();
		flCvLoading.setVisibility(View.GONE);
		flCvLoading.setOnClickListener(v -> { });
		bindPadData(pad);
	}

	@Override
	public void refreshPad() {
		timerHelper.refresh();
	}

	@Override
	public void resetTimeout() {
		// 600_000 ms is ten minutes.
		timerHelper.timeoutMillis = 600_000L;
	}

	@Override
	public void reloadPad() {
		if (pad != null) {
			timerHelper.start(pad);
		}
	}

	/**
	 * Only the item whose pad has this userPadId refreshes its auth, so updates for other pads are
	 * ignored.
	 */
	@Override
	public void onPadIdUpdated(String userPadId) {
		if (pad != null && TextUtils.equals(pad.getUserPadId(), userPadId)) {
			authPresenter.refreshAuth(userPadId);
		}
	}

	@Override
	public void showDepthRestartState(PadBean pad) {
		if (!shouldRefreshState(pad)) {
			return;
		}
		resetScreenshotState();
		screenShotIv.setVisibility(View.GONE);
		setIconSize(96, 66);
		showTips(R.drawable.device_icon_depth_restart_pad, "深度重启中，请稍候片刻~", "");
		leftTimePresenter.setCountdownVisible(false);
	}

	/**
	 * Unlike the deep-restart and maintenance states, this calls bindWifiPreview directly and does
	 * not stop the loading animation. When replaceStatus is 1, both the icon and the function text
	 * open the replace dialog. The pad's remark is shown as the reason, with a fixed default text
	 * when the remark is empty.
	 */
	@Override
	public void showErrorState(PadBean pad) {
		if (!shouldRefreshState(pad)) {
			return;
		}
		bindWifiPreview(pad);
		screenShotIv.setVisibility(View.GONE);
		setIconSize(96, 96);
		leftTimePresenter.setCountdownVisible(false);
		if (pad.getReplaceStatus() == 1) {
			showTips(R.drawable.device_icon_forbid_pad_error_2, "抱歉,您的云手机出现异常", "更换");
			llForbidReason.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(pad.getRemark())) {
				tvForbidReason.setText(pad.getRemark());
			} else {
				tvForbidReason.setText("更换后,您的应用需要重新安装");
			}
			View.OnClickListener listener = this::onReplaceClick;
			ivTips.setOnClickListener(listener);
			tvFunction.setOnClickListener(listener);
		} else {
			showTips(R.drawable.device_icon_forbid_pad_error_2, "抱歉,您的云手机出现异常", "");
			llForbidReason.setVisibility(View.GONE);
		}
	}

	/**
	 * The remind line appears only when remindSwitch is "1". A missing message from the adapter
	 * config shows as empty text. Otherwise tvRemind stays hidden, as bindBasicViews left it.
	 */
	@Override
	public void showMaintainState(PadBean pad) {
		if (!shouldRefreshState(pad)) {
			return;
		}
		resetScreenshotState();
		screenShotIv.setVisibility(View.GONE);
		setIconSize(96, 66);
		showTips(R.drawable.basic_icon_maintain_pad, "本台云手机正在维护中", "");
		String remindSwitch = pad.getRemindSwitch();
		String message = "";
		if (adapter != null) {
			message = ((PadItemCallback) adapter).getRemindConfig().getRemindMessage();
		}
		if (null != tvRemind && "1".equals(remindSwitch)) {
			tvRemind.setVisibility(View.VISIBLE);
			tvRemind.setText(message != null ? message : "");
		}
		leftTimePresenter.setCountdownVisible(false);
	}

	/**
	 * The loading tip and animation are set up only while no screenshot is visible, so a
	 * screenshot already on screen is not replaced on each refresh. Passing 0 as the image keeps
	 * the current tip icon.
	 */
	@Override
	public void showNormalState(PadBean pad) {
		Rlog.d("PadBean", "inflate,other");
		if (screenShotIv.getVisibility() != View.VISIBLE) {
			setIconSize(44, 44);
			showTips(0, "正在获取云手机截图", "");
			// start loading unless preview is limited to WiFi and the device is not on WiFi
			if (!(Boolean) CCSPUtil.get(SingletonHolder.application, "networkSetting", Boolean.FALSE)
					|| AbstractNetworkHelper.isWifi(SingletonHolder.application)) {
				getViewAnimator().startLoadingAnim(ivRotate, ivTips, screenShotIv);
			}
		}
		leftTimePresenter.setCountdownVisible(true);
	}



	/**
	 * Several steps depend on order. bindBasicViews resets the state views before statusHelper
	 * binds them. The settings listener is set before updateRenewButton, which may replace it. The
	 * timer starts after the notice is bound. The card click captures the pad passed in, while
	 * bindNotice reads this.pad, which onUpdateViews has already set.
	 */
	public void bindPadData(PadBean pad) {
		bindBasicViews(pad);
		statusHelper.bindStatus(pad);
		statusHelper.bindOnlineState(pad);
		tvPadName.setText(ActivationHelper.getPadName(pad));

		if (pad.getUnionType() == 1) {
			iconPadState.setImageResource(PadLevelHelper.getPadIcon(pad));
		} else {
			iconPadState.setImageURI(PadLevelHelper.getPadIconUri(pad.getIcons()));
		}

		// An expireStatus of 1 switches the remaining-time text to the yellow color; every other
		// value uses white.
		@ColorRes int textColorId = pad.getExpireStatus() == 1 ? R.color.basic_bg_gradual_yellow_r : R.color.basic_white;
		tvPadRemainTime.setTextColor(itemView.getResources().getColor(textColorId));
		String leftTime = pad.getLeftTime();
		tvPadRemainTime.setText(leftTime);
		if (null != adapter) {
			PadItemCallback callback = (PadItemCallback) adapter;
			actionHelper.bindNotice(this.pad, callback.getNoticeSettings(), callback.getNoticeRecords(),
					callback.getNoticeActivities(), callback.getNoticeLimits(), callback.getNoticeState());
		}
		clickView.setOnClickListener(v -> onPadClick(pad, v));
		fabSetting.setOnClickListener(this::onSettingsClick);

		timerHelper.start(pad);
		updateRenewButton(pad);

		tvRenew.setText("续费");
		flRenew.setOnClickListener(this::onRenewClick);

	}
	/**
	 * When the invalid-pad overlay is on screen, the renew button is hidden but keeps its space,
	 * and the settings button only shows a toast. Otherwise renew is hidden only when
	 * padGrantStatus is "2".
	 */
	public final void updateRenewButton(PadBean pad) {
		if (rlPadInvalid != null && rlPadInvalid.isShown()) {
			Rlog.d("pad2Item", "showOrHideRenewalBtn  10");
			flRenew.setVisibility(View.INVISIBLE);
			fabSetting.setOnClickListener(v -> {
				// 无法打开控制面板的处理
				ToastHelper.show("该设备无法展示控制面板");
			});
		} else {
			if ("2".equals(pad.getPadGrantStatus())) {
				Rlog.d("pad2Item", "showOrHideRenewalBtn  9");
				flRenew.setVisibility(View.INVISIBLE);
			} else {
				flRenew.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Puts every state view back to its default look: reason, remind and invalid overlay hidden,
	 * detail and tips shown. Running animations and masks are stopped. The icon is cleared so the
	 * state bind that follows starts clean. The view animator is null-checked here because this
	 * runs on every bind.
	 */
	public void bindBasicViews(PadBean pad) {
		leftTimePresenter.pad = pad;
		llForbidReason.setVisibility(View.GONE);
		tvRemind.setVisibility(View.GONE);
		rlPadInvalid.setVisibility(View.GONE);
		ivBgFrame.setVisibility(View.GONE);
		mPadDetailView.setVisibility(View.VISIBLE);
		rlTips.setVisibility(View.VISIBLE);
		ivTips.setOnClickListener(this::onClickView);
		if (getViewAnimator() != null) {
			getViewAnimator().stopLoadingAnim(ivRotate, ivScreenMask, screenShotIv);
			getViewAnimator().hideMasks(ivMask, ivBgFrame);
			getViewAnimator().stopTipsAnim(ivTips, ivRotate);
		}
		ivTips.setImageDrawable(null);
	}

	/**
	 * The WiFi-preview hint is shown only if the pad is not under maintenance, padStatus is not 0,
	 * it is not deep-restarting, and enableStatus is "1". In every other case, the hint text and
	 * icon are cleared only if they are still the WiFi ones. The icon is checked through the tag
	 * that showTips stores. The screenshot mask is hidden in both cases.
	 */
	public final void bindWifiPreview(PadBean pad) {
		if (pad != null && pad.getMaintStatus() != 1 && pad.getPadStatus() != 0 && pad.getDepthRestartStatus() != 1
				&& TextUtils.equals(pad.getEnableStatus(), "1")) {
			showTips(R.drawable.device_icon_wifi_preview, "已设置WIFI下接受预览", "");
			screenShotIv.setImageDrawable(null);
		} else {
			// clear the WiFi preview hint if it is still shown
			if (TextUtils.equals("已设置WIFI下接受预览", tvTips.getText().toString())) {
				tvTips.setText("");
			}
			if (ivTips.getTag() != null && R.drawable.device_icon_wifi_preview == (Integer) ivTips.getTag()) {
				ivTips.setImageDrawable(null);
			}
			tvTips.setVisibility(View.VISIBLE);
			screenShotIv.setVisibility(View.GONE);
		}
		ivScreenMask.setVisibility(View.GONE);
	}

	/**
	 * Width and height are in dp and are converted to pixels before they are applied to the tip
	 * icon.
	 */
	public final void setIconSize(int w, int h) {
		ViewGroup.LayoutParams params = ivTips.getLayoutParams();
		params.width = DpToPxUtil.dip2px(SingletonHolder.application, w);
		params.height = DpToPxUtil.dip2px(SingletonHolder.application, h);
		ivTips.setLayoutParams(params);
	}


	/**
	 * Arrays.asList returns a fixed-size list. initItemViews copies it into the inherited module
	 * list rather than keeping it.
	 */
	@Override
	public List<PadModule> getModules() {
		return Arrays.asList(

				leftTimePresenter,
				actionHelper,
				statusHelper, // 状态
				loadTask, // 加载截图耗时操作
				timerHelper,
				renewHelper,
				authPresenter

		);
	}
	/**
	 * Stops the loading animation, then lets bindWifiPreview decide whether the WiFi hint or a
	 * blank tip area is shown.
	 */
	@Override
	public void resetScreenshotState() {
		getViewAnimator().stopLoadingAnim(ivRotate, ivScreenMask, screenShotIv);
		bindWifiPreview(pad);
	}

	@Override
	public void onVisibilityChanged(boolean isVisibleToUser) {

	}


	@Override
	public void notifyPadChanged(PadBean pad, boolean visible, boolean wifiPreview) {
		authPresenter.updateAuth(pad, visible, wifiPreview);
	}

	@Override
	public void showAuthState(String text, boolean visible) {
		tvPadAuthState.setText(text);

		tvPadAuthState.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onTimeUpdated(long timeRemaining, boolean isExpiring, boolean notExpired) {
		leftTimePresenter.updateLeftTime(timeRemaining, isExpiring, notExpired);
	}

	@Override
	public void onScreenshotFailed(String padId) {
		getViewAnimator().stopTipsAnim(ivTips, ivRotate);
		scheduleNextScreenshot();
	}


	/**
	 * The pad id and URL are stored on the shared load task before it is handed to its executor.
	 */
	@Override
	public void loadScreenshot(String padId, String url) {
		loadTask.padId.set(padId);
		loadTask.path.set(url);
		loadTask.executor.execute(loadTask);
	}

	/**
	 * A null or recycled bitmap is ignored, and the views are left as they are. A usable one stops
	 * the loading animation and shows the screenshot with its mask.
	 */
	@Override
	public void showScreenshot(String padId, Bitmap screenshot) {
		if (screenshot != null && !screenshot.isRecycled()) {
			getViewAnimator().stopLoadingAnim(ivRotate, ivScreenMask, screenShotIv);
			screenShotIv.setVisibility(View.VISIBLE);
			ivScreenMask.setVisibility(View.VISIBLE);
			screenShotIv.setImageBitmap(screenshot);
		}
	}

	/**
	 * Only the loading animation is stopped. The timeout and visibility arguments are not used
	 * here.
	 */
	@Override
	public void cancelLoading(String padId, long timeout, boolean visible) {
		if (getViewAnimator() != null) {

			getViewAnimator().stopLoadingAnim(ivRotate, ivScreenMask, screenShotIv);
		}
	}

	/**
	 * The gift background gets a wider button (87dp) with 20dp left padding, which leaves room for
	 * its artwork. Every other background uses 78dp with no padding. The notice text shows the
	 * pad's remaining time, so a pad must be bound first.
	 */
	@Override
	public void showNoticeButton(@DrawableRes int background, String buttonText) {
		ViewGroup.LayoutParams params = tvNoticeBtn.getLayoutParams();
		if (background == R.drawable.device_notice_btn_gift_bg) {
			params.width = DpToPxUtil.dip2px(SingletonHolder.application, 87);
			tvNoticeBtn.setPadding(DpToPxUtil.dip2px(SingletonHolder.application, 20), 0,0,0);
		} else {
			params.width = DpToPxUtil.dip2px(SingletonHolder.application, 78);
			tvNoticeBtn.setPadding(0, 0,0,0);
		}
		tvNoticeBtn.setLayoutParams(params);
		tvNoticeBtn.setBackgroundResource(background);
		tvNoticeBtn.setText(buttonText);
		tvNoticeBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
		tvExpireNotice.setText(String.format("时长不足：%s", pad.getLeftTime()));
		tvNoticeBtn.setOnClickListener(this::onActionClick);
		ivCloseExpireNotice.setOnClickListener(this::onCloseNoticeClick);
		padNoticeView.setVisibility(View.VISIBLE);
	}


	/**
	 * An imageId of 0 keeps the current icon and tag. Otherwise the id is saved as the tag so
	 * bindWifiPreview can later recognise the WiFi icon. An empty function string hides the action
	 * text; any other value shows it.
	 */
	public final void showTips(int imageId, String text, String function) {
		ivTips.setVisibility(View.VISIBLE);
		if (imageId != 0) {
			ivTips.setImageResource(imageId);
			ivTips.setTag(imageId);
		}
		tvTips.setVisibility(View.VISIBLE);
		tvTips.setText(text);
		boolean hasFunction = !"".equals(function);
		if (tvFunction != null) {
			tvFunction.setVisibility(hasFunction ? View.VISIBLE : View.GONE);

			if (hasFunction) {
				tvFunction.setText(function);
			}
		}
	}


}
