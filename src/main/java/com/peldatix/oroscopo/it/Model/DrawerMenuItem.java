/*
 * Describes one navigation drawer entry: a label, an image name or URL, a page URL and optionally
 * an Activity class. The static builders assemble the drawer's sections. getSections returns a
 * LinkedHashMap, so sections display in insertion order. Phones get a "Utente" section followed by
 * "Oroscopi "; tablets get only "segni", which lists the twelve signs. MenuItemAdapter draws each
 * entry from its name and image.
 */
package com.peldatix.oroscopo.it.Model;

import android.content.Context;

import com.peldatix.oroscopo.it.OroscopoFriendsActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class DrawerMenuItem {
	public String name;
	public String image;
	/**
	 * intentToStart is only set by entries that open an Activity instead of a page. In the shown
	 * lists, only the friends entry does this, and its url is null.
	 */
	public Class<?> intentToStart;
	public String url;
	
	/**
	 * Fills this instance and returns it, so it can be chained after new. A null act leaves
	 * intentToStart unchanged.
	 */
	public DrawerMenuItem getItem(String name, String image, String url, Class<?> act){
		this.name = name;
		this.image = image;
		this.url = url;
		if(act != null)
			this.intentToStart = act;
		
		return this;
	}
	/**
	 * logged is unboxed, so it must be non-null. Logged-out users get one entry and logged-in
	 * users get two.
	 */
	public static ArrayList<DrawerMenuItem> getProfilo(Boolean logged, Context context){
		ArrayList <DrawerMenuItem> arraySection = new ArrayList<DrawerMenuItem>();

		// "ic_launcher" is not a URL, so MenuItemAdapter resolves it as a drawable of that name.
		arraySection.add(new DrawerMenuItem().getItem("Calcola Ascendente", "ic_launcher", "https://www.zodiac-site.example/calcolo-ascendente.html", null));
		if(logged)
			arraySection.add(new DrawerMenuItem().getItem("I miei amici", "ic_action_group", null, OroscopoFriendsActivity.class));
				
		return arraySection;
	}

	public static ArrayList<DrawerMenuItem> getSegniList(){
		ArrayList <DrawerMenuItem> arraySegni = new ArrayList<DrawerMenuItem>();

		String[] segniArray = {"ariete", "toro", "gemelli", "cancro", "leone", "vergine", "bilancia", "scorpione", "sagittario", "capricorno", "acquario", "pesci"};
		for (String s : segniArray)
		{
			// Each sign serves as label, drawable name and page slug alike. For example, "toro"
			// yields the toro drawable and the page at the site root plus "toro.html", giving
			// twelve entries in zodiac order.
			arraySegni.add(new DrawerMenuItem().getItem(s, s, "https://www.zodiac-site.example/"+s+".html", null));
		}
		
		return arraySegni;
	}

	
	public static ArrayList<DrawerMenuItem> getOroscopiList(String segno){
		ArrayList <DrawerMenuItem> arrayOroscopi = new ArrayList<DrawerMenuItem>();
		// Every entry here has an empty image, so MenuItemAdapter hides its icon. The segno
		// argument does not affect the list.
		arrayOroscopi.add(new DrawerMenuItem().getItem("Oroscopo 2017", "", "https://www.zodiac-site.example/oroscopo-2017.html", null));
		arrayOroscopi.add(new DrawerMenuItem().getItem("Oroscopo del giorno", "", "https://www.zodiac-site.example/oroscopo-del-giorno.html", null));
		arrayOroscopi.add(new DrawerMenuItem().getItem("Oroscopo Settimanale Lavoro", "", "https://www.zodiac-site.example/oroscopo-carriera.html", null));
		arrayOroscopi.add(new DrawerMenuItem().getItem("Oroscopo del mese", "", "https://www.zodiac-site.example/mese.html", null));
		arrayOroscopi.add(new DrawerMenuItem().getItem("Cuccometro del weekend", "", "https://www.zodiac-site.example/cuccometro.html", null));
		arrayOroscopi.add(new DrawerMenuItem().getItem("Oroscopo Maya", "", "https://www.zodiac-site.example/oroscopo-maya.html", null));
		arrayOroscopi.add(new DrawerMenuItem().getItem("Oroscopo Celtico", "", "https://www.zodiac-site.example/oroscopo-celtico.html", null));
		arrayOroscopi.add(new DrawerMenuItem().getItem("Oroscopo Settimanale Amore", "", "https://www.zodiac-site.example/oroscopo-amore.html", null));
        arrayOroscopi.add(new DrawerMenuItem().getItem("Oroscopo della mamma", "", "https://www.zodiac-site.example/oroscopo-mamme.html", null));
        arrayOroscopi.add(new DrawerMenuItem().getItem("Oroscopo cinese", "", "https://www.zodiac-site.example/oroscopo-cinese.html", null));
        arrayOroscopi.add(new DrawerMenuItem().getItem("Oroscopo degli angeli",     "", "https://www.zodiac-site.example/oroscopo-degli-angeli.html", null));
		return arrayOroscopi;
	}
	
	
	public static LinkedHashMap<String, ArrayList<DrawerMenuItem>> getSections(String segno, Boolean isLogged, Boolean isTablet, Context context){
	
		LinkedHashMap<String, ArrayList<DrawerMenuItem>> sections = new LinkedHashMap<String, ArrayList<DrawerMenuItem>>();

		if(!isTablet){
			sections.put("Utente", getProfilo(isLogged, context));
			// Map keys are the section titles exactly as stored, including the trailing space in
			// "Oroscopi ", so any lookup by key must match it character for character.
			sections.put("Oroscopi ", getOroscopiList(segno));
		}else{
			sections.put("segni", getSegniList());
		}
		
		return sections;
	}
	
}
