/*
 * Enforces a youth-mode limit for a logged-in user: a background thread re-checks every 300
 * seconds, adds one to a per-day count in the "bbscurrenttime" preferences, and asks the server
 * whether youth mode is on. When it is on, daytime hours open one timeout screen once the day's
 * count reaches 8, and night hours always open the other. One shared instance holds the running
 * flag, the current activity and the check thread. startTeenagerController must run before
 * stopTeenagerController has anything to end. The remaining request methods sign password setup
 * and verification calls the same way and pass the server status to callbacks.
 */
package com.daldara.teenagermodel.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.daldara.callback.BbsWebResult;
import com.daldara.teenagermodel.view.TeenagerModelTimeOutActivity;
import com.daldara.teenagermodel.view.TeenagerModelTimeOutActivity1;
import com.daldara.userinfo.BBSUserInfoController;
import com.daldara.utils.BbsMD5;
import com.daldara.utils.BbsUtils;
import com.daldara.utils.BbsWebAction;

import org.json.JSONException;
import org.json.JSONObject;

public class BBSTeenagerController {
    /**
     * Keeps a second start from launching another check thread; only stopTeenagerController sets
     * it back to false.
     */
    public  Boolean  isStarting  = false;

    public static BBSTeenagerController teenagerController;

    /**
     * Created on the first call; every later call returns that same instance, so the flag,
     * activity and thread are shared app-wide.
     */
    public static BBSTeenagerController instance(){
        if(teenagerController == null){
            teenagerController = new BBSTeenagerController();
        }

        return  teenagerController;
    }

    /** The screen the 300s checks run for; a later start hands them on to its screen. */
    private volatile Activity activity;
    private Thread checkThread;

    /**
     * Each call records the activity even when the loop is already running, so the existing
     * thread's next tick uses the newest screen. Only the first call, or the first after a stop,
     * checks at once and starts the thread.
     */
    public void startTeenagerController(final Activity activity){
        this.activity = activity;
        if(!isStarting){
            isStarting = true;

            Log.d("teenager", "青少年模式：检查状态");

            // The immediate check passes false, so opening a screen does not add to the day's
            // count; only the 300-second ticks do.
            checkStatus(activity,false);

            Thread rmeFileThread = new Thread(new Runnable(){
                public void run(){
                    while (true) {
                        try {
                            Thread.currentThread();
                            //每300s检查一次
                            Thread.sleep(300000L);
                            // Read fresh on every tick from the volatile field, so a screen handed
                            // on by a later start is used; a null left by stop ends the loop.
                            Activity current = BBSTeenagerController.this.activity;
                            if (current == null || Thread.currentThread().isInterrupted()) return;
                            checkStatus(current,true);
                        } catch (InterruptedException e) {
                            return; // stopTeenagerController
                        }
                    }
                }
            });
            rmeFileThread.start();
            // Kept so stopTeenagerController can interrupt this thread and compare screens.
            checkThread = rmeFileThread;


        }
    }

    /**
     * Ends the 300s checks when the screen they run for is destroyed, so it is not held; the next
     * screen's startTeenagerController begins them again.
     */
    public void stopTeenagerController(Activity activity){
        // Compares by identity. If a newer screen has already taken over, a stop from an older
        // screen is ignored and the checks keep running for the newer one.
        if (this.activity == activity && checkThread != null) {
            checkThread.interrupt();
            checkThread = null;
            this.activity = null;
            isStarting = false;
        }
    }

    /**
     * With isWriteSharedPreference true, the stored count is first raised by one through
     * writeTime, which restarts it at "0" when the stored date is not today. Example: stored date
     * today with time "3" writes "4"; a stored earlier date writes "0". The server check then runs
     * whether or not a count was written.
     */
    public void checkStatus(final  Activity activity,boolean isWriteSharedPreference){
        Log.d("teenager", "青少年模式：检查状态1111");

//        判断是否登陆
        if(isBbsLogin(activity) ){
            Log.d("teenager", "青少年模式：用户已登录");

            JSONObject object = null;

           if(isWriteSharedPreference){
               Log.d("teenager", "青少年模式：需要写入时间");
               object = readTime(activity);
               try {
                   String currentTime = object.getString("currentTime");
                   String time = object.getString("time");

                   // Nothing stored yet: the date is taken as today and the count as "1", so "2"
                   // is written.
                   if (currentTime == null || time == null || currentTime.equals("") || time.equals("")) {
                       currentTime = BbsUtils.getInstance().getCurrentTime();
                       time = "1";
                   }
                   int i = Integer.parseInt(time);
                   i++;
                   writeTime(activity, currentTime, i+"");
               } catch (JSONException e) {
                   e.printStackTrace();
               }

           }

            // Nothing happens if the user info is gone or the request fails, because
            // doWhetherYouth then never calls back.
            doWhetherYouth(activity, new BbsWhetherYouthResult() {
                @Override
                public void onSuccess(int whetherYouth) {
                    if(whetherYouth == 1){
                        // Daytime is hour 6 up to but not including 22. Example: hour 21 goes on
                        // to checkTime; hour 22 or 5 opens the night timeout screen at once.
                        if(BbsUtils.getInstance().getHour() < 22 && BbsUtils.getInstance().getHour() >=6 )
                        {
                            Log.d("teenager", "6~22时间段,开始判断时长");
                            // On a new day checkTime resets the count and returns false, so the
                            // first tick of the day never shows the timeout.
                            if(!checkTime(activity)){
                                Log.d("teenager", "未超过40分钟，继续浏览");
                            }else{
                                Intent intent = new Intent();
                                intent.setClass(activity, TeenagerModelTimeOutActivity.class);
                                activity.startActivity(intent);
                            }
                        }else{
                            Log.d("teenager", "22~6时间段");

                            Intent intent = new Intent();
                            intent.setClass(activity, TeenagerModelTimeOutActivity1.class);
                            activity.startActivity(intent);
                        }
                    }else if(whetherYouth == 0){
                        Log.d("teenager", "未开启青少年模式，继续浏览");
                    }
            }});
        }else{
            Log.d("teenager", "未登录，继续浏览");
        }

    }

    /**
     * Logged in means stored user info exists and has a non-empty accessToken. A missing key
     * leaves accessToken as "" after the caught JSONException, so it counts as logged out.
     */
    public Boolean isBbsLogin(final  Activity activity){
        Boolean isLogin = false;
        JSONObject userInfo = BBSUserInfoController.instance().getUserInfo(activity);

        if (userInfo == null) {
            Log.d("teenager", "refreshAccessToken, userInfo == null");
            return  isLogin;
        }

        String accessToken = "";
        try {
            accessToken = userInfo.getString("accessToken");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(accessToken.equals("")){
            isLogin = false;
            return isLogin;
        }else{
            isLogin = true;
            return isLogin ;
        }

    }

    /**
     * Returns true only when the stored date equals today and the count is at least 8. Example:
     * "8" gives true, "7" gives false. At 300 seconds per tick, 8 ticks make the 40 minutes named
     * in the log. A different stored date is overwritten with today and "0", and the result is
     * false.
     */
    public Boolean checkTime(Activity activity){
        Boolean enabled = false;
        SharedPreferences sharedPreferences = activity.getSharedPreferences("bbscurrenttime", Context.MODE_PRIVATE);
        String currentTime = sharedPreferences.getString("currentTime", "");
        String time = sharedPreferences.getString("time", "");

        if(currentTime.equals(BbsUtils.getInstance().getCurrentTime())){
            if(Integer.parseInt(time) >= 8){
                enabled = true;
                return  enabled;
            }else{

                Log.d("teenager", "checkTime, time == "+time);
                enabled = false;
                return enabled;
            }
        }else{
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("currentTime",BbsUtils.getInstance().getCurrentTime());
            editor.putString("time","0");
            editor.commit();
            enabled = false;
            return enabled;
        }
    }

    /**
     * Both keys are always put, as "" when absent, so checkStatus can call getString on them
     * without a JSONException.
     */
    public JSONObject readTime(Activity activity){
        SharedPreferences sharedPreferences = activity.getSharedPreferences("bbscurrenttime", Context.MODE_PRIVATE);
        String currentTime = sharedPreferences.getString("currentTime", "");
        String time = sharedPreferences.getString("time","");
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("currentTime",currentTime);
            object.put("time",time);

        }catch (Exception e){
            e.printStackTrace();
        }
        return  object;
    }

    /**
     * The count is kept only if currentTime matches today's date string from BbsUtils. Either
     * branch saves today's date, so a day change restarts the count at "0" and drops the value
     * passed in.
     */
    public void writeTime(Activity activity, String currentTime, String time ){
        String systemTime = BbsUtils.getInstance().getCurrentTime();
        Log.d("系统当前时间",systemTime);
        Log.d("本地保存时间",currentTime);


        if (systemTime.equals(currentTime)) {
            SharedPreferences sharedPreferences = activity.getSharedPreferences("bbscurrenttime", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("currentTime", systemTime);
            editor.putString("time", time);
            editor.commit();
        } else {
            SharedPreferences sharedPreferences = activity.getSharedPreferences("bbscurrenttime", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("currentTime", systemTime);
            editor.putString("time", "0");
            editor.commit();
        }
    }

    /**
     * Uses its own preferences file, "teenagerDialogTime", apart from the usage counter, so the
     * two never overwrite each other.
     */
    public void writeTeenagerDialogTime(Activity activity, String currentTime){
        Log.d("保存当前时间",currentTime);

        SharedPreferences sharedPreferences = activity.getSharedPreferences("teenagerDialogTime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("currentTime", currentTime);
        editor.commit();
    }

    /**
     * Returns "" when nothing has been saved.
     */
    public String readTeenagerDialogTime(Activity activity){
        SharedPreferences sharedPreferences = activity.getSharedPreferences("teenagerDialogTime", Context.MODE_PRIVATE);
        String currentTime = sharedPreferences.getString("currentTime", "");
        return currentTime;
    }
    /*********************  网络请求 ******************/

    public void doWhetherYouth(final Activity activity, final BbsWhetherYouthResult cb) {
        Log.d("kxd", "doWhetherYouth 22222222222222");
        // Without stored user info the method returns without calling cb, so the caller gets no
        // answer at all.
        JSONObject userInfo = BBSUserInfoController.instance().getUserInfo(activity);

        if (userInfo == null) {
            Log.d("kxd", "doWhetherYouth, userInfo == null");

            return;
        }

        Log.d("kxd", "doWhetherYouth 333333333333");

        String accessToken = userInfo.optString("accessToken");
        Log.d("kxd", "doWhetherYouth 444444444444444");

        long timeStamp= BbsUtils.getInstance().getTimeStramp();
        String userid = userInfo.optString("userId");
        String uuid = BbsUtils.getInstance().getRamdonNumber();
        // requestId hashes the token, a random number and the timestamp, so each request carries a
        // different id.
        String requestId =BbsMD5.lowerCaseMd5("accessToken="+accessToken+"&uuid="+uuid+"&timeStamp="+ timeStamp);
        // The signed string and the sent params list the same fields in the same order, with the
        // sign in place of the key, so the server can rebuild the sign from what it receives.
        String str = "requestId="+ requestId+"&timeStamp="+timeStamp +"&userId="+ userid +"&key=YOUR_SIGN_KEY";
        String sign = BbsMD5.lowerCaseMd5(str);
        String params = "requestId="+ requestId+"&timeStamp="+timeStamp +"&userId="+ userid +"&sign=" + sign;

        Log.d("kxd", "doWhetherYouth timeStamp=="+timeStamp);
        Log.d("kxd", "doWhetherYouth uuid=="+uuid);
        Log.d("kxd", "doWhetherYouth requestId=="+requestId);
        Log.d("kxd", "doWhetherYouth sign=="+sign);


        BbsWebAction.getInstance().doWhetherYouth(params,accessToken,new BbsWebResult() {
            @Override
            public void result(String res) {
                // A null response ends here without calling cb.
                if(null == res){

                    return;
                }

                Log.d("kxd", "doWhetherYouth, res == "+res);

                JSONObject data = null;
                try {
                    JSONObject obj = new JSONObject(res);
                    // The status is read as a string and parsed. A missing status gives "", which
                    // throws NumberFormatException; that is caught below, and cb is not called.
                    int status = Integer.parseInt(obj.optString("status"));
                    if(status == 1){
                        data  =obj.getJSONObject("data");
                        // optInt gives 0 when whetherYouth is missing, so checkStatus treats a
                        // missing flag as youth mode off.
                        int whetherYouth = data.optInt("whetherYouth");

                        Log.d("kxd", "whetherYouth, whetherYouth == "+whetherYouth);
                        cb.onSuccess(whetherYouth);
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Signs the password, requestId and timeStamp in the same way as doWhetherYouth. Unlike that
     * method, cb receives any status that parses, success or not.
     */
    public void doCreateWhetherYouthPwd(final Activity activity, String password, final BbsCreateWhetherYouthPwdResult cb) {

        Log.d("kxd", "doCreateWhetherYouthPwd 22222222222222");
        JSONObject userInfo = BBSUserInfoController.instance().getUserInfo(activity);

        if (userInfo == null) {
            Log.d("kxd", "doCreateWhetherYouthPwd, userInfo == null");

            return;
        }

        Log.d("kxd", "doCreateWhetherYouthPwd 333333333333");

        String accessToken = userInfo.optString("accessToken");
        Log.d("kxd", "doCreateWhetherYouthPwd 444444444444444");

        long timeStamp= BbsUtils.getInstance().getTimeStramp();
        String userid = userInfo.optString("userId");
        String uuid = BbsUtils.getInstance().getRamdonNumber();
        String requestId =BbsMD5.lowerCaseMd5("accessToken="+accessToken+"&uuid="+uuid+"&timeStamp="+ timeStamp);
        String str = "password="+password+"&requestId="+ requestId+"&timeStamp="+timeStamp +"&key=YOUR_SIGN_KEY";
        String sign = BbsMD5.lowerCaseMd5(str);
        String params = "password="+password+"&requestId="+ requestId+"&timeStamp="+timeStamp +"&sign=" + sign;

        Log.d("kxd", "doCreateWhetherYouthPwd timeStamp=="+timeStamp);
        Log.d("kxd", "doCreateWhetherYouthPwd uuid=="+uuid);
        Log.d("kxd", "doCreateWhetherYouthPwd requestId=="+requestId);
        Log.d("kxd", "doCreateWhetherYouthPwd sign=="+sign);


        // A null response, missing user info or an unparseable status all leave cb uncalled.
        BbsWebAction.getInstance().doCreateWhetherYouthPwd(params,accessToken,new BbsWebResult() {
            @Override
            public void result(String res) {
                if(null == res){

                    return;
                }

                try {
                    JSONObject obj = new JSONObject(res);
                    int status = Integer.parseInt(obj.optString("status"));
                    if(status == 1){
                        Log.d("kxd", "设置密码请求成功");
                        // Both branches pass the same parsed status, so the caller must check for
                        // 1 itself to tell success from failure.
                        cb.onSuccess(Integer.parseInt(obj.optString("status")));
                    }else{
                        cb.onSuccess(Integer.parseInt(obj.optString("status")));
                        Log.d("teenager", "设置密码请求失败");
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Built and signed exactly like doCreateWhetherYouthPwd, but sent to the verification call
     * instead.
     */
    public void doVerifyYouthPassword(final Activity activity, String password,final  BbsVerifyYouthPasswordResult cb) {
        Log.d("kxd", "doVerifyYouthPassword 22222222222222");
        JSONObject userInfo = BBSUserInfoController.instance().getUserInfo(activity);

        if (userInfo == null) {
            Log.d("kxd", "doVerifyYouthPassword, userInfo == null");

            return;
        }

        Log.d("kxd", "doVerifyYouthPassword 333333333333");

        String accessToken = userInfo.optString("accessToken");
        Log.d("kxd", "doVerifyYouthPassword 444444444444444");

        long timeStamp= BbsUtils.getInstance().getTimeStramp();
        String userid = userInfo.optString("userId");
        String uuid = BbsUtils.getInstance().getRamdonNumber();
        String requestId =BbsMD5.lowerCaseMd5("accessToken="+accessToken+"&uuid="+uuid+"&timeStamp="+ timeStamp);
        String str = "password="+password+"&requestId="+ requestId+"&timeStamp="+timeStamp +"&key=YOUR_SIGN_KEY";
        String sign = BbsMD5.lowerCaseMd5(str);
        String params = "password="+password+"&requestId="+ requestId+"&timeStamp="+timeStamp +"&sign=" + sign;

        Log.d("kxd", "doVerifyYouthPassword timeStamp=="+timeStamp);
        Log.d("kxd", "doVerifyYouthPassword uuid=="+uuid);
        Log.d("kxd", "doVerifyYouthPassword requestId=="+requestId);
        Log.d("kxd", "doVerifyYouthPassword sign=="+sign);

       BbsWebAction.getInstance().doVerifyYouthPwd(params,accessToken,new BbsWebResult() {
            @Override
            public void result(String res) {
                if(null == res){

                    return;
                }

                try {
                    JSONObject obj = new JSONObject(res);
                    // As in the password setup, any status that parses reaches cb. A missing or
                    // non-numeric status is caught and gives no callback.
                    int status = Integer.parseInt(obj.optString("status"));
                    if(status == 1){
                        cb.onSuccess(Integer.parseInt(obj.optString("status")));
                    }else{
                        Log.d("teenager", "doVerifyYouthPassword 密码验证失败");
                        cb.onSuccess(Integer.parseInt(obj.optString("status")));
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
