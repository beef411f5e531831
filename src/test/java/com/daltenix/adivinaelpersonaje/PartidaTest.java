/*
 * Plays built-in games from start to end through Robolectric. abreTabu fills in the start and team
 * screens and reaches the Tabú opening, and empiezaPartida goes on from there to the play screen.
 * Running the main looper forward makes a turn's chronometer run out. The full game checks how
 * turns pass between teams and players, the round order, and the team and player scores. The other
 * tests cover the pause, time before the start, and the back key.
 */
package com.daltenix.adivinaelpersonaje;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;

import java.time.Duration;

/**
 * A built-in game played through its screens: teams, the three round openings, turns, the screens
 * between turns and rounds, and the final scores.
 */
public class PartidaTest extends PruebaApp {

    /** Start screen to the first round's opening, with two teams of two. */
    private EmpiezaTabuActivity abreTabu(int personajes, int segundos) throws Exception {
        InicioActivity inicio = abre(InicioActivity.class);
        // The game options are set on the shared state directly instead of through the spinners.
        app.setNumPalJuego(personajes);
        app.setSegPorRond(segundos);
        pulsa(inicio, R.id.btnJugar);
        EligeEquiposActivity equipos = siguiente(inicio);
        escribe(equipos, R.id.equipoAte, "Rojos");
        escribe(equipos, R.id.jugadorA1te, "Ana");
        escribe(equipos, R.id.jugadorA2te, "Bea");
        escribe(equipos, R.id.jugadorB1te, "Carlos");
        escribe(equipos, R.id.jugadorB2te, "Dani");
        pulsa(equipos, R.id.btnContinuarEligeEquipos);
        EmpiezaTabuActivity tabu = siguiente(equipos);
        assertEquals("Tabú", texto(tabu, R.id.nombrePruebaTv));
        // Ana, team A's first player, starts the first round.
        assertEquals("Ana", texto(tabu, R.id.jugadorSiguienteTv));
        return tabu;
    }

    private JuegoActivity empiezaPartida(int personajes, int segundos) throws Exception {
        EmpiezaTabuActivity tabu = abreTabu(personajes, segundos);
        pulsa(tabu, R.id.btnEmpezar);
        return siguiente(tabu);
    }

    /**
     * Robolectric runs a frame after each tick of the chronometer and the frame moves the clock
     * on a few milliseconds, so a turn of N seconds ends within N + 1 seconds of clock time.
     */
    private static void pasaTiempo(int segundos) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(segundos));
    }

    /** The running turn ends when the clock reaches the given seconds, not a second earlier. */
    private static void elTurnoTerminaA(JuegoActivity juego, int segundos) {
        // One second short of the turn's length nothing has opened; two more seconds cover the
        // frame drift and must end the turn.
        pasaTiempo(segundos - 1);
        assertNull(abierta(juego));
        pasaTiempo(2);
        assertEquals(".EntreTurnosActivity", abierta(juego));
    }

    private static void acierta(Activity juego, int veces) {
        for (int i = 0; i < veces; i++) {
            pulsa(juego, R.id.btnAcierto);
        }
    }

    @Test
    public void unaPartidaEnteraDeEquiposAPuntosFinales() throws Exception {
        // Two characters with 30-second turns keep each round short, since a round ends once both
        // are guessed.
        JuegoActivity juego = empiezaPartida(2, 30);
        assertEquals("Rojos", texto(juego, R.id.equipoTvStr));
        assertEquals("Tabú", texto(juego, R.id.nombrePruebaTv));
        // Before the clock starts a hit does not count.
        acierta(juego, 1);
        assertEquals(0, app.getPuntosA());

        pulsa(juego, R.id.cronoIniciarBtn);
        acierta(juego, 1);
        assertEquals("1", texto(juego, R.id.numAciertosTv));
        // One of the two characters is left for this round.
        assertEquals("1", texto(juego, R.id.numFaltanTv));
        // 31 seconds, one past the 30-second turn, ends it with only one hit.
        pasaTiempo(31);

        EntreTurnosActivity entreTurnos = siguiente(juego);
        // The turn passes to team B, and Carlos, its first player, is next.
        assertEquals("Carlos", texto(entreTurnos, R.id.jugadorSiguienteTv));
        assertEquals("1 puntos", texto(entreTurnos, R.id.equipoApuntosTV));
        pulsa(entreTurnos, R.id.btnContinuarPuntuacion);

        juego = siguiente(entreTurnos);
        assertEquals("Equipo B", texto(juego, R.id.equipoTvStr));
        assertEquals("Tabú", texto(juego, R.id.nombrePruebaTv));
        pulsa(juego, R.id.cronoIniciarBtn);
        // This hit guesses the last character, so the round ends at once and the round's score
        // screen opens rather than the between-turns one.
        acierta(juego, 1);

        MuestraPuntosActivity puntos = siguiente(juego);
        // The next round starts with team A and its second player, Bea.
        assertEquals("Bea", texto(puntos, R.id.jugadorSiguienteTv));
        assertEquals("1 puntos", texto(puntos, R.id.equipoBpuntosTV));
        // The scoreboard can also be added to a container view.
        FragmentMuestraPuntos tabla = new FragmentMuestraPuntos();
        puntos.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, tabla).commitNow();
        TextView puntosB = (TextView) tabla.getView().findViewById(R.id.equipoBpuntosTV);
        assertEquals("1 puntos", puntosB.getText().toString());
        pulsa(puntos, R.id.btnContinuarPuntuacion);
        EmpiezaMimicaActivity mimica = siguiente(puntos);
        assertEquals("Mímica", texto(mimica, R.id.nombrePruebaTv));
        assertEquals("Bea", texto(mimica, R.id.jugadorSiguienteTv));
        pulsa(mimica, R.id.btnEmpezar);

        juego = siguiente(mimica);
        // Both characters are back for the new round.
        assertEquals("2", texto(juego, R.id.numFaltanTv));
        pulsa(juego, R.id.cronoIniciarBtn);
        acierta(juego, 2);

        puntos = siguiente(juego);
        // Bea guessed both, so round 2 ended in one turn; team B's second player, Dani, opens
        // round 3.
        assertEquals("Dani", texto(puntos, R.id.jugadorSiguienteTv));
        pulsa(puntos, R.id.btnContinuarPuntuacion);
        EmpiezaUnaPalabraActivity unaPalabra = siguiente(puntos);
        assertEquals("Una palabra", texto(unaPalabra, R.id.nombrePruebaTv));
        pulsa(unaPalabra, R.id.btnEmpezar);

        juego = siguiente(unaPalabra);
        pulsa(juego, R.id.cronoIniciarBtn);
        String antes = texto(juego, R.id.nombrePersonajeTv);
        pulsa(juego, R.id.btnPaso);
        // A pass replaces the character on screen with another one.
        assertNotEquals(antes, texto(juego, R.id.nombrePersonajeTv));
        acierta(juego, 2);

        FinalPartidaActivity fin = siguiente(juego);
        // Each team scores 1 + 2 = 3: Ana and Carlos 1 each in Tabú, Bea 2 in Mímica and Dani 2 in
        // Una palabra.
        assertEquals("3 puntos", texto(fin, R.id.equipoApuntosTV));
        assertEquals("3 puntos", texto(fin, R.id.equipoBpuntosTV));
        assertEquals("Ana", texto(fin, R.id.eq1jug1));
        assertEquals("1 puntos", texto(fin, R.id.eq1jug1PuntosTv));
        assertEquals("2 puntos", texto(fin, R.id.eq1jug2PuntosTv));
        assertEquals("1 puntos", texto(fin, R.id.eq2jug1PuntosTv));
        assertEquals("2 puntos", texto(fin, R.id.eq2jug2PuntosTv));

        atras(fin);
        AlertDialog pregunta = dialogo();
        assertEquals(fin.getString(R.string.volver_inicio), shadowOf(pregunta).getTitle().toString());
        // Cancelling keeps the final screen open for the button below.
        pulsaDialogo(pregunta, AlertDialog.BUTTON_NEGATIVE);

        pulsa(fin, R.id.btnContinuarPuntuacion);
        EligeEquiposActivity otraVez = siguiente(fin);
        // Playing again keeps the team and player names and clears the scores.
        assertEquals("Rojos", texto(otraVez, R.id.equipoAte));
        assertEquals("Dani", texto(otraVez, R.id.jugadorB2te));
        assertEquals(0, app.getPuntosA());
    }

    @Test
    public void elRelojSePausaYSigueDondeSeQuedo() throws Exception {
        JuegoActivity juego = empiezaPartida(20, 30);
        pulsa(juego, R.id.cronoIniciarBtn);
        pasaTiempo(10);
        pulsa(juego, R.id.cronoPausarBtn);
        // 10 seconds run before the pause, then 25 pass while paused.
        pasaTiempo(25);
        // Paused: hits don't count and the turn goes on.
        acierta(juego, 1);
        assertEquals(0, app.getPuntosA());
        assertNull(abierta(juego));

        pulsa(juego, R.id.cronoIniciarBtn);
        // 20 of the 30 seconds are left after the restart, so the turn must end exactly 20 seconds
        // on.
        elTurnoTerminaA(juego, 20);
    }

    @Test
    public void elRelojNoCuentaAntesDeEmpezar() throws Exception {
        // Time in the background, or before a pause tap, ahead of the start takes none off the turn.
        JuegoActivity juego = empiezaPartida(20, 30);
        pasaTiempo(10);
        vaAlFondoYVuelve();
        pasaTiempo(10);
        pulsa(juego, R.id.cronoPausarBtn);
        pulsa(juego, R.id.cronoIniciarBtn);
        // Neither 10-second span, nor the pause tap before any start, takes time off, so the full
        // 30 seconds remain.
        elTurnoTerminaA(juego, 30);
    }

    @Test
    public void unTurnoDeSesentaSegundosTermina() throws Exception {
        JuegoActivity juego = empiezaPartida(20, 60);
        pulsa(juego, R.id.cronoIniciarBtn);
        elTurnoTerminaA(juego, 60);
    }

    @Test
    public void atrasEnLaPartidaPreguntaYLaReinicia() throws Exception {
        JuegoActivity juego = empiezaPartida(20, 30);
        pulsa(juego, R.id.cronoIniciarBtn);
        acierta(juego, 1);
        atras(juego);
        AlertDialog pregunta = dialogo();
        assertEquals(juego.getString(R.string.seguro), mensaje(pregunta));
        pulsaDialogo(pregunta, AlertDialog.BUTTON_POSITIVE);
        assertEquals(".InicioActivity", abierta(juego));
        // Confirming resets the game: the scores, the 20 characters to deal and queueA all start
        // over.
        assertEquals(0, app.getPuntosA());
        assertEquals(20, app.getFaltanPorSalir());
        assertEquals(0, app.queueA.size());
    }

    @Test
    public void atrasAlEmpezarLaRondaPreguntaYVuelveAlInicio() throws Exception {
        EmpiezaTabuActivity tabu = abreTabu(20, 30);
        atras(tabu);
        pulsaDialogo(dialogo(), AlertDialog.BUTTON_NEGATIVE);
        // Cancelling leaves the opening in place.
        assertEquals(null, abierta(tabu));
        atras(tabu);
        pulsaDialogo(dialogo(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(".InicioActivity", abierta(tabu));
        // Confirming resets the game, which empties queueA, and opens the start screen.
        assertEquals(0, app.queueA.size());
    }
}
