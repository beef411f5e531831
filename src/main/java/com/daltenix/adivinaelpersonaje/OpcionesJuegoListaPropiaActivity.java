/*
 * Sets up a game drawn from the player's own word lists before teams are chosen. It shows how many
 * words those lists hold, lets the user pick the seconds per turn in a spinner and type how many
 * words to play. Play validates the typed count, then stores the count, the word selection and the
 * first word in the shared GuardaDatos object and opens team selection; Back returns to list
 * choice. Every value it sets lives in GuardaDatos, not in this activity.
 */
package com.daltenix.adivinaelpersonaje;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.daltenix.util.Constantes;
import com.daltenix.util.Utilitarios;

public class OpcionesJuegoListaPropiaActivity extends ActionBarActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

	private GuardaDatos guardaDatos;
	private TextView tvNumeroPalabrasListas;
	private ArrayAdapter <CharSequence> adapterArraySegPerRond;
	private Spinner spinnerSegPorRond;
	private Button jugar, atras;
	private EditText etPalabrasPorRonda;
	private String alerta, debesPonerUnNumero;
	private String elNumeroDePalabrasEsMenorDe20,
	elNumeroDePalabrasNoDebeExcederLaCantidadDeArriba;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opciones_juego_lista_propia);
		guardaDatos = ((GuardaDatos)getApplication());
		
		tvNumeroPalabrasListas = (TextView) findViewById(R.id.tvNumeroPalabrasListas);
		// The number shown is the upper limit that elNumeroDePalabrasParaJugarEstaOk enforces.
		tvNumeroPalabrasListas.setText(guardaDatos.cuentaNumPalPopurri()+"");
		
		spinnerSegPorRond = (Spinner)findViewById(R.id.spinnerSegPorRond);
    	adapterArraySegPerRond = ArrayAdapter.createFromResource(this,
    			R.array.seleccionSegPorRondArray,
    			android.R.layout.select_dialog_multichoice);
    	spinnerSegPorRond.setAdapter(adapterArraySegPerRond);
    	// Position 1 maps to 40 seconds in onItemSelected, the same as DEFAULT_SEGUNDOS_JUGAR.
    	spinnerSegPorRond.setSelection(1);
    	spinnerSegPorRond.setOnItemSelectedListener( this );
		
		etPalabrasPorRonda = (EditText) findViewById(R.id.etPalabrasPorRonda);
		
		atras = (Button) findViewById(R.id.btnAtras);
		atras.setOnClickListener( this );
		
		jugar = (Button) findViewById(R.id.btnJugar);
		jugar.setOnClickListener( this );
		
		/**
		 * Textos de los avisos
		 */
		debesPonerUnNumero = getString(R.string.debesPonerUnNumero);
		alerta = getString(R.string.alerta);
		elNumeroDePalabrasEsMenorDe20 = getString(R.string.elNumeroDePalabrasEsMenorDe20);
		elNumeroDePalabrasNoDebeExcederLaCantidadDeArriba =
		getString(R.string.elNumeroDePalabrasNoDebeExcederLaCantidadDeArriba);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_opciones_juego_lista_propia, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btnJugar:
			// The typed count is stored even if the check that follows rejects it; only a passing
			// check starts the game.
			guardaDatos.setNumPalJuego(recogeEtNumPalabrasPorJuegoSiHay());
			// On failure the check has already shown its alert, so nothing else happens here and
			// the user stays on this screen.
			if (elNumeroDePalabrasParaJugarEstaOk()) {
				seteaLaPartida();
					Intent intent = new Intent(OpcionesJuegoListaPropiaActivity.this,
							EligeEquiposActivity.class);
					startActivity(intent);
					OpcionesJuegoListaPropiaActivity.this.finish();
			}
			break;
		case R.id.btnAtras:
			Intent i = new Intent(OpcionesJuegoListaPropiaActivity.this,
					EligeListasActivity.class);
			startActivity(i);
			OpcionesJuegoListaPropiaActivity.this.finish();
			break;
		}
	}
	

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// An item was selected. You can retrieve the selected item using
		// parent.getItemAtPosition(pos)
		switch(parent.getId()){
		case R.id.spinnerSegPorRond:
			// Positions 0 to 3 give 30, 40, 50 and 60 seconds, that is 30 plus 10 per position;
			// any other position keeps the previous value.
			switch (position) {
			case 0:
				guardaDatos.setSegPorRond(30);
				break;
			case 1:
				guardaDatos.setSegPorRond(40);
				break;
			case 2:
				guardaDatos.setSegPorRond(50);
				break;
			case 3:
				guardaDatos.setSegPorRond(60);
				break;
			default:
				break;
			}
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// Another interface callback
		guardaDatos.setSegPorRond(Constantes.DEFAULT_SEGUNDOS_JUGAR);
	}
	
	/*****************************************************************************
	 * 
	 *                               MÉTODOS PROPIOS
	 * 
	 *****************************************************************************
	 */
	
	private void seteaLaPartida(){
		// Order matters: the count is set first because the word selection, the remaining-words
		// counter and the first word drawn all use it. The mixed own-list words are passed
		// together with that count to setPalabrasPropiasDeLaPartida.
		guardaDatos.setNumPalJuego(recogeEtNumPalabrasPorJuegoSiHay());
		guardaDatos.setPalabrasPropiasDeLaPartida(
				guardaDatos.getNumPalJuego(),
				guardaDatos.mezclaListasPropias());
		guardaDatos.setFaltanPorSalir(guardaDatos.getNumPalJuego());
		guardaDatos.setPalabraJugando(
				guardaDatos.getPalabraToca(true));
		// Tells MuestraPuntosActivity that its next creation starts a new turn, so it switches
		// team and round.
		guardaDatos.primeraVezCreadoView = true;
	}
	
	/**
	 * M E T O D O S
	 */
	
	private int recogeEtNumPalabrasPorJuegoSiHay(){
		int numPal;
		// An empty field yields MINIMO_PALABRAS_JUGAR (20); "25" yields 25. Integer.parseInt
		// throws NumberFormatException for text that is not an int.
		if (etPalabrasPorRonda.getText().length()==0) {
			numPal = Constantes.MINIMO_PALABRAS_JUGAR;
		}else{
			numPal = Integer.parseInt(etPalabrasPorRonda.getText().toString());
		}
		return numPal;
	}
	
	private boolean elNumeroDePalabrasParaJugarEstaOk(){
		// Checks run in order and at most one alert is shown. With 35 words available: an empty
		// field shows the enter-a-number alert, "15" the under-20 alert, "40" the too-many alert,
		// and "30" returns true.
		boolean elNumeroDePalabrasParaJugarEstaOk = false;
		String recogePor = etPalabrasPorRonda.getText().toString();
		if (!recogePor.isEmpty()) {
			int recogeInt = Integer.valueOf(recogePor);
			// Minimo de palabras es de 20, si menos de 20 se pide correccion
			if(recogeInt<Constantes.MINIMO_PALABRAS_JUGAR){
				Utilitarios.alertDialogCustom(OpcionesJuegoListaPropiaActivity.this,
						alerta, elNumeroDePalabrasEsMenorDe20);
			}else{
				if(recogeInt >
				guardaDatos.cuentaNumPalPopurri()){
					Utilitarios.alertDialogCustom(OpcionesJuegoListaPropiaActivity.this,
							alerta, elNumeroDePalabrasNoDebeExcederLaCantidadDeArriba);
				}else{
					// Los números están bien puestos
					elNumeroDePalabrasParaJugarEstaOk = true;
				}
			}
		}else{
			// El textBox está vacío y se pide correcion
			Utilitarios.alertDialogCustom(OpcionesJuegoListaPropiaActivity.this,
					alerta, debesPonerUnNumero);
		}
		return elNumeroDePalabrasParaJugarEstaOk;
	}
	
}
