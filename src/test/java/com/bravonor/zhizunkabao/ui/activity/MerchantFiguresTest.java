/*
 * Checks the owner's figures, members, branches and staff, mostly opened from the mine tab, and
 * reads the server's rows behind them. The receipt helper adds rows at chosen instants so that day
 * and month boundaries can be tested. clerks starts the clerk settings screen directly after
 * logging in. search types an id and fires the search action. mineTab waits until the merchant
 * figures have loaded before returning.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.bravonor.zhizunkabao.R;
import com.blankj.utilcode.util.TimeUtils;
import com.bravonor.zhizunkabao.StandIn;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The store owner's figures and people, from the mine tab against the server stand-in: the day's income and a
 * receipt's details (opening the income clears the mine tab's red dot), the financial statements with their days
 * and the monthly bill, the member statistics, the branches in each state, and staff roles (a granted manager sees the manager's grid, an unknown id is refused, a removed clerk is gone).
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantFiguresTest {

    @Rule
    public final StandIn.Server server = StandIn.server();

    @Test
    public void storeIncomeListsTheReceiptsOpensOneAndClearsTheRedDot() throws Exception {
        Activity main = mineTab(StandIn.OWNER);
        View redDot = main.findViewById(R.id.tv_store_income_red_tips);
        // Before the income page is opened, the tab's red dot is visible.
        assertEquals(View.VISIBLE, redDot.getVisibility());
        Activity income = StandIn.open(main, "商家收入");
        assertEquals(IncomeInfoActivity.class, income.getClass());
        StandIn.waitFor(income, "今日买单收入");
        StandIn.waitFor(income, "¥200.0");
        // Opening the income page clears the tab's red dot and stamps incomeReadTime on the store.
        StandIn.waitUntil("the mine tab's income red dot stays", () -> redDot.getVisibility() == View.GONE);
        assertTrue(server.find("stores", "id", "s1").has("incomeReadTime"));

        Activity details = StandIn.open(income, "(VIP卡买单 - 赵先生)");
        List<String> texts = StandIn.waitFor(details, "买单收入");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("赵先生", "¥78.72")));
        // The description's lines are separated by \r\n: the fee rate, the commission rate, then
        // the amount received.
        assertTrue(texts.toString(), StandIn.text(details, R.id.tv_account_description).startsWith("扣取手续费 0.6%\r\n扣取佣金 1.0%\r\n到账金额 ¥78.72"));
    }

    @Test
    public void statementsShowYesterdayTheDaysAndTheMonthBill() throws Exception {
        Activity statements = StandIn.open(mineTab(StandIn.OWNER), "财务报表");
        assertEquals(FinancialStatementsActivity.class, statements.getClass());
        // Yesterday's total of 256.00 shows with 2.56 beside it, which is 1% of it. The day list
        // shows +300.0 and +200.0 for other days.
        List<String> texts = StandIn.waitFor(statements, "256.00");
        assertTrue(texts.contains("2.56"));
        StandIn.waitFor(statements, "+300.0");
        assertTrue(StandIn.texts(statements).contains("+200.0"));

        Activity day = StandIn.open(statements, "+256.0");
        // Yesterday's row shows its date in ISO form (yyyy-MM-dd), 2 orders and ¥256.00.
        assertEquals(LocalDate.now().minusDays(1).toString(), StandIn.text(day, R.id.trade_date));
        assertEquals("2", StandIn.text(day, R.id.order_num));
        assertEquals("¥256.00", StandIn.text(day, R.id.total_trade));

        Activity month = StandIn.open(statements, "月账单");
        assertEquals(MonthBillActivity.class, month.getClass());
        // this month holds today's 200, yesterday's 256 unless today is the 1st, and the 300 of three days ago from the 4th on
        int dayOfMonth = LocalDate.now().getDayOfMonth();
        int sum = 200 + (dayOfMonth > 1 ? 256 : 0) + (dayOfMonth > 3 ? 300 : 0);
        StandIn.waitFor(month, sum + ".00");
        // For example, on the 2nd the sum is 200 + 256 = 456, shown as 456.00 with commission
        // 4.56. String.format uses the default locale.
        assertEquals(String.format("%.2f", sum / 100.0), StandIn.text(month, R.id.yongjin_pay));
    }

    @Test
    public void yesterdayAndMonthSumsTakeOnlyTheRecordsInsideTheirBoundaries() throws Exception {
        ZoneId zone = ZoneId.systemDefault();
        long today = LocalDate.now().atStartOfDay(zone).toInstant().toEpochMilli();
        long yesterday = LocalDate.now().minusDays(1).atStartOfDay(zone).toInstant().toEpochMilli();
        long monthStart = LocalDate.now().withDayOfMonth(1).atStartOfDay(zone).toInstant().toEpochMilli();
        long nextMonth = LocalDate.now().withDayOfMonth(1).plusMonths(1).atStartOfDay(zone).toInstant().toEpochMilli();
        // The amounts are powers of two, so each sum shows exactly which receipts counted. For
        // s2's yesterday, the ones at yesterday's start and at one millisecond before today count:
        // 1 + 2 = 3. The 4 at today and the 8 just before yesterday do not.
        receipt("s2", 1, yesterday);
        receipt("s2", 2, today - 1);
        receipt("s2", 4, today);
        receipt("s2", 8, yesterday - 1);
        // For s3's month, the 16 at the month's first instant and the 128 at its last millisecond
        // count, giving 144. The 32 and the 64 just outside do not. The commission is 1%, which is
        // 1.44.
        receipt("s3", 16, monthStart);
        receipt("s3", 128, nextMonth - 1);
        receipt("s3", 32, monthStart - 1);
        receipt("s3", 64, nextMonth);
        // Logging in after the rows are added means the screens below are the first to load them.
        StandIn.login(server, StandIn.OWNER);

        Activity statements = StandIn.start(new Intent(RuntimeEnvironment.getApplication(), FinancialStatementsActivity.class)
                .putExtra("storeId", "s2"));
        StandIn.waitFor(statements, "3.00");
        assertEquals("3.00", StandIn.text(statements, R.id.tv_zuori_chengjiao));

        Activity month = StandIn.start(new Intent(RuntimeEnvironment.getApplication(), MonthBillActivity.class)
                .putExtra("storeId", "s3"));
        StandIn.waitFor(month, "144.00");
        assertEquals("1.44", StandIn.text(month, R.id.yongjin_pay));
    }

    @Test
    public void memberStatisticsCountAndListTheCardHoldersAndClearTheMineTabsDot() throws Exception {
        Activity main = mineTab(StandIn.OWNER);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rtv_vip_red_tips).getVisibility());
        Activity members = StandIn.open(main, "会员统计");
        assertEquals(VipStatisticsActivity.class, members.getClass());
        // The list order must hold, and one member's next text is the join time formatted by
        // TimeUtils' default pattern.
        List<String> texts = StandIn.waitFor(members, "黔城小王");
        assertTrue(texts.indexOf("赵先生") < texts.indexOf("黔城小王") && texts.contains("孙女士"));
        // each row shows when that member took the card
        long joined = server.find("userVipcards", "id", "uv1").get("createtime").getAsLong();
        assertEquals(TimeUtils.millis2String(joined), texts.get(texts.indexOf("黔城小王") + 1));
        // the counts come with answers of their own
        StandIn.waitUntil("no member counts", () -> !StandIn.text(members, R.id.tv_lei_ji_count).isEmpty()
                && !StandIn.text(members, R.id.tv_zuo_ri_count).isEmpty());
        // Three card holders in total and two from yesterday. Opening the page clears the red dot
        // and resets increaseVIPMember to "0".
        assertEquals("3", StandIn.text(members, R.id.tv_lei_ji_count));
        assertEquals("2", StandIn.text(members, R.id.tv_zuo_ri_count));
        StandIn.waitUntil("the member red dot stays", () -> main.findViewById(R.id.rtv_vip_red_tips).getVisibility() == View.GONE);
        assertEquals("0", server.find("stores", "id", "s1").get("increaseVIPMember").getAsString());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void branchesShowTheirStateAndTheOpenOneLeadsToItsHome() throws Exception {
        Activity main = mineTab(StandIn.OWNER);
        Activity branches = StandIn.open(main, "分店管理");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(BranchInfoActivityTwo.class, branches.getClass());
        List<String> texts = StandIn.waitFor(branches, "共5家分店");
        // The five branches cover each state, and the open one shows its yesterday income.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("被驳回", "审核中", "已经过期", "去支付", "昨日收入:88.00元")));

        String[][] rows = {{"花果园店", "StoreApplyActivity"}, {"小河店", "StoreApplyActivity"},
                {"喷水池店", "StoreApplyActivity"}, {"金阳店", "SubbranchPayActivity"}, {"白云店", "BranchStoreHomeActivity"}};
        Intent next = null;
        // Each branch name is clicked and the started activity's class is compared, with the name
        // as the failure message. The last row is the open branch, so next ends as its home intent
        // with s1b5.
        for (String[] row : rows) {
            StandIn.click(branches, row[0]);
            next = shadowOf(branches).getNextStartedActivity();
            assertEquals(row[0], BranchStoreHomeActivity.class.getPackage().getName() + "." + row[1], next.getComponent().getClassName());
        }
        assertEquals("s1b5", next.getStringExtra("store_id"));
    }

    @Test
    public void aGrantedManagerSeesTheManagersGrid() throws Exception {
        Activity staff = StandIn.open(mineTab(StandIn.OWNER), "员工管理");
        assertEquals(StaffInfoActivity.class, staff.getClass());
        Activity managers = StandIn.open(staff, "设置店长");
        StandIn.waitFor(managers, "陈店长");
        // Searching for u3 opens the grant screen for that user.
        search(managers, "u3");
        Activity auth = StandIn.next(managers);
        assertEquals(StaffAuthActivity.class, auth.getClass());
        assertTrue(StandIn.texts(auth).containsAll(Arrays.asList("刘小妹", "ID:u3")));
        StandIn.tap(auth.findViewById(R.id.btn_auth));
        StandIn.waitForToast("授权成功");
        // Granting makes u3 userType 3 with storeId s1.
        assertEquals(3, server.find("users", "id", "u3").get("userType").getAsInt());
        assertEquals("s1", server.find("users", "id", "u3").get("storeId").getAsString());

        // Logged in as u3, the tab shows the manager's grid, marked 管理员 and without staff
        // management.
        List<String> texts = StandIn.waitFor(mineTab(StandIn.FRIEND), "抢购管理");
        assertTrue(texts.contains("管理员"));
        assertFalse(texts.contains("员工管理"));
    }

    @Test
    public void anUnknownIdIsRefused() throws Exception {
        Activity clerks = clerks();
        search(clerks, "u404");
        StandIn.waitForToast("未找到该用户");
        // An unknown id only shows the toast and starts no activity.
        assertNull(shadowOf(clerks).getNextStartedActivity());
    }

    @Test
    public void aRemovedClerkIsGoneFromTheList() throws Exception {
        Activity clerks = clerks();
        StandIn.waitFor(clerks, "杨店员");
        // Deleting the clerk removes their storeAssistants row and sets u5's userType back to 1.
        StandIn.click(clerks, "删除");
        StandIn.waitUntil("杨店员 is still listed", () -> !StandIn.texts(clerks).contains("杨店员"));
        assertNull(server.find("storeAssistants", "userId", "u5"));
        assertEquals(1, server.find("users", "id", "u5").get("userType").getAsInt());
    }

    /** 店主打开“设置店员”页面 */
    private Activity clerks() throws Exception {
        StandIn.login(server, StandIn.OWNER);
        return StandIn.start(new Intent(RuntimeEnvironment.getApplication(), StaffSettingActivity.class)
                .putExtra("storeId", "s1").putExtra("roleType", "2"));
    }

    /** 在搜索框输入用户 ID 并搜索 */
    private static void search(Activity activity, String id) throws InterruptedException {
        EditText edit = activity.findViewById(R.id.search_edit);
        edit.setText(id);
        // 4 is the value of EditorInfo.IME_ACTION_SEND, the action the search field acts on.
        edit.onEditorAction(4);
        StandIn.idle();
    }

    /** 登录后，从启动器进入“我的”页面，等到商家视图的数据 */
    private Activity mineTab(String phone) throws Exception {
        Activity main = StandIn.mineTab(server, phone);
        // 昨日成交 appears only in the merchant view, so waiting for it means the owner's figures have
        // loaded.
        StandIn.waitFor(main, "昨日成交");
        return main;
    }

    private void receipt(String storeId, double amount, long time) {
        JsonObject receipt = new JsonObject();
        // The id comes from the time, and actualAmount is 99% of the amount. For example, 128 is
        // stored with 126.72.
        receipt.addProperty("id", "t" + time);
        receipt.addProperty("storeId", storeId);
        receipt.addProperty("receiptType", "2");
        receipt.addProperty("tranAmount", amount);
        receipt.addProperty("brokerage", 1);
        receipt.addProperty("actualAmount", amount * 0.99);
        receipt.addProperty("tranTime", time);
        server.table("receipts").add(receipt);
    }
}
