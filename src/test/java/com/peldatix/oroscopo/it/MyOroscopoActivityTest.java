/*
 * Exercises MyOroscopoActivity's profile preferences against SiteServer and the Facebook Session,
 * LoginButton and GraphUser classes built for the tests. Results are read back from the
 * oroscopoApp prefs and from preference summaries. The site starts once per JVM before any test
 * runs, and the static active Facebook session is cleared after each test, so one test's login
 * does not carry into the next.
 */
package com.peldatix.oroscopo.it;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.facebook.Session;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import site.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class MyOroscopoActivityTest {

  @BeforeClass
  public static void startSite() throws Exception {
    // startOnce returns at once when the site.server system property is already set, so every test
    // class can call it.
    SiteServer.startOnce();
  }

  @After
  public void signOut() {
    // Session keeps the active session in a static field, which outlives the test's activity.
    Session.setActiveSession(null);
  }

  static SharedPreferences appPrefs() {
    return RuntimeEnvironment.getApplication().getSharedPreferences("oroscopoApp", 0);
  }

  /** Taps the preference at that row and returns its dialog. */
  static AlertDialog openPreference(MyOroscopoActivity activity, int row) {
    // Rows are positions in the preference list; the tests below use 1 for the birthday and 2 for
    // the hour.
    shadowOf(activity.getListView()).performItemClick(row);
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  static void ok(AlertDialog dialog) {
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Idling the main looper lets the work the click posted run before the test reads prefs or
    // summaries.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void cityDateAndHourBringBackAscendantAndSign() throws Exception {
    MyOroscopoActivity activity = Robolectric.setupActivity(MyOroscopoActivity.class);

    activity.cityTextPref.setText("Milano");
    AlertDialog date = openPreference(activity, 1);
    ((DatePicker) shadowOf(date).getView()).updateDate(1990, 6, 25);
    ok(date);
    AlertDialog hour = openPreference(activity, 2);
    ((TimePicker) shadowOf(hour).getView()).setHour(9);
    ((TimePicker) shadowOf(hour).getView()).setMinute(5);
    ok(hour);
    assertEquals("25/07/1990", activity.birthdayTextPref.getSummary());
    assertEquals("09:05", appPrefs().getString("user.hour", ""));

    // The answer comes from the site on a background call, so the test polls. SiteServer gives
    // leone because the 25th is past July's change day of 23, giving (7+8+1)%12=4. The hour 09:05
    // is 185 minutes past 06:00, one two-hour step, so the ascendant is vergine.
    Wait.until(() -> appPrefs().contains("user.segno"));
    assertEquals("leone", appPrefs().getString("user.segno", ""));
    assertEquals("vergine", appPrefs().getString("user.ascendente", ""));
    assertEquals("vergine", activity.ascendenteTextPref.getSummary().toString());
    assertEquals("Milano", appPrefs().getString("user.city", ""));
    assertEquals("25/07/1990", appPrefs().getString("user.birthday", ""));
  }

  @Test
  public void siteErrorShowsErrore() throws Exception {
    // 31/02/1990 does not exist, so SiteServer's LocalDate.of throws and it answers ["error"]; the
    // activity is expected to show that as an Errore dialog.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("user.city", "Milano").putString("user.birthday", "31/02/1990").putString("user.hour", "10:00").commit();
    Robolectric.setupActivity(MyOroscopoActivity.class);

    Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    assertEquals("Errore", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
  }

  @Test
  public void facebookLoginFillsOnlyEmptyFields() throws Exception {
    // A username that is already saved must survive the login, while the empty fields take the
    // Facebook user's values.
    appPrefs().edit().putString("user.username", "giuly").commit();
    MyOroscopoActivity activity = Robolectric.setupActivity(MyOroscopoActivity.class);

    // The LoginButton here opens the session at once and calls the status callback; the /me answer
    // is posted to the main looper, which the idle then runs.
    activity.findViewById(R.id.authButton).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals("giuly", appPrefs().getString("user.username", ""));
    assertEquals("giulia@example.com", appPrefs().getString("user.email", ""));
    // GraphUser gives birthdays as MM/DD/YYYY, so this day-first value is the app's own
    // conversion.
    assertEquals("25/07/1990", appPrefs().getString("user.birthday", ""));
    assertEquals("25/07/1990", activity.birthdayTextPref.getSummary());
    assertEquals("100001", appPrefs().getString("user.facebook_id", ""));
    // The city is expected to come from the user's hometown name.
    assertEquals("Milano", appPrefs().getString("user.city", ""));
  }
}
