package com.daltenix.adivinaelpersonaje;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Runs the app's screens in Robolectric, the host that stands in for a device, and moves from one
 * screen to the next the way the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PruebaApp {

    protected GuardaDatos app;

    /** The screen on top, as the system would hold it. */
    private ActivityController<? extends Activity> enPantalla;

    @Before
    public void preparaHost() {
        app = (GuardaDatos) RuntimeEnvironment.getApplication();
        // The host's own setup: Robolectric plays no audio until it is told the sounds' length.
        ShadowMediaPlayer.setMediaInfoProvider(fuente -> new ShadowMediaPlayer.MediaInfo(250, 0));
    }

    protected <T extends Activity> T abre(Class<T> pantalla) {
        return abre(pantalla, null);
    }

    /**
     * Opens a screen over the one on top, which is paused, then stopped, and destroyed if it
     * finished, as on a device.
     */
    private <T extends Activity> T abre(Class<T> pantalla, Intent intent) {
        ActivityController<? extends Activity> debajo = enPantalla;
        if (debajo != null) {
            debajo.pause();
        }
        ActivityController<T> nueva = Robolectric.buildActivity(pantalla, intent).setup();
        enPantalla = nueva;
        if (debajo != null) {
            debajo.stop();
            if (debajo.get().isFinishing()) {
                debajo.destroy();
            }
        }
        return nueva.get();
    }

    /** The app goes to the background and comes back to the screen on top. */
    protected void vaAlFondoYVuelve() {
        enPantalla.pause().stop().restart().resume();
    }

    /** Opens the screen that the given one started last; fails if it started none. */
    protected <T extends Activity> T siguiente(Activity desde) throws Exception {
        Intent intent = shadowOf(desde).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return siguiente(intent);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T siguiente(Intent intent) throws Exception {
        return abre((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    protected static String abierta(Activity desde) {
        Intent intent = shadowOf(desde).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    protected static void pulsa(Activity pantalla, int id) {
        pantalla.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static void escribe(Activity pantalla, int id, String texto) {
        ((TextView) pantalla.findViewById(id)).setText(texto);
    }

    protected static String texto(Activity pantalla, int id) {
        return ((TextView) pantalla.findViewById(id)).getText().toString();
    }

    protected static AlertDialog dialogo() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    protected static String mensaje(AlertDialog dialogo) {
        return shadowOf(dialogo).getMessage().toString();
    }

    /** Reads the latest alert and closes it with its OK button, as a player would. */
    protected static String cierraAviso() {
        AlertDialog aviso = dialogo();
        String texto = mensaje(aviso);
        pulsaDialogo(aviso, AlertDialog.BUTTON_POSITIVE);
        return texto;
    }

    protected static void pulsaDialogo(AlertDialog dialogo, int boton) {
        dialogo.getButton(boton).performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static void atras(Activity pantalla) {
        pantalla.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idle();
    }
}
