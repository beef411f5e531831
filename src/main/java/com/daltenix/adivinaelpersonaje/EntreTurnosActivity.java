package com.daltenix.adivinaelpersonaje;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Shown when a turn's time is up. On arrival the turn goes to the other team and its next player,
 * in the same round; the screen is the score screen's, and its button goes on with the characters
 * still left.
 */
public class EntreTurnosActivity extends MuestraPuntosActivity {

	private GuardaDatos guardaDatos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		guardaDatos = (GuardaDatos) getApplication();
		// The turn advances once per arrival, as in MuestraPuntosActivity but without a new round.
		// The flag is then false, so the parent's onCreate only draws the screen.
		if (guardaDatos.primeraVezCreadoView) {
			guardaDatos.setJuegaEquipoA(!guardaDatos.isJuegaEquipoA());
			guardaDatos.vaAjugarElJugador = guardaDatos.aQuienLeToca();
			guardaDatos.setEstaJugando(guardaDatos.vaAjugarElJugador);
			guardaDatos.primeraVezCreadoView = false;
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		guardaDatos.setInTime(false);
		guardaDatos.primeraVezCreadoView = true;
		startActivity(new Intent(this, JuegoActivity.class));
		finish();
	}
}
