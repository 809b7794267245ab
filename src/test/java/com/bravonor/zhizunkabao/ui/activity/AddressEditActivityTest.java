package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.StandIn;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * Delivery addresses, from the mine tab: an address is added (its area picked from assets/province.json, the
 * phone and the postal code checked), changed and deleted; a new default address clears the old default.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressEditActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void anAddressIsAddedChangedAndDeleted() throws Exception {
        Activity list = addresses();
        Activity edit = add(list);
        type(edit, R.id.user_phone, "1380000000");
        type(edit, R.id.user_zip_code, "550000");
        click(edit, R.id.bottom_textview);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.user_phone, "13800000003");
        type(edit, R.id.user_zip_code, "055000");
        click(edit, R.id.bottom_textview);
        assertEquals("请填写正确的邮政编码，第一位不能位0", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.user_zip_code, "100010");
        click(edit, R.id.bottom_textview);
        StandIn.waitFor(list, "北京市北京市东城区长安街1号");
        JsonObject added = server.find("addresses", "contactName", "刘小妹");
        assertEquals(0, added.get("isDefault").getAsInt());

        Thread.sleep(1000);
        StandIn.click(list, "刘小妹");
        edit = StandIn.next(list);
        type(edit, R.id.user_address_details, "长安街2号");
        click(edit, R.id.bottom_textview);
        StandIn.waitFor(list, "北京市北京市东城区长安街2号");
        assertEquals("长安街2号", added.get("detailAddress").getAsString());

        Thread.sleep(1000);
        ViewGroup rows = list.findViewById(R.id.recycler);
        StandIn.tap(rows.getChildAt(1).findViewById(R.id.tv_usb_delete));
        for (int i = 0; i < 100 && server.find("addresses", "id", added.get("id").getAsString()) != null; i++) {
            StandIn.idle();
        }
        assertNull(server.find("addresses", "id", added.get("id").getAsString()));
        StandIn.idle();
        assertFalse(StandIn.texts(list).toString().contains("长安街2号"));
    }

    @Test
    public void aNewDefaultAddressClearsTheOldDefault() throws Exception {
        Activity list = addresses();
        Activity edit = add(list);
        type(edit, R.id.user_phone, "13800000003");
        type(edit, R.id.user_zip_code, "100010");
        click(edit, R.id.default_address_iv);
        click(edit, R.id.bottom_textview);
        StandIn.waitFor(list, "北京市北京市东城区长安街1号");
        assertEquals(1, server.find("addresses", "contactName", "刘小妹").get("isDefault").getAsInt());
        assertEquals(0, server.find("addresses", "id", "a1").get("isDefault").getAsInt());
        assertEquals("刘小妹 13800000003", ((TextView) list.findViewById(R.id.tv_item_address_title)).getText().toString());
    }

    /** 从“我的”页进入收货地址列表 */
    private Activity addresses() throws Exception {
        Activity list = ShareMoneyActivityTest.open(ShareMoneyActivityTest.mineTab(server, StandIn.MEMBER), "收货地址");
        StandIn.waitFor(list, "王小明 13800000001");
        return list;
    }

    /** 添加新地址：填收货人和详细地址，从省市区选择器选第一项 */
    private static Activity add(Activity list) throws Exception {
        Thread.sleep(1000);
        StandIn.click(list, "添加新地址");
        Activity edit = StandIn.next(list);
        type(edit, R.id.user_name, "刘小妹");
        type(edit, R.id.user_address_details, "长安街1号");
        click(edit, R.id.address_layout);
        Dialog picker = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 100 && picker == null; i++) {
            StandIn.idle();
            picker = ShadowDialog.getLatestDialog();
        }
        StandIn.tap(withText(picker.getWindow().getDecorView(), "确定"));
        assertEquals("北京市北京市东城区", ((TextView) edit.findViewById(R.id.user_address)).getText().toString());
        return edit;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** 防连点：两次点击之间相隔1秒 */
    private static void click(Activity activity, int id) throws InterruptedException {
        Thread.sleep(1000);
        StandIn.tap(activity.findViewById(id));
        StandIn.idle();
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
