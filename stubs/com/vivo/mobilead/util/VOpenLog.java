// Stand-in for the vivo ad SDK's log: it hands each line to android.util.Log.
package com.vivo.mobilead.util;

import android.util.Log;

public class VOpenLog {

    /**
     * The flag is ignored, so d and e always log.
     */
    public static void setEnableLog(boolean enable) {
        Log.i("VOpenLog", "setEnableLog " + enable);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
