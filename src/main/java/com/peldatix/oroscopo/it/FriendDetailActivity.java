/*
 * Shows one friend's profile, received as a JSON string in the "friend_details" extra, by writing
 * the avatar, name and birth data into the header and into preference summaries. Two buttons hand
 * this data onward. One opens MainWebFragmentActivity on a compatibility page that pairs the
 * user's saved sign with the friend's. The other opens AscendenteActivity prefilled with the
 * friend's date, hour and city. The options menu can delete the friend through deleteUser, which
 * calls a remote widget endpoint with the friend id and the facebookID extra. The friend fields
 * are filled in onCreate and read later by the handlers and by the delete task.
 */
package com.peldatix.oroscopo.it;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.PreferenceActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldatix.oroscopo.it.Model.GlobalProject;

import com.peldatix.oroscopo.it.Vendor.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

import junit.framework.Assert;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendDetailActivity extends PreferenceActivity {

	public JSONObject details;

	public Button btnAffinita;

	public Button btnAscendente;

	public String jsonString;

	public String facebookID;

	public String friendID;

	public String friendSegno;

	public String friendDate;

	public String friendCity;

	public String friendHour;

	public String friendUsername;

	public ImageView segnoImg;

	/**
	 * Used as the user's sign when preferences hold none, and replaced by "user.segno" when that
	 * value is non-empty.
	 */
	public String defaultMioSegno = "ariete";

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.user_detail_menu, menu);
		
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;

		case R.id.delete_friend:
			// delete user
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						// The delete request starts before finish(), so the screen closes without
						// waiting for the server.
						new deleteUser().execute();
						finish();
						break;

					case DialogInterface.BUTTON_NEGATIVE:
						//No button clicked
						break;
					}
				}
			};

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Eliminare dalla lista amici?").setPositiveButton("Si", dialogClickListener)
					.setNegativeButton("No", dialogClickListener).show();
			

	
			break;
		}

		// Every item reports itself handled, including any item that matches neither case.
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		ActionBar ab = getActionBar();
		ab.setDisplayShowHomeEnabled(false);
		ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor(GlobalProject.TOP_BAR_COLOR)));

		setContentView(R.layout.friend_details_main);
		addPreferencesFromResource(R.xml.friend_detail_preferences);

		Bundle extras = getIntent().getExtras();

		/* Retrieve own user vars */
		SharedPreferences prefs = getSharedPreferences("oroscopoApp", MODE_PRIVATE);
		String tmp;
			
		tmp = prefs.getString("user.segno", "");
		if (!tmp.isEmpty()) 
			defaultMioSegno = tmp;
			
			
		// Without extras nothing is wired, so the buttons have no handlers and the friend fields
		// stay null.
		if (extras != null) {

			jsonString = extras.getString("friend_details");

			facebookID = extras.getString("facebookID");

			btnAffinita = (Button) findViewById(R.id.btnAffinita);
			btnAffinita.setOnClickListener(handler_affinita);

			btnAscendente = (Button) findViewById(R.id.btnAscendente);
			btnAscendente.setOnClickListener(handler_ascendente);

			TextView titleUsername = (TextView) findViewById(R.id.titleUsername);

			RoundedImageView avatarImg = (RoundedImageView) findViewById(R.id.imageView1);
			
			try {
				// Any missing key throws and skips every later assignment; e.g. without
				// "citta_nascita", the name, sign and all summaries stay unset.
				JSONObject details = new JSONObject(jsonString);

				// The avatar value is a site-relative path; Picasso fetches it asynchronously,
				// scaled and center-cropped to 100x100 pixels.
				Picasso.with(getBaseContext())
						.load("https://www.zodiac-portal.example/" + details.getString("avatar"))
						.resize(100, 100).centerCrop().into(avatarImg);

				friendID = details.getString("id");
				friendDate = details.getString("data_nascita");
				friendHour = details.getString("ora_nascita");
				friendCity = details.getString("citta_nascita");
				friendUsername = details.getString("name");
				titleUsername.setText(friendUsername);

				friendSegno = details.getString("segno_zodiacale");
				
				/* Username */
				EditTextPreference usernameTextPref = (EditTextPreference) findPreference("friend.username");
				usernameTextPref.setSummary(friendUsername);

				/* Segno */
				EditTextPreference segnoTextPref = (EditTextPreference) findPreference("friend.segno");
				segnoTextPref.setSummary(friendSegno);
				
				/* Date */
				EditTextPreference dateTextPref = (EditTextPreference) findPreference("friend.birthday");
				dateTextPref.setSummary(friendDate);
				
				/* Hour */
				EditTextPreference hourTextPref = (EditTextPreference) findPreference("friend.hour");
				hourTextPref.setSummary(friendHour);
				
				/* City */
				EditTextPreference cityTextPref = (EditTextPreference) findPreference("friend.city");
				cityTextPref.setSummary(friendCity);
				

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

	// Resolves a drawable resource id by name
	public static int getDrawable(Context context, String name) {
		// A null argument throws an assertion error instead of returning; an unknown name makes
		// getIdentifier return 0.
		Assert.assertNotNull(context);

		Assert.assertNotNull(name);

		return context.getResources().getIdentifier(name, "drawable",
				context.getPackageName());
	}

	View.OnClickListener handler_affinita = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			Intent i = new Intent(getApplicationContext(),
					MainWebFragmentActivity.class);

			// With the default sign and a friend sign of "leone", this loads
			// ".../servizi/amore/ariete-leone.html?app=true".
			String url_to_load = "https://www.zodiac-portal.example/servizi/amore/"
					+ defaultMioSegno + "-" + friendSegno + ".html?app=true";

			i.putExtra("url_to_load", url_to_load);

			startActivity(i);
		}
	};

	View.OnClickListener handler_ascendente = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			Intent i = new Intent(getApplicationContext(),
					AscendenteActivity.class);
			// These keys match the ones AscendenteActivity reads, and there they override the
			// user's saved values.
			i.putExtra("txtDateDefault", friendDate);
			i.putExtra("txtDateHourDefault", friendHour);
			i.putExtra("txtCittaNascitaDefault", friendCity);
			startActivity(i);
		}
	};

	/**
	 * Works like the reader in AscendenteActivity, except that a malformed URL is ignored silently
	 * and yields an empty string.
	 */
	public String getContents(String url, String encodeType) {
		StringBuilder builder;
		URL u;
		String thisLine;

		builder = new StringBuilder();
		try {
			u = new URL(url);
			try (BufferedReader theHTML = new BufferedReader(new InputStreamReader(
					u.openStream(), encodeType))) {
				while ((thisLine = theHTML.readLine()) != null) {
					builder.append(thisLine).append("\n");
				}
			} catch (Exception e) {
				System.err.println(e);
			}
		} catch (MalformedURLException e) {

		}
		return (builder.toString());
	}

	private class deleteUser extends AsyncTask {

		@Override
		protected String doInBackground(Object... arg0) {
			// friendID and facebookID are appended as they are, without URL encoding.
			String urlString = "https://www.zodiac-portal.example/widget.php?id=deleteFriendFromApp&friend_id="
					+ friendID + "&fb=" + facebookID;

			return getContents(urlString, "UTF-8");
		}

		@Override
		protected void onPostExecute(Object result) {
			// The server reply returned by doInBackground is not used.
			super.onPostExecute(result);
		}
	}
}
