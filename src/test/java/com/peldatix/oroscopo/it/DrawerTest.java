/*
 * Exercises MainActivity's navigation drawer on phone and tablet layouts, signed out and signed in
 * through the Facebook Session. The static helpers open the drawer, read a row's text and tap a
 * row; AppLauncher shares them. The After step clears the active session so a signed-in test
 * cannot change the drawer seen by the next one.
 */
package com.peldatix.oroscopo.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.Session;
import com.peldatix.oroscopo.it.Fragment.webFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

  @After
  public void signOut() {
    Session.setActiveSession(null);
  }

  static ListView openDrawer(MainActivity activity) {
    ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(activity.findViewById(R.id.drawer_view), false);
    shadowOf(Looper.getMainLooper()).idle();
    return activity.findViewById(R.id.left_drawer);
  }

  static String text(ListView list, int position, int textId) {
    // The row is built fresh from the adapter with a null convertView, so the text comes from the
    // adapter whatever is on screen.
    return ((TextView) list.getAdapter().getView(position, null, list).findViewById(textId)).getText().toString();
  }

  static Intent tap(MainActivity activity, ListView list, int position) {
    shadowOf(list).performItemClick(position);
    // Each call takes the next recorded start from the shadow's queue, so a second tap's intent is
    // read separately.
    return shadowOf(activity).getNextStartedActivity();
  }

  @Test
  public void phoneDrawerListsSectionsAndOpensThePageOfATappedItem() {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    ListView list = openDrawer(activity);

    ListAdapter rows = list.getAdapter();
    // One header "Utente", one item, header "Oroscopi " and eleven items, each header taking its
    // own row as SeparatedListAdapter lays them out.
    assertEquals(1 + 1 + 1 + 11, rows.getCount());
    assertEquals("Utente", text(list, 0, R.id.list_header_title));
    assertEquals("Calcola Ascendente", text(list, 1, R.id.textItemView));
    // The title keeps its trailing space, and the comparison is exact.
    assertEquals("Oroscopi ", text(list, 2, R.id.list_header_title));
    assertEquals("Oroscopo del giorno", text(list, 4, R.id.textItemView));
    // Header rows are disabled, so they cannot be tapped.
    assertFalse(rows.isEnabled(2));
    assertEquals(View.VISIBLE, rows.getView(1, null, list).findViewById(R.id.imageItemView).getVisibility());
    // The first section's row shows its icon, while the horoscope row at 4 hides it.
    assertEquals(View.GONE, rows.getView(4, null, list).findViewById(R.id.imageItemView).getVisibility());

    Intent page = tap(activity, list, 4);
    assertEquals(MainWebFragmentActivity.class.getName(), page.getComponent().getClassName());
    assertEquals("https://www.zodiac-site.example/oroscopo-del-giorno.html", page.getStringExtra("url_to_load"));
  }

  @Test
  public void loggedInUserGetsTheFriendsItemAndHeaderImageOpensProfile() {
    // An active session opened before the activity starts makes the drawer build for a signed-in
    // user; the friends item at 2 pushes the horoscope header down to 3.
    Session.openActiveSession(null, true, null);
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    ListView list = openDrawer(activity);

    assertEquals("Oroscopi ", text(list, 3, R.id.list_header_title));
    assertEquals(OroscopoFriendsActivity.class.getName(), tap(activity, list, 2).getComponent().getClassName());

    activity.findViewById(R.id.mainDrawerImg).performClick();
    assertEquals(MyOroscopoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  @Config(qualifiers = "sw600dp")
  public void tabletDrawerListsTheSignsAndTheWebViewSendsTheDesktopAgent() {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    ListView list = openDrawer(activity);

    // The sw600dp qualifier selects the tablet layout: one header followed by the twelve signs.
    assertEquals(1 + 12, list.getAdapter().getCount());
    assertEquals("ariete", text(list, 1, R.id.textItemView));
    assertEquals("pesci", text(list, 12, R.id.textItemView));
    assertNotNull(((android.widget.ImageView) list.getAdapter().getView(1, null, list).findViewById(R.id.imageItemView)).getDrawable());
    assertEquals("https://www.zodiac-site.example/toro.html", tap(activity, list, 2).getStringExtra("url_to_load"));

    webFragment web = (webFragment) activity.getSupportFragmentManager().findFragmentById(R.id.webFragmentFrag);
    // The tablet web view sends a user agent that contains a desktop browser token.
    assertTrue(web.webViewFrag.getSettings().getUserAgentString().contains("Firefox/4.0"));
  }
}
