package com.daltenix.adivinaelpersonaje;

/**
 * Opening of round 1, Mímica.
 */
public class EmpiezaMimicaActivity extends EmpiezaTabuActivity {

	@Override
	protected int nombrePrueba() {
		return R.string.mimica;
	}
}
