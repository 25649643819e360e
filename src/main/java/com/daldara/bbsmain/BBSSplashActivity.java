/*
 * Shows a splash layout, then opens BBSMainActivity and finishes itself so it is left off the back
 * stack. onCreate posts LOAD_SUCCESS to mHandler at once, and the handler does the navigation on
 * the main thread. Before navigating, the LOAD_SUCCESS branch loads splash_page with Glide only if
 * getBitmap has filled bitmap. The LOAD_FAIL branch shows a bundled drawable instead. getBitmap
 * fetches an image over HTTP and reports the result through the same handler.
 */
package com.daldara.bbsmain;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daldara.webbbs.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

public class BBSSplashActivity extends Activity{
	private static final int LOAD_SUCCESS = 1;
	private static final int LOAD_FAIL = -1;
	private ImageView bbs_splash_imageview;
	private View view;
	private Bitmap bitmap;
	private HttpURLConnection conn;
	private Activity activity;

	/**
	 * Image URL that the LOAD_SUCCESS branch hands to Glide; it is read only when bitmap is
	 * non-null, and nothing in this class assigns it.
	 */
	public static String splash_page;
	public static String host_url;
	JSONObject data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity=this;
        
        //     set content
        setContentView(getResources().getIdentifier("bbs_splashpage","layout",getPackageName()));
        bbs_splash_imageview = (ImageView) findViewById(R.id.bbs_splash_imageview);
        
        // Sends LOAD_SUCCESS, so BBSMainActivity starts at once; getBitmap is
        // never called here and bitmap stays null, so no image is loaded.
        mHandler.sendEmptyMessage(LOAD_SUCCESS);
    }
    
    /**
     * Returns true for a null activity, one that is finishing, or, on API 17 and later, one
     * already destroyed; isDestroyed exists only from API 17, so the version test keeps older
     * devices from calling it.
     */
    public static boolean isDestroy(Activity mActivity) {
        if (mActivity== null ||mActivity.isFinishing()||
            (Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Built with the no-argument Handler while the activity is constructed, so it is bound to the
     * main looper and handleMessage can touch views and start activities even when getBitmap posts
     * from a worker thread.
     */
    private Handler mHandler = new Handler() {
    	
    	public void handleMessage(Message msg) {
    		super.handleMessage(msg);
    		switch (msg.what) {
    			case LOAD_SUCCESS:
    				if (bbs_splash_imageview != null){
    					// bitmap serves only as a flag here: Glide downloads splash_page again
    					// instead of showing the decoded bitmap.
    					if(bitmap != null){
    						Glide.with(activity).load(splash_page).into(bbs_splash_imageview);
    					}
    				}
    				Intent intent = new Intent();
    		        intent.setClass(BBSSplashActivity.this, BBSMainActivity.class);
    		        BBSSplashActivity.this.startActivity(intent);
    		        //销毁
    		        BBSSplashActivity.this.finish();
    				Log.i("kxd","BBSSplashActivity 开屏广告图片设置成功");
    				break;
    				
    			case LOAD_FAIL:
    				Log.i("kxd","开屏广告图片设置失败");
    				bbs_splash_imageview.setImageResource(R.drawable.background);
    				Intent intent1 = new Intent();
    		        intent1.setClass(BBSSplashActivity.this, BBSMainActivity.class);
    		        BBSSplashActivity.this.startActivity(intent1);
    		        //销毁
    		        BBSSplashActivity.this.finish();
    				break;
    					
    		}
    	};
    };
    
    /**
     * Opens a GET connection and, on HTTP 200, decodes the body into bitmap and posts
     * LOAD_SUCCESS. A malformed URL posts LOAD_FAIL, while any other status code or an IOException
     * posts nothing. It does network I/O, so it must run off the main thread.
     */
    private void  getBitmap(String downloadIconUrl) {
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
        		// decodeStream returns null for data it cannot decode, and LOAD_SUCCESS is still
        		// posted; the handler then skips Glide and only navigates.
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
	
	@Override
	protected void onStart() {
		super.onStart();
		Log.i("kxd", "onStart");
	}
	
	@Override
    protected void onStop() {
		 super.onStop();
	        Log.i("kxd","onStop");
	    }
	protected void hideBottomUIMenu() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            View v = getWindow().getDecorView();
            // immersive sticky full screen with hidden navigation bar
            v.setSystemUiVisibility(7942);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }
}
