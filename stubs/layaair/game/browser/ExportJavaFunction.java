// Stand-in for the LayaAir engine's bridge to the game's JavaScript: it logs each answer for the game.
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {

    public static void CallBackToJS(Class<?> cls, String method, Object value) {
        Log.i("ExportJavaFunction", cls.getSimpleName() + "." + method + " -> " + value);
    }
}
