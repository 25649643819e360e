/*
 * Full-screen block shown when teenager-mode time has run out. Layout, views and message are
 * looked up by name in the host package's resources, and subclasses choose the message by
 * overriding timeOutText. The close button opens TeenagerCloseInputPwdActivity. Only its return
 * with REQUEST_PASSWORD finishes this screen, which passes the same code on to whoever started it.
 */
package com.daldara.teenagermodel.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * 青少年模式: 今日使用时长已满 (40分钟). Blocks the app until the teenager password closes the mode;
 * back does not leave it.
 */
public class TeenagerModelTimeOutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(getResources().getIdentifier("teenager_model_timeout", "layout", getPackageName()));
		TextView text = (TextView) findViewById(getResources().getIdentifier("teenager_model_timeout_text", "id", getPackageName()));
		// getIdentifier turns the name from timeOutText into a string resource id for setText.
		text.setText(getResources().getIdentifier(timeOutText(), "string", getPackageName()));
		Button close = (Button) findViewById(getResources().getIdentifier("teenager_model_timeout_close", "id", getPackageName()));
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(TeenagerModelTimeOutActivity.this, TeenagerCloseInputPwdActivity.class), TeenagerDialog.REQUEST_PASSWORD);
			}
		});
	}

	protected String timeOutText() {
		return "teenager_timeout_used_up";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The same constant serves as both request and result code. Any other result, such as a
		// cancelled password entry, leaves the screen up.
		if (requestCode == TeenagerDialog.REQUEST_PASSWORD && resultCode == TeenagerDialog.REQUEST_PASSWORD) {
			setResult(TeenagerDialog.REQUEST_PASSWORD, new Intent());
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// 禁用返回键
	}
}
