/*
 * Shows a non-cancelable prompt over the given activity that offers to turn on teenager mode. The
 * open button starts TeenagerSetPwdActivity through the host activity with REQUEST_PASSWORD, so
 * the password chain's result arrives in that activity's onActivityResult, not here. The other
 * choice stores a date seven days ahead through BBSTeenagerController.writeTeenagerDialogTime.
 * Both choices set the static isOpenDialog flag and then dismiss the dialog.
 */
package com.daldara.teenagermodel.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.daldara.teenagermodel.controller.BBSTeenagerController;
import com.daldara.utils.BbsUtils;
import com.daldara.webbbs.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TeenagerDialog extends Dialog implements View.OnClickListener {

	private View view;
	private Button teenager_open_button;
	private TextView teenager__not_open_text;
	private Activity activity;
	private Handler mHandler = new Handler();
	/**
	 * Used as both request code and result code across the password screens.
	 */
	public static final int REQUEST_PASSWORD = 4321;
	/**
	 * Static, so every instance shares it: true after the open button, false after the other
	 * choice.
	 */
	public static boolean isOpenDialog = false;
	public String appId;

	
	
	/**
	 * The activity supplies the themed context for the dialog and is later used to start the
	 * password screen for result.
	 */
	public TeenagerDialog(Activity activity,String appId) {
		super(activity, R.style.teenagerDialog);
		this.activity = activity;
		this.appId = appId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);

		// Inflated with the host activity's resources, with the layout looked up by name.
		view = LayoutInflater.from(activity).inflate(
				activity.getResources().getIdentifier("teenager_dialog", "layout", activity.getPackageName()), null);
		setContentView(view);
		initView(activity, view);

	}

	public void initView(Activity activity, View view) {
		teenager_open_button = (Button) view.findViewById(activity.getResources().getIdentifier("teenager_open_button", "id", activity.getPackageName()));
		teenager__not_open_text = (TextView) view.findViewById(activity.getResources().getIdentifier("teenager_not_open_text", "id", activity.getPackageName()));
		
		setCancelable(false);//防止dialog消失
		// Not touch-modal, so touches outside the dialog's window reach the windows behind it.
		// FLAG_WATCH_OUTSIDE_TOUCH also reports those touches to the dialog.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
				WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
		teenager_open_button.setOnClickListener(this);
		teenager__not_open_text.setOnClickListener(this);
	
	}

	@Override
	public void show() {
		super.show();
	
	}

	
	/**
	 * 隐藏虚拟按键
	 */
	protected void hideBottomUIMenu() {
		// 隐藏虚拟按键，并且全屏
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			View decorView = getWindow().getDecorView();
			// These flags hide the navigation and status bars and lay content out behind them.
			// With IMMERSIVE_STICKY, a swipe reveals the bars only briefly.
			int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			decorView.setSystemUiVisibility(uiOptions);
			// 透明导航栏
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
	}
	
	@Override
	public void onClick(View v) {
		// A case matches only if the ids looked up by name in initView equal these generated R.id
		// constants.
		switch (v.getId()) {
		case R.id.teenager_not_open_text: {
			Log.d("teenager", "click teenager_not_open_text ");
			isOpenDialog = false;
			Log.d("teenager", "isOpenDialog 4=="+isOpenDialog);
			String currentTime =BbsUtils.getInstance().getCurrentTime();
			// The value stored is the date seven days from now, formatted by getNewDate.
			String newDate=getNewDate(7);
			Log.d("teenager", "点击我知道了，记录当前日期 =="+currentTime);
			Log.d("teenager", "点击我知道了，记录当前日期+7天 =="+newDate);
			BBSTeenagerController.instance().writeTeenagerDialogTime(activity,newDate);
			dismiss();
			break;
		}
		case R.id.teenager_open_button: {
			Log.d("teenager", "click teenager_open_button ");
			Intent it = new Intent(activity, TeenagerSetPwdActivity.class);
			activity.startActivityForResult(it, REQUEST_PASSWORD);
			// The flag is set before dismiss(), so a dismiss listener already sees true.
			isOpenDialog = true;
			Log.d("teenager", "isOpenDialog 3=="+isOpenDialog);
			dismiss();
			break;
		}

		default:
			break;
		}
	}

	
	/**
	 * Returns today plus day days as a string in the year-month-day pattern; a negative count
	 * gives an earlier day.
	 */
	public static String getNewDate(int day) {
		//通过格式化输出日期
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		/**
		 * 根据传过来的days(天) 获取相差天数的日期 days为正数 即表示days天后日期 days为负数
		 * 即表示前days天日期
		 **/
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();// 日历对象
		calendar.setTime(date);// 设置当前日期
		// Calendar is lenient by default, so a day past the month's end rolls over. Day 28 plus 7
		// is day 35, which after a 31-day month becomes day 4 of the next one.
		calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + day);// 设置为day天后
		Date resultDate = null;
		try {
			// Formatting and then parsing with the same pattern drops the time of day, leaving
			// midnight of that day. The string returned below carries only year, month and day.
			resultDate = sdf.parse(sdf.format(calendar.getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Log.d("teenager", "当前日期后7天的日期是=="+sdf.format(resultDate));
		return sdf.format(resultDate);
	}
	
	@Override
	public void setOnDismissListener(OnDismissListener listener) {
		super.setOnDismissListener(listener);
		Log.d("teenager", "setOnDismissListener ");
		
	}
}
