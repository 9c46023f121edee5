/*
 * Stores and reads strings in the app's default shared preferences; apply() writes to disk in the
 * background, but a getValue right after already sees the new value.
 */
package app.font;

import android.content.Context;
import android.preference.PreferenceManager;

public class Prefs {

	public static void setValue(Context context, String key, String value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
	}

	public static String getValue(Context context, String key, String defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
	}
}
