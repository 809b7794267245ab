package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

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

import java.io.File;
import java.lang.reflect.Method;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The store owner's flash-sale goods, from the mine tab's grid: publishing and editing goods (RushBuyGoodsEditActivity),
 * managing them by status (RushBuyManageActivity's tabs with counts and red dots), and a goods item's buyers and helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class RushBuyManageActivityTest {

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
    public void publishedGoodsWaitForReview() throws Exception {
        Activity manage = StandIn.openFromMine(server, StandIn.OWNER, "抢购管理");
        StandIn.click(manage, "发布抢购");
        Activity edit = StandIn.next(manage);
        StandIn.click(edit, "提交");
        assertEquals("请填写工作日预约总数", ShadowToast.getTextOfLatestToast());

        File image = new File("stubs/stubserver/files/img/goods.png").getAbsoluteFile();
        pickImage(edit, R.id.zz_goods_description_img, image);
        pickImage(edit, R.id.zz_goods_master_img, image);
        type(edit, R.id.et_goods_name, "酸菜鱼尝鲜");
        type(edit, R.id.et_goods_price, "100");
        type(edit, R.id.et_goods_stock, "20");
        type(edit, R.id.edt_yong_jin, "2");
        type(edit, R.id.et_ri_yue_zong_shu, "10");
        type(edit, R.id.et_jie_jia_ri_yue_zong_shu, "5");
        type(edit, R.id.et_goods_content, "两人份");
        edit.findViewById(R.id.ll_googs_type_container).performClick();
        pick(0, false);
        edit.findViewById(R.id.ll_zhekou_container).performClick();
        pick(0, false);
        int[] times = {R.id.ll_start_time_container, R.id.ll_end_time_container, R.id.ll_yu_yue_end_time_container};
        for (int i = 0; i < times.length; i++) {
            edit.findViewById(times[i]).performClick();
            pick(i + 1, true);
        }
        StandIn.click(edit, "提交");
        for (int i = 0; i < 200 && !edit.isFinishing(); i++) {
            StandIn.idle();
        }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject goods = server.find("buyingGoods", "name", "酸菜鱼尝鲜");
        assertEquals("1", goods.get("goodsType").getAsString());
        assertEquals(2, goods.get("status").getAsInt());
        assertEquals(5.0, goods.get("discount").getAsDouble(), 0);
        assertEquals(1, goods.getAsJsonArray("goodsImages").size());
        StandIn.click(manage, "待审核(2)");
        StandIn.waitFor(manage, "酸菜鱼尝鲜");
    }

    /** 在图片格 box 中点击“+”，在系统的图片选择器中选中 image */
    private static void pickImage(Activity edit, int box, File image) throws Exception {
        ViewGroup grid = (ViewGroup) ((ViewGroup) edit.findViewById(box)).getChildAt(0);
        ((ViewGroup) grid.getChildAt(grid.getChildCount() - 1)).getChildAt(0).performClick();
        Activity gallery = StandIn.next(edit);
        Intent picker = shadowOf(gallery).getNextStartedActivityForResult().intent;
        shadowOf(gallery).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        StandIn.idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** 在打开的选择器中把第一列设为 value（turn 为真时在当前值上加 value，像用户拨动一样），再点确定 */
    private static void pick(int value, boolean turn) throws Exception {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker column = firstPicker(root);
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(column, turn ? column.getValue() + value : value, turn);
        StandIn.click(root, "确定");
    }

    private static NumberPicker firstPicker(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker picker = firstPicker(((ViewGroup) view).getChildAt(i));
            if (picker != null) {
                return picker;
            }
        }
        return null;
    }
}
