/*
 * Each method wraps one view change in a Runnable and posts it with runOnUiThread on the activity
 * in mMainActivity, because views may only be touched from the UI thread.
 */
package demo;

import android.view.View;

/**
 * Moves and hides the loading screen, on the UI thread: the game and ApkManager's Timer call it.
 */
public class JSBridge {

    /**
     * MainActivity.onCreate sets this, and both methods need it set before they are called.
     */
    public static MainActivity mMainActivity = null;

    public static void loading(final int percent) {
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMainActivity.progressBar.setProgress(percent);
            }
        });
    }

    public static void hideSplash() {
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMainActivity.loadingView.setVisibility(View.GONE);
            }
        });
    }
}
