/*
 * Keeps at most one static wake lock. acquire first releases any lock still held, then takes a new
 * one that wakes the device and turns the screen fully on; release lets it go and clears the
 * reference, so extra calls do nothing.
 */
package com.peldatix.oroscopo.it;

import android.content.Context;
import android.os.PowerManager;

/**
 * Holds a wake lock that turns the screen on while a push message is shown.
 */
public abstract class WakeLocker {

    private static PowerManager.WakeLock wakeLock;

    @SuppressWarnings("deprecation")
    public static void acquire(Context context) {
        release();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ON_AFTER_RELEASE keeps the screen lit a little longer after release instead of turning
        // it off at once.
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
                | PowerManager.ON_AFTER_RELEASE, "oroscopo:WakeLock");
        wakeLock.acquire();
    }

    public static void release() {
        if (wakeLock != null && wakeLock.isHeld())
            wakeLock.release();
        wakeLock = null;
    }
}
