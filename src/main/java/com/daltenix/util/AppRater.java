/*
 * Asks the user to rate the app in the store after enough use. app_launched, called per launch,
 * keeps a launch counter and the first-launch time in the rate_app preferences and, once both
 * thresholds pass, calls showRateDialog with the same editor. Choosing no thanks or rate now sets
 * dontshowagain, so later launches return at once; later only closes the dialog, so it comes back
 * on the next launch that meets the thresholds.
 */
package com.daltenix.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.daltenix.adivinaelpersonaje.R;

/**
 * Util Class to handle AppRater System.
 */

public class AppRater {
	/**
	 * Filled from resources each time the dialog is built, not when the class loads.
	 */
	private static String APP_PACKAGE_NAME, APP_TITLE, siTeGusta, porFavorPuntuame,
	puntua, puntuarAhora, luego, noGracias;

	private final static int DAYS_UNTIL_PROMPT = 5;
	private final static int LAUNCH_UNTIL_PROMPT = 7;

	public static void app_launched(Context mContext) {
		SharedPreferences prefs = mContext.getSharedPreferences("rate_app", 0);
		if (prefs.getBoolean("dontshowagain", false)) { return ; }

		SharedPreferences.Editor editor = prefs.edit();

		// Increment launch counter
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);

		// Get date of first launch
		Long date_firstLaunch = prefs.getLong("date_first_launch", 0);
		// 0 is the default for a missing key, so the first launch stores the current time.
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_first_launch", date_firstLaunch);
		}

		// Wait at least n days before opening
		if (launch_count >= LAUNCH_UNTIL_PROMPT) {
			if (System.currentTimeMillis() >= date_firstLaunch + 
					(DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
				showRateDialog(mContext, editor);
			}
		}

		// Commits the new counter and first-launch time even when the dialog is shown; the button
		// handlers commit again later.
		editor.commit();
	}
	
	public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
		APP_PACKAGE_NAME = mContext.getApplicationInfo().packageName;
		APP_TITLE = mContext.getApplicationContext().getString(R.string.app_name);
		siTeGusta = mContext.getApplicationContext().getString(R.string.siTeGusta);
		porFavorPuntuame = mContext.getApplicationContext().getString(R.string.porFavorPuntuame);
		puntua = mContext.getApplicationContext().getString(R.string.puntua);
		puntuarAhora = mContext.getApplicationContext().getString(R.string.puntuarAhora);
		luego = mContext.getApplicationContext().getString(R.string.luego);
		noGracias = mContext.getApplicationContext().getString(R.string.noGracias);
		
		final Dialog dialog = new Dialog(mContext);
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		String message = siTeGusta + " " + APP_TITLE + " " + porFavorPuntuame;
		
		builder.setMessage(message).setTitle(puntua + " " + APP_TITLE).setIcon(
				mContext.getApplicationInfo().icon).setCancelable(false).setPositiveButton(noGracias,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						if (editor != null) {
							editor.putBoolean("dontshowagain", true);
							editor.commit();
						}
						dialog.dismiss();
					}
				}).setNeutralButton(luego, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				}).setNegativeButton(puntuarAhora, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						editor.putBoolean("dontshowagain", true);
						editor.commit();
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("market://details?id="+APP_PACKAGE_NAME));
						mContext.startActivity(intent);
						dialog.dismiss();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}
}
