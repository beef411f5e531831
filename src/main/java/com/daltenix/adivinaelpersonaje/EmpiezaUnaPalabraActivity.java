package com.daltenix.adivinaelpersonaje;

/**
 * Opening of round 2, Una palabra.
 */
public class EmpiezaUnaPalabraActivity extends EmpiezaTabuActivity {

	@Override
	protected int nombrePrueba() {
		return R.string.unaPalabra;
	}
}
