/*
 * Walks the instructions screen through all forty-one pages. Each page must show the matching
 * entry of the instructions string array, and the panel image must change along the way. Next on
 * the last page, back on the first, the home button and the confirmed back key each lead to the
 * start screen.
 */
package com.daltenix.adivinaelpersonaje;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ImageView;

import org.junit.Test;

public class InstruccionesActivityTest extends PruebaApp {

    /**
     * Reads the drawable resource that the panel's background was created from, through
     * Robolectric's shadow of the drawable.
     */
    private static int imagen(InstruccionesActivity instrucciones) {
        ImageView panel = (ImageView) instrucciones.findViewById(R.id.imageInsPanel);
        return shadowOf(panel.getBackground()).getCreatedFromResId();
    }

    @Test
    public void recorreLasCuarentaYUnaPaginasYVuelveAlInicio() {
        InstruccionesActivity instrucciones = abre(InstruccionesActivity.class);
        String[] paginas = instrucciones.getResources().getStringArray(R.array.instruccionesCastArray);
        assertEquals(paginas[0], texto(instrucciones, R.id.instruccionesTv));
        assertEquals(R.drawable.cartel_ins, imagen(instrucciones));
        // Page p shows array entry p - 1; the loop starts at 2 because page 1 is checked above.
        for (int pagina = 2; pagina <= 41; pagina++) {
            pulsa(instrucciones, R.id.btnSiguienteInstrucciones);
            assertEquals(paginas[pagina - 1], texto(instrucciones, R.id.instruccionesTv));
            if (pagina == 6) {
                assertEquals(R.drawable.instrucciones11, imagen(instrucciones));
            }
        }
        pulsa(instrucciones, R.id.btnAtrasInstrucciones);
        // Back from page 41 shows page 40, entry 39.
        assertEquals(paginas[39], texto(instrucciones, R.id.instruccionesTv));
        pulsa(instrucciones, R.id.btnSiguienteInstrucciones);
        // Next from page 40 only reaches page 41 and opens nothing; next on page 41 goes to the
        // start screen and finishes this one.
        assertEquals(null, abierta(instrucciones));
        pulsa(instrucciones, R.id.btnSiguienteInstrucciones);
        assertEquals(".InicioActivity", abierta(instrucciones));
        assertTrue(instrucciones.isFinishing());
    }

    @Test
    public void atrasEnLaPrimeraPaginaInicioYLaTeclaAtrasVuelvenAlInicio() {
        InstruccionesActivity instrucciones = abre(InstruccionesActivity.class);
        pulsa(instrucciones, R.id.btnSiguienteInstrucciones);
        pulsa(instrucciones, R.id.btnAtrasInstrucciones);
        // Back from page 2 returns to page 1 without leaving; a second back on page 1 opens the
        // start screen.
        assertEquals(null, abierta(instrucciones));
        pulsa(instrucciones, R.id.btnAtrasInstrucciones);
        assertEquals(".InicioActivity", abierta(instrucciones));

        instrucciones = abre(InstruccionesActivity.class);
        pulsa(instrucciones, R.id.btnInicioInstrucciones);
        assertEquals(".InicioActivity", abierta(instrucciones));

        instrucciones = abre(InstruccionesActivity.class);
        atras(instrucciones);
        pulsaDialogo(dialogo(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(".InicioActivity", abierta(instrucciones));
    }
}
