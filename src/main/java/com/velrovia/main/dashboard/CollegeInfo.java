/*
 * Holds college details read from one JSON object, one public string per field, with no further
 * parsing.
 */
package com.velrovia.main.dashboard;

import org.json.JSONObject;

public class CollegeInfo {
	public String name, about, address, phone, email, website, fax, facebook,
			twitter, googlePlus, latitude, longitude, youtube, aboutPathshala,
			lifeInCollege, faq;

	public CollegeInfo(JSONObject jsonObject) {
		// A null object is replaced with an empty one, so every field becomes an empty string,
		// since optString returns "" for missing keys.
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}
		name = jsonObject.optString("name");
		about = jsonObject.optString("about");
		address = jsonObject.optString("address");
		phone = jsonObject.optString("phone");
		email = jsonObject.optString("email");
		website = jsonObject.optString("website");
		fax = jsonObject.optString("fax");
		// Several JSON keys differ from the field names: fb, gplus, lat, long, life_in_college and
		// about_pathshala.
		facebook = jsonObject.optString("fb");
		twitter = jsonObject.optString("twitter");
		googlePlus = jsonObject.optString("gplus");
		youtube = jsonObject.optString("youtube");
		latitude = jsonObject.optString("lat");
		longitude = jsonObject.optString("long");
		faq = jsonObject.optString("faq");
		lifeInCollege = jsonObject.optString("life_in_college");
		aboutPathshala = jsonObject.optString("about_pathshala");
	}
}
