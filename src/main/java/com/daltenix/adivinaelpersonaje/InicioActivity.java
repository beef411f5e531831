/*
 * Shows the start menu, where two spinners set how many characters a game uses and how many
 * seconds each round lasts, and routes to the play, instructions and list screens. Every choice is
 * written into the shared GuardaDatos application object, so later screens read it from there.
 * onCreate stores defaults from Constantes, and spinner selections then overwrite them.
 * seteaPartida turns the chosen count into the game's words just before EligeEquiposActivity
 * starts. Back asks for confirmation and ends the process.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.daltenix.util.Constantes;

public class InicioActivity extends ActionBarActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

	private Button btnJugar;
	private Button btnInstr;
	private Button btnListas;
	private Button btnConfig;
	private LinearLayout layoutConfig;
	private Spinner spinnerNumPers;
	private ArrayAdapter<CharSequence> adapterArrayNumPers;
	private Spinner spinnerSegPorRond;
	private ArrayAdapter<CharSequence> adapterArraySegPerRond;
	/**
	 * Application-wide state shared with the other screens; it is obtained by casting
	 * getApplication(), so the manifest must declare GuardaDatos as the application class or
	 * onCreate throws.
	 */
	private GuardaDatos guardaDatos;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_inicio);
	    guardaDatos = (GuardaDatos) this.getApplication();
	    
	    spinnerNumPers = (Spinner) findViewById(R.id.spinnerNumPers);
	    adapterArrayNumPers = ArrayAdapter.createFromResource(this, R.array.seleccionNumPersArray, android.R.layout.select_dialog_multichoice);
	    spinnerNumPers.setAdapter(adapterArrayNumPers);
	    // Position 2 is preselected on both spinners; when the spinner reports it, onItemSelected
	    // maps it to 40 characters and 50 seconds.
	    spinnerNumPers.setSelection(2);
	    spinnerNumPers.setOnItemSelectedListener(this);
	    spinnerSegPorRond = (Spinner) findViewById(R.id.spinnerSegPorRond);
	    adapterArraySegPerRond = ArrayAdapter.createFromResource(this, R.array.seleccionSegPorRondArray, android.R.layout.select_dialog_multichoice);
	    spinnerSegPorRond.setAdapter(adapterArraySegPerRond);
	    spinnerSegPorRond.setSelection(2);
	    spinnerSegPorRond.setOnItemSelectedListener(this);
	    
	    btnJugar = (Button)findViewById(R.id.btnJugar);
	    btnJugar.setOnClickListener(this);
	    btnInstr = (Button)findViewById(R.id.btnInstr);
	    btnInstr.setOnClickListener(this);
	    btnConfig = (Button)findViewById(R.id.btnConfig);
	    btnConfig.setOnClickListener(this);
	    layoutConfig = (LinearLayout)findViewById(R.id.layoutConfig);
	    // The settings panel starts hidden; btnConfig toggles it between GONE and VISIBLE.
	    layoutConfig.setVisibility(View.GONE);
	    btnListas = (Button)findViewById(R.id.btnListas);
	    btnListas.setOnClickListener(this);
	
	    // Flags the shared state so the players are reset, and stores default values that last
	    // only until a spinner reports a selection.
	    guardaDatos.setHayResetJugadores(true);
	    guardaDatos.setNumPalJuego(Constantes.DEFAULT_PALABRAS_JUGAR);
	    guardaDatos.setSegPorRond(Constantes.DEFAULT_SEGUNDOS_JUGAR);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.inicio, menu);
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
		switch(v.getId()){
		case R.id.btnJugar:
			// seteaPartida must run before EligeEquiposActivity starts, so the word list,
			// remaining count and first word are ready; finish() takes the menu off the back
			// stack.
			this.seteaPartida();
			Intent iJugar = new Intent(this,EligeEquiposActivity.class);
			startActivity(iJugar);
			this.finish();
			break;
		case R.id.btnInstr:
			 i = new Intent(this,InstruccionesActivity.class);
			startActivity(i);
			break;
		case R.id.btnConfig:
			if(layoutConfig.getVisibility() == View.GONE){
				layoutConfig.setVisibility(View.VISIBLE);
			}else{
				layoutConfig.setVisibility(View.GONE);
			}
			break;
		case R.id.btnListas:
			 i = new Intent(this,EligeListasActivity.class);
			 startActivity(i);
			 this.finish();
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Builds the game from the count already chosen in the spinner: it asks GuardaDatos for that
	 * many words, sets the remaining counter to the same number and takes the first word as the
	 * one in play. With position 3 chosen, numPal is 50, so 50 words are prepared and 50 remain.
	 */
	private void seteaPartida(){
    	
    	int numPal = guardaDatos.getNumPalJuego();
    	//El numero de personajes del juego se coloca por la opcion del spinner
    	guardaDatos.setNumPalJuego(numPal);
    	guardaDatos.setSegPorRond(guardaDatos.getSegPorRond());
    	
    	guardaDatos.setPalabrasDeLaPartida(numPal);
    	
    	guardaDatos.setFaltanPorSalir(numPal);
    	
    	//Al principio le diré que estoy jugando con la primera palabra
    	guardaDatos.setPalabraJugando(guardaDatos.getPalabraToca(true));
    	//Activa el flag para que Juego se cree novo, con un contador nuevo
    	guardaDatos.primeraVezCreadoView = true;
    }

	@Override
	public void onItemSelected(AdapterView<?> spinner, View view, int position,	long id) {
		
		// Both spinners share this listener, so the view id decides which setting the position
		// maps to; the count branch returns early, while the seconds branch falls through to the
		// second switch.
		switch(spinner.getId()){
		case (R.id.spinnerNumPers):
			switch(position){
			case 0:
				guardaDatos.setNumPalJuego(20);
				break;
			case 1:
				guardaDatos.setNumPalJuego(30);
				break;
			case 2:
				guardaDatos.setNumPalJuego(40);
				break;
			case 3:
				guardaDatos.setNumPalJuego(50);
				break;
			case 4:
				guardaDatos.setNumPalJuego(60);
				break;
			// A position outside 0 to 4 leaves the stored count unchanged.
			default:
				break;
				}
			return;
		case (R.id.spinnerSegPorRond):
			break;
		default:
			return;
		}
		// Seconds per round: positions 0 to 3 map to 30, 40, 50 and 60, so position 1 stores 40.
		switch(position){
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
	
			
	}

	@Override
	public void onNothingSelected(AdapterView<?> spinner) {
		// With nothing selected, both settings fall back to the Constantes defaults.
		guardaDatos.setNumPalJuego(Constantes.DEFAULT_PALABRAS_JUGAR);
		guardaDatos.setSegPorRond(Constantes.DEFAULT_SEGUNDOS_JUGAR);
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		String salir_aplicacion = getResources().getString(R.string.salir_aplicacion);
		String seguro = getResources().getString(R.string.seguro);
	    boolean eventProcesado = false;
	    // Back is consumed here and opens a confirmation dialog; only OK ends the process through
	    // System.exit, while cancel just closes the dialog. Other keys get the default handling.
	    if(keyCode == KeyEvent.KEYCODE_BACK){
	    	new AlertDialog.Builder(this)
	        .setIcon(android.R.drawable.ic_dialog_alert)
	        .setTitle(salir_aplicacion)
	        .setMessage(seguro)
	        .setNegativeButton(android.R.string.cancel, null)      
	        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	        	System.exit(0);
	        }
	    	}).show();
	    	eventProcesado = true;
	    }else{
	    	eventProcesado=super.onKeyDown(keyCode, event);
	    }
	    return eventProcesado;
	}

}
