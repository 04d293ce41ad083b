package com.peldatix.oroscopo.it;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.peldatix.oroscopo.it.Fragment.webFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import site.SiteServer;

/**
 * Starts the app as the launcher does (README's run command): the site replacement first, then
 * MainActivity, and prints what its screen shows.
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

    DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
    drawer.openDrawer(activity.findViewById(R.id.drawer_view), false);
    shadowOf(Looper.getMainLooper()).idle();
    ListView list = activity.findViewById(R.id.left_drawer);
    ListAdapter rows = list.getAdapter();
    System.out.println("Drawer:");
    for (int i = 0; i < rows.getCount(); i++) {
      View row = rows.getView(i, null, list);
      TextView header = row.findViewById(R.id.list_header_title);
      if (header != null)
        System.out.println("  == " + header.getText() + " ==");
      else
        System.out.println("     " + ((TextView) row.findViewById(R.id.textItemView)).getText());
    }
  }
}
