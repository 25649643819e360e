/*
 * Second step of setting a password: the user retypes it, and it is checked against the "pwd"
 * extra passed in by TeenagerSetPwdActivity. Each change that leaves four or more characters is
 * compared with that extra. A mismatch clears the field with a toast; a match sends the text to
 * BBSTeenagerController.doCreateWhetherYouthPwd from a new thread. On code 1 it sets result
 * REQUEST_PASSWORD, hides the keyboard and finishes, and TeenagerSetPwdActivity forwards that
 * result upward. Any other code clears the field for another try.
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

import com.daldara.teenagermodel.controller.BBSTeenagerController;
import com.daldara.teenagermodel.controller.BbsCreateWhetherYouthPwdResult;
import com.daldara.utils.TeenagerEditText;
import com.daldara.utils.ToastUtil;

public class TeenagerConfirmPwdActivity extends Activity {
	private TeenagerEditText mPasswordInputView;
	private String mInputText;
    private Button teenager_back_button;
	private Activity activity;
	public String teenager_password_open_success;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		activity = this;
		setContentView(getResources().getIdentifier("teenager_model_confirm_password", "layout", getPackageName()));
		initView();
	}

	private void initView() {
        teenager_back_button = (Button) findViewById(getResources().getIdentifier("teenager_model_back", "id", getPackageName()));

        mPasswordInputView = (TeenagerEditText) findViewById(getResources().getIdentifier("teenager_model_confirm_password_edittext", "id", getPackageName()));
        mPasswordInputView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				Log.d("teenager", "beforeTextChanged CharSequence===" + s.length());
				Log.d("teenager", "beforeTextChanged start===" + start);
				Log.d("teenager", "beforeTextChanged count===" + count);
				Log.d("teenager", "beforeTextChanged after===" + after);
			}
			@Override
			public void onTextChanged(final CharSequence s, int start, int before, int count) {
				// With "1234" as the extra, typing "1" through "123" does nothing. "1234" matches
				// and is submitted, and "1235" shows the mismatch toast and clears the field.
				if (s.toString().length() >= 4) {
					// This is read on every qualifying change, from the intent that started this
					// screen, rather than cached once.
					String pwd = getIntent().getStringExtra("pwd");
					if (pwd.equals(s.toString())) {
						Log.d("dev", "确认的密码：" + s.length());
						new Thread(new Runnable() {
							@Override
							public void run() {
								Log.d("teenager", "11111111111111111111");
								// pwd here is the extra, which at this point equals the typed
								// text.
								BBSTeenagerController.instance().doCreateWhetherYouthPwd(activity, pwd, new BbsCreateWhetherYouthPwdResult() {
									@Override
									public void onSuccess(int code) {
										Log.d("teenager", "2222222222222222222");
										if (code == 1) {
											if (activity.isFinishing()) return; // an earlier request closed it
											ToastUtil.show(activity, activity.getResources().getString(activity.getResources().getIdentifier("teenager_set_password_success", "string", activity.getPackageName())));
											Intent intent = new Intent();
											// Result code equals the request code
											// REQUEST_PASSWORD, the pair
											// TeenagerSetPwdActivity.onActivityResult checks
											// before forwarding.
											setResult(TeenagerDialog.REQUEST_PASSWORD, intent);
											hideInput();
											activity.finish();
										} else {
											ToastUtil.show(activity, activity.getResources().getString(activity.getResources().getIdentifier("teenager_set_password_failed", "string", activity.getPackageName())));
											// Clearing drops the length to 0, which the watcher
											// ignores, so no new request starts.
											mPasswordInputView.setText("");
										}
									}
								});
							}
						}).start();
					} else {
						ToastUtil.show(activity, activity.getResources().getString(activity.getResources().getIdentifier("teenager_password_not_same", "string", activity.getPackageName())));
						// setText re-enters onTextChanged with empty text, below the
						// four-character threshold, so this does not loop.
						mPasswordInputView.setText("");
					}
				}
			}
			@Override
			public void afterTextChanged(final Editable s) {
				Log.d("dev", "afterTextChanged pwd===" + s.length());
			}
		});
        
     	mPasswordInputView.setCursorVisible(false); 
     	mPasswordInputView.setFocusable(true);
     	mPasswordInputView.setFocusableInTouchMode(true);
     	mPasswordInputView.requestFocus();
     	mPasswordInputView.setText(mInputText);
     	mPasswordInputView.setPwdVisiable(true);
     	
     	// This overrides the hidden-keyboard mode from onCreate, so the keyboard shows for the
     	// confirm field.
     	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
     	
        teenager_back_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing without a result leaves RESULT_CANCELED, which TeenagerSetPwdActivity
				// ignores, so that screen stays open.
				activity.finish();
			}
		});
	}
	protected void hideInput() {
		Log.d("teenager", "收回软键盘");
		// 隐藏软键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(
					getWindow().getDecorView().getWindowToken(), 0);
		}
	}
	
	
}
