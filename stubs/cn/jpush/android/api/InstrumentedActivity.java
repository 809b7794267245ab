/*
 * Stand-in for JPush's InstrumentedActivity (push service, not served by any registry): the
 * service's statistics hooks are not rebuilt, so it is a plain Activity.
 */
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
