/*
 * Shares a mini-program card or a web page through the WeChat Open SDK. Both public methods build
 * a WXMediaMessage and pass it to `send`, which creates and registers an IWXAPI with
 * Constants.APP_ID on every call. `send` then posts a SendMessageToWX request for the given scene.
 * The mini-program share always targets a chat session, while the web-page share lets the caller
 * pick the scene.
 */
package com.bravonor.zhizunkabao.utils;

import com.bravonor.zhizunkabao.App;
import com.bravonor.zhizunkabao.Constants;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享：小程序卡片和网页
 */
public class WeiXinShareUtil {
    /**
     * 小程序原始id
     */
    private static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";

    private static void send(WXMediaMessage msg, int scene) {
        // Uses the application context from App, so sharing does not depend on a live Activity.
        IWXAPI api = WXAPIFactory.createWXAPI(App.getInstances(), Constants.APP_ID, true);
        api.registerApp(Constants.APP_ID);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * 分享小程序页面给微信好友
     */
    public static void shareMiniApps(String path, byte[] thumbData, String title, String description) {
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = Constants.SERVER_URL;
        // Shares the release build of the mini program, identified by MINI_PROGRAM_ID as its
        // userName.
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgram.userName = MINI_PROGRAM_ID;
        miniProgram.path = path;
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title;
        msg.description = description;
        msg.thumbData = thumbData;
        // WXSceneSession sends the card to a chat, not to Moments.
        send(msg, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 分享网页，scene为微信的分享场景
     */
    public static void shareUrl(String url, String title, String description, int scene) {
        // No thumbnail is set, so the page is sent with only its URL, title and description.
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = description;
        send(msg, scene);
    }
}
