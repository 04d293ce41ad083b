/*
 * Hosts a webFragment full screen under an action bar coloured from GlobalProject.TOP_BAR_COLOR,
 * whose Up button closes the screen. Each link the fragment reports starts another instance of
 * this activity with that URL, so Back walks back through the pages. Unless the intent's
 * "disable_share_button" extra is "yes", a share item sends this screen's "url_to_load" extra as
 * plain text through a chooser.
 */
package com.peldatix.oroscopo.it;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.peldatix.oroscopo.it.Fragment.webFragment;
import com.peldatix.oroscopo.it.Model.GlobalProject;

/**
 * Shows the page of the "url_to_load" extra in a webFragment; a link tapped in it opens in a new
 * MainWebFragmentActivity.
 */
public class MainWebFragmentActivity extends FragmentActivity implements webFragment.OnClickSelectedListener {

  @Override
  public void onClickSelected(String url) {
    Intent i = new Intent(getApplicationContext(), MainWebFragmentActivity.class);
    // The new screen's only input is this extra, the same key the share action reads back.
    i.putExtra("url_to_load", url);
    startActivity(i);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActionBar bar = getActionBar();
    bar.setDisplayShowHomeEnabled(false);
    bar.setDisplayHomeAsUpEnabled(true);
    bar.setHomeButtonEnabled(true);
    bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(GlobalProject.TOP_BAR_COLOR)));

    // Only on first creation: after a recreate the fragment manager restores the existing
    // fragment, and adding again would stack a second one.
    if (savedInstanceState == null)
      getSupportFragmentManager().beginTransaction().add(android.R.id.content, new webFragment()).commit();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Only the exact string "yes" hides the item; a missing extra or any other value keeps sharing
    // on.
    if (!"yes".equals(getIntent().getStringExtra("disable_share_button")))
      getMenuInflater().inflate(R.menu.main_web_menu, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
    case android.R.id.home:
      // Up simply finishes, returning to whatever screen started this one rather than to a fixed
      // parent.
      finish();
      return true;
    case R.id.social_share:
      Intent share = new Intent(Intent.ACTION_SEND);
      share.setType("text/plain");
      share.putExtra(Intent.EXTRA_TEXT, getIntent().getStringExtra("url_to_load"));
      startActivity(Intent.createChooser(share, item.getTitle()));
      return true;
    default:
      return super.onOptionsItemSelected(item);
    }
  }
}
