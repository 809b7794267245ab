/*
 * Drives store applications under Robolectric through the StandIn helpers and then reads the
 * server's users and stores tables to check what was saved. Each test reaches StoreApplyActivity
 * in one of two ways: through the mine tab, or by starting it directly with the extras that other
 * screens pass. The shared fill helper needs the store types to be in greenDAO before it opens the
 * type picker, and it finishes on the map screen. Checks on what was refused compare the stores
 * table's size, or the started activities, before and after the submission.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bravonor.zhizunkabao.App;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.StandIn;
import com.bravonor.zhizunkabao.model.StoreInfoEntity;
import com.bravonor.zhizunkabao.widget.dialog.StringPicker;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Applying to open a store, from the mine tab's role switch: StoreApplyPreActivity, then StoreApplyActivity with
 * the store types the server gives (kept in greenDAO), a licence photo from the gallery, the type picker, the
 * address from MapChooseActivity and the agreement page; the stand-in keeps the store under review. A branch of the
 * owner's store; the app's own checks (the agreement, the licence photo, no resubmission while under review) and
 * the re-application of a rejected or expired store.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreApplyActivityTest {

    @Rule
    public final StandIn.Server server = StandIn.server();

    @Test
    public void aMemberAppliesAndTheStoreIsUnderReview() throws Exception {
        Activity main = StandIn.mineTab(server, StandIn.FRIEND);
        Activity pre = StandIn.open(main, "商家入驻申请");
        Activity apply = StandIn.open(pre, "立即申请");
        StandIn.tap(apply.findViewById(R.id.iv_business_license));
        StandIn.pick(apply, StandIn.photo());
        fill(apply, "贵阳丝娃娃", "13800000003");
        // fill already waited for at least one type, so this checks that the full set of five from
        // the server was stored.
        assertEquals(5, App.getInstances().getDaoSession().getStoreTypeEntityDao().count());
        StandIn.type(apply, R.id.et_store_address_details, "林城东路1号");
        ViewGroup agreement = StandIn.open(apply, "《入驻协议》").findViewById(R.id.lLayout_containerWebView);
        String url = shadowOf((WebView) agreement.getChildAt(0)).getLastLoadedUrl();
        // The shadow WebView only records the URL, so the page is fetched over HTTP to check its
        // content.
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(page.body().string().contains("入驻协议"));
        }
        StandIn.click(apply, "提交");
        StandIn.waitForToast("提交成功");

        JsonObject user = server.find("users", "cellphone", StandIn.FRIEND);
        JsonObject store = server.find("stores", "id", user.get("storeId").getAsString());
        assertEquals("贵阳丝娃娃", store.get("storename").getAsString());
        // This is the type that fill's one-item drag in the picker selected.
        assertEquals("休闲娱乐", store.get("typeText").getAsString());
        // The saved address is the region chosen on the map, then a space, then the typed detail.
        assertEquals("贵州省贵阳市观山湖区 林城东路1号", store.get("address").getAsString());
        // An auditResult of 0 marks the store as under review.
        assertEquals(0, store.get("auditResult").getAsInt());
        assertTrue(store.get("bisinessLicense").getAsString().startsWith("/upload/"));
        // Once the store exists, the mine tab offers the switch to the owner role.
        StandIn.waitFor(main, "切换为店主");
    }

    @Test
    public void anOwnerAppliesForABranchOfTheStore() throws Exception {
        StandIn.login(server, StandIn.OWNER);
        // Granted before the direct start, because this test both picks a photo and uses the map.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 分店列表底部（MineNewsHolder）的“新增分店”打开申请页的样子
        Activity apply = StandIn.start(new Intent(RuntimeEnvironment.getApplication(), StoreApplyActivity.class)
                .putExtra("is_branch_shop", true));
        StandIn.tap(apply.findViewById(R.id.iv_business_license));
        StandIn.pick(apply, StandIn.photo());
        fill(apply, "黔味小厨金阳店", "13800000002");
        StandIn.click(apply, "提交");
        StandIn.waitForToast("提交成功");
        JsonObject branch = server.find("stores", "storename", "黔味小厨金阳店");
        // The branch points at the owner's store s1 as its parent.
        assertEquals("s1", branch.get("parentId").getAsString());
        assertEquals(0, branch.get("auditResult").getAsInt());
        // The owner's own storeId is unchanged, so the branch is a new record and does not replace
        // the owner's store.
        assertEquals("s1", server.find("users", "cellphone", StandIn.OWNER).get("storeId").getAsString());
    }

    @Test
    public void anApplicationWithoutTheAgreementOrALicencePhotoIsRefused() throws Exception {
        StandIn.login(server, StandIn.MEMBER);
        // Only location is granted, which is enough for fill's map step, because this test picks
        // no photo.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Activity apply = StandIn.start(new Intent(RuntimeEnvironment.getApplication(), StoreApplyActivity.class));
        // Recorded so the test can show that neither refused submission added a store.
        int stores = server.table("stores").size();
        fill(apply, "小王面馆", "13800000001");

        // The agreement starts out accepted, so this first tap unticks it; the agreement is
        // checked before the licence photo.
        StandIn.tap(apply.findViewById(R.id.v_xieyi_button));
        StandIn.click(apply, "提交");
        StandIn.waitForToast("务必阅读协议");
        // Ticking it again lets the next check, the missing licence, be the one that refuses.
        StandIn.tap(apply.findViewById(R.id.v_xieyi_button));
        StandIn.click(apply, "提交");
        StandIn.waitForToast("请上传营业执照");
        assertEquals(stores, server.table("stores").size());
    }

    @Test
    public void aStoreUnderReviewCannotResubmit() throws Exception {
        // This seeded user's store, s21, is under review.
        Activity main = StandIn.mineTab(server, "13800000021");
        StandIn.click(main, "切换为店主");
        StandIn.waitForToast("正在审核中");
        // The refusal opens no screen.
        assertNull(shadowOf(main).getNextStartedActivity());

        // 分店列表（MineActionHolder）打开审核中的门店时的样子
        StoreInfoEntity underReview = new Gson().fromJson(server.find("stores", "id", "s21"), StoreInfoEntity.class);
        // These are the extras the branch list passes. The under-review check also applies to a
        // store handed in this way.
        Activity apply = StandIn.start(new Intent(RuntimeEnvironment.getApplication(), StoreApplyActivity.class)
                .putExtra("is_branch_shop", true).putExtra("store_info", underReview));
        StandIn.click(apply, "提交");
        StandIn.waitForToast("已在审核中");
    }

    @Test
    public void aRejectedOrExpiredStoreApplies() throws Exception {
        // This user's store has expired: the app shows a toast and then opens the application form
        // filled with the stored name.
        Activity main = StandIn.mineTab(server, "13800000023");
        StandIn.click(main, "切换为店主");
        StandIn.waitForToast("认证已过期，请重新认证");
        Activity apply = StandIn.next(main);
        assertEquals("悦动健身", StandIn.text(apply, R.id.et_store_name));

        // This user's store was rejected, and it too opens a filled-in form.
        main = StandIn.mineTab(server, "13800000022");
        StandIn.click(main, "切换为店主");
        StandIn.waitForToast("你的申请被驳回，请重新提交");
        apply = StandIn.next(main);
        assertEquals("阳光花艺", StandIn.text(apply, R.id.et_store_name));
        StandIn.tap(apply.findViewById(R.id.iv_business_license));
        StandIn.pick(apply, StandIn.photo());
        StandIn.click(apply, "提交");
        StandIn.waitForToast("提交成功");
        // The same id s22 is updated in place and goes back under review with the newly uploaded
        // licence.
        JsonObject store = server.find("stores", "id", "s22");
        assertEquals(0, store.get("auditResult").getAsInt());
        assertTrue(store.get("bisinessLicense").getAsString().startsWith("/upload/"));
    }

    /** 填店名和电话，在店铺类型选择器里向上拨一格（第二个类型），在地图上选当前位置 */
    private static void fill(Activity apply, String name, String phone) throws Exception {
        StandIn.type(apply, R.id.et_store_name, name);
        StandIn.type(apply, R.id.et_store_phone, phone);
        StandIn.waitUntil("no store types", () -> App.getInstances().getDaoSession().getStoreTypeEntityDao().count() > 0);
        StandIn.tap(apply.findViewById(R.id.ll_store_type_container));
        StandIn.waitUntil("no type picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        StringPicker types = picker.findViewById(R.id.string_picker_one);
        // The drag distances are measured in item heights, so the gesture moves the picker by
        // exactly one item.
        int step = types.getItemHeight();
        long down = SystemClock.uptimeMillis();
        // The finger goes down two items from the top and moves up to one item from the top: one
        // item in total, in two steps 50 ms apart.
        types.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 2 * step, 0));
        types.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 10, 1.5f * step, 0));
        types.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, 10, step, 0));
        // The release comes 900 ms after the last move and at the same point, so the drag ends at
        // rest.
        types.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, 10, step, 0));
        StandIn.click(picker.getWindow().getDecorView(), "确定");
        StandIn.tap(apply.findViewById(R.id.ll_store_address_container));
        // Tapping the address row starts MapChooseActivity. It is fetched as the next started
        // activity.
        Activity map = StandIn.next(apply);
        // My location fills in the region that the saved address begins with.
        StandIn.tap(map.findViewById(R.id.iv_my_location));
        StandIn.click(map, "确定");
    }
}
