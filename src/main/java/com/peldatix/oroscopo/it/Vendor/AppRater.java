/*
 * Keeps a launch counter and an opt-out flag in the "apprater" shared preferences. Each call to
 * app_launched bumps the counter and, once it passes the threshold, shows a dialog. Its rate and
 * decline buttons both set the flag, so later launches return at once; the neutral button leaves
 * it unset, so the dialog returns on every following launch.
 */
package com.peldatix.oroscopo.it.Vendor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts the app's launches and, past LAUNCHES_UNTIL_PROMPT, asks the user to rate the app.
 */
public class AppRater {

    /**
     * The prompt first appears on launch 6, the first count greater than 5; MainActivityTest
     * relies on five silent launches.
     */
    public static final int LAUNCHES_UNTIL_PROMPT = 5;

    public static void app_launched(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // After opting out, the counter is no longer updated either.
        if (prefs.getBoolean("dontshowagain", false))
            return;

        long launchCount = prefs.getLong("launch_count", 0) + 1;
        // commit writes synchronously, so the new count is stored before the dialog decision
        // below.
        prefs.edit().putLong("launch_count", launchCount).commit();

        if (launchCount > LAUNCHES_UNTIL_PROMPT)
            showRateDialog(context, prefs);
    }

    public static void showRateDialog(final Context context, final SharedPreferences prefs) {
        new AlertDialog.Builder(context)
                .setTitle("Valuta l'app")
                .setMessage("Se ti piace l'app, dedica un momento a valutarla. Grazie!")
                .setPositiveButton("Valuta", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is stored before leaving for the store, so returning to the app
                        // does not prompt again.
                        prefs.edit().putBoolean("dontshowagain", true).commit();
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                    }
                })
                .setNeutralButton("Più tardi", null)
                .setNegativeButton("No, grazie", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean("dontshowagain", true).commit();
                    }
                })
                .show();
    }
}
