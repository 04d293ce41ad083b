/*
 * Drives the real start-up path end to end and prints each step's result instead of asserting it.
 * It reuses helpers from the other test classes: DrawerTest for the drawer, MainActivityTest for
 * the bar colour and MyOroscopoActivityTest for the preference dialogs. The site replacement
 * starts before MainActivity so the pages and the profile's asynchronous results have something to
 * answer them.
 */
package com.peldatix.oroscopo.it;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TimePicker;

import com.peldatix.oroscopo.it.Fragment.webFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import site.SiteServer;

/**
 * Starts the app as the launcher does (README's run command): the site replacement first, then
 * MainActivity; prints what its screen shows, opens the drawer, presses Back, and enters a
 * birth date, hour and city in the profile that the drawer's header image opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

  @Test
  public void launch() throws Exception {
    SiteServer.startOnce();
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    System.out.println("Action bar: \"" + activity.getActionBar().getTitle() + "\" on #"
        + Integer.toHexString(MainActivityTest.actionBarColor(activity)).substring(2).toUpperCase());
    webFragment web = (webFragment) activity.getSupportFragmentManager().findFragmentById(R.id.webFragmentFrag);
    System.out.println("WebView: " + shadowOf(web.webViewFrag).getLastLoadedUrl());

    ListView list = DrawerTest.openDrawer(activity);
    System.out.println("Drawer:");
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      // Disabled rows are section headers, whose text lives in list_header_title; enabled rows
      // show theirs in textItemView.
      if (list.getAdapter().isEnabled(i))
        System.out.println("     " + DrawerTest.text(list, i, R.id.textItemView));
      else
        System.out.println("  == " + DrawerTest.text(list, i, R.id.list_header_title) + " ==");
    }

    activity.onBackPressed();
    AlertDialog back = ShadowAlertDialog.getLatestAlertDialog();
    System.out.println("Back: \"" + shadowOf(back).getMessage() + "\" -> No");
    // The negative button declines leaving; idling the main looper runs the dialog's posted work
    // before isFinishing is read.
    back.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println("MainActivity still open: " + !activity.isFinishing());

    activity.findViewById(R.id.mainDrawerImg).performClick();
    MyOroscopoActivity profile = Robolectric.buildActivity(MyOroscopoActivity.class,
        shadowOf(activity).getNextStartedActivity()).setup().get();
    profile.cityTextPref.setText("Milano");
    AlertDialog date = MyOroscopoActivityTest.openPreference(profile, 1);
    ((DatePicker) shadowOf(date).getView()).updateDate(1990, 6, 25);
    MyOroscopoActivityTest.ok(date);
    AlertDialog hour = MyOroscopoActivityTest.openPreference(profile, 2);
    ((TimePicker) shadowOf(hour).getView()).setHour(9);
    ((TimePicker) shadowOf(hour).getView()).setMinute(5);
    MyOroscopoActivityTest.ok(hour);
    // The sign and ascendant summaries arrive asynchronously after date and hour are saved, so the
    // print waits until the sign summary is non-empty.
    Wait.until(() -> profile.segnoTextPref.getSummary().length() > 0);
    System.out.println("Profile: Milano, " + profile.birthdayTextPref.getSummary() + ", " + profile.hourTextPref.getSummary()
        + " -> segno " + profile.segnoTextPref.getSummary() + ", ascendente " + profile.ascendenteTextPref.getSummary());
  }
}
