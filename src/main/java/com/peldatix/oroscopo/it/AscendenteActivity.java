/*
 * Collects a birth date, time and city, then asks a remote widget endpoint for the ascendant. The
 * fields can be typed, picked through date and time dialogs, or prefilled from saved preferences
 * and from intent extras. Tapping the calculate button runs Connection off the main thread: it
 * splits the field texts into day, month, year, hour and minute query parameters, reads the reply
 * with getContents and parses it as a JSON array. onPostExecute then either opens
 * MainWebFragmentActivity on the returned page or shows an error dialog. The pickers write
 * dd/MM/yyyy and HH:mm, which are the formats the request splits on "/" and ":".
 */
package com.peldatix.oroscopo.it;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import com.peldatix.oroscopo.it.Model.GlobalProject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class AscendenteActivity extends Activity {

	public EditText txtDate;

	public EditText txtDateHour;

	public EditText txtCittaNascita;

	public Button btnCalcola;

	public AlertDialog dialog;

	/**
	 * Holds the raw reply text, written by Connection on its background thread.
	 */
	public String returnJsonString;

	/**
	 * Holds the last picked date and seeds the date dialog's initial value, so the dialog first
	 * opens on the current day and later reopens on the previous choice.
	 */
	Calendar myCalendar = Calendar.getInstance();

	DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// monthOfYear is zero-based like Calendar.MONTH, so it is stored as is; the formatter
			// in updateLabelDate turns it into a 1-based month, e.g. 2 becomes "03".
			myCalendar.set(Calendar.YEAR, year);
			myCalendar.set(Calendar.MONTH, monthOfYear);
			myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			updateLabelDate();
		}

	};

	TimePickerDialog.OnTimeSetListener hour = new TimePickerDialog.OnTimeSetListener() {

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			// A fresh Calendar is used so the picked time never touches myCalendar; only hour and
			// minute matter because just HH:mm is formatted, e.g. 9 and 5 become "09:05".
			Calendar datetime = Calendar.getInstance();
			datetime.set(Calendar.HOUR_OF_DAY, hourOfDay);
			datetime.set(Calendar.MINUTE, minute);

			Log.i("", hourOfDay + ":" + minute);

			String myFormat = "HH:mm";
			SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ITALIAN);

			txtDateHour.setText(sdf.format(datetime.getTime()));
		}

	};

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ascendente_view);

		ActionBar ab = getActionBar();
		ab.setHomeButtonEnabled(true);
		ab.setDisplayShowHomeEnabled(false);
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor(GlobalProject.TOP_BAR_COLOR)));

		btnCalcola = (Button) findViewById(R.id.btnCalcolaAscendente);
		btnCalcola.setOnClickListener(handler_btnCalcola);

		txtDate = (EditText) findViewById(R.id.date);
		txtDate.setOnClickListener(handler_clickDate);

		txtDateHour = (EditText) findViewById(R.id.dateHour);
		txtDateHour.setOnClickListener(handler_clickHour);

		txtCittaNascita = (EditText) findViewById(R.id.cittaNascita);
		
		
		/* Prefill from the saved user prefs */
		Bundle extras = getIntent().getExtras();
		
		// Each field is prefilled from preferences only when the saved value is non-empty,
		// otherwise the layout's default text stays.
		SharedPreferences prefs = getSharedPreferences("oroscopoApp", MODE_PRIVATE);
        String tmp;
        
        tmp = prefs.getString("user.birthday", "");
        if (!tmp.isEmpty())
        	 txtDate.setText(tmp);
        
        tmp = prefs.getString("user.hour", "");
        if (!tmp.isEmpty())
        	 txtDateHour.setText(tmp);
        
        tmp = prefs.getString("user.city", "");
        if (!tmp.isEmpty())
        	 txtCittaNascita.setText(tmp);
        
        
        /* FriendDetailActivity can pass us those vars */
		if (extras != null) {
			// Extras are applied after the preferences, so values passed by FriendDetailActivity
			// replace the user's own saved ones.
			txtDate.setText(extras.getString("txtDateDefault"));
			txtDateHour.setText(extras.getString("txtDateHourDefault"));
			txtCittaNascita.setText(extras.getString("txtCittaNascitaDefault"));
		}
	}

	View.OnClickListener handler_clickDate = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			new DatePickerDialog(AscendenteActivity.this, date, myCalendar
					.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
					myCalendar.get(Calendar.DAY_OF_MONTH)).show();
		}
	};

	View.OnClickListener handler_clickHour = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Theme 0 selects the default theme, the dialog always opens at 0:00 whatever the
			// field holds, and false asks for a 12-hour display; the listener still receives
			// hourOfDay in the 0-23 range.
			new TimePickerDialog(AscendenteActivity.this, 0, hour, 0, 0, false)
					.show();
		}
	};

	/**
	 * Asks the site for the ascendant of the fields (Connection), which opens its result page.
	 */
	View.OnClickListener handler_btnCalcola = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			new Connection().execute();
		}
	};

	private void updateLabelDate() {
		// This pattern must stay in step with the split on "/" in Connection, which reads index 0
		// as day, 1 as month and 2 as year.
		String myFormat = "dd/MM/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ITALIAN);

		txtDate.setText(sdf.format(myCalendar.getTime()));
	}
	
	/**
	 * Reads the whole response line by line, rejoins the lines with "\n", and decodes the bytes
	 * with encodeType. Errors are printed rather than thrown, so a failed read returns whatever
	 * was read before it, often an empty string.
	 */
	public String getContents( String url, String encodeType )
	    {
	        StringBuilder       builder;
	        URL                 u;
	        String              thisLine;
	        
	        builder = new StringBuilder();
	        try {
	            u = new URL( url );
	            try ( BufferedReader theHTML = new BufferedReader( new InputStreamReader( u.openStream(), encodeType ) ) ) {
	                while ( ( thisLine = theHTML.readLine() ) != null )
	                    builder.append( thisLine ).append( "\n" );
	                    }
	            catch ( Exception e )
	                {
	                System.err.println( e );
	                }
	            }
	        catch ( MalformedURLException e )
	            {
	            System.err.println( url + " is not a parseable URL" );
	            System.err.println( e );
	            }
	        return( builder.toString() );
	    }

	public class Connection extends AsyncTask {
		@Override
		protected Object doInBackground(Object... arg0) {

			String citta = txtCittaNascita.getText().toString();
			String dateString = txtDate.getText().toString();
			
			// For "05/03/1990" and "14:30" the request carries Day=05, Month=03, Year=1990,
			// Hour=14 and Minutes=30; only the city is URL-encoded.
			String[] data_nascita_array = dateString.split("/");

			String hourString = txtDateHour.getText().toString();
			String[] ora_nascita_array = hourString.split(":");

			returnJsonString = getContents(
					"https://www.zodiac-portal.example/widget.php?id=getAscendente&app=true&citta="
							+ Uri.encode(citta) + "&Day="
							+ data_nascita_array[0] + "&Month="
							+ data_nascita_array[1] + "&Year="
							+ data_nascita_array[2] + "&Hour="
							+ ora_nascita_array[0] + "&Minutes="
							+ ora_nascita_array[1], "UTF-8");

			JSONArray jsonArray = null;
			try {
				// If the reply is not a JSON array, the exception is logged and null is returned,
				// which onPostExecute treats as a failure.
				jsonArray = new JSONArray(returnJsonString);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return jsonArray;

		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);

			JSONArray resultArray = (JSONArray) result;
			
			AlertDialog alertDialog = new AlertDialog.Builder(
					AscendenteActivity.this).setPositiveButton("OK", null)
					.create();
					
			try {
				// A null result keeps "ko" and takes the error branch; otherwise element 0 is the
				// status word.
				String resultString = "ko";
				if (result != null)
					resultString = resultArray.get(0).toString();
				
				if (resultString.equals("success")) {	

					// On success, element 1 is appended as the path of the result page.
					String url_to_load = "https://www.zodiac-portal.example/ascendente/" + resultArray.get(1).toString();

					Intent i = new Intent(getApplicationContext(),
							MainWebFragmentActivity.class);
					i.putExtra("url_to_load", url_to_load);
					startActivity(i);
				} else {
					
					alertDialog.setTitle("Errore");
					alertDialog.setMessage("non e' possibile calcolare l'ascendente");
					alertDialog.show();
				}
			} catch (JSONException e) {
				// Thrown when element 0 or 1 is absent, and reported with the same error as an
				// unsuccessful status.
				alertDialog.setTitle("Errore");
				alertDialog.setMessage("Non \ufffd possibile calcolare l'ascendente");
				alertDialog.show();
				e.printStackTrace();
			}
			
		}
	}

}
