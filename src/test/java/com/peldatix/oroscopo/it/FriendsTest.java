/*
 * Covers the friends list and a friend's detail screen against the local site replacement: the
 * list itself, the detail fields and buttons, the add-friend page and the delete confirmation.
 * openFriends waits for the asynchronous load and hands the activity back through a one-element
 * array, so callers get both the names and the screen. openDetail builds on it to reach a friend's
 * details by tapping their row. Every test signs out afterwards.
 */
package com.peldatix.oroscopo.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.Session;
import com.peldatix.oroscopo.it.Model.Contatto;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import site.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

  @BeforeClass
  public static void startSite() throws Exception {
    SiteServer.startOnce();
  }

  @After
  public void signOut() {
    Session.setActiveSession(null);
  }

  /** Opens the friends list and returns the names that it shows once the site has answered. */
  static List<String> openFriends(OroscopoFriendsActivity[] opened) throws Exception {
    OroscopoFriendsActivity activity = Robolectric.setupActivity(OroscopoFriendsActivity.class);
    ListView list = activity.findViewById(R.id.listView1);
    // The adapter is set only once the site has answered; until then it is null.
    Wait.until(() -> list.getAdapter() != null);
    List<String> names = new ArrayList<>();
    for (int i = 0; i < list.getAdapter().getCount(); i++)
      names.add(((Contatto) list.getAdapter().getItem(i)).getUsername());
    opened[0] = activity;
    return names;
  }

  /** Taps that friend in the list and opens the detail screen with the intent that the tap starts. */
  static FriendDetailActivity openDetail(String name) throws Exception {
    OroscopoFriendsActivity[] friends = new OroscopoFriendsActivity[1];
    // The row is the name's index in list order, so the name must be among those the site
    // returned.
    int row = openFriends(friends).indexOf(name);
    ListView list = friends[0].findViewById(R.id.listView1);
    shadowOf(list).performItemClick(row);
    Intent detail = shadowOf(friends[0]).getNextStartedActivity();
    assertEquals(FriendDetailActivity.class.getName(), detail.getComponent().getClassName());
    // Building the detail from the intent the tap started gives the activity the same extras the
    // app would.
    return Robolectric.buildActivity(FriendDetailActivity.class, detail).setup().get();
  }

  @Test
  public void listShowsTheSiteFriendsWithAvatars() throws Exception {
    OroscopoFriendsActivity[] opened = new OroscopoFriendsActivity[1];
    List<String> names = openFriends(opened);
    assertTrue(names.contains("Marco Rossi"));
    assertTrue(names.contains("Sara Bianchi"));
    // The site's row without an id is left out; the rows after it still open their own friend.
    assertFalse(names.contains("Anna Neri"));

    ListView list = opened[0].findViewById(R.id.listView1);
    // Child rows exist only after layout, which is awaited before the first row's text is read.
    Wait.until(() -> list.getChildCount() > 0);
    assertEquals(names.get(0), ((TextView) list.getChildAt(0).findViewById(R.id.textViewList)).getText().toString());
    ImageView avatar = list.getChildAt(0).findViewById(R.id.imageView);
    // The avatar loads asynchronously; the test passes once a drawable has been set.
    Wait.until(() -> avatar.getDrawable() != null);
  }

  @Test
  public void detailShowsTheFriendAndOpensAffinityAndAscendant() throws Exception {
    FriendDetailActivity activity = openDetail("Marco Rossi");
    assertEquals("Marco Rossi", ((TextView) activity.findViewById(R.id.titleUsername)).getText().toString());
    // These summaries show the friend's sign, birth date, hour and city as the site returned them.
    assertEquals("acquario", activity.findPreference("friend.segno").getSummary());
    assertEquals("14/02/1988", activity.findPreference("friend.birthday").getSummary());
    assertEquals("08:30", activity.findPreference("friend.hour").getSummary());
    assertEquals("Roma", activity.findPreference("friend.city").getSummary());

    activity.btnAffinita.performClick();
    // Each button records a started activity, and getNextStartedActivity takes them in order, so
    // the next read gets the ascendant intent.
    assertEquals("https://www.zodiac-portal.example/servizi/amore/ariete-acquario.html?app=true",
        shadowOf(activity).getNextStartedActivity().getStringExtra("url_to_load"));
    activity.btnAscendente.performClick();
    Intent ascendant = shadowOf(activity).getNextStartedActivity();
    assertEquals(AscendenteActivity.class.getName(), ascendant.getComponent().getClassName());
    // The friend's birth data goes to AscendenteActivity as its default field extras.
    assertEquals("14/02/1988", ascendant.getStringExtra("txtDateDefault"));
    assertEquals("08:30", ascendant.getStringExtra("txtDateHourDefault"));
    assertEquals("Roma", ascendant.getStringExtra("txtCittaNascitaDefault"));
  }

  @Test
  public void addFriendOpensTheSitePageAndKeepsTheList() throws Exception {
    OroscopoFriendsActivity[] opened = new OroscopoFriendsActivity[1];
    openFriends(opened);
    shadowOf(opened[0]).clickMenuItem(R.id.add_friend);
    Intent page = shadowOf(opened[0]).getNextStartedActivity();
    assertEquals(MainWebFragmentActivity.class.getName(), page.getComponent().getClassName());
    // "yes" hides the share item in MainWebFragmentActivity.
    assertEquals("yes", page.getStringExtra("disable_share_button"));
    // Only the prefix is checked because the token at the end varies.
    assertTrue(page.getStringExtra("url_to_load").startsWith("https://www.stars-app.example/amici-facebook.html?app=true&fb=100001&fb_token="));
    // Adding a friend leaves the list screen open underneath.
    assertFalse(opened[0].isFinishing());
  }

  @Test
  public void deleteAsksAndOnlySiRemovesTheFriend() throws Exception {
    FriendDetailActivity activity = openDetail("Luca Verdi");

    shadowOf(activity).clickMenuItem(R.id.delete_friend);
    AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Eliminare dalla lista amici?", shadowOf(ask).getMessage().toString());
    // Declining keeps both the friend and the screen.
    ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(activity.isFinishing());

    shadowOf(activity).clickMenuItem(R.id.delete_friend);
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Confirming finishes the detail screen.
    assertTrue(activity.isFinishing());

    // AsyncTasks run one after another: the list's request follows the delete.
    assertFalse(openFriends(new OroscopoFriendsActivity[1]).contains("Luca Verdi"));
  }
}
