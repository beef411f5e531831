/*
 * Runs the pause between turns of a game whose state lives in the GuardaDatos application object.
 * On the first creation after a turn it flips which team plays, asks GuardaDatos whose turn it is,
 * marks that player as playing and advances the round counter. It then shows that player, the
 * current test name and, in landscape, a picture picked by round. Continue reshuffles the words,
 * resets per-turn counters and re-arms primeraVezCreadoView before opening the next round's
 * screen. Back asks for confirmation, then resets the game and returns to the start screen.
 */
package com.daltenix.adivinaelpersonaje;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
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

public class MuestraPuntosActivity extends ActionBarActivity implements View.OnClickListener {
	
	private TextView jugadorSiguienteTv, nombrePruebaTv;
	private Button btnContinuarPuntuacion;
	
	private GuardaDatos guardaDatos;
	private String nombrePruebaVigente;

	private ImageView cuadro;
    private final Integer insDraw[]={R.drawable.instrucciones7, R.drawable.instrucciones8,
    		R.drawable.instrucciones9};
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_muestra_puntos);
		
		// The cast works only while GuardaDatos is the application class; every screen reads and
		// writes this one instance, so game state outlives each activity.
		guardaDatos = ((GuardaDatos)getApplication());
		
		// Android calls onCreate again when the activity is recreated, for example on rotation;
		// clearing the flag right after keeps that second call from switching team or advancing
		// the round again.
		if(guardaDatos.primeraVezCreadoView){
			if(guardaDatos.isJuegaEquipoA()){
				guardaDatos.setJuegaEquipoA(false);
			}else{
				guardaDatos.setJuegaEquipoA(true);
			}
			// The next player depends on the team just chosen, so this must follow the flip above.
			guardaDatos.vaAjugarElJugador = guardaDatos.aQuienLeToca();
			guardaDatos.setEstaJugando( guardaDatos.vaAjugarElJugador );
			guardaDatos.setRondayNumPrueba( guardaDatos.getRondayNumPrueba()+1 );
		}
		guardaDatos.primeraVezCreadoView = false;
		
		jugadorSiguienteTv = (TextView) findViewById(R.id.jugadorSiguienteTv); 
		jugadorSiguienteTv.setText( guardaDatos.getEstaJugando() );
		
		nombrePruebaTv = (TextView) findViewById(R.id.nombrePruebaTv);
		nombrePruebaVigente = guardaDatos.getNombrePruebaVigente();
		// Concatenating with an empty string turns the value into a String; a null name would show
		// as the text null.
		nombrePruebaTv.setText(""+ nombrePruebaVigente);
		
		btnContinuarPuntuacion = (Button) findViewById(R.id.btnContinuarPuntuacion);
		btnContinuarPuntuacion.setOnClickListener( this );
		
		int orientation = this.getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) { 
			cuadro = (ImageView) findViewById(R.id.imagenMuestraPuntosLand);

			// Rounds 1 to 3 map to insDraw[0] to insDraw[2]; any other round leaves the background
			// unchanged.
			if(guardaDatos.getRondayNumPrueba() == 1){
				cuadro.setBackgroundDrawable(getResources().getDrawable(insDraw[0]));
				}
				if(guardaDatos.getRondayNumPrueba() == 2){
					cuadro.setBackgroundDrawable(getResources().getDrawable(insDraw[1]));
				}
				if(guardaDatos.getRondayNumPrueba() == 3){
					cuadro.setBackgroundDrawable(getResources().getDrawable(insDraw[2]));
				}
		
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.muestra_puntos, menu);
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
		case R.id.btnContinuarPuntuacion:
				
				/*** Barajar y rellenar Fila(Cola) y reseteo de variables ***/
				
				guardaDatos.barajaYrellenaCola();
				// Each turn replays the full game word count: faltanPorSalir starts again at
				// numPalJuego and the first word comes from the reshuffled queue.
				guardaDatos.setFaltanPorSalir(guardaDatos.getNumPalJuego());
				guardaDatos.setPalabraJugando(
						guardaDatos.getPalabraToca(true));
					guardaDatos.setInTime(false);
					/**
					 * NO SE QUITAN LAS PALABRAS ACERTADAS DE LA FILA, se vuelven
					 * a barajar y se resetea inTime a false
					 */
				guardaDatos.resetAcertadosTemp();
				// Re-arms the switch so the next visit to this screen changes team and round.
				guardaDatos.primeraVezCreadoView = true;
				
				// Round 1 opens the mimic screen and round 2 the one-word screen; for any other
				// round number no screen is opened and this one stays.
				if (guardaDatos.getRondayNumPrueba()==1) {
						Intent i = new Intent(MuestraPuntosActivity.this, EmpiezaMimicaActivity.class);
						startActivity(i);
						MuestraPuntosActivity.this.finish();
				}else{
					
				if (guardaDatos.getRondayNumPrueba()==2) {
						Intent i = new Intent(MuestraPuntosActivity.this, EmpiezaUnaPalabraActivity.class);
						startActivity(i);
						MuestraPuntosActivity.this.finish();
				}
				}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean eventConsumed = false;
	    final String salir_aplicacion = getResources().getString(R.string.volver_inicio);
	    final String seguro = getResources().getString(R.string.seguro); 
	    switch (keyCode) {
	    // Back never leaves directly: OK calls Reinicia, cancel just closes the dialog, and the
	    // key counts as handled either way.
	    case KeyEvent.KEYCODE_BACK: {
	        new AlertDialog.Builder(this)
	        .setIcon(android.R.drawable.ic_dialog_alert)
	        .setTitle(salir_aplicacion)
	        .setMessage(seguro)
	        .setNegativeButton(android.R.string.cancel, null)
	        .setPositiveButton(android.R.string.ok,
	            new DialogInterface.OnClickListener() {
	        	@Override
	                public void onClick(DialogInterface dialog, int which) {
	        		Reinicia();
	            }
	        }).show();
	        eventConsumed = true;
	        break;
	        }           
	    }       
	    // Keys other than Back fall through to the default handling.
	    return eventConsumed ? eventConsumed : super.onKeyDown(keyCode, event);
	}

	public void Reinicia(){
		guardaDatos.reiniciaPartida();
		Intent intent = new Intent(MuestraPuntosActivity.this, InicioActivity.class);
		startActivity(intent);
		MuestraPuntosActivity.this.finish();
	}
	
}
