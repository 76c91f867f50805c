/*
 * Robolectric tests of AdApplication's start-up, checked through the values UMConfigure keeps and
 * the log lines the vivo stubs write. The application has already run onCreate when each test
 * starts, so the first test reads that result. restartWith changes one manifest meta-data entry,
 * clears the logs and runs onCreate again.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import com.umeng.commonsdk.UMConfigure;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdApplicationTest {

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList();
    }

    private static void restartWith(String key, String value) {
        AdApplication app = (AdApplication) RuntimeEnvironment.getApplication();
        // Within one test, keys set here stay in place, so each restart builds on the earlier
        // changes.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(key, value);
        ShadowLog.clear();
        app.onCreate();
    }

    @Test
    public void startCarriesManifestValuesToEachSdk() {
        assertSame(RuntimeEnvironment.getApplication(), AdApplication.myAdAPP);
        assertEquals("5f1a2b3c4d5e", UMConfigure.sAppkey);
        assertEquals("vivo", UMConfigure.sChannel);
        assertEquals(List.of("initSdk appId=105512345 debug=false"), logs("VivoUnionSDK"));
        assertEquals(List.of("init appId=a1b2c3", "enableHotSplash splash=s9f8e7 orientation=2"),
                logs("VivoAdManager"));
        assertEquals(List.of("setEnableLog true"), logs("VOpenLog"));
    }

    @Test
    public void screenModeAndAdAppIdBranches() {
        // With portrait, orientation 2 becomes 1; get(1) skips the init line that comes first.
        restartWith("screenMode", "portrait");
        assertEquals("enableHotSplash splash=s9f8e7 orientation=1", logs("VivoAdManager").get(1));
        // An empty AdAppId skips both ad init and VOpenLog.
        restartWith("AdAppId", "");
        assertEquals(List.of(), logs("VivoAdManager"));
        assertEquals(List.of(), logs("VOpenLog"));
    }
}
