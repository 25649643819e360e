/*
 * Starts a QQ share through the Tencent SDK and reports the outcome to a ShareCallback. One lazily
 * created instance holds the activity, callback and scene from the latest startQQShare call, and
 * qqShareListener reads them when the SDK answers. The host Activity must pass its results to
 * onActivityResult so the SDK can deliver the answer to that listener.
 */
package com.daldara.sharestarter.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.daldara.sharestarter.interfaces.ShareCallback;
import com.daldara.sharestarter.share.ShareConstants;
import com.daldara.sharestarter.utils.JuHeShareInfo;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class QQShareCtrl {
    private ShareCallback shareCallback;
    private static String qqAppId;
    private static Tencent mTencent;
    private Activity activity;
    /**
     * cflag value sent with each share: startQQShare sets 2 for chat and 1 for Zone, and keeps the
     * previous value for any other scene.
     */
    private int scene = 1;
    public static QQShareCtrl qqShareCtrl;

    /**
     * Created on the first call and reused afterwards, so scene and callback from one share stay
     * on the object for the next.
     */
    public static QQShareCtrl instance() {
        if(qqShareCtrl == null){
            qqShareCtrl = new QQShareCtrl();
        }
        return qqShareCtrl;
    }

    public void startQQShare(Activity activity,JuHeShareInfo juHeShareInfo,ShareCallback shareCallback){
        this.activity = activity;
        this.shareCallback = shareCallback;
        QQShareCtrl.qqAppId = "YOUR_QQ_APP_ID";
        mTencent = Tencent.createInstance(qqAppId,activity, "com.daldara.webbbs.fileprovider");
        Tencent.setIsPermissionGranted(true);
        // When the SDK gives back no instance, the method stops without calling shareCallback.
        if(mTencent == null){
            Log.e("kxd", "Tencent instance create fail!");
            return;
        }
        if(juHeShareInfo.shareScene == ShareConstants.SCENE_SHARE_TO_CHAT){
            this.scene = 2;
        }else if(juHeShareInfo.shareScene == ShareConstants.SCENE_SHARE_TO_ZONE){
            this.scene = 1;
        }

        // Only type 5 (image) and type 6 (web page) start a share. Other types do nothing, and the
        // callback is never called.
        switch (juHeShareInfo.shareType){
            case 5: //分享img
                qqImageShare(juHeShareInfo);
                break;
            case 6://网页
                qqDefaultShare(juHeShareInfo);
                break;
        }
    }

    /**
     * 分享img
     */
    private void qqImageShare(JuHeShareInfo juHeShareInfo) {
        Bundle params = new Bundle();
        params.putString("imageLocalUrl", juHeShareInfo.qqShareImageUrl);
        params.putInt("req_type", 5);
        // cflag carries the scene chosen in startQQShare; the image is read from the local path in
        // imageLocalUrl.
        params.putInt("cflag", scene);
        mTencent.shareToQQ(activity, params, qqShareListener);
    }

    /**
     * 分享网址
     *
     */
    private void qqDefaultShare(JuHeShareInfo juHeShareInfo) {
        Bundle params = new Bundle();
        // A web page share sends title, summary and targetUrl, and uses qqShareImageUrl again as
        // its preview image.
        params.putInt("req_type", 1);
        params.putString("title", juHeShareInfo.title);
        params.putString("summary", juHeShareInfo.description);
        params.putString("targetUrl", juHeShareInfo.webUrl);
        params.putString("imageUrl", juHeShareInfo.qqShareImageUrl);
        params.putInt("cflag", scene);
        mTencent.shareToQQ(activity, params, qqShareListener);
    }

    /**
     * Turns SDK outcomes into shareCallback calls: cancel becomes onFail("取消"), completion becomes
     * onSuccess, and an error becomes onFail with its message. Warnings are only logged and never
     * reach the callback.
     */
    private IUiListener qqShareListener = new DefaultUiListener() {
        @Override
        public void onCancel() {
            shareCallback.onFail("取消");
        }

        @Override
        public void onComplete(Object response) {
            shareCallback.onSuccess();
        }

        @Override
        public void onError(UiError e) {
            Log.d("kxd", "onError:e.errorCode = " + e.errorCode);
            shareCallback.onFail(e.errorMessage);
        }

        @Override
        public void onWarning(int code) {
            switch (code){
                case -19: //请授权手Q访问分享的文件的读取权限!
                    Log.d("kxd", "onWarning: 请授权手Q访问分享的文件的读取权限!");
                    break;
            }
        }
    };

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Only request code 10103 is forwarded to the SDK; every other result is ignored here.
        if(requestCode == 10103){
            Tencent.onActivityResultData(requestCode,resultCode,data,qqShareListener);
        }
    }


}
