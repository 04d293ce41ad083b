/*
 * Checks GCM push handling in MainActivity with the GCMRegistrar class built for the tests, which
 * hands out an id at once and keeps it in its own prefs. Registration must reach SiteServer's
 * register endpoint and set the on-server flag. A broadcast message must show one toast under a
 * wake lock that is released afterwards.
 */
package com.peldatix.oroscopo.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import com.google.android.gcm.GCMRegistrar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import site.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

  @BeforeClass
  public static void startSite() throws Exception {
    SiteServer.startOnce();
  }

  @Test
  public void startRegistersAndSendsTheIdToTheSite() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Robolectric.setupActivity(MainActivity.class);

    assertFalse(GCMRegistrar.getRegistrationId(app).isEmpty());
    // The send to the site runs in the background, so the on-server flag is polled.
    Wait.until(() -> GCMRegistrar.isRegisteredOnServer(app));
  }

  @Test
  public void siteErrorLeavesTheIdUnsent() {
    Application app = RuntimeEnvironment.getApplication();
    // An empty id makes SiteServer answer 400, so the flag must stay false; the flag is read
    // straight after, so this call must finish its request before returning.
    ServerUtilities.register(app, "");
    assertFalse(GCMRegistrar.isRegisteredOnServer(app));
  }

  @Test
  public void messageShowsUnderAWakeLockThatIsReleased() {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    // Back from another screen: the receiver stays registered once, so one message shows once.
    MainActivity activity = controller.pause().resume().get();

    // MSG is the action the activity's receiver is expected to listen for.
    activity.sendBroadcast(new Intent("MSG").putExtra("message", "Ciao"));
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals("New Message: Ciao", ShadowToast.getTextOfLatestToast());
    assertEquals(1, ShadowToast.shownToastCount());
    PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
    assertNotNull(lock);
    // The lock must already be released once the toast has been shown.
    assertFalse(lock.isHeld());
  }
}
