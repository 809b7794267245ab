package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.model.StoreInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying a store: StorePaySureActivity, opened as StorePaySureActivity.show opens it, shows the card's
 * discount, computes the amount to pay from the typed amount, and hands the typed amount on to the
 * order payment.
 */
@RunWith(RobolectricTestRunner.class)
public class StorePaySureActivityTest {

    @Test
    public void theDiscountedAmountIsPaid() {
        StorePaySureActivity activity = open("8.5");
        assertEquals("VIP卡尊享8.5折", text(activity, R.id.zhekou));
        assertEquals("黄金VIP", text(activity, R.id.card_type));
        type(activity, "100");
        assertEquals("85.00", text(activity, R.id.discount_amount));

        click(activity, R.id.pay_button);
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreOrderPayActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("s1", order.getStringExtra("store_id"));
        assertEquals("100", order.getStringExtra("amount"));
    }

    @Test
    public void withoutADiscountTheTypedAmountIsPaidAndNothingIsNotPaid() {
        StorePaySureActivity activity = open("10");
        assertEquals("暂无折扣", text(activity, R.id.zhekou));
        type(activity, "12.345");
        assertEquals("12.34", text(activity, R.id.card_amount_input));
        assertEquals("12.34", text(activity, R.id.discount_amount));
        type(activity, ".");
        assertEquals("0.", text(activity, R.id.card_amount_input));
        type(activity, "");
        assertEquals("0.00", text(activity, R.id.discount_amount));

        click(activity, R.id.pay_button);
        assertEquals("金额不能为0", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static StorePaySureActivity open(String discount) {
        StoreInfoEntity store = new StoreInfoEntity();
        store.setId("s1");
        store.setStorename("黔味小厨");
        store.setCardLevel("2");
        store.setDiscount(discount);
        Activity cardBag = Robolectric.buildActivity(Activity.class).setup().get();
        StorePaySureActivity.show(cardBag, "0", store);
        Intent intent = shadowOf(cardBag).getNextStartedActivity();
        return Robolectric.buildActivity(StorePaySureActivity.class, intent).setup().get();
    }

    private static void type(Activity activity, String amount) {
        ((EditText) activity.findViewById(R.id.card_amount_input)).setText(amount);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
