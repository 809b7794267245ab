package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.StandIn;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs from the app's start against the server stand-in: password login and the mine tab's user view
 * with its spoken-notice switch, WeChat sign-in with registration (test code plays the WeChat app), resetting a
 * forgotten password, logging out; and the rules they rest on: the screen's own input checks, a wrong password,
 * an unknown phone or WeChat code, a wrong SMS code and the old password after a reset are refused and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** SPUtils keeps its preferences in a static cache across tests: each test starts and ends logged out */
    @Before
    @After
    public void logOut() {
        SPUtils.getInstance("APP_INFO").clear(true);
        SPUtils.getInstance("APP_LOGIN_INFO").clear(true);
    }

    @Test
    public void passwordLoginShowsTheUserOnTheMineTabAndKeepsTheSpokenNoticeSwitch() throws Exception {
        Activity main = StandIn.launch();
        Activity login = mineTabAsksToLogIn(main);
        login(login, StandIn.MEMBER, "123456");
        StandIn.waitFor(main, "黔城小王");
        assertTrue(StandIn.texts(main).contains("256.80元"));
        assertTrue(StandIn.texts(main).contains("1200 积分"));

        tap(main, R.id.tss_check_iv);
        for (int i = 0; i < 100 && !"0".equals(member().get("receiptNotice").getAsString()); i++) {
            StandIn.idle();
        }
        assertEquals("0", member().get("receiptNotice").getAsString());
    }

    @Test
    public void loginRefusesWhatTheScreenOrTheServerRejects() throws Exception {
        Activity login = mineTabAsksToLogIn(StandIn.launch());
        assertEquals("请输入手机号！", login(login, " ", "123456"));
        assertEquals("密码至少6位！", login(login, StandIn.MEMBER, "12345"));
        assertEquals("密码错误", login(login, StandIn.MEMBER, "654321"));
        assertEquals("该手机号尚未注册", login(login, "13900000000", "123456"));
    }

    @Test
    public void weChatSignInWithoutAPhoneRegistersThePhoneAndPassword() throws Exception {
        Activity main = StandIn.launch();
        Activity login = mineTabAsksToLogIn(main);
        Activity register = StandIn.next(weChatAnswers(login, "wxcode-new"));
        assertEquals(RegisterActivity.class, register.getClass());

        type(register, R.id.cet_user_phone, "13800000009");
        StandIn.tap(register.findViewById(R.id.tv_get_vcode));
        StandIn.waitFor(register, "秒后重新获取");
        type(register, R.id.cet_user_vcode, smsCode("13800000009"));
        type(register, R.id.cet_user_password, "abc123");
        StandIn.tap(register.findViewById(R.id.tv_register_submit));
        StandIn.waitFor(main, "微信新朋友");
        JsonObject user = server.find("users", "cellphone", "13800000009");
        assertEquals("oWx_new", user.get("openid").getAsString());
        assertEquals("abc123", user.get("loginPassword").getAsString());
    }

    @Test
    public void weChatSignInOfAnIdentityWithAPhoneLogsInAndAnUnknownCodeIsRefused() throws Exception {
        Activity main = StandIn.launch();
        Activity login = mineTabAsksToLogIn(main);
        weChatAnswers(login, "wxcode-unknown");
        assertEquals("微信授权失败，请重试", toast());
        weChatAnswers(login, "wxcode-u3");
        StandIn.waitFor(main, "刘小妹");
    }

    @Test
    public void aResetPasswordLogsInAndTheOldOneAndAWrongCodeAreRefused() throws Exception {
        Activity main = StandIn.launch();
        Activity login = mineTabAsksToLogIn(main);
        StandIn.click(login, "忘记密码");
        Activity reset = StandIn.next(login);
        type(reset, R.id.cet_user_phone, StandIn.FRIEND);
        StandIn.tap(reset.findViewById(R.id.tv_get_vcode));
        StandIn.waitFor(reset, "秒后重新获取");
        type(reset, R.id.cet_user_password, "newpass1");
        type(reset, R.id.cet_user_vcode, wrong(smsCode(StandIn.FRIEND)));
        assertEquals("验证码错误", submit(reset, R.id.tv_register_submit));
        type(reset, R.id.cet_user_vcode, smsCode(StandIn.FRIEND));
        assertEquals("修改成功", submit(reset, R.id.tv_register_submit));
        StandIn.waitFor(login, StandIn.FRIEND);

        assertEquals("密码错误", login(login, StandIn.FRIEND, "123456"));
        login(login, StandIn.FRIEND, "newpass1");
        StandIn.waitFor(main, "刘小妹");
    }

    @Test
    public void logOutClearsTheSessionAndTheMineTabAsksToLogInAgain() throws Exception {
        StandIn.login(server, StandIn.MEMBER);
        Activity main = StandIn.launch();
        showMineTab(main);
        StandIn.waitFor(main, "黔城小王");
        tap(main, R.id.rl_user_head);
        Activity settings = StandIn.next(main);
        StandIn.click(settings, "退出登录");
        for (int i = 0; i < 100 && !settings.isFinishing(); i++) {
            StandIn.idle();
        }
        assertTrue(settings.isFinishing());
        StandIn.waitFor(main, "未登录");

        tap(main, R.id.rl_user_head);
        assertEquals(LoginActivity.class, StandIn.next(main).getClass());
    }

    private static JsonObject member() {
        return server.find("users", "cellphone", StandIn.MEMBER);
    }

    private static void showMineTab(Activity main) throws InterruptedException {
        StandIn.tap(((ViewGroup) main.findViewById(R.id.main_PageBottomTabLayout)).getChildAt(3));
        StandIn.idle();
    }

    /** 未登录时我的页面转去登录页 */
    private static Activity mineTabAsksToLogIn(Activity main) throws Exception {
        showMineTab(main);
        Activity login = StandIn.next(main);
        assertEquals(LoginActivity.class, login.getClass());
        return login;
    }

    /** 输入手机号和密码并点登录，返回提示 */
    private static String login(Activity login, String phone, String password) throws InterruptedException {
        type(login, R.id.cet_user_phone, phone);
        type(login, R.id.cet_user_password, password);
        return submit(login, R.id.tv_submit_login);
    }

    /**
     * 点微信登录，再像微信客户端那样把授权结果（code）交回应用的 WXEntryActivity
     */
    private static Activity weChatAnswers(Activity login, String code) throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        StandIn.tap(login.findViewById(R.id.rl_wx_login));
        Intent request = shadowOf(login).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "zzkb_wechat_login";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = login.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        ShadowToast.reset();
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        StandIn.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        return login;
    }

    /** 替身打印出的（保存在其状态中的）短信验证码 */
    private static String smsCode(String phone) {
        return server.find("smsCodes", "cellphone", phone).get("code").getAsString();
    }

    private static String wrong(String code) {
        return code.charAt(0) == '0' ? "1" + code.substring(1) : "0" + code.substring(1);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** 点击视图；先让时钟走过防连点的一秒 */
    private static void tap(Activity activity, int id) throws InterruptedException {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        StandIn.tap(activity.findViewById(id));
        StandIn.idle();
    }

    /** 点击视图，等到出现提示并返回它 */
    private static String submit(Activity activity, int id) throws InterruptedException {
        StandIn.idle();
        ShadowToast.reset();
        StandIn.tap(activity.findViewById(id));
        return toast();
    }

    private static String toast() throws InterruptedException {
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            StandIn.idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
