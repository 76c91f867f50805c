// Stand-in for the vivo ad SDK, which no registry serves: it logs what it gets; init answers success.
package com.vivo.mobilead.manager;

import android.content.Context;
import android.util.Log;

public class VivoAdManager {

    private static final VivoAdManager instance = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return instance;
    }

    public void init(Context context, String appId, VInitCallback callback) {
        Log.i("VivoAdManager", "init appId=" + appId);
        callback.suceess();
    }

    /**
     * This only logs, while the real SDK sets up splash ads; none show here.
     */
    public void enableHotSplash(Context context, String splashId, int orientation) {
        Log.i("VivoAdManager", "enableHotSplash splash=" + splashId + " orientation=" + orientation);
    }
}
