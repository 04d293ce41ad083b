/*
 * Holds shared constants: site page URLs, a top bar colour, a loading label, push registration
 * values, and the loading-progress threshold that webFragment compares against WebView progress.
 */
package com.peldatix.oroscopo.it.Model;

public class GlobalProject {

    // base url
	public static final String BASE_URL = "www.zodiac-site.example";

    public static final String TOP_BAR_COLOR = "#B02256";
	public static final String OROSCOPO_2014 = "https://"+BASE_URL+"/oroscopo-2014.html?app=true";
	public static final String OROSCOPO_DOMANI_URL = "https://"+BASE_URL+"/oroscopo-domani.html?app=true";

    public static final String ABOUT_URL = "https://"+BASE_URL+"/iphone-about.html?app=true";
    /**
     * This holds the same address as CommonUtilities.SERVER_URL.
     */
    public static final String PUSH_REGISTER= "https://www.zodiac-site.example/servers/gcm/register.php";

	/**
	 * This matches the query string appended to the page URLs in this class.
	 */
	public static final String PARAMS_FOR_MOBILE = "app=true";

	public static final String TAROCCHI_URL = "https://www.zodiac-site.example/tarocchi.html?app=true";
	public static final String ASTROLOGIA_URL = "https://www.zodiac-site.example/astrologia.html?app=true";
	public static final String OROSCOPINE_URL = "https://www.zodiac-site.example/oroscopine.html?app=true";
	public static final String TEST_URL = "https://www.zodiac-site.example/test.html?app=true";
    public static final String CHING_URL = "https://www.zodiac-site.example/i-ching.html?app=true";

	public static final String OROSCOPI_URL = "https://www.zodiac-site.example/oroscopi.html?app=true";
	public static final String ZODIACO_URL = "https://www.zodiac-site.example/zodiaco.html?app=true";

	public static final String LOADING_TEXT = "Caricamento...";

    public static final String GOOGLE_PROJECT_ID = "YOUR_GCM_SENDER_ID";
    /**
     * These three constants have package access, so only classes in the Model package can read
     * them.
     */
    static final String TAG = "PUSH";
    static final String DISPLAY_MESSAGE_ACTION = "com.androidexample.gcm.DISPLAY_MESSAGE";
    static final String EXTRA_MESSAGE = "message";

	// percentage for end loading
	public static final int PERCENTAGE_END_LOADING = 25;


}
