/*
 * Collects connection diagnostics and, for one disconnect code, sends them to a trace server.
 * Setters store identity and endpoint fields. setConnectedTime marks a new connection and clears
 * the reconnect history, addReconnectErrorCode appends time-stamped entries, and
 * setDisconnectErrorCode records the last disconnect. check() returns that disconnect code, except
 * that for 262254 with a trace server set it POSTs the JSON from getMessage and returns 10008 if
 * the POST fails.
 */
package com.nortetec.play;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.state.PlayState;
import com.nortetec.base.uplog.NetWorkState;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SWNetworkCheck {
    private static final String TAG = "SWNetworkCheck";
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    private String padCode = "";
    private String token = "";
    private String userId = "";
    private String controlUrl = "";
    private String connectedTime = "";
    private String connectedNetworkType = "";
    /**
     * Parallel lists: addReconnectErrorCode appends to both together, so entry i of each describes
     * the same reconnect. Each error entry reads "<timestamp>,<code>".
     */
    private CopyOnWriteArrayList<String> reconnectErrorCodeList = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<String> reconnectNetworkTypeList = new CopyOnWriteArrayList<>();
    /**
     * Stays 0 until setDisconnectErrorCode is called, so check() returns 0 until then.
     */
    private int disconnectErrorCode = 0;
    private String disconnectTime = "";
    private String disconnectNetworkType = "";
    private String traceServer = "";
    private PlayState playState = null;

    public SWNetworkCheck(PlayState playState) {
        this.playState = playState;
    }

    public PlayState getPlayState() {
        return playState;
    }

    public void release() {
        playState = null;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setControlUrl(String controlUrl) {
        this.controlUrl = controlUrl;
    }

    /**
     * Starting a new connection clears the reconnect history, so a report covers only reconnects
     * since this call.
     */
    public void setConnectedTime() {
        String time = dateFormat.format(new Date());
        this.connectedTime = time;
        this.connectedNetworkType = NetWorkState.getCurrentNetworkType();
        this.reconnectErrorCodeList.clear();
        this.reconnectNetworkTypeList.clear();
    }

    /**
     * Each call adds one numbered pair of keys to the next report.
     */
    public void addReconnectErrorCode(int status, int code) {
        String time = dateFormat.format(new Date());
        String timerError = time + "," + code;
        this.reconnectErrorCodeList.add(timerError);
        this.reconnectNetworkTypeList.add(NetWorkState.getCurrentNetworkType());
    }

    public void setDisconnectErrorCode(int code) {
        String time = dateFormat.format(new Date());
        this.disconnectErrorCode = code;
        // Time and code together go into disconnectTime, which getMessage reports under the key
        // disconnectErrorCode; the bare code feeds check().
        this.disconnectTime = time + "," + code;
        this.disconnectNetworkType = NetWorkState.getCurrentNetworkType();
    }

    public void setTraceServer(String server) {
        traceServer = server;
    }

    /**
     * Builds the report as a JSON string, or returns null if a put throws JSONException.
     */
    private String getMessage() {
        String time = this.dateFormat.format(new Date());
        String reportMessage = null;

        try {
            JSONObject reportData = new JSONObject();
            reportData.put("optype", "NetworkCheck");
            reportData.put("padcode", padCode);
            reportData.put("token", token);
            reportData.put("userid", userId);
            reportData.put("controlAddr", controlUrl);
            reportData.put("connectedTime", connectedTime);
            reportData.put("connectedNetworkType", connectedNetworkType);
            // Keys are numbered from 1: two reconnects yield reconnectErrorCode_1 and
            // reconnectErrorCode_2, with matching reconnectNetworkType keys.
            for (int index = 0; index < this.reconnectErrorCodeList.size(); index++) {
                String key = "reconnectErrorCode_" + (index + 1);
                String networkType = "reconnectNetworkType_" + (index + 1);
                reportData.put(key, reconnectErrorCodeList.get(index));
                reportData.put(networkType, reconnectNetworkTypeList.get(index));
            }
            reportData.put("disconnectErrorCode", disconnectTime);
            reportData.put("disconnectNetworkType", disconnectNetworkType);
            reportData.put("reportTime", time);

            reportMessage = reportData.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return reportMessage;
    }

    public int check() {
        int result = this.disconnectErrorCode;
        // Without a trace server, or when the probe succeeds, the disconnect code is returned
        // unchanged.
        if (result == 262254) { // 该断开错误码时通过http探测追踪服务器
            if (!TextUtils.isEmpty(this.traceServer)) {
                if (!this.requestTraceServer()) {
                    result = 10008;
                }
            }
        }
        return result;
    }

    /**
     * Sends the report as the POST body and returns true only for HTTP 200. Any other status reads
     * and logs the error body and returns false. Any exception, such as a timeout after 3 s
     * connecting or 4 s reading, also returns false, and the finally block disconnects in every
     * case.
     */
    private boolean requestTraceServer() {
        boolean isSuccess = true;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(this.traceServer);
            connection = (HttpURLConnection)url.openConnection();
            connection.setRequestMethod("POST");
            //设置连接超时时间
            connection.setConnectTimeout(3000);
            //设置读取超时的毫秒数
            connection.setReadTimeout(4000);
            //设置是否从HttpUrlConnection读入
            connection.setDoInput(true);
            //设置是否向HttpURLConnection输出
            connection.setDoOutput(true);
            //设置是否使用缓存
            connection.setUseCaches(false);
            //用于发送请求的通用头字段
            connection.setRequestProperty("accept","*/*");
            connection.setRequestProperty("connection", "Keep-Alive");
            connection.setRequestProperty("user-agent","Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
            // The header declares form encoding, while the body written below is the JSON text
            // from getMessage.
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            DataOutputStream ds = new DataOutputStream(connection.getOutputStream());
            //写数据
            ds.writeBytes(this.getMessage());
            ds.flush();
            ds.close();

            StringBuilder result = new StringBuilder();

            Log.d("result", "result_code=code:"+connection.getResponseCode());
            // Only an exact 200 counts as success; other 2xx codes take the failure path.
            if (connection.getResponseCode() == 200) {
                SWLog.i(TAG,"net test success");

            } else {
                StringBuilder result_err = new StringBuilder();
                // 读取错误信息
                BufferedReader br = new BufferedReader(new InputStreamReader(connection.getErrorStream()));

                String line = null;
                while ((line = br.readLine()) != null) {
                    result_err.append(line);
                }
                br.close();
                Log.d("result_err", "result_err=" + result_err.toString());
                Log.d("result", "result="+result.toString());
                isSuccess = false;
            }
            return isSuccess;
        } catch (Exception e) {
            e.printStackTrace();
            SWLog.i(TAG,"traceServer:"+this.traceServer);
            SWLog.i(TAG,e.getMessage());
            isSuccess = false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        return isSuccess;
    }
}
