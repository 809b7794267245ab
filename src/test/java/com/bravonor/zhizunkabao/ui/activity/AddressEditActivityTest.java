/*
 * Each test opens the address list from the mine tab as the seeded member and adds an address
 * through add, which fills the name and detail and takes the first area in the picker. It then
 * checks the list's text and the rows in the server's "addresses" table. The first test keeps the
 * JsonObject from server.find and expects later saves and the delete to show in the server's data.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.view.ViewGroup;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.StandIn;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Delivery addresses, from the mine tab: an address is added (its area picked from assets/province.json, the
 * phone and the postal code checked), changed and deleted; a new default address clears the old default.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressEditActivityTest {

    @Rule
    public final StandIn.Server server = StandIn.server();

    @Test
    public void anAddressIsAddedChangedAndDeleted() throws Exception {
        Activity list = addresses();
        Activity edit = add(list);
        // A ten-digit phone is refused first; the zip code here is valid, so only the phone check
        // fires.
        StandIn.type(edit, R.id.user_phone, "1380000000");
        StandIn.type(edit, R.id.user_zip_code, "550000");
        StandIn.tap(edit.findViewById(R.id.bottom_textview));
        StandIn.waitForToast("请输入正确的手机号码");
        StandIn.type(edit, R.id.user_phone, "13800000003");
        // A postal code starting with 0 is refused with its own toast.
        StandIn.type(edit, R.id.user_zip_code, "055000");
        StandIn.tap(edit.findViewById(R.id.bottom_textview));
        StandIn.waitForToast("请填写正确的邮政编码，第一位不能位0");
        StandIn.type(edit, R.id.user_zip_code, "100010");
        StandIn.tap(edit.findViewById(R.id.bottom_textview));
        StandIn.waitFor(list, "北京市北京市东城区长安街1号");
        JsonObject added = server.find("addresses", "contactName", "刘小妹");
        // Added without tapping the default switch, so isDefault stays 0.
        assertEquals(0, added.get("isDefault").getAsInt());

        edit = StandIn.open(list, "刘小妹");
        StandIn.type(edit, R.id.user_address_details, "长安街2号");
        StandIn.tap(edit.findViewById(R.id.bottom_textview));
        StandIn.waitFor(list, "北京市北京市东城区长安街2号");
        assertEquals("长安街2号", added.get("detailAddress").getAsString());

        ViewGroup rows = list.findViewById(R.id.recycler);
        // The new address is the second row, after the seeded one.
        StandIn.tap(rows.getChildAt(1).findViewById(R.id.tv_usb_delete));
        StandIn.waitUntil("the address is still listed", () -> !StandIn.texts(list).toString().contains("长安街2号"));
        // find returns null once the row is gone from the table.
        assertNull(server.find("addresses", "id", added.get("id").getAsString()));
    }

    @Test
    public void aNewDefaultAddressClearsTheOldDefault() throws Exception {
        Activity list = addresses();
        Activity edit = add(list);
        StandIn.type(edit, R.id.user_phone, "13800000003");
        StandIn.type(edit, R.id.user_zip_code, "100010");
        StandIn.tap(edit.findViewById(R.id.default_address_iv));
        StandIn.tap(edit.findViewById(R.id.bottom_textview));
        StandIn.waitFor(list, "北京市北京市东城区长安街1号");
        // a1 is the seeded default, whose flag drops to 0 when the new address becomes the
        // default.
        assertEquals(1, server.find("addresses", "contactName", "刘小妹").get("isDefault").getAsInt());
        assertEquals(0, server.find("addresses", "id", "a1").get("isDefault").getAsInt());
        // The list's address title now shows the new default's name and phone.
        assertEquals("刘小妹 13800000003", StandIn.text(list, R.id.tv_item_address_title));
    }

    /** 从“我的”页进入收货地址列表 */
    private Activity addresses() throws Exception {
        Activity list = StandIn.openFromMine(server, StandIn.MEMBER, "收货地址");
        // Waiting for the seeded address makes sure the list has loaded before any tap.
        StandIn.waitFor(list, "王小明 13800000001");
        return list;
    }

    /** 添加新地址：填收货人和详细地址，从省市区选择器选第一项 */
    private static Activity add(Activity list) throws Exception {
        Activity edit = StandIn.open(list, "添加新地址");
        StandIn.type(edit, R.id.user_name, "刘小妹");
        StandIn.type(edit, R.id.user_address_details, "长安街1号");
        StandIn.tap(edit.findViewById(R.id.address_layout));
        // Confirming the picker without scrolling takes the first entry at each level, which the
        // assertion reads back as 北京市北京市东城区.
        StandIn.clickInDialog("确定");
        assertEquals("北京市北京市东城区", StandIn.text(edit, R.id.user_address));
        return edit;
    }
}
