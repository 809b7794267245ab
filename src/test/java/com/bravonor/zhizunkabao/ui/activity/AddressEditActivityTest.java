package com.bravonor.zhizunkabao.ui.activity;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bravonor.zhizunkabao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Editing an address: AddressEditActivity loads the provinces, cities and districts of
 * assets/province.json into its picker and writes the chosen three into the address; saving checks
 * the phone and the postal code.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressEditActivityTest {

    @Test
    public void theAreaIsPickedFromTheProvinceFileAndThePhoneAndZipAreChecked() throws Exception {
        AddressEditActivity activity = Robolectric.buildActivity(AddressEditActivity.class).setup().get();
        click(activity, R.id.address_layout);
        Dialog picker = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 100 && picker == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            picker = ShadowDialog.getLatestDialog();
        }
        withText(picker.getWindow().getDecorView(), "确定").performClick();
        assertEquals("北京市北京市东城区", ((TextView) activity.findViewById(R.id.user_address)).getText().toString());

        ((EditText) activity.findViewById(R.id.user_phone)).setText("1380000000");
        ((EditText) activity.findViewById(R.id.user_zip_code)).setText("550000");
        click(activity, R.id.bottom_textview);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.user_phone)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.user_zip_code)).setText("055000");
        click(activity, R.id.bottom_textview);
        assertEquals("请填写正确的邮政编码，第一位不能位0", ShadowToast.getTextOfLatestToast());
    }

    /** 防连点：两次点击之间相隔1秒 */
    private static void click(AddressEditActivity activity, int id) throws InterruptedException {
        Thread.sleep(1000);
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
