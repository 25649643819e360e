package com.nortetec.base;

import android.util.Base64;

import com.nortetec.base.http.HttpUtils;
import com.nortetec.base.http.IHttp;
import com.nortetec.base.uplog.LogBean;
import com.nortetec.base.uplog.StatisticsHelper;

import java.util.List;

/**
 * 流媒体云应用实例通道状态、视频时间戳等事件
 */
public abstract class SWDataSourceListener extends SwDataSourceListener implements SWPlayer.OnVideoSizeChangedListener, SWPlayer.OnPlayerErrorListener {

    /**
     * Every callback defaults to doing nothing, so subclasses override only the events they need.
     * Several overloads forward to a simpler overload, so overriding the simpler one is enough.
     */
    private static final String TAG = "SWDataSourceListener";
    /**
     * 流媒体协议类型
     */
    /**
     * tcp协议
     */
	public static final int STREAMING_PROTOCOL_TCP = 1;
    /**
     * webrtc协议
     */
	public static final int STREAMING_PROTOCOL_WEBRTC = 2;


    /**
     * 通知视频信息，如视频分辨率，视频码流等
     *
     * @param playerInfo 视频信息
     */
    public void onPlayInfo(String playerInfo){
    }

    /**
     * 通知 协商超时 连接失败/断开 云应用实例关闭
     * @param event 0:协商超时
     *              -4:APP WebSocket连接失败/断开
     *              -7:APP 连接失败/断开
     *              -100:云应用实例关闭
     * @param webRTCReconnectNum webRTC自动重连时间 成功0 失败-1
     */
    public void onCloudAppEvent(int event, int webRTCReconnectNum){}

    /**
     * 屏幕旋转通知
     * @param rotation 旋转类型
     */
    public void onScreenRotation(int rotation){}


    /**
     * 是否获取到传输密钥
     *
     * @param isSuccess 参见 SWErrorCode.RESULT_SUCC 和 SWErrorCode.RESULT_FAILED
     */
    public void onCloudNotify(int isSuccess, String errorMsg){}

    /**
     * 通知视频时间戳，如：视频下载进度、解码进度等
     *
     * @param currentPlayerTime 播放时间点，单位为秒
     */
    public void onTimeOut(int currentPlayerTime, long currentTimeMillis){}


    /**
     * 播放试玩云应用通知，如：试玩时间到期
     *
     * @param trialInfoCode 试玩信息码
     */
    public void onCloudAppNotification(String trialInfoCode){}


    /**
     * 通知 云应用断开信令通道连接
     * @param event 断开类型
     */
    public void onDisconnected(int event){}

    /**
     * 通知 云应用断开信令通道连接
     * @param isClientDisconnect  0:表示服务器主动断开，需要提示用户已经被断开连接 1:表示客户端断开
     */
    public void onDisconnected(boolean isClientDisconnect, int event){

    }

    /**
     * 通知 云应用断开信令通道连接
     * @param isClientDisconnect  0:表示服务器主动断开，需要提示用户已经被断开连接 1:表示客户端断开
     * @param event               断开类型
     * @param duration            断开类型的时间戳
     */
    public void onDisconnected(boolean isClientDisconnect, int event, String duration){

    }

    /**
     * 通知断开之后的等待重连中
     *
     * @param retryTimes 目前正在重连的次数
     */
    public void onReconnecting(int retryTimes){

    }

    /**
     * 网络状态比较差的情况
     * @param retryTimes
     * @param netStat
     */
    public void onReconnecting(int retryTimes, int netStat){
        // Forwards only the retry count and drops netStat, so a subclass that overrides the
        // one-argument version still hears about every reconnect.
        onReconnecting(retryTimes);
    }


    /**
     * 播放实时截屏通知，截屏保存路径等
     *
     * @param snapshotInfo snapshotInfo: {
     *                     "fileLen" : 当前截图文件长度，
     *                     "isDelete" : 标识终端在收到后，是否删除图片，
     *                     "fileMd5" : 文件md5，
     *                     "srcHeight" : 源图片高度，
     *                     "srcWidth" : 源图片宽度，
     *                     "type": 截图图片类型，
     *                     "fileName": 完整文件名称(带类型后缀，1:画面截图，2:控制链接时间统计截图),
     *                     "fileUrl": 文件url（指向SP网络服务器上的资源）,
     *                     "viewWidth": 视图宽度,
     *                     "fileControlType": 画面截图，
     *                     "viewHeight" : 视图高度，以供终端方便进行截图适配处理
     *                     }
     */
    public void onGameScreenshots(String snapshotInfo, byte[] data){
    }


    /**
     * 详细注释参考：
     * onGameScreenshots(String snapshotInfo, byte[] data) 方法
     *
     * @param fileUrl 文件url
     * @param fileName 文件名
     * @param fileLen 文件长度
     * @param controlType 画面截图标识
     */
    public void onGameScreenshots(String fileUrl, String fileName, int fileLen, int controlType) {
        // The URL is recorded before the download starts, so the log bean holds it even if the
        // download fails.
        LogBean.setImgUrl(fileUrl);
        // Inside the anonymous IHttp, "this" would mean the callback object, so the listener is
        // captured here first.
        SWDataSourceListener listener = this;
        // The download runs on its own thread. As a result, onGameScreenshots(String, byte[]) is
        // called on that background thread, not on the caller's thread.
        new Thread(new Runnable() {//开启线程，下载图片
            @Override
            public void run() {
                HttpUtils.download(fileUrl, fileName, fileLen, new IHttp() {
                    @Override
                    public void onGameScreenshots(String fileUrl, byte[] data) {
                        try {
                            // Null or empty data is dropped without calling the failure path and
                            // without reporting an error.
                            if (data != null && data.length > 0 ) {
                                if (listener != null) {
                                    listener.onGameScreenshots(fileUrl, data);
                                }
                            }
                        } catch (Exception e) {
                            // Exceptions thrown by the subclass's byte handler are reported with
                            // code 20011 and the control type. A download failure uses the same
                            // code.
                            StatisticsHelper.upErrLog(20011, e.getMessage(), controlType);
                        }
                    }

                    @Override
                    public void onGameScreenshotsFail(String e) {
                        // Download failures are reported with the same code 20011 as handler
                        // exceptions.
                        StatisticsHelper.upErrLog(20011, e, controlType);
                    }

                });
            }
        }).start();

    }

    /**
     * 播放视频结束通知，提供录制视频保存路径等
     *
     * @param videoInfo videoInfo: {
     *                  "fileLen": "当前截图文件长度",
     *                  "isDelete": "是否删除文件",
     *                  "fileMd5": "gif文件md5",
     *                  "fileName": "完整文件名称(带类型后缀)",
     *                  "fileUrl": "文件url（指向SP网络服务器上的资源）",
     *                  }
     */
    public void onGameVideo(String videoInfo, String filePath, int reason){
    }

    /**
     * 控制权限变更通知
     */
    public void onControlAuthChangeNotify(int auth){
    }

    /**
     * 云端剪切板内容同步到本地
     */
    public void onCopyFromRemote(String content){
    }

    /**
     * 通知复制到云端剪切板的结果 成功或者失败
     */
    public void onCopyToRemoteRes(int res){
    }

    /**
     * 控制时间通知
     */
    public void onControlTime(int time){

    }

    /**
     * 录屏控制通知
     */
    public void onControlVideo(int type, int state) {

    }

    public void onControlUserCount(int count){

    }

    public void onNavBarState(int stat) {}

    /**
     * 云端查询录音和摄像头授权的请求
     */
    public void onControlQueryAuthReq(int eventId){
    }

    /**
     * 收到透传消息处理结果的回调
     * @param code 1成功  2失败
     * @param data 透传消息内容
     * @param info 透传消息的详细信息
     */
    public void onTransparentMsg(int code, String data, String info){

    }

    /**
     * 收到透传消息的回调
     * @param code 1成功  2失败
     * @param bytes 透传消息内容
     * @param info 透传消息的详细信息
     */
    @Deprecated
    public void onTransparentMsg(int code, int timeOutMillis, int code2, byte[] bytes, String info) {

    }
    /**
     * 收到透传消息处理结果的回调
     * @param code 1成功  2失败
     * @param data 透传消息内容
     * @param info 透传消息的详细信息
     */
    @Deprecated
    public void onTransparentMsg(int code, int timeOutMillis, int code2, String data, String info){
        //兼容旧版本透传方案
        try {
            // Decodes the Base64 payload and hands it to the byte[] overload. If the data is null
            // or malformed, or the byte handler throws, the exception is swallowed and the message
            // is lost.
            byte[] base64 = Base64.decode(data , Base64.DEFAULT);
            onTransparentMsg(code, timeOutMillis, code2, base64, info);
        } catch (Exception e) {

        }
    }


    public void onTransparentMsgFail(int reTryNum, String data, String info){

    }


    /**
     * 连接成功通知
     */
    public void onConnected(){

    }


	/**
	 * 0表示软解码；1表示硬解码 2表示硬解码
	 */
	public void onDecodeVideoType(int type){
	}	
	  
	/**
	 * 视频的流数据协议
	 * 1表示是tcp协议的流数据；2表示是webrtc协议的流数据；
	 */
	public void onStreamingProtocol(int protocol){
	}

    /**
     * 远端的请求权限通知给端上
     */
    public void onRequestPermission(String info) {

    }

    /**
     * 收到远端是否进入编辑模式的回调
     */
    public void onRemoteEditModeActive(int state) {

    }

    /**
     * 收到远端是否拉起键盘的回调
     */
    public void onRemoteKeyboardActive(int state) {

    }

    /**
     * 收到远端输入框中是否为密码的回调
     */
    public void onKeyboardType(int type) {

    }

    /**
     * 收到远端支持的消息加密方式
     */
    public void onSupportMsgEncryptTypes(List<Integer> encryptTypes) {

    }

    /**
     * 收到第一帧的回调
     * @param width
     * @param height
     */
    @Override
    public void onRenderedFirstFrame(SWPlayer player, int width, int height) {

    }

    /**
     * 分辨率回调
     */
    @Override
    public void onVideoSizeChanged(SWPlayer player, int width, int height) {
        // Drops the player argument, so subclasses can override the two-argument form instead.
        onVideoSizeChanged(width, height);
    }
    /**
     * 分辨率回调
     * @param width
     * @param height
     */
    public void onVideoSizeChanged(int width, int height){

    }

    /**
     * 屏幕旋转回调
     * @param rotation
     *          1:横屏幕
     *          2:竖屏幕
     */
    @Override
    public void onScreenRotation(SWPlayer player, int rotation) {
    }

    /**
     * 屏幕共享状态通知
     */
    public void onScreenSharing(boolean isSharing, boolean isStarted) {

    }

    /**
     * 传感器输入通知
     *
     * @param sensorType_int 传感器类型
     * @param sensorVal_str  传感器数据
     */
    public void onSensorInput(int sensorType_int, int sensorVal_int, String sensorVal_str) {
            // Drops the string value and forwards only the type and the integer value.
            onSensorInput(sensorType_int, sensorVal_int);
    }

    public void onSensorInput(int sensorType_int, int sensorVal_int) {

    }

    /**
     * 输出亮度通知
     * @param outputBright
     */
    public void onOutputBright(float outputBright){}

    /**
     * 电话呼叫通知
     */
    public void onTelphoneCall(String phoneNumber){}

}
