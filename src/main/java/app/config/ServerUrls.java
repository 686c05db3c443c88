/*
 * Holds the web, API and Strava authorization URLs, plus three mutable static fields that select
 * the active server: webBaseUrl, apiBaseUrl and stravaAuthUrl. setServerEnvironment sets them from
 * a country id and then lets the system property ala.cloud.url override the choice. The static
 * initializer calls it with 0 when the class loads, which changes nothing unless that property is
 * set. The URL builders read webBaseUrl at call time, so they follow the most recent
 * setServerEnvironment call. The locale helpers read Locale.getDefault(), which setAppLocale
 * changes.
 */
package app.config;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public class ServerUrls {

	public static final String privacyPolicyUrl = "https://www.vendor.example/action-privacy.htm";
	public static final String copyrightUrl = "https://www.vendor.example/action-copyright.htm";
	public static final String contactUrl = "https://www.vendor.example/action-contact.html";


	public static final String appBaseUrl = "https://app.vendor.example/";
	public static final String globalWebUrl = "https://www.sportcloud.example/";
	public static final String devServerUrl = "https://192.168.1.231:5443/";
	public static final String runServerUrl = "https://run.sportcloud.example:6443/";

	/**
	 * This is the active web server, reassigned by setServerEnvironment. Every builder method
	 * below prefixes its path with this value, so it must end with a slash.
	 */
	public static String webBaseUrl = appBaseUrl;

	public static final String appApiUrl = "https://app.vendor.example:5443/api/";
	public static final String globalApiUrl = "https://www.sportcloud.example:6443/api/";
	public static final String devApiUrl = "https://192.168.1.231:5443/api/";
	public static final String runApiUrl = "https://run.sportcloud.example:6443/api/";
	/**
	 * This starts on a different server than webBaseUrl. Only countries 130, 234, 68 and 231, or
	 * the system property, change it.
	 */
	public static String apiBaseUrl = devApiUrl;

	public static final String stravaAuthUrlLocal = "https://www.strava.com/oauth/authorize?client_id=STRAVA_CLIENT_ID_1&response_type=code&redirect_uri=http://localhost/token_exchange&scope=write&state=mystate&approval_prompt=force";
	public static final String stravaAuthUrlApp = "https://www.strava.com/oauth/authorize?client_id=STRAVA_CLIENT_ID_2&response_type=code&redirect_uri=https://app.vendor.example:5443/api/v1/strava/redirect_uri/2/AppConnect&state=mystate&approval_prompt=force&scope=activity:write,read";
	public static final String stravaAuthUrlGlobal = "https://www.strava.com/oauth/authorize?client_id=STRAVA_CLIENT_ID_3&response_type=code&redirect_uri=https://www.sportcloud.example:6443/api/v1/strava/redirect_uri/2/AppConnect&state=mystate&approval_prompt=force&scope=activity:write,read";
	public static final String stravaAuthUrlGlobalAlt = "https://www.strava.com/oauth/authorize?client_id=STRAVA_CLIENT_ID_4&response_type=code&redirect_uri=https://www.sportcloud.example:6443/api/v1/strava/redirect_uri/2/AppConnect&state=mystate&approval_prompt=force&scope=activity:write,read";
	/**
	 * These match the state value carried by each authorization URL above.
	 */
	public static final String stateCodeParam = "state=mystate&code=";
	public static final String accessDeniedParam = "error=access_denied";

	/**
	 * Cases 68 and 231 do not set this, so it keeps the value left by the initializer or an
	 * earlier call.
	 */
	public static String stravaAuthUrl = stravaAuthUrlLocal;


	/**
	 * This is inserted between webBaseUrl and the language folder by getHelpUrl.
	 */
	public static String helpPathPrefix = "app/public_html/appHelp/";

	static {
		// A client built before the server is chosen still gets the stand-in when the property is set.
		setServerEnvironment(0);
	}



	/**
	 * Starts at en-US, and each later check overwrites it only for its own language. Only one
	 * language can match, so at most one branch fires. For example, zh_HK gives zh-CN, pt_AO gives
	 * pt-PT, es_MX gives es-ES, and ja stays en-US.
	 */
	public static String getLocaleTag() {
		String ret = "en-US";
		if (Locale.getDefault().getLanguage().equals("zh")) {
			if (Locale.getDefault().getCountry().equals("TW")) {
				ret = "zh-TW";
			} else {
				ret = "zh-CN";
			}
		}
		if (Locale.getDefault().getLanguage().equals("pt")) {
			if (Locale.getDefault().getCountry().equals("BR")) {
				ret = "pt-BR";
			} else {
				ret = "pt-PT";
			}
		}
		if (Locale.getDefault().getLanguage().equals("es")) {
			ret = "es-ES";
		}
		if (Locale.getDefault().getLanguage().equals("de")) {
			ret = "de-DE";
		}
		if (Locale.getDefault().getLanguage().equals("fr")) {
			ret = "fr-FR";
		}
		if (Locale.getDefault().getLanguage().equals("it")) {
			ret = "it-IT";
		}
		return ret;
	}

	/**
	 * Only Chinese gets its own folder here; every other language, German included, uses en-US/
	 * even though getLocaleTag would give de-DE. For zh_TW the result is webBaseUrl +
	 * "app/public_html/appHelp/zh-TW/" + fileName.
	 */
	public static String getHelpUrl(String fileName) {
		String helpFilePrefix = "en-US/";
		if (Locale.getDefault().getLanguage().equals("zh")) {
			if (Locale.getDefault().getCountry().equals("TW")) {
				helpFilePrefix = "zh-TW/";
			} else {
				helpFilePrefix = "zh-CN/";
			}
		}
		StringBuilder helpUrl = new StringBuilder(webBaseUrl);
		helpUrl.append(helpPathPrefix).append(helpFilePrefix).append(fileName);
		return helpUrl.toString();
	}

	public static String getWebBaseUrl() {
		return webBaseUrl;
	}

	public static String getChangeAccountUrl(String email, String encodedPassword) {
		return getWebBaseUrl() + "changeAccount?tk=" + email;
	}

	public static String getRegisterUrl(String folderId) {
		final String getRegisterUrl = getWebBaseUrl() + "register?fi=";
		return getRegisterUrl + folderId;
	}

	/**
	 * Returns one of the two constants without changing webBaseUrl or reading the system property.
	 */
	public static String getBaseUrlForRegion(boolean europeRegion) {
		String baseUrl;
		if (europeRegion) {
			baseUrl = appBaseUrl;
		} else {
			baseUrl = globalWebUrl;
		}
		return baseUrl;
	}


	public static String getCompressDataUrl(String email, String encodedPassword) {
		return getWebBaseUrl() + "compressData?tk=" + email;
	}

	public static String getDestroyAccountUrl(String email, String encodedPassword) {
		return getWebBaseUrl() + "destroyAccount?tk=" + email;
	}

	public static String getEditPasswordUrl(String email, String encodedPassword) {
		return getWebBaseUrl() + "editPassword?tk=" + email;
	}

	public static String getEnableAccountUrl(String email, String encodedPassword) {
		return getWebBaseUrl() + "enableAccount?tk=" + email + "&p=" + encodedPassword;
	}

	public static String getResetPasswordByEmailUrl(String currentEmail, String currentPassword) {
		final String resetPasswordUrl = "resetPassword?rpf=1";
		StringBuilder urlBuilder = new StringBuilder(getWebBaseUrl());
		urlBuilder.append(resetPasswordUrl);
		urlBuilder.append("&e=");
		urlBuilder.append(currentEmail);
		urlBuilder.append("&p=");
		urlBuilder.append(currentPassword);
		return urlBuilder.toString();
	}

	/**
	 * Builds the phone form of the link with parameters in the order rpf=1, cc, mn, p. With
	 * countryCode "886", currentPhone "900" and currentPassword "x", the result is webBaseUrl +
	 * "resetPassword?rpf=1&cc=886&mn=900&p=x".
	 */
	public static String getResetPasswordUrl(boolean emailBased, String countryCode, String currentPhone, String currentPassword) {
		final String resetPasswordUrl = getWebBaseUrl() + "resetPassword?rpf=1";
		String part1 = "&cc=";
		part1 += countryCode;
		part1 += "&mn=";
		part1 += currentPhone;
		return resetPasswordUrl + part1 + "&p=" + currentPassword;
	}

	/**
	 * Each recognized id replaces the server fields as a set. Any other id, 0 included, falls to
	 * default and keeps the current values. The property check runs after the switch whatever the
	 * id, so when the property is set it wins. For example, id 234 with the property set to base B
	 * gives webBaseUrl B and apiBaseUrl B + "api/".
	 */
	public static void setServerEnvironment(int countryId) {
		switch (countryId) {
			case 130: {
				webBaseUrl = globalWebUrl;
				apiBaseUrl = globalApiUrl;
				stravaAuthUrl = stravaAuthUrlGlobalAlt;
				break;
			}

			case 234: {
				webBaseUrl = appBaseUrl;
				apiBaseUrl = appApiUrl;
				stravaAuthUrl = stravaAuthUrlApp;
				break;
			}

			case 68: {
				webBaseUrl = runServerUrl;
				apiBaseUrl = runApiUrl;
				break;
			}

			case 231: {
				webBaseUrl = devServerUrl;
				apiBaseUrl = devApiUrl;
				break;
			}

			default:
				break;

		}
		// The cloud stand-in named by the system property ala.cloud.url ("http://127.0.0.1:PORT/")
		// replaces whichever server was chosen.
		String cloudUrl = System.getProperty("ala.cloud.url");
		// An empty property counts as unset, so the server chosen by the switch stays in effect.
		if (cloudUrl != null && !cloudUrl.isEmpty()) {
			webBaseUrl = cloudUrl;
			apiBaseUrl = cloudUrl + "api/";
			stravaAuthUrl = stravaAuthUrlLocal;
		}
	}

	/**
	 * Sets the JVM default locale first so that getLocaleTag and getHelpUrl see it. It then edits
	 * the Configuration object taken from cxt's resources and pushes that configuration into the
	 * resources of a context. On API 25 and up that context is built from the application context;
	 * below that it is cxt itself.
	 */
	public static void setAppLocale(Locale l, Context cxt) {
		Resources re = cxt.getResources();
		Configuration conf = re.getConfiguration();

		Locale.setDefault(l);

		conf.setLocale(l);

		Context localeContext;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
			localeContext = cxt.getApplicationContext().createConfigurationContext(conf);
			localeContext = localeContext.createConfigurationContext(conf);
		} else {
			localeContext = cxt;
		}

		// The display metrics come from the original resources, so only the locale part of the
		// configuration changes.
		localeContext.getResources().updateConfiguration(conf, re.getDisplayMetrics());
	}
}
