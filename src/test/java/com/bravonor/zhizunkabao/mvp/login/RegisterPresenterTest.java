package com.bravonor.zhizunkabao.mvp.login;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.ui.activity.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * RegisterActivity through its RegisterPresenter: a code is not sent without a phone, and the
 * registration checks the phone, the six-digit code and the password before it reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterPresenterTest {

    @Test
    public void theCodeNeedsAPhone() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView getCode = activity.findViewById(R.id.tv_get_vcode);
        assertFalse(activity.findViewById(R.id.tv_register_submit).isEnabled());
        getCode.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
        assertTrue(getCode.isEnabled());
        assertEquals("重新获取", getCode.getText().toString());
    }

    @Test
    public void registerChecksThePhoneTheCodeAndThePassword() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertEquals("请输入手机号！", register(activity, "", "123456", "123456"));
        assertEquals("请输入验证码！", register(activity, "13800000000", " ", "123456"));
        assertEquals("请输入6为验证码！", register(activity, "13800000000", "12345", "123456"));
        assertEquals("请输入密码！", register(activity, "13800000000", "123456", ""));
        assertEquals("密码至少6位！", register(activity, "13800000000", "123456", "12345"));
    }

    private static String register(RegisterActivity activity, String phone, String code, String password) {
        ((EditText) activity.findViewById(R.id.cet_user_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.cet_user_vcode)).setText(code);
        ((EditText) activity.findViewById(R.id.cet_user_password)).setText(password);
        activity.findViewById(R.id.tv_register_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
