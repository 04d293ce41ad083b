/*
 * Serves as the app's main screen. It hosts the web-fragment layout, builds the navigation drawer,
 * tracks whether a Facebook session is open, registers for push messages and forwards launches
 * that carry extras to MainWebFragmentActivity. onCreate runs checkLogged, sets the layout, builds
 * the drawer through setLeftMenu, styles the action bar, then calls pushCode and
 * checkIfFromNotification. Each time the drawer opens it rebuilds its menu from
 * DrawerMenuItem.getSections and refills menuObjectMap. The click listener reads menuObjectMap by
 * list position to start either an activity or a URL. onResume repeats the login check and
 * pushCode, so pushCode must tolerate running more than once.
 */
package com.peldatix.oroscopo.it;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.facebook.AppEventsLogger;
import com.facebook.Session;
import com.google.android.gcm.GCMRegistrar;
import com.peldatix.oroscopo.it.Adapter.MenuItemAdapter;
import com.peldatix.oroscopo.it.Adapter.SeparatedListAdapter;
import com.peldatix.oroscopo.it.Fragment.webFragment;
import com.peldatix.oroscopo.it.Model.CommonUtilities;
import com.peldatix.oroscopo.it.Model.DrawerMenuItem;
import com.peldatix.oroscopo.it.Model.GlobalProject;
import com.peldatix.oroscopo.it.Vendor.AppRater;

import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends FragmentActivity implements webFragment.OnClickSelectedListener {
		
  /**
   * Text form of the login state, "yes" or "no", kept in step with isLogged; only checkLogged sets
   * either one.
   */
  public String userConnected = "no";
  private DrawerLayout mDrawerLayout;
  /**
   * Comes from the R.bool.isTablet resource and is passed to DrawerMenuItem.getSections when the
   * menu is built.
   */
  private boolean tabletSize = false;
  public String username = "";
  /**
   * Set by setUserMenuData from the "oroscopoApp" preferences. onDrawerOpened reads it right after
   * refreshing it.
   */
  public String segno;
  public boolean isLogged = false;
  /**
   * Keys are list positions written as strings, filled in onDrawerOpened and read by the drawer
   * click listener; header rows get no key.
   */
  public HashMap<String,DrawerMenuItem> menuObjectMap = new HashMap<String,DrawerMenuItem>();
  private ActionBarDrawerToggle mDrawerToggle;
  /**
   * Non-null only while a background server registration runs; onPostExecute clears it and
   * onDestroy cancels it if still set.
   */
  AsyncTask<Void, Void, Void> mRegisterTask;
  /**
   * pushCode runs from both onCreate and onResume, so this flag stops the same receiver from being
   * registered twice.
   */
  private boolean mReceiverRegistered = false;

  @Override
  public void onClickSelected(String url) {
    Intent i = new Intent(  getApplicationContext(), MainWebFragmentActivity.class);
    i.putExtra("url_to_load",url);
    startActivity(i);
  }

  public void checkLogged()
  {
    // Passing false means no login UI is shown; this only picks up a session that already exists.
    Session session = Session.openActiveSession(this, false, null);
    // Reset before the check so a closed or missing session turns both flags off.
    userConnected = "no";
    isLogged = false;

    if(session != null && session.isOpened()) {
      userConnected = "yes";
      isLogged = true;
    }
  }

  protected void onResume() {
    super.onResume();
    checkLogged();
    
    try {
      // GCMRegistrar.checkDevice throws UnsupportedOperationException on devices without push
      // support. It is caught so the screen still resumes.
      pushCode();
    } catch(UnsupportedOperationException e) {
        // Push non disponibile
    }
    /*
     * Logs 'install' and 'app activate' App Events.
     */
    AppEventsLogger.activateApp(this.getBaseContext(),
        "YOUR_FACEBOOK_APP_ID");  
  }
  
  public void setUserMenuData()
  {
    // Reads the profile that MyOroscopoActivity saves into the "oroscopoApp" file.
    SharedPreferences prefs = getSharedPreferences("oroscopoApp", MODE_PRIVATE);

    username = prefs.getString("user.username", "");
    segno = prefs.getString("user.segno", "");

    ImageView imgMenu = (ImageView)findViewById(R.id.mainDrawerImg);

    // The sign text is used as a drawable resource name. Values of three characters or fewer,
    // including empty, leave the image as it is.
    if(segno.length() > 3)
    {
      int resId = getResources().getIdentifier(segno,
          "drawable", "com.peldatix.oroscopo.it");
      imgMenu.setImageResource(resId);
    }

    // Tapping the sign image opens the profile screen where sign and birth data are edited.
    imgMenu.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        startActivity(new Intent(getApplicationContext(), MyOroscopoActivity.class));
      }
    });
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    checkLogged();
    // The layout must be set before setLeftMenu looks up the drawer list and image.
    setContentView(R.layout.main_web_fragment);
    mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
    tabletSize = getResources().getBoolean(R.bool.isTablet);
    
    // Depends on mDrawerLayout, assigned a few lines above, and creates mDrawerToggle, which
    // onPostCreate needs.
    setLeftMenu();    
    ActionBar bar = getActionBar();
    bar.setDisplayShowHomeEnabled(false);
    bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(GlobalProject.TOP_BAR_COLOR)));
    
    try 
    {
        pushCode();
    } catch(UnsupportedOperationException e) {
        // Push non disponibile
    }
    
    try 
    {
      // Any failure while forwarding a launch is logged so the main screen still opens.
      checkIfFromNotification();
    } catch(Exception e) {
      Log.e("Eccezione in checkIfFromNotification",e.toString());
    }
    AppRater.app_launched(this);
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Sync the toggle state after onRestoreInstanceState has occurred.

    try 
    {
      // mDrawerToggle is created in setLeftMenu; any exception here is swallowed.
      mDrawerToggle.syncState();
    } 
    catch(Exception e)
    {
    }

  }

 
  @Override
  public void onBackPressed() 
  {    
    // Back asks for confirmation. Only "Si" finishes the activity, and "No" just closes the
    // dialog.
    new AlertDialog.Builder(this).setIcon(R.drawable.notification).setTitle("Stai uscendo da Stars-app.example").setMessage("Uscire dalla applicazione?").setPositiveButton("Si", new DialogInterface.OnClickListener()
    {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            finish();
        }

    }).setNegativeButton("No", null).show();
  } 
  
  public void setLeftMenu()
  {
    setUserMenuData();
    // Turns the home button into the drawer toggle; onOptionsItemSelected passes its taps to
    // mDrawerToggle.
    getActionBar().setDisplayHomeAsUpEnabled(true);
    getActionBar().setHomeButtonEnabled(true);

    final ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);

    // The two zeros are the content-description string resources for open and close.
    mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_drawer, 0, 0) {
      public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        invalidateOptionsMenu();
      }

      // Rebuilds the whole menu on every open, so changes to login state or sign made elsewhere
      // show up.
      public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        checkLogged();
        setUserMenuData();
        
        int i=0;
        SeparatedListAdapter adapter_main = new SeparatedListAdapter(getBaseContext());
        
        HashMap<String, ArrayList<DrawerMenuItem>> sections = DrawerMenuItem.getSections(segno, isLogged, tabletSize, getBaseContext());
        
        // La posizione nella lista conta anche l'intestazione di ogni sezione
        for(String key : sections.keySet())
        {
          // Reserves one position for the section header before its items. With two sections of 2
          // items each, the first header is 0 and its items 1 and 2; the second header is 3 and
          // its items 4 and 5.
          i++;
          ArrayList<DrawerMenuItem> items = sections.get(key);
          
          for(DrawerMenuItem m : items)
          {
            menuObjectMap.put(String.valueOf(i), m);
            i++;
          }
          
          // The section is added in the same loop pass that mapped its items, so adapter order and
          // map keys follow the same HashMap iteration order.
          adapter_main.addSection( key, new MenuItemAdapter(getBaseContext(), R.layout.menu_item_row, items));
                    
        }
        
        mDrawerList.setAdapter(adapter_main);
        adapter_main.notifyDataSetChanged();
        invalidateOptionsMenu();
      }
    };

    // Set the drawer toggle as the DrawerListener
    mDrawerLayout.setDrawerListener(mDrawerToggle);
    
    mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position,long arg3)
      {          
      
        view.setSelected(true);
        Log.e("click", "click");
        // Looks up the item by raw list position, which counts header rows as described above.
        DrawerMenuItem selected = menuObjectMap.get(String.valueOf(position));    
        mDrawerLayout.closeDrawers();
        
        // A target activity class takes precedence; only items without one open their url in the
        // web activity.
        if(selected.intentToStart != null)
        {
          Intent my = new Intent(getApplicationContext(), selected.intentToStart);
          startActivity(my);
        }
        else
        {
          
          Intent web = new Intent(getApplicationContext(),MainWebFragmentActivity.class);
          web.putExtra("url_to_load", selected.url);
          startActivity(web);             
        }
      }
    }); 
  }
  
  public void checkIfFromNotification()
  {
    // Any extras at all on the launch intent are treated as a notification launch.
    Bundle extras = getIntent().getExtras();

    if(extras != null)
    {
      Log.e("From Notification","yes");
      Intent i = new Intent(getApplicationContext(),MainWebFragmentActivity.class);    
      String url_to_load = "";
      
      try {
        url_to_load = extras.getString("url_to_load");
      } catch (Exception e) {
        
      }
      
      // A missing or empty "url_to_load" falls back to a fixed page.
      if(url_to_load == null || url_to_load.length() < 1)  url_to_load = "https://www.stars-app.example/horoscope-tomorrow.html?app=true";    
      i.putExtra("url_to_load", url_to_load);
      // Whatever reads this flag must use this exact key spelling.
      i.putExtra("from_notofication", "yes");        
      startActivity(i);
    } 
    else
    {
      Log.e("From Notification","no");
    }   
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
      // The toggle's result is ignored; the method always returns true, so every menu item counts
      // as handled.
      if (mDrawerToggle.onOptionsItemSelected(item)) {

      }

      return true;
  }


  /**
   * Shows each "MSG" broadcast's "message" extra as a toast, holding a wake lock only while the
   * toast is posted.
   */
  private final BroadcastReceiver mHandleMessageReceiver =
      new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
          String newMessage = intent.getExtras().getString("message");
    
          // Showing received message
          
          WakeLocker.acquire(getApplicationContext());
          
   
          Toast.makeText(getApplicationContext(), "New Message: " + newMessage, Toast.LENGTH_LONG).show();
          
          // Releasing wake lock
          
          WakeLocker.release();
      }
  };
  
  /**
   * First checks device and manifest support, which can throw. It then registers the receiver
   * once. Without a stored registration id it asks GCM for one using SENDER_ID. With an id not yet
   * recorded on the server, it sends the id to the server in the background.
   */
  public void pushCode() {
    
      GCMRegistrar.checkDevice(this);
      GCMRegistrar.checkManifest(this);
      // The flag is set right after the first attempt, so later calls skip re-registering.
      if (!mReceiverRegistered) registerReceiver(mHandleMessageReceiver,new IntentFilter("MSG"));
      mReceiverRegistered = true;
      final String regId = GCMRegistrar.getRegistrationId(this);
      
      // getRegistrationId yields an empty string when the device has no registration yet.
      if (regId.equals("")) 
      {
          GCMRegistrar.register(this, CommonUtilities.SENDER_ID);
      } 
      else 
      {
          if (GCMRegistrar.isRegisteredOnServer(this)) {
              // Skips registration.
          } 
          else 
          {
          // Captured so the background task can pass the activity as its context.
          final Context activity = this;
  
          // Try to register again, but not in the UI thread.
          // It's also necessary to cancel the thread onDestroy(),
          // hence the use of AsyncTask instead of a raw thread.
  
          mRegisterTask = new AsyncTask<Void, Void, Void>() {
  
              @Override
              protected Void doInBackground(Void... params) {
                  // Register on our server
                  ServerUtilities.register(activity, regId);
                  return null;
              }
              @Override
              protected void onPostExecute(Void result) {
                  mRegisterTask = null;
              }
  
              };
              
              // The task takes no parameters; the three nulls only satisfy the varargs signature.
              mRegisterTask.execute(null, null, null);
          }
      }    
  }

  @Override
  protected void onDestroy() {

    if (mRegisterTask != null) {
        // Stops a pending server registration so it does not outlive the activity.
        mRegisterTask.cancel(true);
    }
    
    try
    {
        // unregisterReceiver throws if the receiver was never registered, for example when
        // pushCode failed in checkDevice. That exception also skips GCMRegistrar.onDestroy, and
        // both are silently ignored.
        unregisterReceiver(mHandleMessageReceiver);
        GCMRegistrar.onDestroy(this);
    }
    catch(Exception e)
    {}
    super.onDestroy();
  }
}
