/*
 * Steps through a paged tutorial in which each page pairs a text from the instruccionesCastArray
 * resource with a drawable from pagImag. numPagInstr, from 1 to 41, indexes the image map, and
 * numLetrero indexes the text array. The two move together, so numLetrero always stays one less.
 * Going back from page 1, going forward from page 41, the Home button and a confirmed Back all
 * return to InicioActivity and finish this screen.
 */
package com.daltenix.adivinaelpersonaje;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

public class InstruccionesActivity extends ActionBarActivity implements
		View.OnClickListener {
	
	private String[] insArray;
	private ImageView imageView;
	private TextView instruccionesTv;
	private Button btnInicio;
	private Button atras;
	private Button siguiente;
	/**
	 * Current page, 1-based, kept between 1 and 41 by onClick.
	 */
	private int numPagInstr;
	/**
	 * Zero-based index into insArray; always equals numPagInstr minus one.
	 */
	private int numLetrero;
	/**
	 * Maps each page number from 1 to 41 to its background drawable id; several pages reuse the
	 * same image.
	 */
	public HashMap<Integer, Integer> pagImag = new HashMap<Integer, Integer>();
		
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_instrucciones);

		numLetrero = 0;
		numPagInstr = 1;
		pagImag.put(1, R.drawable.cartel_ins);
		pagImag.put(2, R.drawable.instrucciones1);
		pagImag.put(3, R.drawable.instrucciones1);
		pagImag.put(4, R.drawable.instrucciones2);
		pagImag.put(5, R.drawable.instrucciones7);
		pagImag.put(6, R.drawable.instrucciones11);
		pagImag.put(7, R.drawable.instrucciones3);
		pagImag.put(8, R.drawable.instrucciones3);
		pagImag.put(9, R.drawable.instrucciones3);
		pagImag.put(10, R.drawable.instrucciones3);
		pagImag.put(11, R.drawable.instrucciones4);
		pagImag.put(12, R.drawable.instrucciones5);
		pagImag.put(13, R.drawable.instrucciones6);
		pagImag.put(14, R.drawable.instrucciones7);
		pagImag.put(15, R.drawable.instrucciones8);
		pagImag.put(16, R.drawable.instrucciones8);
		pagImag.put(17, R.drawable.instrucciones6);
		pagImag.put(18, R.drawable.instrucciones6);
		pagImag.put(19, R.drawable.instrucciones8);
		pagImag.put(20, R.drawable.instrucciones9);
		pagImag.put(21, R.drawable.instrucciones9);
		pagImag.put(22, R.drawable.instrucciones1);
		pagImag.put(23, R.drawable.instrucciones10);
		pagImag.put(24, R.drawable.instrucciones10);
		pagImag.put(25, R.drawable.instrucciones2);
		pagImag.put(26, R.drawable.instrucciones7);
		pagImag.put(27, R.drawable.instrucciones7);
		pagImag.put(28, R.drawable.instrucciones7);
		pagImag.put(29, R.drawable.instrucciones8);
		pagImag.put(30, R.drawable.instrucciones8);
		pagImag.put(31, R.drawable.instrucciones9);
		pagImag.put(32, R.drawable.instrucciones9);
		pagImag.put(33, R.drawable.instrucciones9);
		pagImag.put(34, R.drawable.instrucciones2);
		pagImag.put(35, R.drawable.instrucciones2);
		pagImag.put(36, R.drawable.instrucciones2);
		pagImag.put(37, R.drawable.instrucciones2);
		pagImag.put(38, R.drawable.instrucciones2);
		pagImag.put(39, R.drawable.instrucciones3);
		pagImag.put(40, R.drawable.cartel_ins);
		pagImag.put(41, R.drawable.cartel_ins);
		
		
		// The array must hold at least 41 entries, because page 41 reads index 40.
		insArray = getResources().getStringArray(R.array.instruccionesCastArray);
		
		instruccionesTv = (TextView)findViewById(R.id.instruccionesTv);
		instruccionesTv.setText(insArray[numLetrero]);
	
		imageView = (ImageView) findViewById(R.id.imageInsPanel);
		// The first screen shows text 0 and the image mapped to page 1.
		imageView.setBackgroundDrawable(getResources().getDrawable(pagImag.get(numPagInstr)));
	
		btnInicio = (Button) findViewById(R.id.btnInicioInstrucciones);
		btnInicio.setOnClickListener(this);
		atras = (Button) findViewById(R.id.btnAtrasInstrucciones);
		atras.setOnClickListener(this);
		siguiente = (Button) findViewById(R.id.btnSiguienteInstrucciones);
		siguiente.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.instrucciones, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		Intent i = null;
		switch (v.getId()) {
	
		case R.id.btnAtrasInstrucciones:
			// Page 1 has no earlier page, so Back leaves the tutorial; the break inside the if
			// skips the decrement below.
			if (numPagInstr == 1) {
				i = new Intent(this, InicioActivity.class);
				startActivity(i);
				this.finish();
				break;
			}
			// Both indexes move together so the text and image stay on the same page; for example,
			// going back from page 5 shows text index 3 with the image for page 4.
			numPagInstr--;
			numLetrero--;
			instruccionesTv.setText(insArray[numLetrero]);
			imageView.setBackgroundDrawable(getResources().getDrawable(
					this.pagImag.get(numPagInstr)));
			break;
		case R.id.btnInicioInstrucciones:
			i = new Intent(this, InicioActivity.class);
			startActivity(i);
			this.finish();
			break;
		case R.id.btnSiguienteInstrucciones:
			// Forward from the last page returns to the start menu instead of reading past the end
			// of the map and the array.
			if (numPagInstr == 41) { // última página del tutorial
				i = new Intent(this, InicioActivity.class);
				startActivity(i);
				this.finish();
				break;
			}
			numPagInstr++;
			numLetrero++;
			instruccionesTv.setText(insArray[numLetrero]);
			imageView.setBackgroundDrawable(getResources().getDrawable(
					this.pagImag.get(numPagInstr)));
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		String salir_aplicacion = getResources().getString(R.string.salir_aplicacion);
		String seguro = getResources().getString(R.string.seguro);
		boolean eventProcesado = false;
		// Back asks for confirmation; OK calls Reinicia to return to the start menu, and cancel
		// keeps the tutorial open.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(salir_aplicacion)
					.setMessage(seguro)
					.setNegativeButton(android.R.string.cancel, null)
					.setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog, int which) {
									Reinicia();
								}
							}).show();
			eventProcesado = true;
		} else {
			eventProcesado = super.onKeyDown(keyCode, event);
		}
		return eventProcesado;
	}

	/**
	 * Starts InicioActivity and finishes this screen so the tutorial does not stay on the back
	 * stack.
	 */
	public void Reinicia() {
		Intent intent = new Intent(this, InicioActivity.class);
		startActivity(intent);
		this.finish();
	}

}
