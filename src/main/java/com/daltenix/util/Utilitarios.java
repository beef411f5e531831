/*
 * Static helpers for user messages: two centered toasts that differ only in duration, and an alert
 * dialog with a title, text, a fixed icon and one button.
 */
package com.daltenix.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Toast;

import com.daltenix.adivinaelpersonaje.R;

public class Utilitarios {
	/*********************************************************************
	 * Metodo para enviar mensajes a la pantalla
	 *
	 */
	public static void mensaje(Context context, String msg) {
		int duracion = Toast.LENGTH_SHORT;
		Toast toast = Toast.makeText(context, msg, duracion);
		// Gravity.CENTER with zero offsets puts the toast in the middle of the screen instead of
		// its default position.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();

	}
	
	/*********************************************************************
	 * Metodo para enviar mensajes largos a la pantalla
	 *
	 */
	public static void mensajeLong(Context context, String msg) {
		int duracion = Toast.LENGTH_LONG;
		Toast toast = Toast.makeText(context, msg, duracion);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	/*********************************************************************
	 * Metodo para mostrar un dialogo de alerta con titulo y texto
	 *
	 */
	public static void alertDialogCustom(Context context, String mensajeTitulo, String mensajeTexto) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		
		alertDialog.setTitle(mensajeTitulo);
		alertDialog.setMessage(mensajeTexto);
		alertDialog.setIcon(R.drawable.exclamacion_azul);
		
		// The button label is the literal OK, not a resource; pressing it cancels the dialog,
		// which closes it.
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		// Returns right after show, so callers such as the word-count check go on without waiting
		// for OK.
		alertDialog.show();
	}
}
