/*
 * First step of setting a password: once the field holds four or more characters, the text is sent
 * as the "pwd" extra to TeenagerConfirmPwdActivity, which is started for result with
 * REQUEST_PASSWORD. Nothing is stored here, because the confirm screen compares the entries and
 * creates the password. When that screen returns REQUEST_PASSWORD, this one hides the keyboard,
 * returns the same code to its own caller and finishes. Any other result leaves it open.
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

import com.daldara.utils.TeenagerEditText;

public class TeenagerSetPwdActivity extends Activity {
	private TeenagerEditText mPasswordInputView;
	private String mInputText;
    private Button teenager_back_button;
	private Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
		// The keyboard starts hidden; initView later replaces this mode so that it shows.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		activity = this;
		setContentView(getResources().getIdentifier("teenager_model_set_password", "layout", getPackageName()));
		initView();
	}

	private void initView() {
        teenager_back_button = (Button) findViewById(getResources().getIdentifier("teenager_model_back", "id", getPackageName()));
        mPasswordInputView = (TeenagerEditText) findViewById(getResources().getIdentifier("teenager_model_set_password_edittext", "id", getPackageName()));
        mPasswordInputView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				Log.d("dev", "beforeTextChanged CharSequence===" + s.length());
				Log.d("dev", "beforeTextChanged start===" + start);
				Log.d("dev", "beforeTextChanged count===" + count);
				Log.d("dev", "beforeTextChanged after===" + after);
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// This runs on every change that leaves four or more characters, so each such
				// change starts another confirm screen. At a length of 3 or 0 nothing happens.
				if (s.toString().length() >= 4) {
					Log.d("dev", "onTextChanged pwd===" + s.length());
					Intent it = new Intent(activity, TeenagerConfirmPwdActivity.class);
					// The confirm screen reads this exact key, so renaming it here must be matched
					// there.
					it.putExtra("pwd", s.toString());
					activity.startActivityForResult(it, TeenagerDialog.REQUEST_PASSWORD);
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
     	mPasswordInputView.requestFocus();
     	mPasswordInputView.setText(mInputText);
     	mPasswordInputView.setPwdVisiable(true);
     	
     	// Replaces the whole soft-input mode set in onCreate, including its resize flag, with one
     	// that shows the keyboard.
     	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
     	
        teenager_back_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing without a result gives the caller RESULT_CANCELED, which
				// TeenagerModelActivity's check ignores.
				activity.finish();
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Confirm screen succeeded: hide the keyboard, forward REQUEST_PASSWORD and close so the caller sees
		// one result.
		if (requestCode == TeenagerDialog.REQUEST_PASSWORD && resultCode == TeenagerDialog.REQUEST_PASSWORD) {
			Log.d("teenager back", "TeenagerSetPwdActivity requestCode = " + requestCode + ", resultCode = " + resultCode);
			hideInput();
			setResult(TeenagerDialog.REQUEST_PASSWORD, new Intent());
			activity.finish();
		}
	}
	/**
	 * Uses the decor view's window token, so it works whichever view holds the keyboard; it is
	 * skipped when no input service is returned.
	 */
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
