/*
 * Checks MainActivity's start-up, the colour of its action bar and the first page its web fragment
 * loads. It also checks the exit confirmation on Back, and that AppRater's rating prompt appears
 * only once the launch count passes the threshold.
 */
package com.peldatix.oroscopo.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import com.peldatix.oroscopo.it.Fragment.webFragment;
import com.peldatix.oroscopo.it.Vendor.AppRater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  /** The colour that the activity gave its action bar. */
  static int actionBarColor(Activity activity) {
    // The action bar container is a framework view looked up by name in the "android" package; its
    // background is read by reflection to get the ColorDrawable that was set.
    View bar = activity.getWindow().getDecorView().findViewById(
        activity.getResources().getIdentifier("action_bar_container", "id", "android"));
    return ((ColorDrawable) ReflectionHelpers.getField(bar, "mBackground")).getColor();
  }

  @Test
  public void startShowsHomePageUnderTheColouredActionBar() throws Exception {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    // Full alpha 0xFF in front of the bar's RGB value.
    assertEquals(0xFFB02256, actionBarColor(activity));
    webFragment web = (webFragment) activity.getSupportFragmentManager().findFragmentById(R.id.webFragmentFrag);
    assertEquals("https://www.zodiac-site.example?app=true", shadowOf(web.webViewFrag).getLastLoadedUrl());
  }

  @Test
  public void backAsksBeforeLeaving() {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    activity.onBackPressed();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Uscire dalla applicazione?", shadowOf(dialog).getMessage().toString());
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Declining the exit dialog keeps the activity; accepting it below finishes it.
    assertFalse(activity.isFinishing());

    activity.onBackPressed();
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void appRaterAsksOnlyPastItsThreshold() {
    // Each setupActivity counts one launch in shared preferences that persist through the test;
    // five launches bring the count to 5, which is not above the threshold.
    for (int launch = 0; launch < AppRater.LAUNCHES_UNTIL_PROMPT; launch++)
      Robolectric.setupActivity(MainActivity.class);
    assertNull(ShadowAlertDialog.getLatestAlertDialog());

    // The sixth launch makes the count 6, greater than 5, so the rating dialog shows.
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent store = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    // The rate button opens the store's details page for this app's package name.
    assertEquals("market://details?id=com.peldatix.oroscopo.it", store.getDataString());
  }
}
