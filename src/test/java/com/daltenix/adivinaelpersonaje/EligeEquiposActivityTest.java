/*
 * Checks the team screen's rule that each team needs at least two players. With one player on team
 * A it shows an error and opens nothing. Once that is met it opens the first round's opening,
 * gives the unnamed team its default name and packs the filled player slots in order.
 */
package com.daltenix.adivinaelpersonaje;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EligeEquiposActivityTest extends PruebaApp {

    @Test
    public void menosDeDosJugadoresSeRechazaYUnEquipoSinNombreTomaElDeDefecto() throws Exception {
        InicioActivity inicio = abre(InicioActivity.class);
        pulsa(inicio, R.id.btnJugar);
        EligeEquiposActivity equipos = siguiente(inicio);
        escribe(equipos, R.id.jugadorA1te, "Ana");
        escribe(equipos, R.id.jugadorB1te, "Carlos");
        escribe(equipos, R.id.jugadorB2te, "Dani");
        pulsa(equipos, R.id.btnContinuarEligeEquipos);
        assertEquals(equipos.getString(R.string.errorNumJugadores), cierraAviso());
        assertEquals(null, abierta(equipos));

        escribe(equipos, R.id.jugadorA2te, "Bea");
        // Eva goes in the fifth slot and leaves the third and fourth empty; the assertions below
        // show the empty slots are skipped, giving three players.
        escribe(equipos, R.id.jugadorA5te, "Eva");
        escribe(equipos, R.id.equipoBte, "Azules");
        pulsa(equipos, R.id.btnContinuarEligeEquipos);
        assertEquals(".EmpiezaTabuActivity", abierta(equipos));
        assertEquals("Equipo A", app.getEquipoA());
        assertEquals("Azules", app.getEquipoB());
        assertArrayEquals(new String[] {"Ana", "Bea", "Eva"}, app.jugadoresA);
        assertEquals(3, app.getNumJugadoresA());
        // Ana, team A's first player, starts.
        assertEquals("Ana", app.getEstaJugando());
    }
}
