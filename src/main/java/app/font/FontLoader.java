/*
 * Each typeface is cached in a static field on the first request, so every later call returns that
 * same Typeface object whichever Context is passed, for as long as the process lives.
 */
package app.font;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's regular and bold typefaces from assets/fonts, each loaded once.
 */
public class FontLoader {
	private static Typeface typeface, boldTypeface;

	public static Typeface getTypeface(Context context) {
		if (typeface == null)
			typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf");
		return typeface;
	}

	public static Typeface getBoldTypeface(Context context) {
		if (boldTypeface == null)
			boldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans-Bold.ttf");
		return boldTypeface;
	}
}
