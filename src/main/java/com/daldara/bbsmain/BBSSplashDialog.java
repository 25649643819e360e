/*
 * Shows a full-screen splash ad as a dialog with a skip countdown, then dismisses itself and hands
 * off to an update check, a game start or an ad URL. onCreate wires two click listeners that only
 * set flags, then requests the ad through BBSUserInfoController. Status 1 parses the ad and starts
 * a worker thread that fetches the banner and counts 20 ticks of 100 ms while polling the flags.
 * Status 0, any other status and parse errors run the same countdown over a bundled image without
 * polling. Each thread ends by posting what=2 or 0 to mHandler, whose main-thread branches do the
 * hand-off.
 */
package com.daldara.bbsmain;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldara.apprenew.control.BBSappReNewController;
import com.daldara.apprenew.control.ReNewClickCallBack;
import com.daldara.gamestarter.BBSGameStarterController;
import com.daldara.userinfo.BBSUserInfoController;
import com.daldara.userinfo.BBsUserCenterCallBack;
import com.daldara.webbbs.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class BBSSplashDialog extends Dialog {
	private static final int LOAD_SUCCESS = 1;
	private static final int LOAD_FAIL = -1;
	private ImageView bbs_splash_imageview;
	private View view;
	private Bitmap bitmap;
	private HttpURLConnection conn;
	private Activity activity;
	private TextView splash_pass_text;
	 
	
	private BBSDialogInterface bbsDialogInterface;
	
	/**
	 * Set false on every tick and true when a countdown loop ends; because it is static, every
	 * instance of this dialog shares it.
	 */
	private static boolean isTimeCountComplete;
	
	/**
	 * Tick counter for whichever countdown thread is running: 20 ticks of 100 ms give about two
	 * seconds. It is reset to 0 after the loop so a later countdown starts again at the first
	 * label.
	 */
	private int count = 0;
	
	/**
	 * Set by the banner's click listener and polled only by the status-1 countdown, which then
	 * stops early and posts what=2 so the ad's target is opened.
	 */
	private boolean splashClicked = false;

	/**
	 * Set by the skip label's click listener; the status-1 countdown stops early on it and posts
	 * what=0, the same message sent when time runs out.
	 */
	private boolean countDownClicked = false;
	
	//开屏广告 返回参数
	String ad_name;
	String ad_banner;
	String ad_type;
	String ad_url;
	String game_id;
	JSONObject data;
	
	//直接游戏
	String ad_downloadUrl;
	String ad_android_name;

    /**
     * The activity is kept for inflating the layout, runOnUiThread, Glide and the update and game
     * controllers; bbsDialogInterface receives the URL when a type-1 ad is clicked.
     */
    public BBSSplashDialog(Activity activity,BBSDialogInterface bbsDialogInterface) {
        super(activity, R.style.bbsSplashDialog);
        this.activity=activity;
        this.bbsDialogInterface = bbsDialogInterface;
    }
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout is looked up by name at run time, so a layout resource named bbs_splash must
		// exist in the app's package.
		view = LayoutInflater.from(activity).inflate(activity.getResources().getIdentifier("bbs_splash", "layout",activity.getPackageName()), null);
		
		//	     set content
		setContentView(view);
		splashClicked = false;
		bbs_splash_imageview = (ImageView) findViewById(R.id.bbs_splash_imageview);
		splash_pass_text = (TextView) findViewById(R.id.splash_pass_text);
		Log.d("kxd", "splashClicked = " + splashClicked);
		splash_pass_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				countDownClicked = true;
			}
		});
		bbs_splash_imageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				splashClicked = true;
			}
		});
		
		
		BBSUserInfoController.instance().doGetSplashAd(activity, new BBsUserCenterCallBack() {
			@Override
			public void onSuccess(String res) {
				Log.d("kxd", "onSuccess doGetSplashAd, res == "+res);
				JSONObject jsonAllData;
				try {
					jsonAllData = new JSONObject(res);
					// parseInt throws NumberFormatException when status is missing or not numeric;
					// the catch below then starts the default countdown.
					if (Integer.parseInt(jsonAllData.optString("status")) == 1) {
						// Missing data, name, banner or type keys make getJSONObject or getString
						// throw JSONException, so a status-1 reply with an incomplete ad falls
						// back to onFail's default countdown.
						data = jsonAllData.getJSONObject("data");
						ad_name = data.getString("name");
						ad_banner = data.getString("banner");
						ad_type = data.getString("type");
						
						Log.d("kxd", "doGetSplashAd, ad_name == "+ad_name);
						Log.d("kxd", "doGetSplashAd, ad_banner == "+ad_banner);
						Log.d("kxd", "doGetSplashAd, ad_type == "+ad_type);
						
						// Type 1 is a link ad whose url goes to bbsDialogInterface on click. Type
						// 2 is a game ad whose whole data object goes to the game starter. Any
						// other type keeps only name, banner and type, and a click on it is turned
						// into what=0.
						if(ad_type.equals("1")){
							ad_url = data.getString("url");
							game_id = data.getString("game_id");
							Log.d("kxd", "doGetSplashAd, ad_url == "+ad_url);
							Log.d("kxd", "doGetSplashAd, game_id == "+game_id);
						}else if(ad_type.equals("2")){
							ad_downloadUrl = data.getString("game_android_download_url");
							ad_android_name = data.getString("android_name");
							ad_url = data.getString("url");
							Log.d("kxd", "doGetSplashAd, ad_name == "+ad_downloadUrl);
							Log.d("kxd", "doGetSplashAd, ad_banner == "+ad_android_name);
						}
						new Thread(new Runnable() {
							public void run() {
								// The banner download runs first and blocks this thread, so the
								// countdown and skip label start only after the download has
								// finished or failed.
								getBitmap(ad_banner);
								while (count<20) {
									isTimeCountComplete = false;
									if(splashClicked){
										break;
									} else if(countDownClicked){
										break;
									} else {
										// The label changes at ticks 0, 10 and 19, that is about 0
										// s, 1.0 s and 1.9 s, counting down 3, 2, 1. Each change
										// is posted to the UI thread because views cannot be
										// changed from this worker thread.
										if(count == 0){
											activity.runOnUiThread(new Runnable() {
												
												@Override
												public void run() {
													splash_pass_text.setText("跳过3");
												}
											});
										} else if(count == 10){
											activity.runOnUiThread(new Runnable() {
												
												@Override
												public void run() {
													splash_pass_text.setText("跳过2");
												}
											});
										} else if(count == 19){
											activity.runOnUiThread(new Runnable() {
												
												@Override
												public void run() {
													splash_pass_text.setText("跳过1");
												}
											});
										}
										count++;
										Log.i("kxd", "count=="+count);
										try {
											Thread.currentThread();
											Thread.sleep(100);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
									}
								}
								isTimeCountComplete = true;
								count = 0;
								// Only a banner click yields what=2; a skip click and a finished
								// countdown both yield what=0.
								if(splashClicked){
									Message msg = new Message();
									msg.what = 2;
									mHandler.sendMessage(msg);
								} else if (countDownClicked) {
									Message msg = new Message();
									msg.what = 0;
									mHandler.sendMessage(msg);
								} else {
									Message msg = new Message();
									msg.what = 0;
									mHandler.sendMessage(msg);
								}
							}
						}).start();
					}else if(Integer.parseInt(jsonAllData.optString("status")) == 0){
						// Status 0 means no ad. This loop never checks splashClicked or
						// countDownClicked, so taps have no effect and it runs all 20 ticks.
						new Thread(new Runnable() {
							public void run() {
								while (count<20) {
									isTimeCountComplete = false;
									if(count == 0){
										activity.runOnUiThread(new Runnable() {
											
											@Override
											public void run() {
												splash_pass_text.setText("跳过3");
												bbs_splash_imageview.setImageResource(R.drawable.splash);
											}
										});
									} else if(count == 10){
										activity.runOnUiThread(new Runnable() {
											
											@Override
											public void run() {
												splash_pass_text.setText("跳过2");
											}
										});
									} else if(count == 19){
										activity.runOnUiThread(new Runnable() {
											
											@Override
											public void run() {
												splash_pass_text.setText("跳过1");
											}
										});
									}
									count++;
									Log.i("kxd", "count=="+count);
									try {
										Thread.currentThread();
										Thread.sleep(100);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
								isTimeCountComplete = true;
								count = 0;
								Message msg = new Message();
								msg.what = 0;
								mHandler.sendMessage(msg);
							}
						}).start();
					}else{
						// Any other status number is handled like a failed request.
						onFail(res);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onFail(res);
				} catch (NumberFormatException e) {
					e.printStackTrace();
					onFail(res);
				}
			}

			// Runs the same click-insensitive countdown over the bundled splash image as the
			// status-0 branch.
			@Override
			public void onFail(String res) {
				Log.d("kxd", "onFail doGetSplashAd, res == "+res);
				new Thread(new Runnable() {
					public void run() {
						while (count<20) {
							isTimeCountComplete = false;
							if(count == 0){
								activity.runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										splash_pass_text.setText("跳过3");
										bbs_splash_imageview.setImageResource(R.drawable.splash);
									}
								});
							} else if(count == 10){
								activity.runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										splash_pass_text.setText("跳过2");
									}
								});
							} else if(count == 19){
								activity.runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										splash_pass_text.setText("跳过1");
									}
								});
							}
							count++;
							Log.i("kxd", "count=="+count);
							try {
							    Thread.currentThread();
							    Thread.sleep(100);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						isTimeCountComplete = true;
						count = 0;
						Message msg = new Message();
						msg.what = 0;
						mHandler.sendMessage(msg);
					}
				}).start();
			}
		});

    }
  public static boolean isDestroy(Activity mActivity) {
      if (mActivity== null ||mActivity.isFinishing()||
              (Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
          return true;
      } else {
          return false;
      }
  }
	/**
	 * Does the same fetch as the activity's getBitmap, but here it runs on the countdown thread.
	 * On HTTP 200 it decodes into bitmap and posts LOAD_SUCCESS, and a malformed URL posts
	 * LOAD_FAIL. Any other status or an IOException posts nothing, leaving the image view as the
	 * layout set it.
	 */
	private void getBitmap(String downloadIconUrl) {
		InputStream is = null;
		try {
			URL url = new URL(downloadIconUrl);
			Log.i("kxd", "downloadIconUrl==="+url);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.connect();
			int responseCode = conn.getResponseCode();
			if(responseCode == HttpURLConnection.HTTP_OK){
				is = conn.getInputStream();
				bitmap = BitmapFactory.decodeStream(is);
				mHandler.sendEmptyMessage(LOAD_SUCCESS);
			}
		} catch (MalformedURLException e) {
			mHandler.sendEmptyMessage(LOAD_FAIL);
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			if(conn != null){
				if(is != null){
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	/**
	 * handleMessage runs on the looper of the thread that built this dialog and touches views, so
	 * the dialog must be constructed on the main thread; worker threads reach the UI only by
	 * posting here.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOAD_SUCCESS:
				if (bbs_splash_imageview != null){
					if(bitmap != null){
						// bitmap only signals that the download succeeded; Glide fetches ad_banner
						// again for display.
						Glide.with(activity).load(ad_banner).into(bbs_splash_imageview);
					}
				}
				Log.i("kxd","开屏广告图片设置成功");
				break;
			case LOAD_FAIL:
				Log.i("kxd","开屏广告图片设置失败");
				bbs_splash_imageview.setImageResource(R.drawable.splash);
				break;
			   // Dismisses first, then asks BBSappReNewController to check for an app update; the
			   // callback results are only logged.
			   case 0:
	               //0代表倒计时结束或跳过 检查更新
	            BBSSplashDialog.this.dismiss();
	               BBSappReNewController.getInstance().checkReNew(activity, new ReNewClickCallBack() {
                    
                    @Override
                    public void onSuccess(String msg) {
                        Log.i("kxd", msg);
                    }
                    
                    @Override
                    public void onFail(String msg) {
                        Log.i("kxd", msg);
                    }
                });
	               break;
					
				// ad_type is non-null here because what=2 is posted only by the status-1 thread,
				// after ad_type has been parsed.
				case 2:
					//点击了开屏广告
	                if(ad_type.equals("2")){
	                	Log.d("kxd", "doGetSplashAd222222, ad_url == "+ad_url);
	                	BBSGameStarterController.instance().startGame(activity,data.toString());
	                	BBSSplashDialog.this.dismiss();
	                }else if(ad_type.equals("1")){
	                	Log.d("kxd", "doGetSplashAd1111111, ad_url == "+ad_url);
	                	 bbsDialogInterface.getAdURL(ad_url);
	                     BBSSplashDialog.this.dismiss();
	                }else{
	                	// Queues what=0 on this same handler, so an ad of unknown type is
	                	// dismissed with an update check, just like a skip.
	                	sendEmptyMessage(0);
	                }
					break;
			}
		};
	};
@Override
public void show() {
	super.show();
	
	
}
	

protected void hideBottomUIMenu() {
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
        View v = getWindow().getDecorView();
        // immersive sticky full screen with hidden navigation bar
        v.setSystemUiVisibility(7942);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }
}

/**
 * Implemented by the dialog's creator to open the url of a clicked type-1 ad.
 */
interface BBSDialogInterface {

    void getAdURL(String url);

}
}
