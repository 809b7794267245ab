package com.bravonor.zhizunkabao.mvp.login;

import android.os.Looper;
import android.widget.EditText;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * LoginActivity's password login through its LoginPresenter: the input rules, and a network error
 * that ApiCallback turns into a login failure.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    @After
    public void clearHost() {
        System.clearProperty("zhizunkabao.host");
    }

    @Test
    public void passwordLoginChecksThePhoneAndThePassword() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("请输入手机号！", login(activity, " ", "123456"));
        assertEquals("请输入密码！", login(activity, "13800000000", ""));
        assertEquals("密码至少6位！", login(activity, "13800000000", "12345"));
    }

    @Test
    public void aServerThatCannotBeReachedIsALoginFailure() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("zhizunkabao.host", "http://127.0.0.1:" + closedPort);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login(activity, "13800000000", "123456");
        for (int i = 0; i < 100 && !"网络连接失败".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
    }

    private static String login(LoginActivity activity, String phone, String password) {
        ((EditText) activity.findViewById(R.id.cet_user_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.cet_user_password)).setText(password);
        activity.findViewById(R.id.tv_submit_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
