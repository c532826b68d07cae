/*
 * Serializable agent profile with activity counts, credentials, social links and areas of
 * expertise. It also has a helper that turns language tags into a readable list.
 */
package com.evneno.reblasts.Model.POJO;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class EnhancedAgentProfile implements Serializable
{

		public String CreationDate;
		public String LastActivityDate;
		public int StartedIn;
		public String UserId;
		public int ListingActiveCount;
		public int ListingComingSoonCount;
		public int ListingSoldCount;

		public List<String> Languages;
		public List<String> Credentials;
		public List<String> Awards;
		public List<AreasOfExpertise> AreasOfExpertise;

		public String LicenseNumber;
		public int AwardedReferrals;
		public String Biography;
		public String LogoUrl;

		public String FacebookUrl;
		public String TwitterUrl;
		public String InstagramUrl;
		public String LinkedInUrl;

		public class AreasOfExpertise implements Serializable {
			public String Latitude;
			public String Longitude;
			public String Name;
		}

		/**
		 * Takes the part of each tag before the first "-" and shows it as a language name in the
		 * default locale, so "en-US" and "en-GB" both give "English". A name is skipped if the
		 * joined text already contains it, and a null or empty list returns an empty string.
		 */
		public String languagesFormatted (){

			String langs = "";

			if (Languages != null && Languages.size() > 0){
				for (String lang : Languages){

					String format[] = lang.split("-");

					if (format.length > 0){

						String langName = new Locale(format[0]).getDisplayLanguage();

						if (TextUtils.isEmpty(langs)){
							langs = langName;
						}
						else if (!langs.contains(langName))
							langs += ", " + langName;
					}

				}
			}
			return langs;
		}
}
