/*
 * Entry screen for turning teenager mode on. Its open button starts TeenagerSetPwdActivity for
 * result with REQUEST_PASSWORD, and back finishes it. When the password chain completes, the
 * result passes from TeenagerConfirmPwdActivity through TeenagerSetPwdActivity to here. This
 * screen then forwards the same result to its own caller before closing.
 */
package com.daldara.teenagermodel.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class TeenagerModelActivity extends Activity {
	private Button teenager_open_button;
    private Button teenager_back_button;
	private Activity activity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		activity = this;
		
		setContentView(getResources().getIdentifier("teenager_model", "layout", getPackageName()));
		
		// Views are found by resource name. getIdentifier returns 0 for a name that does not
		// exist, and findViewById then yields null.
		teenager_open_button = (Button) findViewById(getResources().getIdentifier("teenager_model_open_button", "id", getPackageName()));
        teenager_back_button = (Button) findViewById(getResources().getIdentifier("teenager_model_back", "id", getPackageName()));

        teenager_open_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(activity, TeenagerSetPwdActivity.class);
				// Started through the activity, so the result returns to this class's
				// onActivityResult with this request code.
				activity.startActivityForResult(it, TeenagerDialog.REQUEST_PASSWORD);
			}
		});
        
        teenager_back_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back finishes without setting a result, so the caller receives RESULT_CANCELED.
				activity.finish();
			}
		});
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only the set-password chain returning REQUEST_PASSWORD closes this screen and passes it up;
		// backing out leaves it open.
		if (requestCode == TeenagerDialog.REQUEST_PASSWORD && resultCode == TeenagerDialog.REQUEST_PASSWORD) {
			Log.d("teenager back", "TeenagerModelActivity requestCode = " + requestCode + ", resultCode = " + resultCode);
			setResult(TeenagerDialog.REQUEST_PASSWORD, new Intent());
			activity.finish();
		}
	}
}
