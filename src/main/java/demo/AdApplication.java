/*
 * Runs once when the process starts. It reads the keys it needs from the application's manifest
 * meta-data and initialises Umeng analytics and the vivo union SDK. When an ad app id is present,
 * it also sets up the vivo ad SDK and the hot splash screen. The instance is published in a static
 * field so other classes can reach the application context. Only NameNotFoundException is caught,
 * so any SDK initialisation that ran before a failure stays in effect.
 */
package demo;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class AdApplication extends Application {

    /**
     * Set in onCreate and null until then, so static users such as the Umeng event calls rely on
     * the application being created first.
     */
    public static AdApplication myAdAPP;
    private static String AD_APPID = "";
    private static String APP_ID = "";
    private static String APP_KEY = "";

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before any SDK is initialised, so code that runs during initialisation can
        // already see the instance.
        myAdAPP = this;
        Log.d("AppCreate","1");

        ApplicationInfo appInfo = null;
        try {
            appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);

            String umengID = appInfo.metaData.getString("umeng1");
            String channel = appInfo.metaData.getString("umengChannel");
            Log.e("SBUmeng","SBUmeng key>>>>>>" + umengID + ", channel >>> " + channel);

            // Umeng is initialised here, before any MobclickAgent event can be sent elsewhere in
            // the app.
            UMConfigure.init(this, umengID, channel, UMConfigure.DEVICE_TYPE_PHONE, null);

            APP_KEY = appInfo.metaData.getString("bbke");

            APP_ID = appInfo.metaData.getString("aaid");
            if (APP_ID.indexOf("/") == 0) {
                APP_ID = APP_ID.substring(1);
            } else {
                APP_ID = APP_ID.substring(1);
            }

            AD_APPID = appInfo.metaData.getString("AdAppId");
            Log.d("AppCreate,AD_APPID:",AD_APPID);
            Log.d("AppCreate,APP_ID:",APP_ID);
            VivoUnionSDK.initSdk(this, APP_ID, false);
            Log.d("AppCreate,initSdk","2");

            // An empty AdAppId skips all ad setup, including the ad SDK callback, log switch and
            // hot splash.
            if (AD_APPID.length() > 0) {
                Log.d("AppCreate,VivoAdManager",AD_APPID);
                VivoAdManager.getInstance().init(this, AD_APPID, new VInitCallback() {
                    @Override
                    public void suceess(){ VOpenLog.d("SDKInit", "suceess"); }

                    @Override
                    public void failed(@NonNull VivoAdError error) {
                        VOpenLog.e("SDKInit", "failed: " + error.toString());
                    }
                });
                Log.d("AppCreate,VivoAdManager","2");
                VOpenLog.setEnableLog(true);

                String splash = appInfo.metaData.getString("splash");
                String screenMode = appInfo.metaData.getString("screenMode");

                // The orientation passed to enableHotSplash is 2 when screenMode is exactly
                // "landscape", otherwise it stays 1.
                int orientation = 1;
                if (screenMode.equals("landscape")) orientation = 2;

                Log.d("AppCreate,VivoAdManager","3");
                VivoAdManager.getInstance().enableHotSplash(this, splash, orientation);
                Log.d("AppCreate,VivoAdManager","4");
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void showSplash() {

    }

    /**
     * Ends the app by killing its own process; no code after this call runs.
     */
    public void killMyself() {
        int myPid = android.os.Process.myPid();
        android.os.Process.killProcess(myPid);
    }
}
