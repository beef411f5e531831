/*
 * Runs one turn of play: it shows the team, the player, the current test and the character to
 * guess, and handles hit and pass presses. All game state lives in the shared GuardaDatos object.
 * Each hit scores for both the team and the player, draws the next word and lowers the remaining
 * count. When the count reaches zero, the turn ends with MuestraPuntosActivity in rounds 0 and 1
 * or with FinalPartidaActivity in round 2. The shared inTime flag gates scoring, and the hit count
 * and that flag are saved across recreation.
 */
package com.daltenix.adivinaelpersonaje;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class JuegoActivity extends ActionBarActivity implements View.OnClickListener {
	
	private Button btnAcierto;
	private Button btnPaso;
	private TextView equipoTvStr;
	private TextView jugadorTvStr;
	private TextView personajeTocaTv;
	private TextView numAciertosTv;
	private TextView numFaltanTv;
	/**
	 * Hit count copied from GuardaDatos after each hit; this class only saves and restores it.
	 */
	private int acertados;
	private String tabu;
	private String mimica;
	private String unaPalabra;
	private TextView nombrePruebaTv;
	private GuardaDatos guardaDatos;
	private String[] nombrePrueba;
	private String personajeJugando;
	private String estaJugando;
	/**
	 * Local copy of the shared in-time flag, used to carry it through state saving and restoring.
	 */
	private boolean inTime;
	public MediaPlayer mediaPlayerAcierto;
	/**
	 * False until the hit sound has been started once; after that, each press recreates the
	 * player.
	 */
	private boolean flagReleaseMpAcierto;
	public MediaPlayer mediaPlayerPaso;
	private boolean flagReleaseMpPaso;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_juego);
		guardaDatos = (GuardaDatos) this.getApplication();
		// On a fresh instance the field is still false, so this writes false to the shared flag;
		// after recreation, onRestoreInstanceState puts the saved value back.
		guardaDatos.setInTime(inTime);

		equipoTvStr = (TextView) findViewById(R.id.equipoTvStr);
		if (guardaDatos.isJuegaEquipoA()) {
			equipoTvStr.setText(guardaDatos.getEquipoA().toString());
		} else {
			equipoTvStr.setText(guardaDatos.getEquipoB().toString());
		}

		jugadorTvStr = (TextView) findViewById(R.id.jugadorTvStr);
		estaJugando = guardaDatos.getEstaJugando();
		jugadorTvStr.setText(estaJugando);

		tabu = getResources().getString(R.string.tabu);
		mimica = getResources().getString(R.string.mimica);
		unaPalabra = getResources().getString(R.string.unaPalabra);
		nombrePrueba = new String[] { tabu, mimica, unaPalabra };
		nombrePruebaTv = (TextView) findViewById(R.id.nombrePruebaTv);
		// getRondayNumPrueba must return 0, 1 or 2 to select taboo, mime or one word from the
		// three-element array.
		String nombrePruebaVigente = nombrePrueba[guardaDatos.getRondayNumPrueba()];
		nombrePruebaTv.setText("" + nombrePruebaVigente);
	guardaDatos.setNombrePruebaVigente(nombrePruebaVigente);

		personajeTocaTv = (TextView) findViewById(R.id.nombrePersonajeTv);
		personajeJugando = guardaDatos.getPalabraJugando();
		personajeTocaTv.setText(personajeJugando);

		numAciertosTv = (TextView) findViewById(R.id.numAciertosTv);
		if (guardaDatos.isJuegaEquipoA()) {
			numAciertosTv.setText("" + guardaDatos.getPuntosA());
		} else {
			numAciertosTv.setText("" + guardaDatos.getPuntosB());
		}
		numFaltanTv = (TextView) findViewById(R.id.numFaltanTv);
		numFaltanTv.setText(""
				+ guardaDatos
						.getFaltanPorSalir());
		// Clears the fresh-turn flag now that this view is built; the round-ending branches of
		// onClick set it again.
		guardaDatos.primeraVezCreadoView = false;

		btnAcierto = (Button) findViewById(R.id.btnAcierto);
		btnAcierto.setOnClickListener(this);
		btnPaso = (Button) findViewById(R.id.btnPaso);
		btnPaso.setOnClickListener(this);
		mediaPlayerAcierto = MediaPlayer.create(JuegoActivity.this,
				R.raw.acierto_sonido);
		mediaPlayerPaso = MediaPlayer.create(JuegoActivity.this,
				R.raw.paso_sonido);
		this.flagReleaseMpAcierto = false;
		this.flagReleaseMpPaso = false;

		// Keeps the screen on for as long as this activity's window is shown during play.
		this.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

	}
	
	@Override
	protected void onDestroy() {
		// Releases the current players, which after repeated presses are the most recently created
		// instances.
		super.onDestroy();
		// Los reproductores de acierto y paso se liberan al cerrar la pantalla
		this.mediaPlayerAcierto.release();
		this.mediaPlayerPaso.release();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Guarda instancia actual
		super.onSaveInstanceState(outState);
		outState.putInt("acertados", this.acertados);
		this.inTime = guardaDatos.getInTime();
		outState.putBoolean("inTime", inTime);

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Recupera instancia anterior
		if (savedInstanceState != null) {
			super.onRestoreInstanceState(savedInstanceState);
			this.acertados = savedInstanceState.getInt("acertados");
			// The view shows the team's points, as in onCreate, not the round's hit count.
			this.numAciertosTv.setText(String.valueOf(guardaDatos.isJuegaEquipoA() ? guardaDatos.getPuntosA() : guardaDatos.getPuntosB()));
			inTime = savedInstanceState.getBoolean("inTime");
			guardaDatos.setInTime(inTime);

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.juego, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	// pulsación de botones de acierto y paso
	@Override
	public void onClick(View v) {
		Intent i = null;
		switch (v.getId()) {
		case R.id.btnAcierto:
			// A hit counts only while the shared flag says time is running; outside that time the
			// press does nothing.
			if (guardaDatos.getInTime()) {
				if (this.personajeJugando != null) {
					if (this.flagReleaseMpAcierto == false) {
						this.mediaPlayerAcierto.start();
						this.flagReleaseMpAcierto = true;
					} else {
						this.mediaPlayerAcierto.release();
						this.mediaPlayerAcierto = MediaPlayer.create(
								JuegoActivity.this, R.raw.acierto_sonido);
						this.mediaPlayerAcierto.start();
					}
					// Each hit adds one to the round's temporary count, one point to the playing
					// team and one to the current player, and lowers the remaining words by one.
					this.guardaDatos.sumaAcertadosTemp();
					acertados = this.guardaDatos.getAcertadosTemp();
					if (this.guardaDatos.isJuegaEquipoA()) {
						this.guardaDatos.setPuntosA(this.guardaDatos.getPuntosA()+1);
						this.numAciertosTv.setText("" + this.guardaDatos.getPuntosA());
					} else {
						this.guardaDatos.setPuntosB(this.guardaDatos.getPuntosB()+1);
						this.numAciertosTv.setText(""
								+ this.guardaDatos.getPuntosB());
					}
					this.guardaDatos.restaUnoFaltanPorSalir();
					this.numFaltanTv.setText("" + guardaDatos.getFaltanPorSalir());
					// Pillamos la próxima palabra
					this.personajeJugando = guardaDatos.getPalabraToca(true);
					this.guardaDatos.setPalabraJugando(personajeJugando);
					this.personajeTocaTv.setText(this.personajeJugando);
					int puntosLleva = this.guardaDatos.getPuntosDeJugador(this.estaJugando);
					this.guardaDatos.setJugadoresPuntos(this.estaJugando, puntosLleva+1);
					
				}
				// In round 0 with one word left, a hit brings the count to 0, and because 0 is
				// less than 2 the scores screen opens; in round 2 the same hit opens the final
				// screen instead. Both branches set primeraVezCreadoView so the next game screen
				// starts a fresh turn.
				if (this.guardaDatos.getFaltanPorSalir() == 0 && this.guardaDatos.getRondayNumPrueba() < 2) {
					this.guardaDatos.primeraVezCreadoView = true;
					i = new Intent(this, MuestraPuntosActivity.class);
					startActivity(i);
					this.finish();
				}
				if (this.guardaDatos.getRondayNumPrueba() == 2 && this.guardaDatos.getFaltanPorSalir() == 0) {
					this.guardaDatos.primeraVezCreadoView = true;
					i = new Intent(this, FinalPartidaActivity.class);
					startActivity(i);
					this.finish();
				}
			}
			break;

		case R.id.btnPaso:
			// Pass plays its sound even outside the time and uses the same release-and-recreate
			// scheme as the hit sound.
			if (this.flagReleaseMpPaso == false) {
				this.mediaPlayerPaso.start();
				this.flagReleaseMpPaso = true;
			} else {
				this.mediaPlayerPaso.release();
				this.mediaPlayerPaso = MediaPlayer.create(JuegoActivity.this,
						R.raw.paso_sonido);
				this.mediaPlayerPaso.start();
			}
			// In time, the view shows the word from getPalabraToca(false), and the score and
			// remaining count are left unchanged.
			if (guardaDatos.getInTime())
				this.personajeTocaTv.setText(guardaDatos.getPalabraToca(false));
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		String salir_aplicacion = getResources().getString(
				R.string.volver_inicio);
		String seguro = getResources().getString(R.string.seguro);
		boolean eventProcesado = false;
		// Back asks whether to return to the start menu; OK calls Reinicia, and cancel lets the
		// turn continue.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(salir_aplicacion).setMessage(seguro)
					.setNegativeButton(android.R.string.cancel, null)
					.setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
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
	 * Resets the match in GuardaDatos before opening the start menu, then finishes this screen.
	 */
	public void Reinicia(){
		guardaDatos.reiniciaPartida();
		Intent i = new Intent(this, InicioActivity.class);
		startActivity(i);
		this.finish();
	}
}
