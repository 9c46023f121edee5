/*
 * Builds and shows a themed two-button alert each time it is called, keeping nothing between
 * calls. Yes hands off to AppUtils.rateApp with the activity's package name, and No finishes the
 * calling activity only when finishOnNo is true. Any exception while building or showing is
 * printed and swallowed.
 */
package app.font;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.ContextThemeWrapper;

public class ConfirmDialog {

	public void showConfirmDialog(final Activity activity, String title, String message, final Boolean finishOnNo) {
		try {
			Context context;
			// The wrapped context carries the theme into the Builder: Holo dialog on API 11 and
			// up, plain light theme below.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				context = new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
			else
				context = new ContextThemeWrapper(activity, android.R.style.Theme_Light_NoTitleBar);
			AlertDialog dialog = new AlertDialog.Builder(context).create();
			// A null, empty or blank title such as "  " is skipped, so the dialog shows no title
			// bar.
			if (title != null && title.trim().length() > 0)
				dialog.setTitle(title);
			dialog.setMessage(message);
			dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					AppUtils.rateApp(activity, activity.getPackageName());

				}
			});

			dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog1, int which) {
					try {
						// finishOnNo is a boxed Boolean; unboxing a null value throws here and the
						// catch below prints it.
						if (finishOnNo) {
							activity.finish();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
