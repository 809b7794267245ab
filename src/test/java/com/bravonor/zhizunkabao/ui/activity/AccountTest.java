/*
 * Each test walks the account screens through StandIn helpers against the server rule, then checks
 * both the screens and the server's users and smsCodes tables. The @Before hook tees System.out
 * into serverLog while still printing to the console. The @After hook restores the stream and
 * fails the test if the log holds the password or code field names, so that check follows every
 * test. weChatAnswers registers a package named com.tencent.mm so the login screen starts WeChat,
 * then hands a SendAuth response back through StandIn.fromWeChat. smsCode reads the code the
 * server stored, and wrong derives a different one of the same length.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.StandIn;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs from the app's start against the server stand-in: password login and the mine tab's user view
 * with its spoken-notice switch, WeChat sign-in with registration (test code plays the WeChat app), resetting a
 * forgotten password, logging out (the messages tab empties); and the rules they rest on: the screen's own input checks, a wrong password,
 * an unknown phone or WeChat code, a wrong SMS code and the old password after a reset are refused and shown;
 * no password or SMS code goes in a request's address.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Rule
    public final StandIn.Server server = StandIn.server();

    /** 替身打印的访问日志（每个请求的方法和地址），如同路上的日志所记 */
    private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    /**
     * The real System.out, kept so every byte still reaches the console and can be put back after
     * the test.
     */
    private PrintStream console;

    @Before
    public void recordTheServersLog() {
        console = System.out;
        // The replacement stream forwards each byte to the saved console and to serverLog;
        // autoflush pushes println output to both at once.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                console.write(b);
                serverLog.write(b);
            }
        }, true));
    }

    @After
    public void noPasswordOrCodeIsInAnAddress() {
        // Restored before asserting, so a failure here does not leave System.out writing into this
        // test's buffer.
        System.setOut(console);
        String log = serverLog.toString();
        // Matches the field names rather than their values, so any logged address carrying
        // loginPassword or verifyCode fails the test.
        assertFalse("a password or SMS code went in a request's address", log.contains("loginPassword") || log.contains("verifyCode"));
    }

    @Test
    public void passwordLoginShowsTheUserOnTheMineTabAndKeepsTheSpokenNoticeSwitch() throws Exception {
        Activity main = StandIn.launch();
        Activity login = mineTabAsksToLogIn(main);
        login(login, StandIn.MEMBER, "123456");
        StandIn.waitFor(main, "黔城小王");
        // The seeded member's figures on the mine tab show the login loaded the user's data, not
        // only the name.
        assertTrue(StandIn.texts(main).contains("256.80元"));
        assertTrue(StandIn.texts(main).contains("1200 积分"));

        // One tap must be saved to the member's record, where receiptNotice then reads "0".
        StandIn.tap(main.findViewById(R.id.tss_check_iv));
        StandIn.waitUntil("the spoken notice is still on", () -> "0".equals(member().get("receiptNotice").getAsString()));
    }

    @Test
    public void loginRefusesWhatTheScreenOrTheServerRejects() throws Exception {
        Activity login = mineTabAsksToLogIn(StandIn.launch());
        // A single space counts as no phone and a 5-character password fails the length check,
        // both on the screen; the last two cases are refused by the server.
        login(login, " ", "123456");
        StandIn.waitForToast("请输入手机号！");
        login(login, StandIn.MEMBER, "12345");
        StandIn.waitForToast("密码至少6位！");
        login(login, StandIn.MEMBER, "654321");
        StandIn.waitForToast("密码错误");
        login(login, "13900000000", "123456");
        StandIn.waitForToast("该手机号尚未注册");
    }

    @Test
    public void weChatSignInWithoutAPhoneRegistersThePhoneAndPassword() throws Exception {
        Activity main = StandIn.launch();
        Activity login = mineTabAsksToLogIn(main);
        // The code "wxcode-new" has no phone behind it, so it ends on RegisterActivity instead of
        // logging in.
        Activity register = StandIn.next(weChatAnswers(login, "wxcode-new"));
        assertEquals(RegisterActivity.class, register.getClass());

        StandIn.type(register, R.id.cet_user_phone, "13800000009");
        StandIn.tap(register.findViewById(R.id.tv_get_vcode));
        StandIn.waitFor(register, "秒后重新获取");
        // The code is read from the server's smsCodes table, so the get-code tap above must come
        // first.
        StandIn.type(register, R.id.cet_user_vcode, smsCode("13800000009"));
        StandIn.type(register, R.id.cet_user_password, "abc123");
        StandIn.tap(register.findViewById(R.id.tv_register_submit));
        StandIn.waitFor(main, "微信新朋友");
        JsonObject user = server.find("users", "cellphone", "13800000009");
        // Registration stores the WeChat openid on the same user row as the phone and password.
        assertEquals("oWx_new", user.get("openid").getAsString());
        assertEquals("abc123", user.get("loginPassword").getAsString());
    }

    @Test
    public void weChatSignInOfAnIdentityWithAPhoneLogsInAndAnUnknownCodeIsRefused() throws Exception {
        Activity main = StandIn.launch();
        Activity login = mineTabAsksToLogIn(main);
        // The unknown code only shows a toast; the same login screen then takes a code whose
        // identity has a phone and goes straight to the mine tab.
        weChatAnswers(login, "wxcode-unknown");
        StandIn.waitForToast("微信授权失败，请重试");
        weChatAnswers(login, "wxcode-u3");
        StandIn.waitFor(main, "刘小妹");
    }

    @Test
    public void aResetPasswordLogsInAndTheOldOneAndAWrongCodeAreRefused() throws Exception {
        Activity main = StandIn.launch();
        Activity login = mineTabAsksToLogIn(main);
        Activity reset = StandIn.open(login, "忘记密码");
        StandIn.type(reset, R.id.cet_user_phone, StandIn.FRIEND);
        StandIn.tap(reset.findViewById(R.id.tv_get_vcode));
        StandIn.waitFor(reset, "秒后重新获取");
        StandIn.type(reset, R.id.cet_user_password, "newpass1");
        // wrong changes only the first digit, so the code keeps its length and is refused by the
        // server, not by the screen.
        StandIn.type(reset, R.id.cet_user_vcode, wrong(smsCode(StandIn.FRIEND)));
        StandIn.tap(reset.findViewById(R.id.tv_register_submit));
        StandIn.waitForToast("验证码错误");
        StandIn.type(reset, R.id.cet_user_vcode, smsCode(StandIn.FRIEND));
        StandIn.tap(reset.findViewById(R.id.tv_register_submit));
        StandIn.waitForToast("修改成功");
        // After the reset succeeds, the login screen shows the phone that was reset.
        StandIn.waitFor(login, StandIn.FRIEND);

        // The seed password "123456" no longer works after the reset.
        login(login, StandIn.FRIEND, "123456");
        StandIn.waitForToast("密码错误");
        login(login, StandIn.FRIEND, "newpass1");
        StandIn.waitFor(main, "刘小妹");
    }

    @Test
    public void logOutClearsTheSessionAndTheMineTabAsksToLogInAgain() throws Exception {
        Activity main = StandIn.mineTab(server, StandIn.MEMBER);
        ViewGroup tabs = main.findViewById(R.id.main_PageBottomTabLayout);
        StandIn.tab(main, 2);
        // Unread messages must exist before logging out, or the zero check after logout would
        // prove nothing.
        StandIn.waitUntil("no unread messages", () -> MessagesTest.unread(tabs) > 0);
        StandIn.tap(main.findViewById(R.id.rl_user_head));
        Activity settings = StandIn.next(main);
        StandIn.click(settings, "退出登录");
        StandIn.waitForToast("退出登陆成功");
        // The settings screen finishes itself once logout succeeds.
        StandIn.waitUntil("settings still open", settings::isFinishing);
        // the messages tab keeps neither the previous user's messages nor their unread count
        StandIn.waitUntil("the messages stay", () -> !StandIn.texts(main).contains("系统消息") && MessagesTest.unread(tabs) == 0);
        mineTabAsksToLogIn(main);
        StandIn.waitFor(main, "未登录");
    }

    private JsonObject member() {
        return server.find("users", "cellphone", StandIn.MEMBER);
    }

    /** 未登录时我的页面转去登录页 */
    private static Activity mineTabAsksToLogIn(Activity main) throws Exception {
        // Tab 3 is the mine tab; without a session it starts LoginActivity instead of showing a
        // user.
        StandIn.tab(main, 3);
        Activity login = StandIn.next(main);
        assertEquals(LoginActivity.class, login.getClass());
        return login;
    }

    /** 输入手机号和密码并点登录 */
    private static void login(Activity login, String phone, String password) throws InterruptedException {
        StandIn.type(login, R.id.cet_user_phone, phone);
        StandIn.type(login, R.id.cet_user_password, password);
        StandIn.tap(login.findViewById(R.id.tv_submit_login));
    }

    /**
     * 点微信登录，再像微信客户端那样把授权结果（code）交回应用的 WXEntryActivity
     */
    private static Activity weChatAnswers(Activity login, String code) throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registers a package named com.tencent.mm with the package manager, after which the
        // WeChat tap is expected to start an activity in that package.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        StandIn.tap(login.findViewById(R.id.rl_wx_login));
        Intent request = shadowOf(login).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // The response carries the code and the state "zzkb_wechat_login", as the WeChat app would
        // return them to WXEntryActivity.
        resp.state = "zzkb_wechat_login";
        StandIn.fromWeChat(resp);
        return login;
    }

    /** 替身打印出的（保存在其状态中的）短信验证码 */
    private String smsCode(String phone) {
        return server.find("smsCodes", "cellphone", phone).get("code").getAsString();
    }

    private static String wrong(String code) {
        // For example "482913" becomes "082913" and "082913" becomes "182913": the length stays
        // the same and only the first digit differs.
        return code.charAt(0) == '0' ? "1" + code.substring(1) : "0" + code.substring(1);
    }
}
