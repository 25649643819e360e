/*
 * Sends text, image, web page or mini program shares to WeChat through the OpenSDK and reports the
 * result to a ShareCallback. startWxShare builds and registers the API client, picks the scene,
 * and then dispatches on shareType to one builder, each of which sends a SendMessageToWX.Req.
 * WeChat answers through a separate intent, and whoever receives it must call handleIntent.
 * handleIntent passes the response to onResp on the single shared instance, and onResp uses the
 * callback stored by the latest startWxShare.
 */
package com.daldara.sharestarter.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.daldara.sharestarter.interfaces.ShareCallback;
import com.daldara.sharestarter.share.ShareConstants;
import com.daldara.sharestarter.utils.ImageUtil;
import com.daldara.sharestarter.utils.JuHeShareInfo;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXShareCtrl implements IWXAPIEventHandler {
    private static String WX_APP_ID = "";
    private IWXAPI api;
    private Activity activity;
    private ShareCallback shareCallback;
    /**
     * Defaults to chat and is kept between calls on the shared instance, so an unknown shareScene
     * reuses the previous scene.
     */
    int scene = SendMessageToWX.Req.WXSceneSession;
    public static WXShareCtrl wxShareCtrl;

    /**
     * Lazily creates the one instance that handleIntent and onResp must reach, since the callback
     * is stored on it.
     */
    public static WXShareCtrl instance() {
        if(wxShareCtrl == null){
            wxShareCtrl = new WXShareCtrl();
        }
        return wxShareCtrl;
    }

    public void startWxShare(Activity activity, JuHeShareInfo juHeShareInfo, ShareCallback shareCallback){
        this.activity = activity;
        this.shareCallback = shareCallback;
        WX_APP_ID = "YOUR_WX_APP_ID";
        // A new client is created and registered on every call, and handleIntent uses the one
        // created last.
        api = WXAPIFactory.createWXAPI(activity, WX_APP_ID,true);
        api.registerApp(WX_APP_ID);
        // Without WeChat installed the user sees a toast, and the callback is not called.
        if(!api.isWXAppInstalled()){
            Toast.makeText(activity,"您还未安装微信客户端",Toast.LENGTH_SHORT).show();
            return;
        }
        if(juHeShareInfo.shareScene == ShareConstants.SCENE_SHARE_TO_CHAT){
            this.scene = SendMessageToWX.Req.WXSceneSession;
        }else if(juHeShareInfo.shareScene == ShareConstants.SCENE_SHARE_TO_ZONE){
            this.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        switch (juHeShareInfo.shareType){
            case 1://文本
                wxMessageShare(juHeShareInfo);
                break;
            case 2: //分享图片
                wxImageShare(juHeShareInfo);
                break;
            case 3://网页
                wxWebShare(juHeShareInfo);
                break;
            case 4://小程序
                wxMiniShareShare(juHeShareInfo);
                break;
            // An unknown type fails at once; the other paths report later, through onResp.
            default:
                shareCallback.onFail("不支持的分享类型");
                break;
        }
        // The result is reported from onResp, once WeChat answers.
    }

    /**
     * 分享文字
     *
     */
    private void wxMessageShare(JuHeShareInfo juHeShareInfo) {
        WXTextObject textObj = new WXTextObject();
        textObj.text = juHeShareInfo.title;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = juHeShareInfo.description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string names the request type; the response carries it back, and onResp
        // logs it.
        req.transaction = "text_share";
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * 分享图片
     *
     */
    private void wxImageShare(JuHeShareInfo juHeShareInfo) {
        WXImageObject imgObj = new WXImageObject(juHeShareInfo.imageBitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // The 150x150 thumbnail is scaled before the next line recycles the source bitmap, after
        // which the caller can no longer use imageBitmap either.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(juHeShareInfo.imageBitmap, 150, 150, true);
        juHeShareInfo.imageBitmap.recycle();
        msg.thumbData = ImageUtil.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "image_share";
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * 分享网址
     *
     */
    private void wxWebShare(JuHeShareInfo juHeShareInfo) {
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = juHeShareInfo.webUrl;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = juHeShareInfo.title;
        msg.description = juHeShareInfo.description;
        // Unlike the image share, the source bitmap is not recycled here, and the thumbnail comes
        // from ImageUtil.createThumbnail.
        Bitmap thumb = ImageUtil.createThumbnail(juHeShareInfo.imageBitmap, 150, 150);
        msg.thumbData = ImageUtil.bmpToByteArray(thumb, false);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage_share";
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * 分享小程序
     *
     */
    private void wxMiniShareShare(JuHeShareInfo juHeShareInfo) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        // The mini program share sends the release version, the id from miniProgramId and an empty
        // page path, with webUrl as the plain link.
        miniProgramObj.webpageUrl = juHeShareInfo.webUrl;// 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = juHeShareInfo.miniProgramId;     // 小程序原始id
        miniProgramObj.path = "";            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = juHeShareInfo.title;                    // 小程序消息title
        msg.description = juHeShareInfo.description;               // 小程序消息desc
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "miniProgram_share";
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * startWxShare must have run first so that api exists; passing this as the handler sends
     * WeChat's response to onResp.
     */
    public void handleIntent(Intent intent){
        api.handleIntent(intent,this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d("juheshare", "wxshare onReq: " + baseReq.openId + ", " + baseReq.transaction);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("juheshare", "wxshare onResp: " + baseResp.errStr + ", transaction = " + baseResp.transaction);
        Log.d("juheshare", "wxshare onResp: 错误码:"+baseResp.errCode);
        // ERR_OK reports success, a user cancel is reported as "取消", and any other code passes
        // WeChat's errStr to onFail.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            shareCallback.onSuccess();
        } else {
            shareCallback.onFail(baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "取消" : baseResp.errStr);
        }
    }
}
