/*
 * Robolectric tests that drive MainActivity through ApkManager's static entry points, as the game
 * would. They read the results back from the ExportJavaFunction stub's log, from view state,
 * started activities, the latest dialog and Android log lines. The @Before method builds a fresh
 * activity, which registers itself in ApkManager and JSBridge. Work posted to the UI thread runs
 * only after idle() drains the main looper, so each such call is followed by idle() before the
 * check.
 */
package demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import prinoRio.ApkManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String lastAnswer() {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("ExportJavaFunction");
        // The last entry wins, and this throws if nothing has been answered yet.
        return items.get(items.size() - 1).msg;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchShowsLoadingScreen() {
        assertSame(activity, ApkManager.myApp);
        assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
        assertSame(activity.loadingView, activity.progressBar.getParent());
        assertEquals(100, activity.progressBar.getMax());
    }

    @Test
    public void answersApplicationIdAndChannel() {
        ApkManager.GetApplicationId();
        assertEquals("ApkManager.GetApplicationId -> com.velvenia.apkxqdzz.vivo", lastAnswer());
        ApkManager.CheckChannel();
        assertEquals("ApkManager.CheckChannel -> 3", lastAnswer());
    }

    @Test
    public void isFromGameCenterFollowsReferrer() {
        ApkManager.IsFromGameCenter();
        // A default launch has no referrer, so the answer is 0; true would come back as 1.
        assertEquals("ApkManager.IsFromGameCenter -> 0", lastAnswer());
        Intent intent = new Intent().putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://com.vivo.game"));
        // The new activity replaces ApkManager.myApp, so the next query sees its referrer.
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        ApkManager.IsFromGameCenter();
        assertEquals("ApkManager.IsFromGameCenter -> 1", lastAnswer());
    }

    @Test
    public void jumpToGameCenterStartsItOnlyWhenInstalled() {
        ApkManager.JumpToGameCenter();
        // Nothing is registered for com.vivo.game yet, so no activity starts.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ComponentName gameCenter = new ComponentName("com.vivo.game", "com.vivo.game.Launcher");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering a MAIN/LAUNCHER activity lets getLaunchIntentForPackage find it.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(gameCenter);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(gameCenter, filter);
        ApkManager.JumpToGameCenter();
        assertEquals(gameCenter, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void pressBackAsksToLeaveUnlessHeldOff() {
        // While true is set, the back press is held off and no dialog appears.
        ApkManager.setBackBtnPress(true);
        ApkManager.PressBack();
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ApkManager.setBackBtnPress(false);
        ApkManager.PressBack();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // ShadowProcess records the kill instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void loadingProgressMovesBarThenWatchdogHidesScreen() throws InterruptedException {
        // The percent arrives as text and is parsed to an int, so "40" moves the bar to 40.
        ApkManager.setLoadingProgress("40");
        idle();
        assertEquals(40, activity.progressBar.getProgress());
        // With no more progress, the watchdog's Timer hides the loading screen after about 1.5 s.
        for (int i = 0; i < 100 && activity.loadingView.getVisibility() == View.VISIBLE; i++) {
            // The loop sleeps 50 ms per pass for at most 100 passes, about 5 s, and idle then runs
            // the hide that the Timer posted.
            Thread.sleep(50);
            idle();
        }
        assertEquals(View.GONE, activity.loadingView.getVisibility());
    }

    @Test(expected = NumberFormatException.class)
    public void loadingProgressMustBeANumber() {
        // Text that is not a number throws from the call itself, before anything is posted.
        ApkManager.setLoadingProgress("forty");
    }

    @Test
    public void hideLoadingViewHidesScreen() {
        // The screen is hidden only once idle runs the posted Runnable.
        ApkManager.hideLoadingView();
        idle();
        assertEquals(View.GONE, activity.loadingView.getVisibility());
    }

    @Test
    public void gameLogsReachLog() {
        // Plain lines and errors share one tag, so the list keeps the order of the calls.
        ApkManager.LogFromGame("level 2");
        ApkManager.ErrorFromGame("no texture");
        assertEquals(List.of("GameLog: level 2", "GameLog: no texture"),
                ShadowLog.getLogsForTag("GameLog").stream().map(item -> item.msg).toList());
    }
}
