package com.daltenix.adivinaelpersonaje;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;

/**
 * Round timer. Its running state (inTime, hasPausado, aRestar, primeraVezCreadoView) lives in
 * GuardaDatos, so it survives this fragment being recreated.
 */
public class Fragment_Crono extends Fragment implements View.OnClickListener {
    private GuardaDatos guardaDatos;
    private MediaPlayer mediaPlayer;
    private Chronometer cronometro;
    private Button btnStart, btnStop;
    private long tiempoArestar;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_crono, container, false);
        cronometro = (Chronometer) v.findViewById(R.id.cronometro);

        guardaDatos = (GuardaDatos)getActivity().getApplication();

        btnStart = (Button) v.findViewById(R.id.cronoIniciarBtn);
        btnStart.setOnClickListener(this);
        btnStop = (Button) v.findViewById(R.id.cronoPausarBtn);
        btnStop.setOnClickListener(this);

        //En cada tick del cronometro
        cronometro.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            // The tick stores the absolute base in aRestar, and the in-time branch of onCreateView
            // passes it straight to setBase. The round ends on an exact match with the text the
            // chronometer shows for segPorRond seconds: 45 gives "00:45" and 60 gives "01:00".
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                //Guarda la base actual para cuando se vuelva a este fragment
                guardaDatos.aRestar = chronometer.getBase();

                //Comprueba si se llegó a los segundos por ronda
                if (cronometro.getText().toString().equalsIgnoreCase(DateUtils.formatElapsedTime(guardaDatos.getSegPorRond()))) {
                    //Parar cronometro
                    cronometro.stop();
                    //Sonar alarma
                    if (mediaPlayer != null) mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(getActivity(), R.raw.alarma_tiempo_sound);
                    mediaPlayer.start();
                    //Para reiniciar posteriormente
                    guardaDatos.aRestar = 0;
                    //Para que onCreateView vuelva a tratarse como la primera vez
                    guardaDatos.primeraVezCreadoView = true;

                    //Ir a EntreTurnosActivity
                    Intent i = new Intent(getActivity(), EntreTurnosActivity.class);
                    startActivity(i);
                    getActivity().finish();
                }
            }
        });

        //Primera vez que se crea la vista, sin estar en tiempo ni pausado: no hay tiempo pendiente
        if (!guardaDatos.getInTime() && guardaDatos.primeraVezCreadoView && !guardaDatos.hasPausado) {
            guardaDatos.aRestar = 0;
        }

        //Si estamos en tiempo, ya se creó antes la vista y no se ha pausado, arranca el cronometro con la base guardada
        if (guardaDatos.getInTime() && !guardaDatos.primeraVezCreadoView && !guardaDatos.hasPausado) {
            cronometro.setBase(guardaDatos.aRestar);
            cronometro.start();
        }

        //Si no estamos en tiempo, ya se creó antes la vista y no se ha pausado, no hay tiempo pendiente
        if (!guardaDatos.getInTime() && !guardaDatos.primeraVezCreadoView && !guardaDatos.hasPausado) {
            guardaDatos.aRestar = 0;
        }

        //Si se pausó, muestra el texto que tenía el cronometro al pausar y recupera el tiempo pendiente
        if (!guardaDatos.getInTime() &&  !guardaDatos.primeraVezCreadoView && guardaDatos.hasPausado) {
            cronometro.setText(guardaDatos.caracteresTextoCronoAlPausar);
            tiempoArestar = guardaDatos.aRestar;
        }

        // From here on the view counts as already created, until the round ends or reiniciaPartida
        // sets the flag back.
        guardaDatos.primeraVezCreadoView = false;
        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cronoIniciarBtn:
                if (!guardaDatos.getInTime()) {
                    cronometro.start();
                    guardaDatos.setInTime(true);
                    // Pausing 12 s into the round leaves tiempoArestar = base − now = −12000 ms.
                    // The new base is then now − 12000 and the display resumes at 00:12. The
                    // inTime check keeps repeated taps from resetting the base.
                    cronometro.setBase(SystemClock.elapsedRealtime() + tiempoArestar);
                    guardaDatos.hasPausado = false;
                    if (mediaPlayer != null) mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(getActivity(), R.raw.arranca_tiempo);
                    mediaPlayer.start();
                }
                break;

            case R.id.cronoPausarBtn:
                //Si estaba en marcha, guarda la diferencia entre la base y el momento actual
                if (guardaDatos.getInTime()) {
                    // The offset is taken only while running. On a second pause tap the stopped
                    // chronometer's base would give a wrong offset, so the stored offset is kept.
                    tiempoArestar = cronometro.getBase() - SystemClock.elapsedRealtime();
                }

                guardaDatos.setInTime(false);
                //Para poder cuadrar en la siguiente vez
                guardaDatos.aRestar = tiempoArestar;
                guardaDatos.caracteresTextoCronoAlPausar = cronometro.getText().toString();
                cronometro.stop();
                guardaDatos.hasPausado = true;

                if (mediaPlayer != null) mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(getActivity(), R.raw.pausa_tiempo);
                mediaPlayer.start();
                break;
        }
    }

    //Al salir del fragment se guarda el tiempo pendiente y se para el cronometro
    @Override
    public void onPause() {
        super.onPause();
        // Same rule as the pause button. onPause always sets hasPausado, and onResume clears it
        // only while inTime is still true.
        if (guardaDatos.getInTime()) {
            tiempoArestar = cronometro.getBase() - SystemClock.elapsedRealtime();
        }

        //Para poder cuadrar en la siguiente vez onResume
        guardaDatos.aRestar = tiempoArestar;
        guardaDatos.caracteresTextoCronoAlPausar = cronometro.getText().toString();
        cronometro.stop();
        guardaDatos.hasPausado = true;
    }

    //Si estábamos en tiempo, vuelve a arrancar el cronometro con el tiempo pendiente
    @Override
    public void onResume() {
        super.onResume();
        if (guardaDatos.getInTime()) {
            cronometro.start();
            guardaDatos.setInTime(true);

            tiempoArestar = guardaDatos.aRestar;
            cronometro.setBase(SystemClock.elapsedRealtime() + tiempoArestar);
            //Para volver a poder entrar al IF que pausa
            guardaDatos.hasPausado = false;
        }
    }
}
