// Stand-in for JPushInterface of the JPush SDK (a push service, not served): keeps the device's
// push registration and alias in the app's SharedPreferences "jpush" (keys "started", "alias").
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Starts the push client and sets or deletes the alias the server addresses this device by.
 * Nothing is ever pushed.
 */
public class JPushInterface {

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        prefs(context).edit().putBoolean("started", true).apply();
    }

    /** {@code sequence} identifies the call in the real SDK's callback; none is sent here. */
    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
    }
}
