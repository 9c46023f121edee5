/*
 * A TextView that applies the bold typeface from FontLoader at the end of every constructor. The
 * font is not applied in the layout editor, and the default typeface stays if loading throws.
 */
package view;

import app.font.FontLoader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CBTextView extends TextView {

	public CBTextView(final Context context) {
		super(context);
		applyTypeface();
	}

	public CBTextView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		applyTypeface();
	}

	public CBTextView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		applyTypeface();
	}

	public void applyTypeface() {
		// In edit mode the font is not loaded, so layout previews render with the default
		// typeface.
		if (!isInEditMode()) {
			try {
				setTypeface(FontLoader.getBoldTypeface(getContext()));
			} catch (Exception e) {
				// Keep the default typeface if the custom one cannot be loaded
			}
		}
	}
}
