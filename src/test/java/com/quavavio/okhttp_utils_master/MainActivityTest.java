package com.quavavio.okhttp_utils_master;

import android.content.Intent;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The okhttp-utils demo screen, started by its class: a tap posts to the joke list on the stand-in and the
 * jokes reach the callback; with the stand-in down the call ends in onError; both end in the toast.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final StandIn.Server server = StandIn.server();

    @Test
    public void aTapFetchesTheJokesAndEndsInTheToast() throws Exception {
        MainActivity demo = (MainActivity) StandIn.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        StandIn.tap(demo.findViewById(R.id.tv_request));
        waitForToasts(1);
        String response = lastLog();
        assertTrue(response, response.indexOf("读心术") > 0 && response.indexOf("读心术") < response.indexOf("减肥"));
        assertTrue(response, !response.contains("明天才发布"));

        server.stop();
        StandIn.tap(demo.findViewById(R.id.tv_request));
        waitForToasts(2);
        assertTrue(lastLog(), !lastLog().contains("读心术"));
        assertEquals("数据获取结束", ShadowToast.getTextOfLatestToast());
    }

    private static void waitForToasts(int count) throws InterruptedException {
        StandIn.waitUntil("fewer than " + count + " toasts", () -> ShadowToast.shownToastCount() >= count);
        assertEquals(count, ShadowToast.shownToastCount());
    }

    private static String lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MainActivity");
        return logs.get(logs.size() - 1).msg;
    }
}
