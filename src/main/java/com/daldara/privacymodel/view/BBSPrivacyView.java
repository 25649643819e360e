/*
 * Shows a privacy-policy page from the "link" intent extra in a WebView, with agree and cancel
 * buttons; the layout and view ids are looked up by name at runtime. Agreeing stores
 * privacy_ok=true in the "bbs_privacy" preferences, reports "agree" to the controller's privacy
 * callback and closes the page. Cancelling opens a dialog that offers agreeing again or quitting.
 * Quitting stores false, reports "refuse", then posts a message to the handler, which ends the
 * activity and the whole process.
 */
package com.daldara.privacymodel.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.daldara.privacymodel.control.BBSPrivacyController;
import com.daldara.utils.BBSDialog;
import com.daldara.utils.BBSResModel;

import java.util.Timer;
import java.util.TimerTask;

public class BBSPrivacyView extends Activity{
	private WebView mWebView;
	private Button privacy_agree_bt;
	private Button privacy_cancel_bt;
	private String type = "protocol";
	/**
	 * Created on the thread that builds the activity, so messages run there. For what == 0 it
	 * calls finish() first, then a Timer thread kills the process and exits 500 ms later.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				finish();
				Timer timer = new Timer();
				timer.schedule(new TimerTask()
				{
					@Override
					public void run(){
						android.os.Process.killProcess(android.os.Process.myPid());
						System.exit(0);
					}
				}, 500);
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getResources().getIdentifier("bbs_privacy", "layout", getPackageName()));
		mWebView = findViewById(getResources().getIdentifier("bbs_privacy_content", "id", getPackageName()));
		privacy_agree_bt = findViewById(getResources().getIdentifier("bbs_privacy_agree_bt", "id", getPackageName()));
		privacy_cancel_bt = findViewById(getResources().getIdentifier("bbs_privacy_cancel_bt", "id", getPackageName()));
		String link = getIntent().getStringExtra("link");
		Log.d("privacy", "隐私政策：link==="+link);
		mWebView.loadUrl(link);
		// Every link followed inside the page is reloaded in this same WebView, and returning true
		// stops the system from handling the URL itself.
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		privacy_agree_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// commit() writes synchronously, so privacy_ok is already true on disk before the
				// callback hears "agree".
				getSharedPreferences("bbs_privacy", Context.MODE_PRIVATE).edit().putBoolean("privacy_ok", true).commit();
				BBSPrivacyController.getInstance().getPrivacyCb().onSuccess("agree");
				finish();
			}
		});
		
		// The cancel button does not refuse at once; it asks again through a dialog.
		privacy_cancel_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BBSDialog.Builder builder = new BBSDialog.Builder(BBSPrivacyView.this);
				builder.setMessage(BBSResModel.instance().getString(BBSPrivacyView.this, "bbs_privacy_warn_msg"));
				builder.setTitle(BBSResModel.instance().getString(BBSPrivacyView.this, "bbs_privacy_warn"));
				builder.setPositiveButton(BBSResModel.instance().getString(BBSPrivacyView.this, "bbs_privacy_agree"),
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which)
							{
								// 同意：保存授权状态并关闭页面
								getSharedPreferences("bbs_privacy", Context.MODE_PRIVATE).edit().putBoolean("privacy_ok", true).commit();
								BBSPrivacyController.getInstance().getPrivacyCb().onSuccess("agree");
								finish();
							}
						});

				builder.setNegativeButton(BBSResModel.instance().getString(BBSPrivacyView.this, "bbs_privacy_quit"),
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which)
							{
								// Refusal is saved as an explicit false rather than leaving the
								// key unset.
								getSharedPreferences("bbs_privacy", Context.MODE_PRIVATE).edit().putBoolean("privacy_ok", false).commit();
								BBSPrivacyController.getInstance().getPrivacyCb().onFail("refuse");
								// The exit goes through the handler so that finish() and the
								// delayed kill run on the handler's thread, not inside the dialog
								// callback.
								Message msg = new Message();
								msg.what = 0;
								handler.sendMessage(msg);
							}
						});
				BBSDialog alertDialog = builder.create();
				// Not cancelable, so back or an outside tap cannot dismiss the dialog; the user
				// must pick one of the two buttons.
				alertDialog.setCancelable(false);
				alertDialog.show();
			}
		});
	}
	/**
	 * Combines flags that hide the navigation and status bars while the layout stays stable;
	 * immersive mode lets a swipe show them again. The navigation bar is also made translucent.
	 */
	protected void hideBottomUIMenu() {  
		//隐藏虚拟按键，并且全屏
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			View decorView = getWindow().getDecorView();  
			int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION  
					| View.SYSTEM_UI_FLAG_FULLSCREEN  
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE;  
			decorView.setSystemUiVisibility(uiOptions);  
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}  
	}
	/**
	 * Left empty so the back key does nothing, leaving the buttons as the only way to leave the
	 * page.
	 */
	@Override
	public void onBackPressed() {
		// 禁用返回键
	}
}
