/*
 * Builds a plain loading screen in place of the game view. It then registers the instance in
 * ApkManager.myApp and JSBridge.mMainActivity so that static bridge code can reach it. Its public
 * methods answer the game's requests: the application id, whether the launch came from the vivo
 * game center, a jump to that center, a confirmation before leaving, and error reports to Umeng.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.umeng.analytics.MobclickAgent;
import com.velvenia.apk.BuildConfig;

import prinoRio.ApkManager;

public class MainActivity extends Activity {

    private static final String GAME_CENTER = "com.vivo.game";

    FrameLayout loadingView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are set first so that later bridge calls find this instance; a newer activity
        // overwrites both.
        ApkManager.myApp = this;
        JSBridge.mMainActivity = this;

        // The loading screen, where the game's view would be.
        loadingView = new FrameLayout(this);
        loadingView.setBackgroundColor(Color.rgb(32, 48, 80));
        // The horizontal style gives a determinate bar, so JSBridge.loading's percent shows
        // against setMax(100).
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        loadingView.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(loadingView);

        ApkManager.updateUmengOpenApp();
    }

    public String getApplicationId() {
        return BuildConfig.APPLICATION_ID;
    }

    public boolean IsFromGameCenter() {
        Uri referrer = getReferrer();
        return referrer != null && GAME_CENTER.equals(referrer.getHost());
    }

    public void JumpToGameCenter() {
        // This is null when the package has no launcher activity, and then nothing starts.
        Intent intent = getPackageManager().getLaunchIntentForPackage(GAME_CENTER);
        if (intent != null) startActivity(intent);
    }

    // The game calls this from its own thread.
    public void PressBack() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Leave ends the app through killMyself, and Stay's null listener only closes the
                // dialog.
                new AlertDialog.Builder(MainActivity.this)
                        .setMessage("Leave the game?")
                        .setPositiveButton("Leave", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AdApplication.myAdAPP.killMyself();
                            }
                        })
                        .setNegativeButton("Stay", null)
                        .show();
            }
        });
    }

    public void reportJSError(String content) {
        MobclickAgent.reportError(this, content);
    }
}
