/*
 * Drives MainWebFragmentActivity and MainActivity under Robolectric. It checks which url the web
 * view loads, what Intent a tapped link or the share item starts, how disable_share_button hides
 * sharing and where a notification tap leads. Each test builds its own activity and then reads the
 * intents it started off the activity's shadow, in the order they were started.
 */
package com.peldatix.oroscopo.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.webkit.WebView;

import com.peldatix.oroscopo.it.Fragment.webFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainWebFragmentActivityTest {

  static final String PAGE = "https://www.zodiac-site.example/oroscopo-maya.html";

  /**
   * setup() runs create, start, post-create, resume and visible, so the fragment and its web view
   * exist before the test touches them.
   */
  static MainWebFragmentActivity open(Intent intent) {
    return Robolectric.buildActivity(MainWebFragmentActivity.class, intent).setup().get();
  }

  /**
   * Fills a RoboMenu by calling onCreateOptionsMenu directly, so the test sees which items the
   * activity adds for its current intent without a real action bar.
   */
  static Menu optionsMenu(Activity activity) {
    Menu menu = new RoboMenu(activity);
    activity.onCreateOptionsMenu(menu);
    return menu;
  }

  @Test
  public void showsThePageAndOpensATappedLinkWithShareAndBack() {
    MainWebFragmentActivity activity = open(new Intent().putExtra("url_to_load", PAGE));
    // Assumes the activity puts a webFragment in the content view; any other fragment there makes
    // this cast throw.
    WebView web = ((webFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content)).webViewFrag;
    assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());

    // Calls the client's link handler as a tap would; the test expects a new
    // MainWebFragmentActivity for the link rather than loading it in place.
    shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.zodiac-site.example/leone.html");
    // Each getNextStartedActivity call removes the intent it returns, so the share check below
    // sees only the chooser started after the click.
    Intent link = shadowOf(activity).getNextStartedActivity();
    assertEquals(MainWebFragmentActivity.class.getName(), link.getComponent().getClassName());
    assertEquals("https://www.zodiac-site.example/leone.html", link.getStringExtra("url_to_load"));

    assertNotNull(optionsMenu(activity).findItem(R.id.social_share));
    assertTrue(shadowOf(activity).clickMenuItem(R.id.social_share));
    Intent share = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    // The chooser wraps the send intent in EXTRA_INTENT, and the shared text must be the page's
    // own url, not the tapped link's.
    assertEquals(PAGE, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

    // The home item is expected to finish the activity, as a back step does.
    shadowOf(activity).clickMenuItem(android.R.id.home);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void noShareItemWhenDisabled() {
    MainWebFragmentActivity activity = open(new Intent().putExtra("url_to_load", PAGE).putExtra("disable_share_button", "yes"));
    // With disable_share_button present, the share item must not be added to the menu at all.
    assertNull(optionsMenu(activity).findItem(R.id.social_share));
  }

  @Test
  public void notificationOpensItsPageOrTomorrowsHoroscope() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("url_to_load", PAGE)).setup().get();
    assertEquals(PAGE, shadowOf(activity).getNextStartedActivity().getStringExtra("url_to_load"));

    // A push with no url_to_load must fall back to the tomorrow's horoscope page, with app=true in
    // its query.
    activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("from", "push")).setup().get();
    assertEquals("https://www.stars-app.example/horoscope-tomorrow.html?app=true",
        shadowOf(activity).getNextStartedActivity().getStringExtra("url_to_load"));
  }
}
