/*
 * Sends POST requests to a set of forum endpoints and hands each raw reply back through a
 * BbsWebResult callback. Every public do* method pairs one endpoint URL with the caller's body and
 * authorization strings and starts a BbsAcyncTask on a newly built cached thread pool. The task
 * moves the URL onto the configurable host, posts the body, and reads the reply only when the
 * status is 200. Back on the main thread, it passes that text, or null, to the callback. Callers
 * reach the methods through the lazily created shared instance.
 */
package com.daldara.utils;

import android.os.AsyncTask;
import android.util.Log;

import com.daldara.callback.BbsWebResult;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Executors;

public class BbsWebAction {
	/**
	 * Shared instance, held in a public static field and handed back by every later getInstance
	 * call once the first call has set it.
	 */
	public static BbsWebAction bbsWebAction = null;
	/** Forum server the endpoints below name. */
	public static final String DEFAULT_HOST = "https://bbs.forum.example/";
	/** Where requests go: system property bbs.host, else environment BBS_HOST, else DEFAULT_HOST. */
	public static String host = System.getProperty("bbs.host",
			System.getenv("BBS_HOST") != null ? System.getenv("BBS_HOST") : DEFAULT_HOST);
	/**
	 * Private, so within this code instances come only from getInstance.
	 */
	private BbsWebAction() {
	}
	
	/**
	 * Creates the instance on the first call, when the field is still null, and returns the stored
	 * object on every later call.
	 */
	public static BbsWebAction getInstance() {
		if( bbsWebAction == null )
			bbsWebAction = new BbsWebAction();
		
		return bbsWebAction;
	}
	
	/**
	 * Each do* method follows this pattern: the literal URL must begin with DEFAULT_HOST because
	 * the task cuts that many characters off and prefixes host, param becomes the POST body and
	 * header the AUTHORIZATION value, and a null param or header throws NullPointerException here
	 * before any task starts.
	 */
	public void doRefreshAccessToken( final String param, final String header, final BbsWebResult res ) {
		String url = "https://bbs.forum.example/interface/refresh-token";
		
		BbsAcyncTask async = new BbsAcyncTask( false , res);
		// A fresh cached pool is built for every call, so requests from separate calls do not
		// queue behind one another; the outcome still reaches res on the main thread.
		async.executeOnExecutor( Executors.newCachedThreadPool() , url, param.toString(), header.toString() );
	}
	
	
	public void doUserCenter( final String param, final String header, final BbsWebResult res ) {
		String url = "https://bbs.forum.example/interface/user-center";
		
		BbsAcyncTask async = new BbsAcyncTask( false , res);
		async.executeOnExecutor( Executors.newCachedThreadPool() , url, param.toString(), header.toString() );
	}

	public void doWhetherYouth( final String param, final String header, final BbsWebResult res ) {
		String url = "https://bbs.forum.example/interface/user-center";
		
		BbsAcyncTask async = new BbsAcyncTask( false , res);
		async.executeOnExecutor( Executors.newCachedThreadPool() , url, param.toString(), header.toString() );
	}	
	
	public void doCreateWhetherYouthPwd( final String param, final String header, final BbsWebResult res ) {
		String url = "https://bbs.forum.example/interface/create-youth-password";
		
		BbsAcyncTask async = new BbsAcyncTask( false , res);
		async.executeOnExecutor( Executors.newCachedThreadPool() , url, param.toString(), header.toString() );
	}
	
	public void doVerifyYouthPwd( final String param, final String header, final BbsWebResult res ) {
		String url = "https://bbs.forum.example/interface/verify-youth-password";
		
		BbsAcyncTask async = new BbsAcyncTask( false , res);
		async.executeOnExecutor( Executors.newCachedThreadPool() , url, param.toString(), header.toString() );
	}	

	public void doPrivacyLink( final String param, final String header, final BbsWebResult res ) {
		String url = "https://bbs.forum.example/interface/protocol-list";
		
		BbsAcyncTask async = new BbsAcyncTask( false , res);
		async.executeOnExecutor( Executors.newCachedThreadPool() , url, param.toString(), header.toString() );
	}	

	public void doReNewLink( final String param, final String header, final BbsWebResult res ) {
		String url = "https://bbs.forum.example/interface/app-renew";
		
		BbsAcyncTask async = new BbsAcyncTask( false , res);
		async.executeOnExecutor( Executors.newCachedThreadPool() , url, param.toString(), header.toString() );
	}	

	public void doAppActivation( final String param, final String header, final BbsWebResult res ) {
		String url = "https://bbs.forum.example/interface/app-activation";
		
		BbsAcyncTask async = new BbsAcyncTask( false , res);
		async.executeOnExecutor( Executors.newCachedThreadPool() , url, param.toString(), header.toString() );
	}	
	
	public void doGetUserSig( final String param, final String header, final BbsWebResult res ) {
		String url = "https://bbs.forum.example/interface/get-user-sig";
		
		BbsAcyncTask async = new BbsAcyncTask( false , res);
		async.executeOnExecutor( Executors.newCachedThreadPool() , url, param.toString(), header.toString() );
	}
	
	public void doLiveRoomInfo( final String param, final String header, final BbsWebResult res ) {
		String url = "https://bbs.forum.example/interface/live-room";
		
		BbsAcyncTask async = new BbsAcyncTask( false , res);
		async.executeOnExecutor( Executors.newCachedThreadPool() , url, param.toString(), header.toString() );
	}
	
	public void doFollow( final String param, final String header, final BbsWebResult res ) {
		String url = "https://bbs.forum.example/interface/follow";
		
		BbsAcyncTask async = new BbsAcyncTask( false , res);
		async.executeOnExecutor( Executors.newCachedThreadPool() , url, param.toString(), header.toString() );
	}
	
	public void doUnfollow( final String param, final String header, final BbsWebResult res ) {
		String url = "https://bbs.forum.example/interface/un-follow";
		
		BbsAcyncTask async = new BbsAcyncTask( false , res);
		async.executeOnExecutor( Executors.newCachedThreadPool() , url, param.toString(), header.toString() );
	}
	
	public void doGetSplashAd( final String param, final String header, final BbsWebResult res ) {
		String url = "https://bbs.forum.example/interface/app-open-ad";
		
		BbsAcyncTask async = new BbsAcyncTask( false , res);
		async.executeOnExecutor( Executors.newCachedThreadPool() , url, param.toString(), header.toString() );
	}
	
	public void doRoutineInfo( final String param, final String header, final BbsWebResult res ) {
		String url = "https://bbs.forum.example/interface/get-applet-info";
		
		BbsAcyncTask async = new BbsAcyncTask( false , res);
		async.executeOnExecutor( Executors.newCachedThreadPool() , url, param.toString(), header.toString() );
	}
	
	public void doGetOneKeyLoginInfo( final String param, final String header, final BbsWebResult res ) {
		String url = "https://bbs.forum.example/interface/ali-yun-mobile-login";
		
		BbsAcyncTask async = new BbsAcyncTask( false , res);
		async.executeOnExecutor(Executors.newCachedThreadPool() , url, param.toString(), header.toString());
	}
	
	public void doGetKSVideoInfo( final String param, final String header, final BbsWebResult res ) {
		String url = "https://bbs.forum.example/interface/kuaishou-config";
		
		BbsAcyncTask async = new BbsAcyncTask( false , res);
		async.executeOnExecutor( Executors.newCachedThreadPool() , url, param.toString(), header.toString() );
	}
	
	public void doReportVideoTimeInfo( final String param, final String header, final BbsWebResult res ) {
		String url = "https://bbs.forum.example/interface/short-video-time-log";
		
		BbsAcyncTask async = new BbsAcyncTask( false , res);
		async.executeOnExecutor( Executors.newCachedThreadPool() , url, param.toString(), header.toString() );
	}
	
	public void doGetNotifyListInfo( final String param, final String header, final BbsWebResult res ) {
		String url = "https://bbs.forum.example/interface/notify-list";
		
		BbsAcyncTask async = new BbsAcyncTask( false , res);
		async.executeOnExecutor( Executors.newCachedThreadPool() , url, param.toString(), header.toString() );
	}
	
	/**
	 * Posts in the background; arguments: url, param, header.
	 */
	class BbsAcyncTask extends AsyncTask<String, Integer, String> {
		
		/**
		 * Callback for this single request; it is set to null after delivery so the finished task
		 * stops holding the caller's listener.
		 */
		private BbsWebResult mRes = null;
		
		public BbsAcyncTask( boolean showLoading, BbsWebResult res ) {
			super();
			
			// res must not be null, because onPostExecute calls it without a check.
			this.mRes = res;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
		}
		
		/**
		 * Yields the body text only for status 200; every other status and every caught exception
		 * give null, which onPostExecute passes on unchanged.
		 */
		@Override
		protected String doInBackground(String... params) {
			// The header and the param body are left out of this log line.
			Log.d("bbswebaction", "doInBackground >>>>>>>>>>>>>>>>>>  url = "+params[0]
					);
			
			// Both branches yield params[2], so the header passes through unchanged, and a null
			// header throws here.
			String header = params[2].equals("") ? "" : params[2];
			
			HttpURLConnection conn = null;
			InputStream in = null;
			ByteArrayOutputStream bos = null;
			String ret = null;
			try {
				URL url = new URL( host + params[0].substring(DEFAULT_HOST.length()) );
				Log.d("kxd","BbsWebAction doInBackground url=="+url);
				conn = (HttpURLConnection)url.openConnection();
				conn.setRequestProperty("Accept", "application/json;charset=UTF-8");
				// The header string is sent as given, including the empty string.
				conn.setRequestProperty("AUTHORIZATION", header);
				conn.setRequestMethod("POST");
				// Connecting and reading each give up after 5000 ms; a timeout surfaces as an
				// IOException and yields null.
				conn.setConnectTimeout(5000);
				conn.setReadTimeout(5000);
				conn.setDoOutput(true);
				// getBytes() encodes the body with the platform default charset, and the stream is
				// closed before getResponseCode so the full body is sent first.
				DataOutputStream dos = new DataOutputStream( conn.getOutputStream() );
				dos.write(params[1].getBytes());
				dos.flush();
				dos.close();
				// Only 200 is read; any other code, including other 2xx codes, leaves ret null.
				if( conn.getResponseCode() == HttpURLConnection.HTTP_OK ) {
					
					in = conn.getInputStream();
					
					bos = new ByteArrayOutputStream();
					// Copies the reply in 1024-byte chunks until read returns -1 at end of stream,
					// so a body of any length is kept whole.
					byte[] buf = new byte[1024];
					int len = 0;
					while( (len=in.read(buf)) != -1 ) {
						bos.write(buf, 0, len);
					}
					in.close();
					bos.close();
					
					// Decoded with the platform default charset.
					ret = new String( bos.toByteArray() );

				}
			}catch( MalformedURLException e ) {
				e.printStackTrace();
				return null;
			}catch( IOException e ) {
				e.printStackTrace();
				return null;
			}catch( Exception e ) {
				e.printStackTrace();
				return null;
			}
			finally {
				// Runs on every path, including the early returns, so the connection is released
				// after success and failure alike.
				if( conn != null )
					conn.disconnect();
			}
			
			return ret;
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}
		
		/**
		 * AsyncTask runs this on the main thread with the value from doInBackground, so the
		 * callback may update views; null means no 200 reply arrived.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
			Log.d("bbswebaction", "doInBackground >>>>>>>>>>>>>>>>>>  result = "+result );
			
			this.mRes.result(result);
			this.mRes = null;
		}
	}
	
}
