/*
 * Takes a password of at least four characters and asks the controller to verify it, closing with
 * result REQUEST_PASSWORD once the check returns code 1. initView wires the field's text watcher,
 * the back button and a link to the find-password screen. Each text change of four or more
 * characters sends the current text to BBSTeenagerController.doVerifyYouthPassword from a new
 * thread. On success it shows a toast, sets the result, hides the keyboard and finishes.
 * TeenagerModelCloseActivity, which starts this screen for result, then forwards that result to
 * its own caller.
 */
package com.daldara.teenagermodel.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.daldara.teenagermodel.controller.BBSTeenagerController;
import com.daldara.teenagermodel.controller.BbsVerifyYouthPasswordResult;
import com.daldara.utils.TeenagerEditText;
import com.daldara.utils.ToastUtil;

public class TeenagerCloseInputPwdActivity extends Activity {
	private TeenagerEditText mPasswordInputView;
	private String mInputText;
    private Button teenager_back_button;
    private TextView find_password_text;
	/**
	 * Kept as a field so the anonymous listeners and the controller callback can reach this screen
	 * as an Activity.
	 */
	private Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
		// The keyboard starts hidden here. initView later replaces this whole mode with
		// SOFT_INPUT_STATE_ALWAYS_VISIBLE.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		activity = this;
		
		// The layout and every id in this screen are resolved by name at run time. getIdentifier
		// returns 0 for a name that does not exist, so these resource names must stay in the app
		// package.
		setContentView(getResources().getIdentifier("teenager_model_close_password", "layout", getPackageName()));
		initView();
	}

	private void initView() {
        teenager_back_button = (Button) findViewById(getResources().getIdentifier("teenager_model_back", "id", getPackageName()));
        find_password_text = (TextView) findViewById(getResources().getIdentifier("teenager_model_close_find_password", "id", getPackageName()));
        
        mPasswordInputView = (TeenagerEditText) findViewById(getResources().getIdentifier("teenager_model_close_password_edittext", "id", getPackageName()));
        mPasswordInputView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				Log.d("dev", "beforeTextChanged CharSequence===" + s.length());
				Log.d("dev", "beforeTextChanged start===" + start);
				Log.d("dev", "beforeTextChanged count===" + count);
				Log.d("dev", "beforeTextChanged after===" + after);
			}
			@Override
			public void onTextChanged(final CharSequence s, int start, int before, int count) {
				// This runs on every change, not only when the fourth character arrives. Each
				// change that leaves four or more characters starts its own check, while clearing
				// the field to length 0 starts none.
				if (s.toString().length() >= 4) {
					Log.d("dev", "确认的密码：" + s.length());
					// The text as typed now; s is the field's live text and may change before the
					// check runs.
					final String pwd = s.toString();
					// The controller is called from a new thread rather than the UI thread, and
					// its callback then updates the views and finishes the activity.
					new Thread(new Runnable() {
						@Override
						public void run() {
							BBSTeenagerController.instance().doVerifyYouthPassword(activity, pwd, new BbsVerifyYouthPasswordResult() {
								@Override
								public void onSuccess(int code) {
									// Only code 1 counts as a match; any other code clears the
									// field so the next four characters start a fresh attempt.
									// A failure for text the user has since changed leaves the
									// newer text, which has its own check.
									if (code == 1) {
										if (activity.isFinishing()) return; // an earlier check closed it
										ToastUtil.show(activity, activity.getResources().getString(activity.getResources().getIdentifier("teenager_close_password_success", "string", activity.getPackageName())));
										Intent intent = new Intent();
										// Result code and request code are both REQUEST_PASSWORD,
										// which is the pair
										// TeenagerModelCloseActivity.onActivityResult tests before
										// forwarding.
										setResult(TeenagerDialog.REQUEST_PASSWORD, intent);
										hideInput();
										activity.finish();
									} else if (pwd.equals(mPasswordInputView.getText().toString())) {
										ToastUtil.show(activity, activity.getResources().getString(activity.getResources().getIdentifier("teenager_close_password_failed", "string", activity.getPackageName())));
										mPasswordInputView.setText("");
									}
								}
							});
						}
					}).start();
				}
			}
			@Override
			public void afterTextChanged(Editable s) {
				Log.d("dev", "afterTextChanged pwd===" + s.length());
			}
		});
        
     	mPasswordInputView.setCursorVisible(false); 
     	mPasswordInputView.setFocusable(true);
     	mPasswordInputView.setFocusableInTouchMode(true);
     	// The field must hold focus for the always-visible keyboard mode set below to type into
     	// it.
     	mPasswordInputView.requestFocus();
     	mPasswordInputView.setText(mInputText);
     	mPasswordInputView.setPwdVisiable(true);
     	
     	// This replaces the whole soft-input mode set in onCreate, so the keyboard is shown when
     	// the window gains focus.
     	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
     	
        teenager_back_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
        
        find_password_text.setOnClickListener(new OnClickListener() {
  			@Override
  			public void onClick(View v) {
  				// Started without a result request, so returning from the find-password screen
  				// leaves this one open with its field unchanged.
  				Intent it = new Intent(TeenagerCloseInputPwdActivity.this,
  						TeenagerFindPasswordActivity.class);
  				startActivity(it);
  			}
  		});
	}
	/**
	 * Callers invoke it just before finish().
	 */
	protected void hideInput() {
		Log.d("teenager", "收回软键盘");
		// 隐藏软键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// Uses the decor view's window token, so it works whichever view in this window holds
			// the keyboard; it is skipped when no input service is returned.
			imm.hideSoftInputFromWindow(
					getWindow().getDecorView().getWindowToken(), 0);
		}
	}
}
