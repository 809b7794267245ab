package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.StandIn;
import com.bravonor.zhizunkabao.dialog.ShopPayDialog;
import com.bravonor.zhizunkabao.model.StoreActionItemEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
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

import stubserver.StubServer;

import static com.bravonor.zhizunkabao.ui.activity.StoreApplyActivityTest.gap;
import static com.bravonor.zhizunkabao.ui.activity.StoreApplyActivityTest.mineTab;
import static com.bravonor.zhizunkabao.ui.activity.StoreApplyActivityTest.photo;
import static com.bravonor.zhizunkabao.ui.activity.StoreApplyActivityTest.press;
import static com.bravonor.zhizunkabao.ui.activity.StoreApplyActivityTest.tap;
import static com.bravonor.zhizunkabao.ui.activity.StoreApplyActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The merchant centre of the mine tab against the stand-in: the owner's figures, red dot and role switch; the yearly
 * fee gate (ShopPayDialog, SubbranchPayActivity, WeChat Pay answering unpaid, then paid by test code); a branch's
 * home; the store's profile and logo; activity messages and their weekly free count; the VIP card settings; the
 * store's payment QR code on its poster, saved to the gallery.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MerchantCentreTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** SPUtils 跨测试缓存着偏好设置：测完像重装应用一样清空，免得影响之后的测试（如首次运行） */
    @After
    public void uninstall() {
        SPUtils.getInstance("APP_INFO").clear(true);
        SPUtils.getInstance("APP_LOGIN_INFO").clear(true);
    }

    @Test
    public void theOwnerSeesTheStoresFiguresAndSwitchesRoles() throws Exception {
        StandIn.login(server, StandIn.OWNER);
        Activity main = mineTab();
        assertTrue(StandIn.waitFor(main, "实时收入：").containsAll(Arrays.asList("黔味小厨", "VIP卡设置", "异业结盟",
                "抢购管理", "分店管理", "员工管理", "订单管理", "切换为普通用户")));
        double income = income(main);
        JsonObject receipt = new JsonObject();
        receipt.addProperty("storeId", "s1");
        receipt.addProperty("receiptType", 2);
        receipt.addProperty("actualAmount", 88.8);
        receipt.addProperty("tranTime", System.currentTimeMillis());
        server.table("receipts").add(receipt);

        tap(main, "切换为普通用户");
        StandIn.waitFor(main, "我的卡包");
        tap(main, "切换为店主");
        StandIn.waitFor(main, "实时收入：");
        assertEquals(income + 88.8, income(main), 0.001);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_store_income_red_tips).getVisibility());
        tap(main, "商家收入");
        Intent incomeInfo = shadowOf(main).getNextStartedActivity();
        assertEquals(IncomeInfoActivity.class.getName(), incomeInfo.getComponent().getClassName());
        assertEquals("s1", incomeInfo.getStringExtra("storeId"));
        for (int i = 0; i < 100 && !store("s1").has("incomeReadTime"); i++) {
            StandIn.idle();
        }
        assertTrue(store("s1").has("incomeReadTime"));
    }

    @Test
    public void theFeeDialogStaysUntilTheYearlyFeeIsPaid() throws Exception {
        StandIn.login(server, "13800000024");
        Activity main = mineTab();
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof ShopPayDialog); i++) {
            StandIn.idle();
        }
        Dialog fee = ShadowDialog.getLatestDialog();
        fee.onBackPressed();
        assertTrue(fee.isShowing());
        StandIn.click(fee.getWindow().getDecorView(), "去付款");
        Activity pay = StandIn.next(main);
        StandIn.waitFor(pay, "￥1980元/年");
        StandIn.waitFor(pay, "小雅美甲");
        StandIn.click(pay, "确认授权");
        for (int i = 0; i < 100 && server.table("payOrders").size() == 0; i++) {
            StandIn.idle();
        }
        JsonObject order = server.table("payOrders").get(0).getAsJsonObject();
        assertEquals("4", order.get("bizType").getAsString());
        assertEquals("s24", order.get("cardId").getAsString());
        assertEquals(1980, order.get("amount").getAsDouble(), 0);

        weChatPays(BaseResp.ErrCode.ERR_COMM);
        assertTrue(ShadowToast.showedToast("支付失败"));
        assertTrue(fee.isShowing());
        assertEquals("1", store("s24").get("payStatus").getAsString());

        server.paid(order.get("payNo").getAsString());
        weChatPays(BaseResp.ErrCode.ERR_OK);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(fee.isShowing());
        assertEquals("0", store("s24").get("payStatus").getAsString());
        Intent detail = shadowOf(pay).getNextStartedActivity();
        while (!ZfDetailedActivity.class.getName().equals(detail.getComponent().getClassName())) {
            detail = shadowOf(pay).getNextStartedActivity();
        }
        StandIn.waitFor(StandIn.start(detail), order.get("payNo").getAsString());
    }

    @Test
    public void aBranchOpensItsHomeAndItsQrCodeScreensCarryItsName() throws Exception {
        StandIn.login(server, StandIn.OWNER);
        // 分店列表（MineActionHolder）打开正常营业的分店时的样子
        Activity home = StandIn.start(new Intent(RuntimeEnvironment.getApplication(), BranchStoreHomeActivity.class)
                .putExtra("store_id", "s1b5"));
        StandIn.waitFor(home, "黔味小厨(白云店)");
        tap(home, "店铺二维码");
        Activity codes = StandIn.next(home);
        StandIn.click(codes, "领卡二维码");
        StandIn.waitFor(StandIn.next(codes), "黔味小厨(白云店)");
    }

    @Test
    public void theOwnerChangesTheStoresPhoneAndLogo() throws Exception {
        StandIn.login(server, StandIn.OWNER);
        Activity main = mineTab();
        tap(main, R.id.rl_store_head);
        Activity edit = StandIn.next(main);
        ((EditText) edit.findViewById(R.id.et_store_phone)).setText("13900000002");
        StandIn.click(edit, "提交");
        waitForToast("保存成功");
        assertEquals("13900000002", store("s1").get("contactphone").getAsString());

        tap(main, R.id.riv_business_icon);
        Activity logo = StandIn.next(main);
        tap(logo, "店铺Logo");
        StandIn.pick(logo, photo());
        waitForToast("保存成功");
        assertTrue(store("s1").get("logoImg").getAsString().startsWith("/upload/"));
        ImageView icon = main.findViewById(R.id.riv_business_icon);
        for (int i = 0; i < 200 && !beige(icon.getDrawable()); i++) {
            StandIn.idle();
        }
        assertTrue("the mine tab shows the new logo", beige(icon.getDrawable()));
    }

    @Test
    public void anActivityMessageTakesOneOfTheWeeksFreePosts() throws Exception {
        StandIn.login(server, StandIn.OWNER);
        Activity main = mineTab();
        tap(main, "发布动态");
        Activity send = StandIn.next(main);
        StandIn.waitFor(send, "本周还可以免费发布2次活动消息");
        ((EditText) send.findViewById(R.id.et_send_content)).setText("周末到店满100送酸梅汤");
        StandIn.click(send, "+");
        StandIn.pick(send, photo());
        press(send, R.id.tv_send);
        waitForToast("发布成功");
        JsonArray dynamics = server.table("storesDynamics");
        JsonObject dynamic = dynamics.get(dynamics.size() - 1).getAsJsonObject();
        assertEquals("周末到店满100送酸梅汤", dynamic.get("content").getAsString());
        assertEquals(1, dynamic.getAsJsonArray("images").size());

        tap(main, "发布动态");
        StandIn.waitFor(StandIn.next(main), "本周还可以免费发布1次活动消息");
    }

    @Test
    public void aStoreWithoutAVipCardSetsOneUpFirst() throws Exception {
        StandIn.login(server, "13800000025");
        Activity main = mineTab();
        StandIn.waitFor(main, "老街豆花面");
        tap(main, "商家码");
        StandIn.clickInDialog("去设置");
        Activity setting = StandIn.next(main);
        StandIn.waitFor(setting, "老街豆花面");
        type(setting, "9.5", "300", "9", "800", "8.8", "1500", "8.5");
        ((EditText) setting.findViewById(R.id.commission_edit)).setText("5");
        StandIn.click(setting, "保存");
        waitForToast("操作成功");
        JsonObject card = server.find("vipcards", "storeId", "s25");
        assertEquals(8.8, card.get("discountMiddle").getAsDouble(), 0);
        assertEquals(1500, card.get("highVipThreshold").getAsDouble(), 0);

        tap(main, "切换为普通用户");
        tap(main, "切换为店主");
        for (int i = 0; i < 100 && !card.get("id").getAsString().equals(SPUtils.getInstance("APP_LOGIN_INFO").getString("CARD_ID")); i++) {
            StandIn.idle();
        }
        tap(main, "商家码");
        assertEquals(StoreQRCodeActivity.class, StandIn.next(main).getClass());
    }

    @Test
    public void theVipLevelsMustBeOrdered() throws Exception {
        StandIn.login(server, StandIn.OWNER);
        Activity main = mineTab();
        waitForCardId();
        GridView grid = main.findViewById(R.id.gv_store_function);
        for (int i = 0; i < grid.getCount(); i++) {
            if ("VIP卡设置".equals(((StoreActionItemEntity) grid.getItemAtPosition(i)).getTitle())) {
                gap();
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        Activity setting = StandIn.next(main);
        StandIn.waitFor(setting, "黔味小厨");
        type(setting, "9.5", "500", "9.6", "1000", "8.5", "2000", "8");
        StandIn.click(setting, "保存");
        assertEquals("白银VIP折扣需小于普通VIP折扣", ShadowToast.getTextOfLatestToast());
        type(setting, "9.5", "500", "9", "1000", "9.2", "2000", "8");
        StandIn.click(setting, "保存");
        assertEquals("黄金VIP折扣需小于白银VIP折扣", ShadowToast.getTextOfLatestToast());
        type(setting, "9.5", "500", "9", "400", "8.5", "2000", "8");
        StandIn.click(setting, "保存");
        assertEquals("黄金VIP升级金额需大于白银VIP升级金额", ShadowToast.getTextOfLatestToast());
        assertEquals(9.0, server.find("vipcards", "id", "v1").get("discountLow").getAsDouble(), 0);
    }

    @Test
    public void theStoresPaymentCodeShowsOnItsPosterAndIsSavedToTheGallery() throws Exception {
        StandIn.login(server, StandIn.OWNER);
        Activity main = mineTab();
        waitForCardId();
        tap(main, "商家码");
        Activity codes = StandIn.next(main);
        StandIn.click(codes, "领卡二维码");
        Activity big = StandIn.next(codes);
        ImageView code = big.findViewById(R.id.iv_qr_code);
        for (int i = 0; i < 200 && code.getDrawable() == null; i++) {
            StandIn.idle();
        }
        StandIn.click(big, "保存付款码到手机");
        waitForToast("已保存到系统相册！");

        File[] saved = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        java.awt.image.BufferedImage poster = javax.imageio.ImageIO.read(saved[0]);
        int background = poster.getRGB(20, 20);
        assertTrue("the poster's blue background", (background & 0xFF) > 150 && (background >> 16 & 0xFF) < 100);
        int[] pixels = poster.getRGB(0, 0, poster.getWidth(), poster.getHeight(), null, 0, poster.getWidth());
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(
                poster.getWidth(), poster.getHeight(), pixels))), Collections.singletonMap(DecodeHintType.TRY_HARDER, true)).getText();
        assertEquals("http://scan-portal.example/q?b=5&v=v1", text);
    }

    /** 像微信客户端那样把支付结果交回应用的 WXPayEntryActivity */
    private static void weChatPays(int errCode) throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = args.targetPkgName + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        ShadowToast.reset();
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        StandIn.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        StandIn.idle();
    }

    /** 依次填普通、白银（金额、折扣）、黄金、钻石会员卡 */
    private static void type(Activity setting, String normal, String... levels) {
        int[] ids = {R.id.silver_money_edit, R.id.silver_discount_edit, R.id.gold_money_edit, R.id.gold_discount_edit,
                R.id.diamond_money_edit, R.id.diamond_discount_edit};
        ((EditText) setting.findViewById(R.id.normal_discount_edit)).setText(normal);
        for (int i = 0; i < ids.length; i++) {
            ((EditText) setting.findViewById(ids[i])).setText(levels[i]);
        }
    }

    private static double income(Activity main) {
        String text = ((TextView) main.findViewById(R.id.tv_store_income_text)).getText().toString();
        return Double.parseDouble(text.replace("实时收入：", "").replace("元", ""));
    }

    private static void waitForCardId() throws InterruptedException {
        for (int i = 0; i < 100 && !"v1".equals(SPUtils.getInstance("APP_LOGIN_INFO").getString("CARD_ID")); i++) {
            StandIn.idle();
        }
    }

    /** 图片中心是上传的照片（米黄色），而不是原来的蓝色 LOGO */
    private static boolean beige(Drawable drawable) {
        if (drawable == null || drawable.getIntrinsicWidth() <= 0) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        int center = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Color.red(center) > 200 && Color.blue(center) < 200;
    }

    private static JsonObject store(String id) {
        return server.find("stores", "id", id);
    }
}
