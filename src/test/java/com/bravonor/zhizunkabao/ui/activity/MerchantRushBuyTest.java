/*
 * Drives the store owner's flash-sale screens end to end under Robolectric. Each test opens a
 * screen from the mine tab as OWNER, acts on it by visible text or view id, then checks both the
 * screen and the rows the Server rule holds. JUnit builds a new test instance, and so a new Server
 * from StandIn.server(), for every test method. The private helpers work inside the edit screen's
 * widgets: cells counts an image grid's cells, pickImage uses that count to reach the trailing add
 * cell, and pick sets the first column of the picker dialog that opened last.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.StandIn;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The store owner's flash sales, from the mine tab's grid: publishing and editing goods (RushBuyGoodsEditActivity),
 * managing them by status (RushBuyManageActivity's tabs with counts and red dots), a goods item's buyers and helpers
 * (RushbuyUserPartActivity), and the store's orders by day (OrderActivity's tabs 全部 / 待付款 / 已付款).
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantRushBuyTest {

    /**
     * JUnit applies a rule only from a public field; the tests check its rows with find after each
     * action on screen.
     */
    @Rule
    public final StandIn.Server server = StandIn.server();

    /**
     * Only this test asks for native graphics; it is the test that picks real image files into the
     * two grids.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void publishedGoodsWaitForReview() throws Exception {
        // The management screen stays open underneath the edit screen, so its tab counts can still
        // be checked after the save.
        Activity manage = StandIn.openFromMine(server, StandIn.OWNER, "抢购管理");
        Activity edit = StandIn.open(manage, "发布抢购");
        // Submitting before anything is filled is refused, and the toast asks for the weekday
        // booking total.
        StandIn.click(edit, "提交");
        StandIn.waitForToast("请填写工作日预约总数");

        // The returned files are kept so the loop further down can delete them and write them
        // back.
        File description = pickImage(edit, R.id.zz_goods_description_img);
        File master = pickImage(edit, R.id.zz_goods_master_img);
        StandIn.type(edit, R.id.et_goods_name, "酸菜鱼尝鲜");
        // Focusing the price field brings up a warning dialog about inflated prices, so the test
        // waits for it, checks its text in the dialog's decor view and dismisses it with 确定 before
        // typing the price.
        edit.findViewById(R.id.et_goods_price).requestFocus();
        StandIn.waitUntil("no price warning", () -> ShadowDialog.getLatestDialog() != null);
        StandIn.waitFor(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "虚标价格会伤害到你的顾客");
        StandIn.clickInDialog("确定");
        StandIn.type(edit, R.id.et_goods_price, "100");
        StandIn.type(edit, R.id.et_goods_stock, "20");
        StandIn.type(edit, R.id.edt_yong_jin, "2");
        StandIn.type(edit, R.id.et_ri_yue_zong_shu, "10");
        StandIn.type(edit, R.id.et_jie_jia_ri_yue_zong_shu, "5");
        StandIn.type(edit, R.id.et_goods_content, "两人份");
        // Each container tap opens a picker dialog, and pick(0, false) sets its first column to
        // index 0 and confirms. The saved row later shows goodsType "1" and discount 5.0 for these
        // choices.
        StandIn.tap(edit.findViewById(R.id.ll_googs_type_container));
        pick(0, false);
        StandIn.tap(edit.findViewById(R.id.ll_zhekou_container));
        pick(0, false);
        int[] times = {R.id.ll_start_time_container, R.id.ll_end_time_container, R.id.ll_yu_yue_end_time_container};
        // The start, end and booking-end pickers are moved forward 1, 2 and 3 steps (i + 1) from
        // the value each one opens with. Passing turn = true makes the change reach the picker's
        // listener as a user's scroll would.
        for (int i = 0; i < times.length; i++) {
            StandIn.tap(edit.findViewById(times[i]));
            pick(i + 1, true);
        }
        // a picture that can no longer be read fails the save: first a main picture, then a detail one
        byte[] photo = Files.readAllBytes(master.toPath());
        // The master file's bytes were read once before any delete, and each deleted file is
        // rewritten from them after its failed save. The description file therefore gets the
        // master's content, which is still a readable image, so the last submit can pass.
        for (File gone : new File[]{master, description}) {
            // Asserting delete stops the test here if the file could not be removed, instead of
            // letting a later toast wait be blamed.
            assertTrue(gone.delete());
            StandIn.click(edit, "提交");
            StandIn.waitForToast("文件上传失败");
            Files.write(gone.toPath(), photo);
        }
        // Both files are readable again, so this third submit is expected to save.
        StandIn.click(edit, "提交");
        StandIn.waitForToast("保存成功");
        JsonObject goods = server.find("buyingGoods", "name", "酸菜鱼尝鲜");
        assertEquals("1", goods.get("goodsType").getAsString());
        // A newly saved row is expected at status 2, and the edit test below expects the same
        // value after an edit.
        assertEquals(2, goods.get("status").getAsInt());
        assertEquals(5.0, goods.get("discount").getAsDouble(), 0);
        assertEquals(1, goods.getAsJsonArray("goodsImages").size());
        // The other tests open 待审核(1) for the one pending item that exists before this save, so
        // after this save the tab reads 待审核(2).
        StandIn.click(manage, "待审核(2)");
        StandIn.waitFor(manage, "酸菜鱼尝鲜");
    }

    @Test
    public void editedGoodsAreSavedForReviewAgain() throws Exception {
        Activity manage = StandIn.openFromMine(server, StandIn.OWNER, "抢购管理");
        // The single pending item is the one the lookup below finds as g21.
        StandIn.click(manage, "待审核(1)");
        StandIn.waitFor(manage, "招牌辣子鸡套餐");
        StandIn.click(StandIn.page(manage), "编辑");
        Activity edit = StandIn.next(manage);
        // Waiting for the category 美食 shows that the goods' data has reached the form before its
        // name is overwritten.
        StandIn.waitFor(edit, "美食");
        StandIn.type(edit, R.id.et_goods_name, "招牌辣子鸡双人套餐");
        // The existing pictures load asynchronously. Submitting is held until each grid has at
        // least two cells: a loaded picture plus the add cell that cells also counts.
        StandIn.waitUntil("the goods' images are not loaded",
                () -> cells(edit, R.id.zz_goods_master_img) >= 2 && cells(edit, R.id.zz_goods_description_img) >= 2);
        StandIn.click(edit, "提交");
        StandIn.waitForToast("保存成功");
        JsonObject goods = server.find("buyingGoods", "id", "g21");
        assertEquals("招牌辣子鸡双人套餐", goods.get("name").getAsString());
        // An edit puts the row back at status 2, the same value a fresh save gets.
        assertEquals(2, goods.get("status").getAsInt());
        // The open management list picks up the new name without being reopened.
        StandIn.waitFor(manage, "招牌辣子鸡双人套餐");
    }

    @Test
    public void goodsTakenOffSaleEndAndLeaveTheCustomersFeed() throws Exception {
        Activity manage = StandIn.openFromMine(server, StandIn.OWNER, "抢购管理");
        StandIn.waitFor(manage, "酸汤鱼双人套餐");
        StandIn.waitFor(manage, "抢购结束(1)");
        // 下架 takes g1 off sale, as the status check below confirms, and the 抢购结束 count moves from
        // 1 to 2.
        StandIn.click(StandIn.page(manage), "下架");
        StandIn.waitFor(manage, "抢购结束(2)");
        assertEquals(5, server.find("buyingGoods", "id", "g1").get("status").getAsInt());
        // Once the 已通过 tab has been opened, the store's buyingGoodsOneRead flag is expected to
        // read "0".
        StandIn.click(manage, "已通过(1)");
        StandIn.waitFor(manage, "新品辣子鸡尝鲜价");
        assertEquals("0", server.find("stores", "id", "s1").get("buyingGoodsOneRead").getAsString());

        // The same server is reused with MEMBER logged in, so the customers' feed reflects the
        // owner's change.
        StandIn.login(server, StandIn.MEMBER);
        Activity main = StandIn.launch();
        // Waiting for another sale's title proves that the feed has loaded. Without it, the
        // absence check below would also pass on an empty page.
        StandIn.waitFor(main, "周末家庭聚餐套餐");
        assertFalse(String.join("|", StandIn.texts(StandIn.page(main))).contains("酸汤鱼双人套餐"));
    }

    @Test
    public void statusCountsFollowADelete() throws Exception {
        Activity manage = StandIn.openFromMine(server, StandIn.OWNER, "抢购管理");
        StandIn.click(manage, "待审核(1)");
        StandIn.waitFor(manage, "招牌辣子鸡套餐");
        // A pending item is deleted outright: its row leaves buyingGoods and the tab count drops
        // to 0.
        StandIn.click(StandIn.page(manage), "删除");
        StandIn.clickInDialog("确定");
        StandIn.waitFor(manage, "待审核(0)");
        assertNull(server.find("buyingGoods", "id", "g21"));

        // An ended item keeps its row when deleted. Only its conceal field becomes 1, yet the 抢购结束
        // count still drops to 0.
        StandIn.click(manage, "抢购结束(1)");
        StandIn.waitFor(manage, "周末家庭聚餐套餐");
        StandIn.click(StandIn.page(manage), "删除");
        StandIn.clickInDialog("确定");
        StandIn.waitFor(manage, "抢购结束(0)");
        assertEquals(1, server.find("buyingGoods", "id", "g3").get("conceal").getAsInt());
    }

    @Test
    public void aGoodsItemShowsItsBuyersAndHelpers() throws Exception {
        Activity manage = StandIn.openFromMine(server, StandIn.OWNER, "抢购管理");
        StandIn.click(manage, "抢购结束(1)");
        StandIn.waitFor(manage, "周末家庭聚餐套餐");
        // 已抢件数 opens the item's orders. Its tab labels count this goods item's buyings: one
        // unpaid, none refunded and one paid, with the paid buyer's name listed.
        StandIn.click(StandIn.page(manage), "已抢件数");
        Activity orders = StandIn.next(manage);
        StandIn.waitFor(orders, "待支付(1)");
        StandIn.waitFor(orders, "退款(0)");
        StandIn.waitFor(orders, "已支付(1)");
        StandIn.waitFor(orders, "赵先生");
        // The orders screen is not closed first, and 参与人数 is clicked on the management page that
        // is still open.
        StandIn.click(StandIn.page(manage), "参与人数");
        Activity people = StandIn.next(manage);
        // 参与 counts everyone who joined and 帮抢 counts those who helped. Switching to the helpers
        // tab shows the one helper's name.
        StandIn.waitFor(people, "参与(2)");
        StandIn.click(people, "帮抢(1)");
        StandIn.waitFor(people, "刘小妹");
    }

    @Test
    public void theStoresOrdersAreGroupedByDayAndOpenTheirGoods() throws Exception {
        Activity orders = StandIn.openFromMine(server, StandIn.OWNER, "订单管理");
        // Orders are grouped by day, and each day's header counts its paid and unpaid orders. The
        // data holds one day with a paid order and one day with an unpaid order.
        StandIn.waitFor(orders, "已付1单，待付0单");
        StandIn.waitFor(orders, "已付0单，待付1单");
        StandIn.waitFor(orders, "好友代抢");
        StandIn.click(orders, "待付款");
        View unpaid = StandIn.page(orders);
        // waitFor returns the page's texts, so the unpaid tab must show the unpaid order's buyer
        // and not the paid order's buyer.
        assertFalse(StandIn.waitFor(unpaid, "孙女士").contains("赵先生"));
        // Tapping the first unpaid order's goods image opens that flash sale's
        // PartakeRushBuyActivity.
        StandIn.tap(StandIn.first(unpaid, view -> view.getId() == R.id.iv_item_goods_img));
        assertEquals(PartakeRushBuyActivity.class, StandIn.next(orders).getClass());
    }

    /** 图片格 box 的格数（图片数加一个“+”） */
    private static int cells(Activity edit, int box) {
        // The box view's first child is the grid itself, and its child count is the pictures plus
        // one add cell, so an empty grid gives 1. A ClassCastException results if either view is
        // not a ViewGroup.
        return ((ViewGroup) ((ViewGroup) edit.findViewById(box)).getChildAt(0)).getChildCount();
    }

    /** 在图片格 box 中点击“+”，在系统的图片选择器中选中一张照片 */
    private static File pickImage(Activity edit, int box) throws Exception {
        ViewGroup grid = (ViewGroup) ((ViewGroup) edit.findViewById(box)).getChildAt(0);
        // The add cell is the last one, at index cells - 1: with no pictures yet, cells is 1 and
        // index 0 is tapped. The cell's first child is the view that takes the tap.
        StandIn.tap(((ViewGroup) grid.getChildAt(cells(edit, box) - 1)).getChildAt(0));
        // StandIn.pick hands the photo file to edit as the chooser's result. The same File is
        // returned so the caller can delete and restore it.
        File photo = StandIn.photo();
        StandIn.pick(edit, photo);
        return photo;
    }

    /** 在打开的选择器中把第一列设为 value（turn 为真时在当前值上加 value，像用户拨动一样），再点确定 */
    private static void pick(int value, boolean turn) throws Exception {
        // The wait needs the dialog both created and showing, because getLatestDialog can still
        // return an earlier dismissed one, such as the price warning.
        StandIn.waitUntil("no picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Only the first NumberPicker under the decor view is set, and any other columns keep
        // their values.
        NumberPicker column = (NumberPicker) StandIn.first(root, NumberPicker.class::isInstance);
        // setValueInternal is a private NumberPicker method reached by reflection for its notify
        // flag: with turn true the OnValueChangeListener hears of the change, which plain setValue
        // does not do. For example, a column at 3 turned by 2 becomes 5, and NumberPicker itself
        // wraps or clamps values that fall outside its range.
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(column, turn ? column.getValue() + value : value, turn);
        StandIn.clickInDialog("确定");
    }
}
