/*
 * Exercises the start screen through Robolectric. The config button shows and hides the options
 * panel, and the spinners set the number of characters and the seconds per turn. The back key asks
 * before leaving. The play button deals out the characters and opens team selection.
 */
package com.daltenix.adivinaelpersonaje;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;

public class InicioActivityTest extends PruebaApp {

    @Test
    public void configMuestraLasOpcionesYLosSpinnersFijanLaPartida() throws Exception {
        Intent lanzador = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Starting from the launcher intent also checks that the start screen is the app's launch
        // activity.
        InicioActivity inicio = siguiente(lanzador);
        View opciones = inicio.findViewById(R.id.layoutConfig);
        assertEquals(View.GONE, opciones.getVisibility());
        pulsa(inicio, R.id.btnConfig);
        assertEquals(View.VISIBLE, opciones.getVisibility());

        Spinner personajes = (Spinner) inicio.findViewById(R.id.spinnerNumPers);
        Spinner segundos = (Spinner) inicio.findViewById(R.id.spinnerSegPorRond);
        // The spinner listeners are called directly: characters position 4 gives 60 characters,
        // and seconds position 0 gives 30-second turns.
        personajes.getOnItemSelectedListener().onItemSelected(personajes, null, 4, 4);
        segundos.getOnItemSelectedListener().onItemSelected(segundos, null, 0, 0);
        assertEquals(60, app.getNumPalJuego());
        assertEquals(30, app.getSegPorRond());

        pulsa(inicio, R.id.btnConfig);
        assertEquals(View.GONE, opciones.getVisibility());
    }

    @Test
    public void atrasPreguntaAntesDeSalir() {
        InicioActivity inicio = abre(InicioActivity.class);
        atras(inicio);
        AlertDialog pregunta = dialogo();
        assertEquals(inicio.getString(R.string.seguro), mensaje(pregunta));
        pulsaDialogo(pregunta, AlertDialog.BUTTON_NEGATIVE);
        // Cancel closes the question and leaves the start screen running.
        assertEquals(false, inicio.isFinishing());
    }

    @Test
    public void jugarRepartePersonajesYAbreEquipos() {
        InicioActivity inicio = abre(InicioActivity.class);
        Spinner personajes = (Spinner) inicio.findViewById(R.id.spinnerNumPers);
        // Position 0 of the characters spinner gives 20 characters for the game.
        personajes.getOnItemSelectedListener().onItemSelected(personajes, null, 0, 0);
        pulsa(inicio, R.id.btnJugar);
        assertEquals(".EligeEquiposActivity", abierta(inicio));
        // 20 are still to be played, counting the one already drawn.
        assertEquals(20, app.getFaltanPorSalir());
        // One character is in play and the other 19 wait in the deck.
        assertEquals(19, app.palabrasDeLaPartida.size());
        assertEquals(true, app.getPalabraJugando() != null);
    }
}
