/*
 * Exercises the owner's mine tab and the screens it opens. Tests change the server's tables
 * directly to play other devices or a payment, then read the tables back. The fee test follows one
 * order from the unpaid dialog through the pay screen and WeChat Pay responses to the receipt
 * screen. It relies on ShadowDialog's latest dialog and on the main-thread looper being idled. The
 * helpers share no state: type fills the VIP levels form in a fixed field order, income parses the
 * income label, beige samples a drawable's centre pixel, and store reads one stores row.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.StandIn;
import com.bravonor.zhizunkabao.dialog.ShopPayDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The merchant centre of the mine tab against the stand-in: the owner's figures, income red dot and role switch; the yearly
 * fee gate (ShopPayDialog, SubbranchPayActivity, WeChat Pay answering unpaid, then paid by test code); a branch's
 * home; the store's profile and logo; activity messages and their weekly free count; the VIP card settings; the
 * store's payment QR code on its poster, saved to the gallery.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MerchantCentreTest {

    /**
     * A new rule field is built for each test, since JUnit makes one instance per test method.
     */
    @Rule
    public final StandIn.Server server = StandIn.server();

    @Test
    public void theOwnerSeesTheStoresFiguresAndSwitchesRoles() throws Exception {
        Activity main = StandIn.mineTab(server, StandIn.OWNER);
        // The income label appearing means the owner's view has loaded, so every owner entry must
        // be present.
        assertTrue(StandIn.waitFor(main, "实时收入：").containsAll(Arrays.asList("黔味小厨", "VIP卡设置", "异业结盟",
                "抢购管理", "分店管理", "员工管理", "订单管理", "切换为普通用户")));
        // The income is read before a receipt for s1, dated now and worth 88.8, is added. In this
        // test the tab shows the new figure after switching to the user view and back.
        double income = income(main);
        JsonObject receipt = new JsonObject();
        receipt.addProperty("storeId", "s1");
        receipt.addProperty("receiptType", 2);
        receipt.addProperty("actualAmount", 88.8);
        receipt.addProperty("tranTime", System.currentTimeMillis());
        server.table("receipts").add(receipt);

        StandIn.click(main, "切换为普通用户");
        StandIn.waitFor(main, "我的卡包");
        StandIn.click(main, "切换为店主");
        // For example, an income read as 200 must become 288.8, compared to within 0.001.
        StandIn.waitUntil("the income is still " + income, () -> Math.abs(income + 88.8 - income(main)) < 0.001);
        // The new receipt must also light the income red dot.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_store_income_red_tips).getVisibility());
    }

    @Test
    public void theFeeDialogStaysUntilTheYearlyFeeIsPaid() throws Exception {
        // This account's store, s24, starts with payStatus "1", as asserted below. That makes the
        // fee dialog show.
        Activity main = StandIn.mineTab(server, "13800000024");
        StandIn.waitUntil("no fee dialog", () -> ShadowDialog.getLatestDialog() instanceof ShopPayDialog);
        Dialog fee = ShadowDialog.getLatestDialog();
        // Back must not dismiss the fee dialog.
        fee.onBackPressed();
        assertTrue(fee.isShowing());
        StandIn.click(fee.getWindow().getDecorView(), "去付款");
        Activity pay = StandIn.next(main);
        StandIn.waitFor(pay, "￥1980元/年");
        StandIn.waitFor(pay, "小雅美甲");
        StandIn.click(pay, "确认授权");
        JsonObject order = StandIn.payOrder(server, 1);
        // The order carries the store id in cardId and the 1980 yearly fee.
        assertEquals("4", order.get("bizType").getAsString());
        assertEquals("s24", order.get("cardId").getAsString());
        assertEquals(1980, order.get("amount").getAsDouble(), 0);

        PayResp unpaid = new PayResp();
        unpaid.errCode = BaseResp.ErrCode.ERR_COMM;
        // Earlier toasts are cleared so the toast checked next comes from this failed response.
        ShadowToast.reset();
        StandIn.fromWeChat(unpaid);
        StandIn.waitForToast("支付失败");
        // A failed payment keeps the dialog open and leaves payStatus at "1".
        assertTrue(fee.isShowing());
        assertEquals("1", store("s24").get("payStatus").getAsString());

        // The order is marked paid on the server first, and then the OK response is delivered.
        server.paid(order.get("payNo").getAsString());
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        StandIn.fromWeChat(paid);
        // the dialog's closing animation
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(fee.isShowing());
        assertEquals("0", store("s24").get("payStatus").getAsString());
        // Started activities are taken in order until the receipt screen. If none is left,
        // getNextStartedActivity returns null and the loop fails with a NullPointerException.
        Intent detail = shadowOf(pay).getNextStartedActivity();
        while (!ZfDetailedActivity.class.getName().equals(detail.getComponent().getClassName())) {
            detail = shadowOf(pay).getNextStartedActivity();
        }
        // The receipt screen must show the order's payNo.
        StandIn.waitFor(StandIn.start(detail), order.get("payNo").getAsString());
    }

    @Test
    public void aBranchOpensItsHomeAndItsQrCodeScreensCarryItsName() throws Exception {
        StandIn.login(server, StandIn.OWNER);
        // 分店列表（MineActionHolder）打开正常营业的分店时的样子
        Activity home = StandIn.start(new Intent(RuntimeEnvironment.getApplication(), BranchStoreHomeActivity.class)
                .putExtra("store_id", "s1b5"));
        StandIn.waitFor(home, "黔味小厨(白云店)");
        Activity codes = StandIn.open(home, "店铺二维码");
        // The branch's home and the QR code screen opened from it must both carry the branch's
        // full name.
        StandIn.waitFor(StandIn.open(codes, "领卡二维码"), "黔味小厨(白云店)");
    }

    @Test
    public void theOwnerChangesTheStoresPhoneAndLogo() throws Exception {
        Activity main = StandIn.mineTab(server, StandIn.OWNER);
        // Tapping the store header opens the edit screen. The phone is saved into the contactphone
        // field.
        StandIn.tap(main.findViewById(R.id.rl_store_head));
        Activity edit = StandIn.next(main);
        StandIn.type(edit, R.id.et_store_phone, "13900000002");
        StandIn.click(edit, "提交");
        StandIn.waitForToast("保存成功");
        assertEquals("13900000002", store("s1").get("contactphone").getAsString());

        StandIn.tap(main.findViewById(R.id.riv_business_icon));
        Activity logo = StandIn.next(main);
        // The picked photo replaces the logo. The server stores a path under /upload/, and the
        // tab's icon is polled until its centre turns beige.
        StandIn.click(logo, "店铺Logo");
        StandIn.pick(logo, StandIn.photo());
        StandIn.waitForToast("保存成功");
        assertTrue(store("s1").get("logoImg").getAsString().startsWith("/upload/"));
        ImageView icon = main.findViewById(R.id.riv_business_icon);
        StandIn.waitUntil("the mine tab shows the new logo", () -> beige(icon.getDrawable()));
    }

    @Test
    public void anActivityMessageTakesOneOfTheWeeksFreePosts() throws Exception {
        Activity main = StandIn.mineTab(server, StandIn.OWNER);
        Activity send = StandIn.open(main, "发布动态");
        // The seeded week leaves 2 free posts. After this one, reopening the page must show 1.
        StandIn.waitFor(send, "本周还可以免费发布2次活动消息");
        StandIn.type(send, R.id.et_send_content, "周末到店满100送酸梅汤");
        StandIn.click(send, "+");
        // One photo is picked, so the post's images array holds one entry.
        StandIn.pick(send, StandIn.photo());
        StandIn.tap(send.findViewById(R.id.tv_send));
        StandIn.waitForToast("发布成功");
        JsonArray dynamics = server.table("storesDynamics");
        // The newest post is the last row of storesDynamics.
        JsonObject dynamic = dynamics.get(dynamics.size() - 1).getAsJsonObject();
        assertEquals("周末到店满100送酸梅汤", dynamic.get("content").getAsString());
        assertEquals(1, dynamic.getAsJsonArray("images").size());

        StandIn.waitFor(StandIn.open(main, "发布动态"), "本周还可以免费发布1次活动消息");
    }

    @Test
    public void aStoreWithoutAVipCardSetsOneUpFirst() throws Exception {
        Activity main = StandIn.mineTab(server, "13800000025");
        StandIn.waitFor(main, "老街豆花面");
        // Store s25 has no VIP card, so 商家码 first asks for one to be set up.
        StandIn.click(main, "商家码");
        StandIn.clickInDialog("去设置");
        Activity setting = StandIn.next(main);
        StandIn.waitFor(setting, "老街豆花面");
        // Normal 9.5; silver 300 and 9; gold 800 and 8.8; diamond 1500 and 8.5. The values go in
        // the helper's order of amount, then discount.
        type(setting, "9.5", "300", "9", "800", "8.8", "1500", "8.5");
        StandIn.type(setting, R.id.commission_edit, "5");
        StandIn.click(setting, "保存");
        StandIn.waitForToast("操作成功");
        JsonObject card = server.find("vipcards", "storeId", "s25");
        // The new vipcards row for s25 stores the gold discount as discountMiddle and the diamond
        // amount as highVipThreshold.
        assertEquals(8.8, card.get("discountMiddle").getAsDouble(), 0);
        assertEquals(1500, card.get("highVipThreshold").getAsDouble(), 0);

        StandIn.click(main, "切换为普通用户");
        StandIn.click(main, "切换为店主");
        // After the role switch, CARD_ID in the APP_LOGIN_INFO preferences must equal the new
        // card's id. Only then does 商家码 open the QR screen directly.
        StandIn.waitUntil("no CARD_ID", () -> card.get("id").getAsString().equals(SPUtils.getInstance("APP_LOGIN_INFO").getString("CARD_ID")));
        StandIn.click(main, "商家码");
        assertEquals(StoreQRCodeActivity.class, StandIn.next(main).getClass());
    }

    @Test
    public void theVipLevelsMustBeOrdered() throws Exception {
        Activity setting = StandIn.openFromMine(server, StandIn.OWNER, "VIP卡设置");
        StandIn.waitFor(setting, "黔味小厨");
        // Each fill breaks one rule in turn. Silver 9.6 is above normal 9.5, and gold 9.2 is above
        // silver 9. Gold's 400 is below silver's 500, and diamond's 1000 equals gold's 1000
        // instead of exceeding it.
        type(setting, "9.5", "500", "9.6", "1000", "8.5", "2000", "8");
        StandIn.click(setting, "保存");
        StandIn.waitForToast("白银VIP折扣需小于普通VIP折扣");
        type(setting, "9.5", "500", "9", "1000", "9.2", "2000", "8");
        StandIn.click(setting, "保存");
        StandIn.waitForToast("黄金VIP折扣需小于白银VIP折扣");
        type(setting, "9.5", "500", "9", "400", "8.5", "2000", "8");
        StandIn.click(setting, "保存");
        StandIn.waitForToast("黄金VIP升级金额需大于白银VIP升级金额");
        type(setting, "9.5", "500", "9", "1000", "8.5", "1000", "8");
        StandIn.click(setting, "保存");
        StandIn.waitForToast("钻石VIP升级金额需大于黄金VIP升级金额");
        // After the four refusals, v1's discountLow reads 9.0.
        assertEquals(9.0, server.find("vipcards", "id", "v1").get("discountLow").getAsDouble(), 0);
    }

    @Test
    public void theStoresPaymentCodeShowsOnItsPosterAndIsSavedToTheGallery() throws Exception {
        Activity codes = StandIn.openFromMine(server, StandIn.OWNER, "商家码");
        Activity big = StandIn.open(codes, "领卡二维码");
        ImageView code = big.findViewById(R.id.iv_qr_code);
        // The QR code must be drawn before saving, or the poster would be saved without it.
        StandIn.waitUntil("no QR code", () -> code.getDrawable() != null);
        StandIn.click(big, "保存收款码到手机");
        StandIn.waitForToast("已保存到系统相册！");

        // The poster is saved under Pictures on external storage. It must be the only file there.
        File[] saved = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        java.awt.image.BufferedImage poster = javax.imageio.ImageIO.read(saved[0]);
        int background = poster.getRGB(20, 20);
        // In the ARGB pixel the low byte is blue and bits 16 to 23 are red, so blue above 150 with
        // red below 100 means a blue background.
        assertTrue("the poster's blue background", (background & 0xFF) > 150 && (background >> 16 & 0xFF) < 100);
        int[] pixels = poster.getRGB(0, 0, poster.getWidth(), poster.getHeight(), null, 0, poster.getWidth());
        // The whole poster is decoded with ZXing using TRY_HARDER, so the code is found anywhere
        // on it.
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(
                poster.getWidth(), poster.getHeight(), pixels))), Collections.singletonMap(DecodeHintType.TRY_HARDER, true)).getText();
        assertEquals("http://scan-portal.example/q?b=5&v=v1", text);
    }

    /** 依次填普通、白银（金额、折扣）、黄金、钻石会员卡 */
    private static void type(Activity setting, String normal, String... levels) {
        // The ids pair each level's amount with its discount, so levels needs six values in this
        // order. Fewer throws ArrayIndexOutOfBoundsException.
        int[] ids = {R.id.silver_money_edit, R.id.silver_discount_edit, R.id.gold_money_edit, R.id.gold_discount_edit,
                R.id.diamond_money_edit, R.id.diamond_discount_edit};
        StandIn.type(setting, R.id.normal_discount_edit, normal);
        for (int i = 0; i < ids.length; i++) {
            StandIn.type(setting, ids[i], levels[i]);
        }
    }

    private static double income(Activity main) {
        // Strips the label and the unit, so 实时收入：200.00元 parses to 200.0.
        return Double.parseDouble(StandIn.text(main, R.id.tv_store_income_text).replace("实时收入：", "").replace("元", ""));
    }

    /** 图片中心是上传的照片（米黄色），而不是原来的蓝色 LOGO */
    private static boolean beige(Drawable drawable) {
        // A drawable that is missing or has no size yet gives false, so the caller's wait keeps
        // polling.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        int center = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // The drawable is rendered at its own size, and its centre pixel counts as beige when red
        // is above 200 and blue is below 200.
        return Color.red(center) > 200 && Color.blue(center) < 200;
    }

    private JsonObject store(String id) {
        return server.find("stores", "id", id);
    }
}
