package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.widget.EditText;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.StandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/**
 * Searching the flash-sale goods: the home tab's search box opens SearchActivity, whose keyword filters the
 * server stand-in's goods; a keyword with no match shows the empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theKeywordFiltersTheGoodsAndNoMatchShowsTheEmptyState() throws Exception {
        Activity main = StandIn.launch();
        StandIn.waitFor(main, "酸汤鱼双人套餐");
        StandIn.click(main, "搜索商家、商品");
        Activity search = StandIn.next(main);

        search(search, "KTV");
        StandIn.waitFor(search, "KTV中包三小时欢唱");
        assertEquals(false, StandIn.texts(search).contains("酸汤鱼双人套餐"));

        search(search, "火锅");
        StandIn.waitFor(search, "当前区域还没有商家入驻");
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertEquals(false, StandIn.texts(search).contains("KTV中包三小时欢唱"));
    }

    private static void search(Activity search, String keyword) throws InterruptedException {
        ((EditText) search.findViewById(R.id.edt_search)).setText(keyword);
        StandIn.tap(search.findViewById(R.id.tv_search));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }
}
