/*
 * Polls a condition up to 200 times, each time running the main looper 50 ms ahead and then
 * sleeping 50 ms of real time so background threads can post their results; after about 10 seconds
 * it fails the test.
 */
package com.peldatix.oroscopo.it;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper until the app's background work (AsyncTask, site calls) has answered. */
final class Wait {

  static void until(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 200; i++) {
      // The clock moves on too, for work that the app delays (Picasso batches its results).
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      if (done.getAsBoolean()) return;
      Thread.sleep(50);
    }
    fail("the app did not answer in time");
  }
}
