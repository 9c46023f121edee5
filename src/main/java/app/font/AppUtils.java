/*
 * Static helpers shared by the screens and the wallpaper: opening store pages, sharing a store
 * link, checking connectivity, short toasts, and listing the sorted image names under
 * assets/krishna. rateApp and openMoreApps only build a page path; openStore puts the same path
 * after the store-app prefix first and after the web prefix when no activity takes that.
 * getImageNames is what the wallpaper indexes, so its sort order decides which image counts as the
 * first one.
 */
package app.font;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class AppUtils {
	private static final String STORE_APP = "market://";
	private static final String STORE_WEB = "https://play.google.com/store/apps/";
	private static final String DEVELOPER = "Valdario";

	public static void rateApp(Activity activity, String packageName) {
		// The page is details?id= plus the package name, and the same page is used after either
		// store prefix.
		openStore(activity, "details?id=" + packageName);
	}

	public static void openMoreApps(Activity activity) {
		openStore(activity, "search?q=pub:" + DEVELOPER);
	}

	/**
	 * Opens the page in the store app; where no app handles it, the same page on the store's web
	 * site.
	 */
	private static void openStore(Activity activity, String page) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_APP + page)));
		} catch (ActivityNotFoundException e) {
			// Only the first start is caught, so if nothing handles the web address either, this
			// call's ActivityNotFoundException reaches the caller.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_WEB + page)));
		}
	}

	public static void shareApp(Activity activity, String packageName) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The shared text carries the web store address rather than the store-app scheme, so any
		// receiving app can open it.
		intent.putExtra(Intent.EXTRA_TEXT, "Try this live wallpaper: " + STORE_WEB + "details?id=" + packageName);
		// Wrapping the send in a chooser makes the user pick a target each time, with no default
		// app taking it silently.
		activity.startActivity(Intent.createChooser(intent, "Share via"));
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null, which counts as offline, and a network that exists but is
		// not connected also gives false.
		return info != null && info.isConnected();
	}

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The names of the images in assets/krishna, in order; empty when the folder can't be read.
	 */
	public static ArrayList<String> getImageNames(Context context) {
		ArrayList<String> names = new ArrayList<String>();
		try {
			String[] files = context.getAssets().list("krishna");
			// The names sort as strings, so image_02.png comes before image_10.png only because
			// the names are zero-padded.
			Arrays.sort(files);
			names.addAll(Arrays.asList(files));
		} catch (IOException e) {
			// On failure the list comes back empty, and the wallpaper's draw treats empty as
			// nothing to show.
			e.printStackTrace();
		}
		return names;
	}
}
