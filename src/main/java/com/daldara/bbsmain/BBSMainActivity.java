package com.daldara.bbsmain;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.fragment.app.FragmentActivity;

import com.daldara.appactivation.control.BBSappActivationController;
import com.daldara.apprenew.control.BBSappReNewController;
import com.daldara.apprenew.view.BBSappOpenPermissonView;
import com.daldara.apprenew.view.BBSappReNewView;
import com.daldara.callback.BBSCommonCb;
import com.daldara.ksTubeVideo.utils.TestSpUtil;
import com.daldara.popBack.control.PopController;
import com.daldara.popBack.control.popBackClicked;
import com.daldara.privacymodel.control.BBSPrivacyController;
import com.daldara.routinemodel.control.RoutineCallBack;
import com.daldara.routinemodel.models.RoutineDesc;
import com.daldara.routinemodel.view.RoutineMoreFrag;
import com.daldara.sharestarter.controller.QQShareCtrl;
import com.daldara.teenagermodel.controller.BBSTeenagerController;
import com.daldara.teenagermodel.view.TeenagerDialog;
import com.daldara.userinfo.BBSUserInfoController;
import com.daldara.utils.BbsWebAction;
import com.daldara.webbbs.R;

/**
 * 论坛主界面: takes over from the splash, asks for the privacy consent, then shows the splash ad
 * (which ends in the update check), reports the first-run activation, starts the teenager checks
 * and the floating back button, and hands activity and permission results on to the controllers.
 * It also hosts the applet "more" menu (RoutineMoreFrag).
 */
public class BBSMainActivity extends FragmentActivity implements RoutineMoreFrag.CallBackListener {
	/** When the Kuaishou feed / short drama page was opened (seconds), for the time reports. */
	public static Long open_kuaishou_time;
	public static Long open_kuaishou_tube_time;

	private WebView webView;
	private boolean started = false;
	/** The applet whose "more" menu was opened last. */
	private RoutineDesc routineDesc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bbs_main);
		webView = (WebView) findViewById(R.id.bbs_main_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		TestSpUtil.init(this);

		BBSPrivacyController.getInstance().checkPrivacy(this, new BBSCommonCb() {
			@Override
			public void onSuccess(String msg) {
				if ("agree".equals(msg)) {
					// 同意后检查电话权限, 结果 (允许或拒绝) 再回到这里
					BBSPrivacyController.getInstance().checkPermission();
				} else {
					startForum();
				}
			}

			@Override
			public void onFail(String msg) {
				Log.d("kxd", "privacy " + msg);
			}
		});
	}

	/** Runs once, after the privacy consent and the phone permission answer. */
	private void startForum() {
		if (started)
			return;
		started = true;
		// 桌面快捷方式 opens its applet link
		Uri link = getIntent().getData();
		webView.loadUrl(link != null ? link.toString() : BbsWebAction.host);

		BBSSplashDialog splashDialog = new BBSSplashDialog(this, new BBSSplashDialog.BBSDialogInterface() {
			@Override
			public void getAdURL(String url) {
				webView.loadUrl(url);
			}
		});
		splashDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				showTeenagerDialog();
			}
		});
		splashDialog.show();

		BBSappActivationController.getInstance().checkAppActivation(this);
		BBSTeenagerController.instance().startTeenagerController(this);
		PopController.instance().showPopView(this, new popBackClicked() {
			@Override
			public void onBackclick() {
				if (webView.canGoBack())
					webView.goBack();
			}
		});
	}

	/** 青少年模式提示: again once the "not now" week has passed. */
	private void showTeenagerDialog() {
		String until = BBSTeenagerController.instance().readTeenagerDialogTime(this);
		if (until.isEmpty() || TeenagerDialog.getNewDate(0).compareTo(until) >= 0) {
			new TeenagerDialog(this, getPackageName()).show();
		}
	}

	/** 小程序 "更多" 菜单 of the applet appId: copy link, reload, add to the desktop. */
	public void showRoutineMore(final String appId) {
		BBSUserInfoController.instance().getRoutineInfo(this, appId, new RoutineCallBack() {
			@Override
			public void onSuccess(RoutineDesc desc) {
				routineDesc = desc;
				new RoutineMoreFrag().newInstance(BBSMainActivity.this, desc, appId).show(getSupportFragmentManager(), "RoutineMoreFrag");
			}

			@Override
			public void onFail(String error) {
				Log.d("routine", "getRoutineInfo " + error);
			}
		});
	}

	@Override
	public void returnFragmentData(String str) {
		if ("reload webview".equals(str)) {
			webView.reload();
		} else if ("todesk".equals(str)) {
			Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(routineDesc.routine_link), this, BBSMainActivity.class);
			ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(this, "routine_" + routineDesc.routine_appid)
					.setShortLabel(routineDesc.routine_name)
					.setIcon(IconCompat.createWithBitmap(routineDesc.routine_icon_bitmap))
					.setIntent(open)
					.build();
			ShortcutManagerCompat.requestPinShortcut(this, shortcut, null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		BBSPrivacyController.getInstance().onActivityResult(requestCode, resultCode, data);
		BBSappOpenPermissonView.onActivityResult(requestCode, resultCode, data);
		QQShareCtrl.instance().onActivityResult(requestCode, resultCode, data);
		if (requestCode == TeenagerDialog.REQUEST_PASSWORD && resultCode == TeenagerDialog.REQUEST_PASSWORD) {
			// 密码已设置或已关闭: 重新读取青少年模式状态
			BBSTeenagerController.instance().checkStatus(this, false);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		BBSPrivacyController.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
		BBSappReNewView reNewView = BBSappReNewController.getInstance().getReNewView();
		if (reNewView != null)
			reNewView.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onDestroy() {
		// 青少年模式的定时检查 ends with this screen; after a rotation the new screen takes it over
		if (!isChangingConfigurations())
			BBSTeenagerController.instance().stopTeenagerController(this);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack())
			webView.goBack();
		else
			super.onBackPressed();
	}
}
