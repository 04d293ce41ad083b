/*
 * Provides the profile settings screen for username, birthday, city, birth hour, sign and
 * ascendant. Two stores are in play. The preference screen's own store (sp) is edited by the UI,
 * and onSharedPreferenceChanged copies each edit into the "oroscopoApp" file that MainActivity
 * reads, showing it as the summary. A Facebook login fills only fields that are still empty. Once
 * city, birthday and hour all have summaries, CalcolaAscendente calls a web service in the
 * background and writes the returned ascendant and sign into the summaries and "oroscopoApp".
 * Summaries act as the current values: the ascendant logic reads them, not the stored preferences.
 */
package com.peldatix.oroscopo.it;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.Log;
import android.view.MenuItem;

import com.facebook.FacebookException;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;
import com.peldatix.oroscopo.it.Model.GlobalProject;
import com.peldatix.oroscopo.it.Vendor.DatePreference;
import com.peldatix.oroscopo.it.Vendor.TimePreference;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOroscopoActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener
{
	/**
	 * Assigned in onCreate; the listeners, onResume and CalcolaAscendente all read them
	 * afterwards.
	 */
	public DatePreference birthdayTextPref;
	public EditTextPreference cityTextPref;
	public TimePreference hourTextPref;
	public EditTextPreference usernameTextPref;
	public ListPreference segnoTextPref;
	public ListPreference ascendenteTextPref;
	public SharedPreferences sp;
	/**
	 * Raw body of the latest ascendant request, written from the background thread in
	 * doInBackground.
	 */
	public String returnJsonString;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Zero animation resources disable the open transition.
		overridePendingTransition(0, 0);

		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);
		
		
		this.setContentView(R.layout.my_oroscopo_main);
		addPreferencesFromResource(R.xml.user_preferences);
		// sp is the preference screen's store, read separately from the "oroscopoApp" file opened
		// below.
		sp = getPreferenceScreen().getSharedPreferences();
		ActionBar bar = getActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(GlobalProject.TOP_BAR_COLOR)));
		
		// Carico eventuali valori della username
		SharedPreferences prefs = this.getSharedPreferences("oroscopoApp", MODE_PRIVATE);
		String tmp = prefs.getString("user.username", "");
		usernameTextPref = (EditTextPreference)findPreference("user.username");
		// The summary shows the screen's stored value, falling back to the "oroscopoApp" value,
		// then to empty; the same pattern repeats for each field below.
		usernameTextPref.setSummary(sp.getString("user.username",tmp));
		
		
		// Carico eventuali valori della user.birthday
		tmp = prefs.getString("user.birthday", "");
		birthdayTextPref = (DatePreference) findPreference("user.birthday");
		birthdayTextPref.setSummary(sp.getString("user.birthday",tmp));
		
		// Carico eventuali valori della city
		tmp = prefs.getString("user.city", "");       
		cityTextPref = (EditTextPreference)findPreference("user.city");
		cityTextPref.setSummary(sp.getString("user.city",tmp));
		
		// Carico eventuali valori della user.hour
		tmp = prefs.getString("user.hour", "");
		hourTextPref = (TimePreference) findPreference("user.hour");
		hourTextPref.setSummary(sp.getString("user.hour",tmp));
		
		// Carico eventuali valori del segno
		tmp = prefs.getString("user.segno", "");
		segnoTextPref = (ListPreference)findPreference("user.segno");
		segnoTextPref.setSummary(sp.getString("user.segno",tmp));
		
		// Carico eventuali valori dell Ascendente
		tmp = prefs.getString("user.ascendente", "");
		ascendenteTextPref = (ListPreference)findPreference("user.ascendente");
		ascendenteTextPref.setSummary(sp.getString("user.ascendente",tmp));
		
		
		//FACEBOOK CONNECT
		LoginButton authButton = (LoginButton) findViewById(R.id.authButton);
		authButton.setOnErrorListener(new LoginButton.OnErrorListener() {
		  @Override
		  public void onError(FacebookException error) { }
		});
				
		// Read permissions requested at login; profile fields used below, such as hometown, depend
		// on them.
		authButton.setReadPermissions(Arrays.asList(
				"public_profile","user_friends","user_about_me","user_hometown"));
		
		
		authButton.setSessionStatusCallback(new Session.StatusCallback() {
		  @Override
		  public void call(Session session, SessionState state, Exception exception) {
		    // The callback fires on every session state change; only an opened session triggers
		    // the /me request.
		    if (session.isOpened()) {
		      // make request to the /me API
            Request.executeMeRequestAsync(session, new Request.GraphUserCallback() {
              // callback after Graph API response with user object
              @Override
              public void onCompleted(GraphUser user, Response response) {
                if (user != null) {
                  SharedPreferences prefs = getSharedPreferences("oroscopoApp", MODE_PRIVATE);
                  SharedPreferences.Editor editor = prefs.edit();
                  String tmp = prefs.getString("user.email", "");

                  // Each profile field is written only when still empty, so values the user
                  // entered are never overwritten by Facebook data.
                  if(tmp.isEmpty() && user.asMap().get("email") != null)
                  {
                    editor.putString("user.email", user.asMap().get("email").toString());
                    editor.commit();
                  }

                  tmp = prefs.getString("user.username", "");
                  Log.e("USER",user.toString());
                  if(tmp.isEmpty())
                  {
                    String username = "";
                    try 
                    {
                      // A missing "username" makes toString throw on null, and the catch falls
                      // back to "first_name".
                      username = user.asMap().get("username").toString();
                    } 
                    catch (Exception e) 
                    {
                      username = user.asMap().get("first_name").toString();
                    }
                    
                    editor.putString("user.username", username);
                    editor.commit();

                    usernameTextPref.setText(username);
                }

                tmp = prefs.getString("user.birthday", "");

                  if(tmp.isEmpty())
                  {
                    if(user.asMap().get("birthday") != null)
                    {
                      String data_nascita = user.asMap().get("birthday").toString();
                      String[] data_nascita_array = data_nascita.split("/");                                 
                      // Swaps the first two parts, so "03/25/1990" becomes "25/03/1990", the
                      // day-first order getUrlAscendente splits on.
                      String birthd = data_nascita_array[1]+"/"+data_nascita_array[0]+"/"+data_nascita_array[2];

                      editor.putString("user.birthday", birthd);
                      editor.commit();
                      birthdayTextPref.setSummary(birthd);
                    }
                  }

                  tmp = prefs.getString("user.facebook_id", "");

                  if(tmp.isEmpty())
                  {
                    // The Facebook id is stored only in "oroscopoApp"; no summary shows it.
                    editor.putString("user.facebook_id", user.asMap().get("id").toString());
                    editor.commit();    
                  }

                  tmp = prefs.getString("user.city", "");

                  if(tmp.isEmpty() && user.asMap().get("hometown") != null)
                  {
                    JSONObject hometown = (JSONObject) user.asMap().get("hometown");
                    String hometown_name = "";

                  try {
                      hometown_name = hometown.get("name").toString();
                  } catch (JSONException e1) {
                      e1.printStackTrace();
                  }

                    // Keeps the text before the first comma, so "Rome, Italy" gives "Rome". An
                    // empty name still yields one empty element.
                    String[] citta_nascita = hometown_name.split(",");
                    cityTextPref.setText(citta_nascita[0]);
                  }
                }//user!=null
              }//onComplete
            });
		    }
		  }
		});
        
	}

    public void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the login activity's result to the active Facebook session so the login can
        // complete.
        Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
    }
    
	@Override
	protected void onResume()
	{
		super.onResume();
		// Set up a listener whenever a key changes
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		
		String asc, segno;
		
		asc = ascendenteTextPref.getSummary().toString();
		segno = segnoTextPref.getSummary().toString();
		
		// Recalculates when either sign or ascendant is still blank. checkForCalcolaAscendente
		// then still requires city, birthday and hour.
		if(asc.isEmpty() ||  segno.isEmpty())
			this.checkForCalcolaAscendente();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Unregister the listener whenever a key changes
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}

  /**
   * Builds the request from summaries. City "Milano", birthday "25/03/1990" and hour "14:30" give
   * citta=Milano&Day=25&Month=03&Year=1990&Hour=14&Minutes=30, with the city passed through
   * Uri.encode. A birthday that does not split into three parts returns null.
   */
  public String getUrlAscendente()
  {
      String citta = cityTextPref.getSummary().toString();                    
      String data_nascita = birthdayTextPref.getSummary().toString();
      String[] data_nascita_array = data_nascita.split("/");
      String ora_nascita = hourTextPref.getSummary().toString();
      String[] ora_nascita_array = ora_nascita.split(":");      
      String return_url = null;      
      
      if (data_nascita_array.length == 3) 
      {
        String dd = data_nascita_array[0];
        String mm = data_nascita_array[1];
        String yy = data_nascita_array[2];
        
        return_url = "https://www.stars-app.example/widget.php?id=getAscendente&app=true&citta="+ Uri.encode(citta) + "&Day="+dd+"&Month="+mm+"&Year="+yy+"&Hour="+ora_nascita_array[0]+"&Minutes="+ora_nascita_array[1];        
      }
      
      return return_url;
  }
  
	/**
	 * Copies a changed value from the screen's store into "oroscopoApp" and shows it as the
	 * summary. The read depends on the key's preference type, and the handled keys are the six
	 * user.* fields.
	 */
	public void onSharedPreferenceChanged(SharedPreferences preferences, String key)
	{
    SharedPreferences prefs = getSharedPreferences("oroscopoApp", MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    
		Preference pref = findPreference(key);

    String tmp_value = null;

    if(key.equals("user.username") || key.equals("user.city"))
    {
      EditTextPreference etp = (EditTextPreference) pref;
      // Trimmed, so a username or city of only spaces counts as empty and is not copied.
      tmp_value = etp.getText().trim();
    }
		else if(key.equals("user.birthday"))
		{
      DatePreference date_pref = (DatePreference) pref;
      // The date comes from DatePreference's dateString field rather than from a stored string.
      tmp_value = date_pref.dateString;
		}
		else if(key.equals("user.hour"))
		{
      TimePreference time_pref = (TimePreference) pref;
			// The hour is read back from the preference's displayed summary.
			tmp_value = time_pref.getSummary().toString();
		}
    else if(key.equals("user.segno") || key.equals("user.ascendente") )
    {
      ListPreference list_preference =  (ListPreference) pref;
      // Stores the entry's display label, not its underlying value, so "oroscopoApp" receives the
      // label text.
      tmp_value = list_preference.getEntry().toString();
    }


    // An empty value changes neither summary nor "oroscopoApp", but the recalculation below still
    // runs.
    if(!tmp_value.isEmpty() )
    {

      if(key.equals("user.username"))
      {
        pref.setSummary(tmp_value);
        editor.putString("user.username", tmp_value);
        editor.commit();  
      }

      if(key.equals("user.birthday"))
      {
        pref.setSummary(tmp_value);
        editor.putString("user.birthday", tmp_value);
        editor.commit();  
      }

      if(key.equals("user.hour"))
      {
        pref.setSummary(tmp_value);
        editor.putString("user.hour", tmp_value);
        editor.commit();
      }

      if(key.equals("user.city"))
      {
        pref.setSummary(tmp_value);
        editor.putString("user.city", tmp_value);
        editor.commit();
      }
      
      if(key.equals("user.segno"))
      {
        pref.setSummary(tmp_value);
        editor.putString("user.segno", tmp_value);
        editor.commit();
      }

      if(key.equals("user.ascendente"))
      {
        pref.setSummary(tmp_value);
        editor.putString("user.ascendente", tmp_value);
        editor.commit();
      }
    }

    // Every handled change re-checks the ascendant inputs, so editing any field can start a new
    // background request.
    this.checkForCalcolaAscendente();
						   
	}


	//Verifico che siano stati definiti tutti e 3 i parametri per il calcolo dell'ascendente
  public void checkForCalcolaAscendente()
  {
     // Reads summaries, not stored values, so only fields already shown on screen count.
     String city = cityTextPref.getSummary().toString();
       String birth = birthdayTextPref.getSummary().toString();
       String hour = hourTextPref.getSummary().toString();
       
       if(!city.isEmpty() && !birth.isEmpty() &&  !hour.isEmpty())
       {
    	   CalcolaAscendente task = new CalcolaAscendente();
    	   task.execute();
       }
  }
  
  
   /**
    * Does a blocking network read, so it is only called from doInBackground. Lines are joined with
    * "\n". A bad URL or a read error is printed and whatever was read so far, possibly empty, is
    * returned.
    */
   public String getContents(String theUrl, String encodeType)
            // Return a String containing the HTML at theURL
    {
        StringBuilder strBuild = new StringBuilder();
        URL url = null;

        try
        {
            url = new URL(theUrl);

            // read the URL line by line
            try (BufferedReader theHTML = new BufferedReader(
                new InputStreamReader(url.openStream(), encodeType)))
            {
                String thisLine;
                while ((thisLine = theHTML.readLine()) != null)
                {
                    strBuild.append(thisLine + "\n");
                }
            }
            catch (Exception e)
            {
                System.err.println(e);
            }
        }
        catch (MalformedURLException e)
        {
       
            System.err.println(theUrl + " is not a parseable URL");
            System.err.println(e);
        }

        return strBuild.toString();
    }
    
    /**
     * Raw AsyncTask run with no arguments. doInBackground returns a JSONArray, or null when the
     * response is not a JSON array.
     */
    public class CalcolaAscendente extends AsyncTask{


        @Override
        protected Object doInBackground(Object... arg0) 
        {
           Object returnObj = null;

           String url_to_load = getUrlAscendente();

           // A null URL from getUrlAscendente ends as an empty string here. That makes the
           // JSONArray parse fail and leads to the error dialog.
           returnJsonString = getContents(url_to_load,"UTF-8");

           try {
               JSONArray jsonArray = new JSONArray(returnJsonString);
               returnObj = jsonArray;
           } catch(JSONException e)
           {
             e.printStackTrace();
           }

           return returnObj;

        }
        
        @Override 
        protected void onPostExecute(Object result)
        {
           super.onPostExecute(result);
           // Stays "ko" when no array was parsed, which routes to the error dialog.
           String resultString = "ko";
           SharedPreferences prefs = getSharedPreferences("oroscopoApp", MODE_PRIVATE);
           SharedPreferences.Editor editor = prefs.edit();
           JSONArray resultArray = (JSONArray)result;


           AlertDialog alertDialog = new AlertDialog.Builder(MyOroscopoActivity.this).setPositiveButton("OK", null).create();

           try {
               
             if(result != null)
               resultString = resultArray.get(0).toString();
             
             // Expects an array of the form ["success", ascendant, sign]. Index 1 goes to the
             // ascendant and index 2 to the sign, written to summaries and "oroscopoApp" only.
             if(resultString.equals("success"))
             {
                 ascendenteTextPref.setSummary(resultArray.get(1).toString());
                 segnoTextPref.setSummary(resultArray.get(2).toString());
                 editor.putString("user.ascendente", resultArray.get(1).toString());
                 editor.putString("user.segno", resultArray.get(2).toString());
                 editor.commit();                         
             }
             else
             {
                   // Any first element other than "success" shows the error dialog.
                   alertDialog.setTitle("Errore");
             alertDialog.setMessage("non e' possibile calcolare l'ascendente");
             alertDialog.show();
             }      
         }
         catch(JSONException e)
         {
             // Reached when the array has fewer than the indices read above.
             alertDialog.setTitle("Errore");
             alertDialog.setMessage("Non \ufffd possibile calcolare l'ascendente");
             alertDialog.show();
             e.printStackTrace();
         }
          
      }     
    }
    
    @Override
      public boolean onOptionsItemSelected(MenuItem item) {
          switch (item.getItemId()) {
          // The home button acts as back and leaves the screen.
          case android.R.id.home:
              onBackPressed();
              break;
          }
          // Always reports the item as handled, including ids other than home.
          return true;
      }
    
}
