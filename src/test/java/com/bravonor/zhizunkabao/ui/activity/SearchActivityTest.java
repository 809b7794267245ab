/*
 * Runs search end to end under Robolectric against a per-test server: the main screen loads, the
 * search box opens SearchActivity, and the private helper submits each keyword. A matching keyword
 * must show its goods and drop the earlier result, while a keyword with no match must raise a
 * toast and the empty-state text.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/**
 * Searching the flash-sale goods: the home tab's search box opens SearchActivity, whose keyword filters the
 * server stand-in's goods; a keyword with no match shows the empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * JUnit builds a new test instance, and so a new server rule, for each test method.
     */
    @Rule
    public final StandIn.Server server = StandIn.server();

    @Test
    public void theKeywordFiltersTheGoodsAndNoMatchShowsTheEmptyState() throws Exception {
        Activity main = StandIn.launch();
        // Waiting for a known home item makes sure the first page has loaded before the search
        // screen is opened.
        StandIn.waitFor(main, "酸汤鱼双人套餐");
        Activity search = StandIn.open(main, "搜索商家、商品");

        search(search, "KTV");
        StandIn.waitFor(search, "KTV中包三小时欢唱");
        assertEquals(false, StandIn.texts(search).contains("酸汤鱼双人套餐"));

        search(search, "火锅");
        StandIn.waitForToast("暂无数据");
        StandIn.waitFor(search, "当前区域还没有商家入驻");
        // The empty state must replace the previous result, not sit beside it.
        assertEquals(false, StandIn.texts(search).contains("KTV中包三小时欢唱"));
    }

    private static void search(Activity search, String keyword) throws InterruptedException {
        StandIn.type(search, R.id.edt_search, keyword);
        StandIn.tap(search.findViewById(R.id.tv_search));
        // Runs main-looper work due within 200 ms of simulated time, so the tap's work is under
        // way before the caller starts waiting.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }
}
