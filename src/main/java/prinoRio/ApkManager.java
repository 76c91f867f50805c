/*
 * Static entry points that the game's JavaScript layer calls. Results go back asynchronously
 * through ExportJavaFunction.CallBackToJS, keyed by the method name, rather than as return values.
 * myApp must be assigned before any method that uses it. A timer-driven watchdog hides the loading
 * view once progress stops arriving, and each Umeng event is reported at most once per process.
 */
package prinoRio;

import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import demo.AdApplication;
import demo.JSBridge;
import demo.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

import layaair.game.browser.ExportJavaFunction;

public class ApkManager {

    /**
     * While true, PressBack does nothing, which lets the game block back handling through
     * setBackBtnPress.
     */
    private static boolean backBtnPress = false;

    enum UmengEvent {
        openApp,
        startGame,
        loadingComplete
    }

    private static int channelType = 3;
    public static MainActivity myApp = null;
    public static void GetUserInfo() {
    }
    public static void GetApplicationId() {
        String packageName = myApp.getApplicationId();
        ExportJavaFunction.CallBackToJS(ApkManager.class, "GetApplicationId", packageName);
    }
    public static void IsFromGameCenter() {
        int result = 0;
        if (myApp.IsFromGameCenter()) {
            result = 1;
        }
        // Sends 1 to JS when launched from the game center, otherwise 0.
        ExportJavaFunction.CallBackToJS(ApkManager.class, "IsFromGameCenter", result);
    }
    public static void JumpToGameCenter() {
        myApp.JumpToGameCenter();
    }
    public static void CheckChannel() {
        ExportJavaFunction.CallBackToJS(ApkManager.class, "CheckChannel", channelType);
    }
    public static void PressBack() {
        if (!backBtnPress) myApp.PressBack();
    }
    public static void LogFromGame(String content) {
        Log.d("GameLog", "GameLog: " + content);
    }

    public static void ErrorFromGame(String content) {
        Log.e("GameLog", "GameLog: " + content);
    }

    public static void setBackBtnPress(boolean value) { backBtnPress = value; }
    public static void ReportJSError(String content) {
        myApp.reportJSError(content);
    }

    private static int loadingCountDown = 5;
    private static Timer loadingTimer = new Timer();
    private static TimerTask loadWaitingTask;
    public static synchronized void setLoadingProgress(String progressStr) {
        // progressStr must parse as an int, or a NumberFormatException is thrown before anything
        // is forwarded.
        int progress = Integer.valueOf(progressStr);
        JSBridge.loading(progress);
        // Zero or negative progress is only forwarded to JSBridge; it neither starts the watchdog
        // nor resets its countdown.
        if (progress > 0) {
            if (loadWaitingTask == null) {
                // 进度一段时间不再更新时自动隐藏加载界面
                loadWaitingTask = new TimerTask() {
                    @Override
                    public void run() {
                        checkLoadingProgress();
                    }
                };
                // The first check runs after 500 ms, then every 200 ms.
                loadingTimer.schedule(loadWaitingTask, 500, 200);
            }
            // Each positive update restarts the countdown at 5. Ticks then take it 5→4→3→2→1→0,
            // and the sixth tick hides the view, so roughly 1.2 s without a positive update
            // triggers the hide.
            loadingCountDown = 5;
        }
    }

    /**
     * Runs on the Timer thread and is synchronized with setLoadingProgress, so a countdown reset
     * and a decrement never interleave.
     */
    private static synchronized void checkLoadingProgress() {
        if (loadingCountDown > 0) {
            loadingCountDown--;
        } else {
            loadWaitingTask.cancel();
            // Clearing the field lets a later positive update schedule a fresh watchdog.
            loadWaitingTask = null;
            hideLoadingView();
        }
    }

    public static synchronized void hideLoadingView() {
        // Cancels the task but keeps the field non-null, so a later positive update after a direct
        // call schedules no new watchdog.
        if (loadWaitingTask != null) loadWaitingTask.cancel();
        updateUmengStat(UmengEvent.loadingComplete);
        JSBridge.hideSplash();
    }

    private static boolean updateOpenApp = false;
    private static boolean updateLoadingComplete = false;
    private static boolean updateStartGame = false;
    /**
     * Each flag lets its event be sent only once; later calls return early.
     */
    private static void updateUmengStat(UmengEvent event) {
        if (event == UmengEvent.openApp) {
            if (updateOpenApp) return;
            updateOpenApp = true;
            MobclickAgent.onEvent(AdApplication.myAdAPP, "openApp");
        } else if (event == UmengEvent.startGame) {
            if (updateStartGame) return;
            updateStartGame = true;
            MobclickAgent.onEvent(AdApplication.myAdAPP, "startGame");
        } else if (event == UmengEvent.loadingComplete) {
            if (updateLoadingComplete) return;
            updateLoadingComplete = true;
            MobclickAgent.onEvent(AdApplication.myAdAPP, "loadingComplete");
        }
    }
    public static void updateUmengOpenApp() {
        updateUmengStat(UmengEvent.openApp);
    }
    public static void updateUmengStartGame() {
        updateUmengStat(UmengEvent.startGame);
    }
}
