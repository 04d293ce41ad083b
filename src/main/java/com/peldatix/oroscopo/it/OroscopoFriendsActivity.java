/*
 * Fetches the signed-in user's Facebook friends as JSON from a remote endpoint, lists them, and
 * opens a detail screen for the tapped friend. onCreate sets up the action bar and opens the
 * "oroscopoApp" preferences. onResume opens the Facebook session and stores the access token, and
 * a /me request then supplies the user's id and starts the background Connection task. That task
 * builds a query from the id and stored profile values, reads the response through getContents and
 * parses it as a JSONArray. onPostExecute fills the list and keeps the parsed rows, so a click
 * position maps back to its JSON row.
 */
package com.peldatix.oroscopo.it;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.peldatix.oroscopo.it.Adapter.FriendAdapter;
import com.peldatix.oroscopo.it.Model.Contatto;
import com.peldatix.oroscopo.it.Model.GlobalProject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OroscopoFriendsActivity extends Activity {
  private String userConnected;
  private String facebookToken;
  /**
   * Assigned only in the /me callback, just before Connection starts; doInBackground, the
   * add-friend URL and the detail intent read it.
   */
  private String facebookID;
  SharedPreferences prefs;
	/**
	 * Raw response text of the most recent fetch, set by Connection before parsing.
	 */
	public String returnJsonString;
	
	@Override
	  public boolean onCreateOptionsMenu(Menu menu) {
	    getMenuInflater().inflate(R.menu.user_menu, menu);
	    return true;
	  }

	@Override
	  public boolean onOptionsItemSelected(MenuItem item) {

	    switch (item.getItemId()) {
	    case R.id.add_friend:
	    	Intent i = new Intent(this.getApplicationContext(), MainWebFragmentActivity.class);
	    	// If MainWebFragmentActivity is already in the task's back stack, the activities above
	    	// it are finished instead of a new copy being stacked.
	    	i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	i.putExtra("disable_share_button","yes");
	    	// The web page receives the Facebook id and access token as query parameters, appended
	    	// as they are.
	    	i.putExtra("url_to_load","https://www.stars-app.example/amici-facebook.html?app=true&fb="+this.facebookID+"&fb_token="+facebookToken);
	    	startActivity(i);
	    	break;
	    case android.R.id.home:
	      this.onBackPressed();
	      break;
	    default:
	      return true;

	    }

	    return true;
	  }
	
	// quando diventa attivo
  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, so each return to this screen repeats the /me request and the friends
    // fetch; passing true lets the SDK show its login UI, and only an opened session proceeds.
    Session.openActiveSession(this, true, new Session.StatusCallback() { 
      @Override
      public void call(final Session session, SessionState state, Exception exception) {
          if (session.isOpened()) {
    	  OroscopoFriendsActivity.this.userConnected = "yes";
    	  facebookToken = session.getAccessToken();
            // make request to the /me API
            Request.executeMeRequestAsync(session, new Request.GraphUserCallback() {

              // callback after Graph API response with user object
              @Override
              public void onCompleted(GraphUser user, Response response) {
                // A null user means the /me request gave no user; no fetch starts and the list
                // keeps its previous contents.
                if (user != null) {
                  facebookID = user.getId();
                  (new Connection()).execute();
                }
              }
            });
          }
      }
    });
  }

	
  /** Called when the activity is first created. */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Zero resource ids turn off the enter and exit animations for this screen.
    overridePendingTransition(0,0);
    getActionBar().setHomeButtonEnabled(true);
    getActionBar().setDisplayHomeAsUpEnabled(true);
    getActionBar().setDisplayShowHomeEnabled(false);
    setContentView(R.layout.oroscopofriends_main);
    ActionBar bar = this.getActionBar();
    bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(GlobalProject.TOP_BAR_COLOR)));
   
    // Connection reads the user.username, user.email, user.birthday, user.city and user.hour keys
    // from this preferences file.
    prefs = getSharedPreferences("oroscopoApp", Context.MODE_PRIVATE);
 }
  
  /**
   * Reads the whole response line by line, ending each line with "\n"; on a read error it prints
   * the error and returns whatever was read so far, and a malformed URL yields an empty string.
   */
  public String getContents(String sourceURL, String encodeType)
  {
    StringBuilder contents = new StringBuilder();
    try {
        URL url = new URL(sourceURL);
        try (BufferedReader theHTML = new BufferedReader(new InputStreamReader(url.openStream(), encodeType)))
        {
            String thisLine;
            while ((thisLine = theHTML.readLine()) != null) contents.append(thisLine).append("\n");
        }
        catch(Exception e)
        {
            System.err.println(e);
        }
    }
    catch(MalformedURLException ee) {}

    return contents.toString();
  }
  
  /**
   * Raw AsyncTask: doInBackground returns a JSONArray, or null on a parse failure, and
   * onPostExecute casts it back from Object.
   */
  private class Connection extends AsyncTask {
    
    @Override
    protected JSONArray doInBackground(Object... arg0) {
    	
    	String userName = prefs.getString("user.username", "");
    	String email = prefs.getString("user.email", "");
    	try {
    		userName = URLEncoder.encode(userName,"UTF-8");
    		email = URLEncoder.encode(email,"UTF-8");
    	} catch (UnsupportedEncodingException e2) {
    		e2.printStackTrace();
    	}
    	// facebookID is appended unencoded, while username and email are URL-encoded.
    	String urlString = "https://www.stars-app.example/servers/json_get_fb_friends.php?fb="+facebookID+"&user_name="+userName+"&email="+email;
		
		String tmp = prefs.getString("user.birthday", "");
		// A three-part birthday swaps its first two fields, so "25/12/1990" is sent as
		// "12/25/1990"; any other shape is sent unchanged.
		String[] birth_array = tmp.split("/");
		if (birth_array.length==3) {
			tmp = birth_array[1]+"/"+birth_array[0]+"/"+birth_array[2];
		}
		try {
			tmp = URLEncoder.encode(tmp,"UTF-8");
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		// Encoding an empty value gives an empty string, so a missing birthday leaves the
		// parameter out entirely.
		if (!tmp.isEmpty()) urlString+="&data_nascita="+tmp;
		 tmp = prefs.getString("user.city", "");
		try {
			tmp = URLEncoder.encode(tmp,"UTF-8");
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		if (!tmp.isEmpty()) urlString+="&citta_nascita="+tmp;
		 // The "00:00" default encodes to "00%3A00", so ora_nascita is always sent.
		 tmp = prefs.getString("user.hour", "00:00");
		try {
			tmp = URLEncoder.encode(tmp,"UTF-8");
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		if (!tmp.isEmpty()) urlString+="&ora_nascita="+tmp;
		
		Log.e("apro",urlString);
		
  	  
  	  
      // An empty or partial body makes the JSONArray constructor throw, and null is then returned.
      returnJsonString = getContents(urlString, "UTF-8");
      JSONArray jsonArray=null;
      try
      {
  		jsonArray = new JSONArray(returnJsonString);
  	 
      } catch (JSONException e1) {
    	  e1.printStackTrace();
      }
      
  	  return jsonArray;
    }

    
    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);

        ArrayList arrayFriends = new ArrayList();
        List listFriends = new LinkedList();
        final JSONArray shownRows = new JSONArray();

        // With a null result the list still gets an adapter below, built from empty collections,
        // so it shows no rows.
        if (result==null) Log.e("result","E' null!!!!");
        else {
	        JSONArray jsonArray = (JSONArray) result;
	        
	        for (int i = 0; i < jsonArray.length(); i++)
	        {
	            try {
					JSONObject row = jsonArray.getJSONObject(i);
						// The value is discarded, but a missing or non-numeric id throws, so that
						// row is skipped.
						row.getInt("id");
	
						 
						// A row missing name or avatar is skipped before anything is added, so
						// arrayFriends, listFriends and shownRows stay the same length and in the
						// same order.
						String name = row.getString("name");
						String avatar = row.getString("avatar");
						
						arrayFriends.add(name);
						listFriends.add(new Contatto(name,avatar));
						shownRows.put(row);

					  
				} catch (JSONException e) {
					e.printStackTrace();
				}
	        	        	
	        }
        }
		  ListView listView = (ListView) findViewById(R.id.listView1);
		  
		  ArrayAdapter arrayAdapter = new ArrayAdapter(OroscopoFriendsActivity.this,R.layout.oroscopofriends_row ,R.id.textViewList, arrayFriends);
						  
						  listView.setAdapter(arrayAdapter);

						  
							// FriendAdapter shows each friend's name and avatar from listFriends,
							// whose order matches shownRows.
							FriendAdapter adapter = new FriendAdapter(OroscopoFriendsActivity.this,
					                R.layout.oroscopofriends_row, listFriends);
							listView.setAdapter(adapter);
	  		 
					  	 listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent, View view,
									int index, long id) {
								
								 try
								  {

									  // The clicked position indexes the rows shown in the list, and
									  // that row is passed on as JSON text.
									  JSONObject row = shownRows.getJSONObject(index);
									  
									  // The detail screen gets the user's own Facebook id together
									  // with the friend's full row as a JSON string.
									  Intent i = new Intent(getApplicationContext(), FriendDetailActivity.class);
									  i.putExtra("facebookID",facebookID);
									  i.putExtra("friend_details",row.toString());
									  startActivity(i);
									  
								  } catch (JSONException e) {
									e.printStackTrace();
								}
								
							}
					  		 
					  	 });
    
    }
    
                     
}
  

}
