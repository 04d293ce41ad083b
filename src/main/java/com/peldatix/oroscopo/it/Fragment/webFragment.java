/*
 * Shows a single WebView that loads one starting page and passes every later link to the host
 * activity through OnClickSelectedListener. onAttach picks the start URL from the host intent's
 * "url_to_load" extra and checks the callback; onCreateView then configures the WebView and loads
 * that URL. progrDialog and mainProgress are shared by the page client and the chrome client. A
 * loader dialog appears on resource loads while progress is below
 * GlobalProject.PERCENTAGE_END_LOADING, and it is dismissed once progress passes that threshold or
 * the page finishes. Downloads open through an ACTION_VIEW intent rather than in the WebView.
 */
package com.peldatix.oroscopo.it.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peldatix.oroscopo.it.Model.GlobalProject;
import com.peldatix.oroscopo.it.R;

public class webFragment extends Fragment {

	OnClickSelectedListener mCallback;
	/**
	 * progrDialog is null whenever no loader is on screen. It is reset to null after each
	 * dismissal so that a later load can create a new one.
	 */
	AlertDialog progrDialog;
	// Container Activity must implement this interface
	public interface OnClickSelectedListener {
		public void onClickSelected(String text);
	}

	public String urlToForce = "";
	public WebView webViewFrag;
	public String mainUrl = "";
	/**
	 * mainProgress holds the last progress value reported by the chrome client, from 0 to 100.
	 * onLoadResource reads it to decide whether a loader may still appear.
	 */
	int mainProgress = 0;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// processMainUrl needs getActivity, which is available after super.onAttach. It runs
		// before onCreateView, so mainUrl is set before the WebView loads it.
		processMainUrl();

		// This makes sure that the container activity has implemented
		// the callback interface. If not, it throws an exception.
		try {
			mCallback = (OnClickSelectedListener) activity;

		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()+ " must implement OnClickSelectedListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	public void processMainUrl() {
		Bundle extras = getActivity().getIntent().getExtras();
		if (extras != null) {
			// getString returns null when the extras lack this key. The check in onCreateView
			// replaces a null or empty value with the home page.
			mainUrl = extras.getString("url_to_load");
		}else{

			mainUrl = "https://www.zodiac-site.example?app=true";
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		webViewFrag = new WebView(getActivity());
		webViewFrag.getSettings().setJavaScriptEnabled(true);
		
		 // On devices whose resources flag isTablet, the WebView identifies itself to the site
		 // with a desktop Firefox user agent string.
		 final boolean tabletSize = getResources().getBoolean(R.bool.isTablet);
		 if(tabletSize)
			 webViewFrag.getSettings().setUserAgentString("Mozilla/5.0 (X11; U; Linux i686; it-IT; rv:1.9.0.4) Gecko/20100101 Firefox/4.0");
		// Enable plugins
		webViewFrag.getSettings().setPluginState(WebSettings.PluginState.ON);
		// Set the webview client as an internal WebviewClient	
		webViewFrag.setWebViewClient(new InsideWebViewClient());
		// Set as download listener
		webViewFrag.setDownloadListener(new DownloadListener() {
				@Override
				public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype,
				long contentLength) {
					// external browser
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					// Another app handles the download URL through ACTION_VIEW, so the WebView
					// never fetches the file itself.
					startActivity(intent);
					}
				});
		webViewFrag.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				mainProgress = progress;
		      	// With the threshold at 25, a report of 30 dismisses the loader. A report of
		      	// exactly 25 neither dismisses it here nor allows a new one in onLoadResource.
		      	if(progress > GlobalProject.PERCENTAGE_END_LOADING){
		      		try{
				      	if( progrDialog.isShowing() ){
			      			progrDialog.dismiss();
			      			progrDialog = null;
				      	}
			      	}catch(Exception e){
						e.printStackTrace();
					}
		      		
		      	}
			}
		});
		// The activity's toString contains its class name, so when MainActivity hosts this
		// fragment it always opens the home page, whatever extra was passed.
		if(mainUrl == null || mainUrl.length() == 0 || getActivity().toString().contains("MainActivity"))
			mainUrl = "https://www.zodiac-site.example?app=true";
		
		webViewFrag.loadUrl(mainUrl);
				return webViewFrag;
	}
 
	private class InsideWebViewClient extends WebViewClient {
		
		 @Override
		    // Hand every link to the container activity instead of loading it here
		    public boolean shouldOverrideUrlLoading(WebView view, String url)
		    {
			 	super.shouldOverrideUrlLoading(view, url);
			 
		    	// Returning true stops the WebView from navigating. Only the page from the first
		    	// loadUrl is shown here, and every clicked link goes to the host activity instead.
		    	mCallback.onClickSelected(url);
		        return true;
		    }
		  @Override
	        public void onLoadResource(WebView view, String url) {
	            // Show the loader while the page is still at the start of loading
			  
			  if(progrDialog == null  && mainProgress < GlobalProject.PERCENTAGE_END_LOADING){
		      	// This runs once per loaded resource. The null check allows at most one dialog at
		      	// a time, and the progress check stops new loaders once the page is mostly loaded.
		      	try{
		      		AlertDialog.Builder progrBuilder = new AlertDialog.Builder(getActivity());
		      		progrBuilder.setView(getActivity().getLayoutInflater().inflate(R.layout.custom_loader, null));
			  	    progrDialog = progrBuilder.create();
			  	    progrDialog.show();
			      }catch(Exception e){
						Log.e("LOADER EXCP", e.toString());
					}
		  	}
		  }
		  
		 
	        @Override
	        public void onPageFinished(WebView view, String url) {
	        	try{
			      	// Page finish dismisses the loader whatever the last progress value was.
			      	if( progrDialog.isShowing() ){
		      			progrDialog.dismiss();
		      			progrDialog = null;
			      	}
		      	}catch(Exception e){
					e.printStackTrace();
				}
	        }
		}
}
