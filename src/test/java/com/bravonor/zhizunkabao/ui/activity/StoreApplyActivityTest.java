package com.bravonor.zhizunkabao.ui.activity;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.bravonor.zhizunkabao.App;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.model.StoreTypeEntity;
import com.bravonor.zhizunkabao.widget.dialog.StringPicker;
import com.bravonor.zhizunkabao.widget.dialog.StringPickerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Applying for a store: StoreApplyActivity offers the store types kept in SQLite (greenDAO) in its
 * picker, without the first one, and checks the phone and the type before the application is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreApplyActivityTest {

    @Test
    public void theSavedStoreTypesAreOfferedAndThePhoneAndTypeAreChecked() {
        App.getInstances().getDaoSession().getStoreTypeEntityDao().insertOrReplaceInTx(Arrays.asList(
                new StoreTypeEntity("0", "全部"), new StoreTypeEntity("1", "美食"), new StoreTypeEntity("2", "丽人")));
        StoreApplyActivity activity = Robolectric.buildActivity(StoreApplyActivity.class).setup().get();

        click(activity, R.id.ll_store_type_container);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals("商品类型", ((TextView) picker.findViewById(R.id.string_picker_title)).getText().toString());
        StringPickerAdapter types = ((StringPicker) picker.findViewById(R.id.string_picker_one)).getStringPickerAdapter();
        assertEquals(2, types.getCount());
        assertEquals("美食", types.getItem(0));
        assertEquals("丽人", types.getItem(1));
        picker.findViewById(R.id.picker_cancel).performClick();

        ((EditText) activity.findViewById(R.id.et_store_name)).setText("黔味小厨");
        ((EditText) activity.findViewById(R.id.et_store_phone)).setText("1380000000");
        click(activity, R.id.tv_submit_data);
        assertEquals("请输入正确电话号码...", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_store_phone)).setText("13800000000");
        click(activity, R.id.tv_submit_data);
        assertEquals("请填写商品类型", ShadowToast.getTextOfLatestToast());
    }

    private static void click(StoreApplyActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
