/*
 * Drives the own-list screens through Robolectric, with lists stored through TinyDB. Tests put
 * lists in storage before opening a screen and read storage afterwards to check what was saved.
 * Helpers tick a list's box, type into a dialog's input and confirm it, and add words to the
 * editor one by one. Each test starts with the lists screen's instructions marked as seen, unless
 * it turns them back on.
 */
package com.daltenix.adivinaelpersonaje;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.daltenix.util.TinyDB;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Own lists: the lists screen, the list editor, the options of a game with own lists and the rate
 * prompt that the lists screen runs.
 */
public class ListasTest extends PruebaApp {

    @Before
    public void instruccionesYaVistas() {
        // With this flag set the lists screen opens without its instructions dialog, so the first
        // dialog a test meets is one it triggered.
        new TinyDB(app).putBoolean("noMuestraAlertListas", true);
    }

    private static void marca(EligeListasActivity listas, int id) {
        ((CheckBox) listas.findViewById(id)).setChecked(true);
    }

    private static void escribeEnDialogo(AlertDialog dialogo, String texto) {
        ((EditText) dialogo.findViewById(R.id.editTextDialogUserInput)).setText(texto);
        // The typed text is submitted by the dialog's positive button.
        pulsaDialogo(dialogo, AlertDialog.BUTTON_POSITIVE);
    }

    private static void agrega(CreaListaPropiaActivity crea, String... palabras) {
        for (String palabra : palabras) {
            escribe(crea, R.id.agregaPalabraEt, palabra);
            pulsa(crea, R.id.btnAgregarPalabra);
        }
    }

    @Test
    public void listasPrecargadasHuecosYReglasParaJugar() throws Exception {
        new TinyDB(app).putBoolean("noMuestraAlertListas", false);
        // A stored list begins with its own name, so Mini holds three words, the 3 shown once it
        // is ticked.
        new TinyDB(app).putList("Mini", new ArrayList<>(Arrays.asList("Mini", "a", "b", "c")));
        new TinyDB(app).putList("listaDeListas", new ArrayList<>(Arrays.asList("Mini")));
        EligeListasActivity listas = abre(EligeListasActivity.class);
        AlertDialog instrucciones = dialogo();
        assertEquals(listas.getString(R.string.intruccionesListas), mensaje(instrucciones));
        pulsaDialogo(instrucciones, AlertDialog.BUTTON_POSITIVE);

        // Mini takes the first button, ahead of the preloaded lists.
        assertEquals("Mini", texto(listas, R.id.btnLista1));
        assertEquals("Hollywood", texto(listas, R.id.btnLista2));
        assertEquals("Science & Sports", texto(listas, R.id.btnLista5));
        // Buttons past the last list offer to create a new one.
        assertEquals("Crear nueva lista", texto(listas, R.id.btnLista13));

        pulsa(listas, R.id.btnJugarConSeleccionadas);
        assertEquals(listas.getString(R.string.siNoSeleccionasNingunaLista), cierraAviso());
        marca(listas, R.id.checkBox1);
        assertEquals("3", texto(listas, R.id.tvPalabrasTotales));
        pulsa(listas, R.id.btnJugarConSeleccionadas);
        // Three words are fewer than the 20 needed to play.
        assertEquals(listas.getString(R.string.elNumeroDePalabrasEsMenorDe20), cierraAviso());
        marca(listas, R.id.checkBox3);
        // The third box adds 39 words, making 3 + 39 = 42, which is enough to open the game
        // options.
        assertEquals("42", texto(listas, R.id.tvPalabrasTotales));
        pulsa(listas, R.id.btnJugarConSeleccionadas);
        assertEquals(".OpcionesJuegoListaPropiaActivity", abierta(listas));

        // "Don't show again" was chosen, so a new visit shows no instructions, and both chosen
        // lists are checked again.
        int mostrados = ShadowDialog.getShownDialogs().size();
        listas = abre(EligeListasActivity.class);
        assertEquals(mostrados, ShadowDialog.getShownDialogs().size());
        // The restored ticks still add up to 42.
        assertEquals("42", texto(listas, R.id.tvPalabrasTotales));
    }

    @Test
    @Config(qualifiers = "es")
    public void listasPrecargadasEnEspanol() {
        EligeListasActivity listas = abre(EligeListasActivity.class);
        assertEquals("Arte", texto(listas, R.id.btnLista2));
        assertEquals("Ciencia y Deporte", texto(listas, R.id.btnLista4));
    }

    @Test
    public void creaUnaListaConNombreYAlMenosDiezPalabras() throws Exception {
        EligeListasActivity listas = abre(EligeListasActivity.class);
        // With the four preloaded lists stored, the fifth button is the first free one; its first
        // dialog is confirmed, and the next one asks for the name.
        pulsa(listas, R.id.btnLista5);
        pulsaDialogo(dialogo(), AlertDialog.BUTTON_POSITIVE);
        escribeEnDialogo(dialogo(), "");
        // An empty name only shows an error, so the test starts again with a real name.
        assertEquals(listas.getString(R.string.elTextoNoPuedeEstarVacio), cierraAviso());
        pulsa(listas, R.id.btnLista5);
        pulsaDialogo(dialogo(), AlertDialog.BUTTON_POSITIVE);
        escribeEnDialogo(dialogo(), "Amigos");

        CreaListaPropiaActivity crea = siguiente(listas);
        assertEquals("Amigos", texto(crea, R.id.nombreListaTv));
        agrega(crea, "");
        assertEquals(crea.getString(R.string.elTextoNoPuedeEstarVacio), cierraAviso());
        // Nine words, one with a comma and an accent, are one short of the ten needed to save.
        agrega(crea, "Pérez, Juan", "b", "c", "d", "e", "f", "g", "h", "i");
        pulsa(crea, R.id.btnGuardaLista);
        assertEquals(crea.getString(R.string.laListaDebeSerDeAlMenos) + " 10 palabras", cierraAviso());
        agrega(crea, "j");
        pulsa(crea, R.id.btnGuardaLista);

        assertEquals(".EligeListasActivity", abierta(crea));
        // The saved list is the name followed by the ten words in order; the comma in Pérez, Juan
        // survives because TinyDB stores a JSON array.
        assertEquals(Arrays.asList("Amigos", "Pérez, Juan", "b", "c", "d", "e", "f", "g", "h", "i", "j"),
                new TinyDB(app).getList("Amigos"));
        // The new name comes after the four preloaded lists, at index 4.
        assertEquals("Amigos", new TinyDB(app).getList("listaDeListas").get(4));
    }

    @Test
    public void unaListaNuevaQueSeDejaSinGuardarSePierde() throws Exception {
        EligeListasActivity listas = abre(EligeListasActivity.class);
        ArrayList<String> antes = new TinyDB(app).getList("listaDeListas");
        pulsa(listas, R.id.btnLista5);
        pulsaDialogo(dialogo(), AlertDialog.BUTTON_POSITIVE);
        escribeEnDialogo(dialogo(), "Comida");
        CreaListaPropiaActivity crea = siguiente(listas);
        atras(crea);
        pulsaDialogo(dialogo(), AlertDialog.BUTTON_POSITIVE);
        // Leaving the editor by back and confirming goes to the start screen, not to the lists.
        assertEquals(".InicioActivity", abierta(crea));

        listas = abre(EligeListasActivity.class);
        assertEquals("Crear nueva lista", texto(listas, R.id.btnLista5));
        // Nothing was saved, so the fifth button still offers a new list and the index of lists is
        // unchanged.
        assertEquals(antes, new TinyDB(app).getList("listaDeListas"));
    }

    @Test
    public void borraPalabrasPorNumeroYOcultaLaLista() throws Exception {
        app.nombreListaCreando = "Amigos";
        app.indiceListaEditando = -1;
        // The editor opens directly, with the list name and index it reads already set on the
        // shared state.
        CreaListaPropiaActivity crea = abre(CreaListaPropiaActivity.class);
        agrega(crea, "uno", "dos", "tres");

        pulsa(crea, R.id.btnSuprimirPalabra);
        // Only three words exist, so number 4 shows an error and leaves the list as it was.
        escribeEnDialogo(dialogo(), "4");
        // On a device an alert needs the window of an activity.
        assertSame(crea, ((ContextWrapper) dialogo().getContext()).getBaseContext());
        assertEquals(crea.getString(R.string.debesPonerUnNumero), cierraAviso());
        assertEquals("1._____ uno\n2._____ dos\n3._____ tres\n", texto(crea, R.id.textViewPalabrasUsuario));

        pulsa(crea, R.id.btnSuprimirPalabra);
        // Deleting number 2 removes dos; the rest renumber from 1, and the next word goes to the
        // end.
        escribeEnDialogo(dialogo(), "2");
        agrega(crea, "cuatro");
        assertEquals("1._____ uno\n2._____ tres\n3._____ cuatro\n", texto(crea, R.id.textViewPalabrasUsuario));

        CheckBox oculto = (CheckBox) crea.findViewById(R.id.cbModoOculto);
        oculto.setChecked(true);
        // Ticking hidden mode asks to confirm; once it is accepted, only the word count, 3, is
        // shown.
        pulsaDialogo(dialogo(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("3", texto(crea, R.id.textViewPalabrasUsuario));
        oculto.setChecked(false);
        AlertDialog verLista = dialogo();
        assertEquals(crea.getString(R.string.quieresVerLaLista), mensaje(verLista));
        // Declining to show the list keeps hidden mode ticked and the count on screen.
        pulsaDialogo(verLista, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(oculto.isChecked());
        assertEquals("3", texto(crea, R.id.textViewPalabrasUsuario));
        oculto.setChecked(false);
        pulsaDialogo(dialogo(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("1._____ uno\n2._____ tres\n3._____ cuatro\n", texto(crea, R.id.textViewPalabrasUsuario));
    }

    @Test
    public void editaYBorraUnaListaGuardada() throws Exception {
        EligeListasActivity listas = abre(EligeListasActivity.class);
        pulsa(listas, R.id.btnLista1);
        // For a stored list the negative choice opens it in the editor; the neutral one, used
        // below, leads to a prompt to delete it.
        pulsaDialogo(dialogo(), AlertDialog.BUTTON_NEGATIVE);
        CreaListaPropiaActivity crea = siguiente(listas);
        assertEquals("Hollywood", texto(crea, R.id.nombreListaTv));
        assertTrue(texto(crea, R.id.textViewPalabrasUsuario).startsWith("1._____ Will Smith\n"));
        agrega(crea, "Tom Holland");
        pulsa(crea, R.id.btnGuardaLista);
        ArrayList<String> hollywood = new TinyDB(app).getList("Hollywood");
        // Hollywood held its name and 41 words; Tom Holland becomes the 42nd word, at the last
        // index.
        assertEquals(43, hollywood.size());
        assertEquals("Tom Holland", hollywood.get(42));

        listas = siguiente(crea);
        pulsa(listas, R.id.btnLista1);
        pulsaDialogo(dialogo(), AlertDialog.BUTTON_NEUTRAL);
        pulsaDialogo(dialogo(), AlertDialog.BUTTON_POSITIVE);
        // With Hollywood deleted, the other lists move up one button and the fourth button becomes
        // free.
        assertEquals("Art", texto(listas, R.id.btnLista1));
        assertEquals("Crear nueva lista", texto(listas, R.id.btnLista4));
        assertEquals(Arrays.asList("Art", "History", "Science & Sports"), new TinyDB(app).getList("listaDeListas"));
    }

    @Test
    public void opcionesDeListaPropiaLlevanAUnaPartidaConEsasPalabras() throws Exception {
        EligeListasActivity listas = abre(EligeListasActivity.class);
        marca(listas, R.id.checkBox4);
        pulsa(listas, R.id.btnJugarConSeleccionadas);
        OpcionesJuegoListaPropiaActivity opciones = siguiente(listas);
        // The fourth box is Science & Sports, with 24 words, which is the most that can be played.
        assertEquals("24", texto(opciones, R.id.tvNumeroPalabrasListas));
        Spinner segundos = (Spinner) opciones.findViewById(R.id.spinnerSegPorRond);
        // Position 3 of the seconds spinner gives 60-second turns.
        segundos.getOnItemSelectedListener().onItemSelected(segundos, null, 3, 3);
        assertEquals(60, app.getSegPorRond());

        pulsa(opciones, R.id.btnJugar);
        // An empty count is rejected; then 19 is under the minimum of 20, and 25 is more than the
        // 24 available.
        assertEquals(opciones.getString(R.string.debesPonerUnNumero), cierraAviso());
        escribe(opciones, R.id.etPalabrasPorRonda, "19");
        pulsa(opciones, R.id.btnJugar);
        assertEquals(opciones.getString(R.string.elNumeroDePalabrasEsMenorDe20), cierraAviso());
        escribe(opciones, R.id.etPalabrasPorRonda, "25");
        pulsa(opciones, R.id.btnJugar);
        assertEquals(opciones.getString(R.string.elNumeroDePalabrasNoDebeExcederLaCantidadDeArriba),
                cierraAviso());
        escribe(opciones, R.id.etPalabrasPorRonda, "22");
        pulsa(opciones, R.id.btnJugar);

        assertEquals(".EligeEquiposActivity", abierta(opciones));
        // 22 characters are dealt, one in play and 21 in the deck, all taken from the chosen list.
        assertEquals(22, app.getFaltanPorSalir());
        ArrayList<String> ciencia = new TinyDB(app).getList("Science & Sports");
        assertTrue(ciencia.contains(app.getPalabraJugando()));
        assertEquals(21, app.palabrasDeLaPartida.size());
        assertTrue(ciencia.containsAll(app.palabrasDeLaPartida));
    }

    /** Moves the first recorded opening of the lists screen back by the given days. */
    private void retrasaPrimeraApertura(int dias) {
        SharedPreferences prefs = app.getSharedPreferences("rate_app", 0);
        // Taking the days off the stored first-opening time makes that opening look older; a
        // missing key reads as 0.
        long primera = prefs.getLong("date_first_launch", 0) - Duration.ofDays(dias).toMillis();
        // commit writes at once, so the next opening of the screen reads the new value.
        prefs.edit().putLong("date_first_launch", primera).commit();
    }

    @Test
    public void trasSieteAperturasYCincoDiasPidePuntuar() {
        // This first opening stores date_first_launch, which retrasaPrimeraApertura then moves
        // back.
        abre(EligeListasActivity.class);
        retrasaPrimeraApertura(4);
        for (int apertura = 2; apertura <= 7; apertura++) {
            abre(EligeListasActivity.class);
        }
        // Seven openings over only four days show no prompt.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // One more day makes five, so the eighth opening shows the rate prompt.
        retrasaPrimeraApertura(1);
        EligeListasActivity listas = abre(EligeListasActivity.class);
        AlertDialog puntua = dialogo();
        assertEquals(app.getString(R.string.puntua) + " " + app.getString(R.string.app_name),
                shadowOf(puntua).getTitle().toString());
        // Here the negative button opens the app's store page.
        pulsaDialogo(puntua, AlertDialog.BUTTON_NEGATIVE);
        Intent tienda = shadowOf(listas).getNextStartedActivity();
        assertEquals("market://details?id=com.daltenix.adivinaelpersonaje", tienda.getDataString());

        // Once chosen, the prompt does not come back.
        abre(EligeListasActivity.class);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
