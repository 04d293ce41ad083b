/*
 * Checks the ascendant form two ways. One test fills date, hour and city through the form's
 * pickers and expects the computed page to open in MainWebFragmentActivity. The other prefills the
 * fields through intent extras with an empty city and expects an error dialog. Both results arrive
 * asynchronously, so the site replacement is started once for the class and each outcome is
 * awaited.
 */
package com.peldatix.oroscopo.it;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import site.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class AscendenteActivityTest {

  @BeforeClass
  public static void startSite() throws Exception {
    SiteServer.startOnce();
  }

  @Test
  public void pickedDateHourAndCityOpenTheComputedAscendantPage() throws Exception {
    AscendenteActivity activity = Robolectric.setupActivity(AscendenteActivity.class);

    activity.txtDate.performClick();
    DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
    // Month 6 is July because pickers count months from 0, which is why the field later reads
    // "25/07/1990".
    date.updateDate(1990, 6, 25);
    date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    activity.txtDateHour.performClick();
    TimePickerDialog hour = (TimePickerDialog) ShadowDialog.getLatestDialog();
    hour.updateTime(9, 5);
    hour.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Runs callbacks queued on the main looper so the picker results reach the text fields before
    // they are read.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("25/07/1990", activity.txtDate.getText().toString());
    assertEquals("09:05", activity.txtDateHour.getText().toString());

    activity.txtCittaNascita.setText("Milano");
    activity.btnCalcola.performClick();
    // The result arrives off the main thread, so the test waits until an activity start has been
    // recorded.
    Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
    Intent page = shadowOf(activity).getNextStartedActivity();
    assertEquals(MainWebFragmentActivity.class.getName(), page.getComponent().getClassName());
    // 25 July: leone; 09:05 is one two-hour step past 06:00: vergine.
    assertEquals("https://www.zodiac-portal.example/ascendente/vergine", page.getStringExtra("url_to_load"));
  }

  @Test
  public void emptyCityShowsError() throws Exception {
    // These are the extra names FriendDetailActivity sends in FriendsTest, so the form is
    // prefilled the way that screen would.
    Intent fields = new Intent().putExtra("txtDateDefault", "25/07/1990")
        .putExtra("txtDateHourDefault", "09:05").putExtra("txtCittaNascitaDefault", "");
    AscendenteActivity activity = Robolectric.buildActivity(AscendenteActivity.class, fields).setup().get();

    activity.btnCalcola.performClick();
    // The error dialog is also shown asynchronously, hence the wait before reading it.
    Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Errore", shadowOf(error).getTitle().toString());
  }
}
