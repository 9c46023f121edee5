/*
 * Shows a fixed "More Apps" prompt in the same themed alert style as the rate dialog. OK hands off
 * to AppUtils.openMoreApps and CANCEL closes the dialog. Any exception while building or showing
 * is printed and swallowed, so a failure leaves no dialog and the caller continues.
 */
package app.font;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.ContextThemeWrapper;

public class MoreAppsDialog {

	public void showMoreAppsDialog(final Activity activity) {
		try {
			Context context;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				context = new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
			else
				context = new ContextThemeWrapper(activity, android.R.style.Theme_Light_NoTitleBar);
			AlertDialog dialog = new AlertDialog.Builder(context).create();
			dialog.setTitle("More Apps");
			dialog.setMessage("Check out our more apps in play store?");
			dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					AppUtils.openMoreApps(activity);

				}
			});

			dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "CANCEL", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog1, int which) {
					// Closes through the captured outer dialog, which is the same object passed in
					// as dialog1.
					dialog.dismiss();
				}
			});
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
