/*
 * Hosts a CommodityBuyIcon in a bare activity and drives it only through setMillisInFuture and
 * attaching or detaching it, reading its status and seconds text. The main looper is idled by
 * hand, so the countdown moves forward only when the test advances simulated time.
 */
package com.bravonor.zhizunkabao.widget;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravonor.zhizunkabao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The flash sale's countdown icon: an ended sale given a new end time counts down again; the countdown stops while
 * the icon is off the screen and goes on when it is back.
 */
@RunWith(RobolectricTestRunner.class)
public class CommodityBuyIconTest {

    @Test
    public void theCountdownShowsAgainForANewEndTimeAndRunsOnlyOnTheScreen() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        CommodityBuyIcon icon = new CommodityBuyIcon(activity);
        root.addView(icon);
        TextView status = icon.findViewById(R.id.statu_text);
        TextView second = icon.findViewById(R.id.second_text);

        // An end time of 1 ms after the epoch is long past, so the icon shows at once that the
        // sale has ended.
        icon.setMillisInFuture(1);
        assertEquals("活动结束", status.getText().toString());
        // Ten days ahead is far enough that the countdown cannot end during the test.
        icon.setMillisInFuture(System.currentTimeMillis() + 10 * 24 * 3600 * 1000L);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, icon.findViewById(R.id.time_layout).getVisibility());
        assertEquals("", status.getText().toString());

        String shown = second.getText().toString();
        root.removeView(icon);
        // Three seconds pass while the icon is detached, and the seconds text stays frozen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, second.getText().toString());
        root.addView(icon);
        // After the icon is attached again, one idle is enough for the seconds text to reflect the
        // three seconds that passed.
        shadowOf(getMainLooper()).idle();
        assertNotEquals(shown, second.getText().toString());
    }
}
