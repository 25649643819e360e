/*
 * Callback base class for data-source events: every method has an empty or forwarding default, so
 * a subclass overrides only the events it needs. Several richer overloads forward to a simpler
 * one, so overriding either form works.
 */
package com.fenvitia.play;

import android.util.Base64;

public abstract class SWDataSourceListener {
    public void onCopyFromRemote(String text){};

    public void onConnected(){};

    public void onDisconnected(int reason){};

    /**
     * A subclass that overrides only the one-argument form still receives disconnects that carry a
     * message.
     */
    public void onDisconnected(int reason, String message){
      onDisconnected(reason);
    };

    @Deprecated
    public void onReconnecting(int serverId){

    };

    /**
     * Forwards to the deprecated single-argument form, dropping useTime, so older overrides still
     * fire.
     */
    public void onReconnecting(int serverId, int useTime){
      onReconnecting(serverId);
    };

    public void onCloudAppNotification(String message){};

    public void onScreenSharing(boolean isShare,boolean isNeedPass){};

    public void onControlAuthChangeNotify(int type){};

    public void onControlQueryAuthReq(int id){};

    public void onControlTime(int seconds){};

    public void onControlVideo(int id , int type){};

    // Decodes the Base64 message and forwards it as bytes; undecodable messages are dropped
    @SuppressWarnings("deprecation")
    public void onTransparentMsgReq(int channel, String msg, String fromId){
      byte[] buf = null;
      try {
        buf = Base64.decode(msg, Base64.DEFAULT);
      } catch (RuntimeException e) {
      }
      if (buf != null) {
        onTransparentMsgReq(channel, buf, fromId);
      }
    };
    public void onTransparentMsgRes(int channel, int cmd, String fromId){}

    public void onTransparentMsgReq(int channel, byte[] msg, String fromId){}

    public void onCopyToRemoteRes(int state){}

    /**
     * Segment index and count are dropped when forwarding to the two-argument form.
     */
    public void onSensorInput(int dataLen,int sensorType,int segIdx,int segCnt){
        onSensorInput(dataLen,sensorType);
    };

    public void onControlUserCount(int userCount){};
    public void onPlayInfo(String info){};

    public void onSensorInput(int dataLen,int sensorType){};

    public void onScreenRotation(int rotationDegree){};

    public void onOutputBright(float bright){};

    public void onGameScreenshots(String extra,byte[] image){};

}
