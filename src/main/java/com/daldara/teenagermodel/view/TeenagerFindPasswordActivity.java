/*
 * Shows a static find-password page whose only wired control is a back button that finishes the
 * screen. TeenagerCloseInputPwdActivity starts it without a result request, so closing it returns
 * there unchanged.
 */
package com.daldara.teenagermodel.view;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class TeenagerFindPasswordActivity extends Activity {
    private Button teenager_back_button;
	private Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, where the platform requires window features to be set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		activity = this;
		
		setContentView(getResources().getIdentifier("teenager_model_find_password", "layout", getPackageName()));
        teenager_back_button = (Button) findViewById(getResources().getIdentifier("teenager_model_back", "id", getPackageName()));

        teenager_back_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
	}
	
	
}
