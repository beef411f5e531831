package com.daltenix.adivinaelpersonaje;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Final scores after round 2. Its button plays again with the same players.
 */
public class FinalPartidaActivity extends MuestraPuntosActivity {

	private GuardaDatos guardaDatos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		guardaDatos = (GuardaDatos) getApplication();
		// The game is over: the score screen must not hand on the turn or open another round.
		guardaDatos.primeraVezCreadoView = false;
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.jugadorSiguienteTv)).setText(R.string.finPartida);
		((Button) findViewById(R.id.btnContinuarPuntuacion)).setText(R.string.jugarDeNuevo);
	}

	@Override
	public void onClick(View v) {
		guardaDatos.reiniciaPartida();
		// EligeEquiposActivity fills in the same team and player names again.
		guardaDatos.setHayResetJugadores(false);
		startActivity(new Intent(this, EligeEquiposActivity.class));
		finish();
	}
}
