/*
 * Shows the round's name, given by nombrePrueba, and the player whose turn it is, read from the
 * shared game state in GuardaDatos. Its button opens the play screen and closes this one. A
 * subclass changes the name by overriding nombrePrueba and keeps the same layout, button and back
 * handling. The back key asks for confirmation first; only on OK is the game reset and the start
 * screen opened.
 */
package com.daltenix.adivinaelpersonaje;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * Opening of a round: shows the round's name and the player who starts, and its button opens the
 * play screen. The Mímica and Una palabra openings extend it and change only the name.
 */
public class EmpiezaTabuActivity extends ActionBarActivity implements View.OnClickListener {

	private GuardaDatos guardaDatos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before any content is set, so this call stays
		// ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_empieza);
		// The application object holds the game state shared by all screens; the cast only works
		// if the manifest names GuardaDatos as the application class.
		guardaDatos = (GuardaDatos) getApplication();

		TextView nombrePruebaTv = (TextView) findViewById(R.id.nombrePruebaTv);
		nombrePruebaTv.setText(nombrePrueba());
		TextView jugadorSiguienteTv = (TextView) findViewById(R.id.jugadorSiguienteTv);
		jugadorSiguienteTv.setText(guardaDatos.getEstaJugando());

		Button btnEmpezar = (Button) findViewById(R.id.btnEmpezar);
		btnEmpezar.setOnClickListener(this);
	}

	//Nombre de la prueba de esta ronda
	protected int nombrePrueba() {
		return R.string.tabu;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(this, JuegoActivity.class);
		startActivity(i);
		// Finishing takes this opening off the back stack, so it is not left under the play
		// screen.
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			// Only the back key is taken over; other keys keep their default handling.
			return super.onKeyDown(keyCode, event);
		}
		new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(R.string.volver_inicio)
				.setMessage(R.string.seguro)
				.setNegativeButton(android.R.string.cancel, null)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The game is reset before the start screen opens, so that screen starts
						// from cleared state.
						guardaDatos.reiniciaPartida();
						startActivity(new Intent(EmpiezaTabuActivity.this, InicioActivity.class));
						finish();
					}
				}).show();
		// Returning true consumes the back press, so the screen closes only through the dialog's
		// OK.
		return true;
	}
}
