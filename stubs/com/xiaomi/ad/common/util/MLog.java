/* Stand-in for the Xiaomi ad SDK (an ad service, not to be had here): its logger. */
package com.xiaomi.ad.common.util;

import android.util.Log;

public class MLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
