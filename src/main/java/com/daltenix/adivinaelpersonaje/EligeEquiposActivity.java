package com.daltenix.adivinaelpersonaje;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.daltenix.util.Utilitarios;

//Actividad para elegir equipos
public class EligeEquiposActivity extends ActionBarActivity implements View.OnClickListener{

    //para guardar los datos de la aplic.
    private GuardaDatos guardaDatos;

    //botón para pasar a juego
    private Button btnContinuar;

    //edittexts
    private EditText equipoAte, equipoBte,
            eq1jug1, eq1jug2, eq1jug3, eq1jug4, eq1jug5,
            eq2jug1, eq2jug2, eq2jug3, eq2jug4, eq2jug5;

    //números de jugadores por equipo
    private int numJugadoresA, numJugadoresB;

    //cadenas de string para alerta
    private String errorNumJugadores, alerta;


    //crea actividad
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //no muestra barra de título
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        // setContentView must run after requestWindowFeature; Android rejects window features
        // requested once content has been added.
        setContentView(R.layout.activity_elige_equipos);

        //path a datos estáticos
        guardaDatos = (GuardaDatos) getApplication();

        errorNumJugadores = getResources().getString(R.string.errorNumJugadores);

        btnContinuar = (Button) findViewById(R.id.btnContinuarEligeEquipos);
        btnContinuar.setOnClickListener(this);

        equipoAte = (EditText) findViewById(R.id.equipoAte);
        equipoBte = (EditText) findViewById(R.id.equipoBte);

        eq1jug1 = (EditText) findViewById(R.id.jugadorA1te);
        eq1jug2 = (EditText) findViewById(R.id.jugadorA2te);
        eq1jug3 = (EditText) findViewById(R.id.jugadorA3te);
        eq1jug4 = (EditText) findViewById(R.id.jugadorA4te);
        eq1jug5 = (EditText) findViewById(R.id.jugadorA5te);
        eq2jug1 = (EditText) findViewById(R.id.jugadorB1te);
        eq2jug2 = (EditText) findViewById(R.id.jugadorB2te);
        eq2jug3 = (EditText) findViewById(R.id.jugadorB3te);
        eq2jug4 = (EditText) findViewById(R.id.jugadorB4te);
        eq2jug5 = (EditText) findViewById(R.id.jugadorB5te);

        // This comes after every EditText is looked up, because restoring a previous game writes
        // into all of them.
        alerta = getString(R.string.alerta);

        //si se ha pulsado cambiar jugadores pone los que tenía
        if (!guardaDatos.getHayResetJugadores()){siRepitenEquiposDevuelveJugadores();}

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.elige_equipos, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    //lo que pasa al clicar en botón
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btnContinuarEligeEquipos:

                //si no hay al menos dos jugadores en cada equipo
                if (noHayDosJugadoresPorEquipo()) {

                    // Nothing is stored and the screen stays open, so the user can fill in the
                    // missing names and press again.
                    Utilitarios.alertDialogCustom(this, alerta, errorNumJugadores);

                }
                //si todo está correcto:
                else {

                    //asigna nombres a equipos
                    seteaNombresEquipos();

                    //mete nombres de jugadores en las queues
                    pasaQueueJugA();
                    // Both queues must be filled before pasaNumeroJugadoresAyB, because the player
                    // counts are read from the queue sizes.
                    pasaQueueJugB();

                    //pasa número de jugadores a int
                    pasaNumeroJugadoresAyB();

                    //Ronda a cero
                    guardaDatos.setRondayNumPrueba(0);

                    //hashmap jugadores a puntos a cero
                    iniciaHashMapJugPuntsyPasaAlosArraysEquipos();

                    //puntos a equipos a cero
                    guardaDatos.setPuntosA(0);
                    guardaDatos.setPuntosB(0);

                    //empieza jugando el equipo A
                    guardaDatos.setJuegaEquipoA(true);
                    // This runs after setJuegaEquipoA(true), so aQuienLeToca is only asked once
                    // team A has been set to start.
                    guardaDatos.setEstaJugando(guardaDatos.aQuienLeToca());

                    //muestra empiezaJuego activity
                    Intent intent = new Intent(this, EmpiezaTabuActivity.class);
                    startActivity(intent);
                    // This screen is closed so that Back from the game does not return to team
                    // selection.
                    finish(); //destruye esta actividad

                }

                break;

        }

    }

    //pone los jugadores a cero puntos en el hashmap
    //y pasa los valores de la queue al array
    private void iniciaHashMapJugPuntsyPasaAlosArraysEquipos(){

        //inicializa los arrays de equipos a número de jugadores de c/eqip
        guardaDatos.jugadoresA = new String[numJugadoresA];
        // The arrays are sized from counts set by pasaNumeroJugadoresAyB, so that call must come
        // first.
        guardaDatos.jugadoresB = new String[numJugadoresB];

        //para la respaldada de la queue y rellenar los arrays con
        //los elementos de las queue
        String jug;

        // Each name is polled and added back, so after exactly numJugadoresA turns the queue is in
        // its starting order. For example, [x, y, z] becomes [y, z, x], then [z, x, y], then [x,
        // y, z].
        for (int i = 0; i < numJugadoresA; i++){

            //rellena array queue A
            jug = guardaDatos.queueA.poll();
            guardaDatos.setJugadoresA(i, jug);

            guardaDatos.setJugadoresPuntos(jug, 0);

            guardaDatos.queueA.add(jug);
        }

        for (int i = 0; i < numJugadoresB; i++){

            //rellena array queue B
            jug = guardaDatos.queueB.poll();
            guardaDatos.setJugadoresB(i, jug);

            guardaDatos.setJugadoresPuntos(jug, 0);

            guardaDatos.queueB.add(jug);
        }

    }


    //devuelve true si no hay al menos dos jugadores por equipo
    private boolean noHayDosJugadoresPorEquipo(){

        // Only fields 1 and 2 of each team are required. A field holding only spaces counts as
        // filled.
        return (eq1jug1.getText().length() == 0 || eq1jug2.getText().length() == 0 ||
                eq2jug1.getText().length() == 0 || eq2jug2.getText().length() == 0 );
    }


    //si los equipos no tiene nombre le pone el de por defecto
    private void seteaNombresEquipos(){

        String nombreEquipoA, nombreEquipoB;

        //si no hay nombre de eq A pone nombre por defecto
        if (equipoAte.getText().length() == 0){
            nombreEquipoA = getResources().getString(R.string.equipoAte);
        }
        else {
            //si ha escrito algo setea el nombre del equipo A
            nombreEquipoA = equipoAte.getText().toString();
        }

        //si no hay nombre de eq B pone nombre por defecto
        if (equipoBte.getText().length() == 0){
            nombreEquipoB = getResources().getString(R.string.equipoBte);
        }
        else {
            //si ha escrito algo setea el nombre del equipo B
            nombreEquipoB = equipoBte.getText().toString();
        }

        guardaDatos.setEquipos(nombreEquipoA, nombreEquipoB);

    }

    //pasa el número de jugadores de cada uno a una varible int
    private void pasaNumeroJugadoresAyB(){

        // With two required fields and three optional ones, each count is between 2 and 5.
        numJugadoresA = guardaDatos.queueA.size();
        numJugadoresB = guardaDatos.queueB.size();
        guardaDatos.setNumJugadoresAyB(numJugadoresA, numJugadoresB);

    }

    //mete los nombres de los jugadores del eq A en orden en la queue
    public void pasaQueueJugA(){

        //Jugadores del equipo A

        guardaDatos.queueA.add(eq1jug1.getText().toString());
        guardaDatos.queueA.add(eq1jug2.getText().toString());
        // Empty optional fields are skipped, so later names move up. For example, if fields 1, 2
        // and 5 are filled, the queue size is 3 and the name from field 5 sits at index 2.
        if (eq1jug3.getText().length() > 0) { guardaDatos.queueA.add(eq1jug3.getText().toString()); }
        if (eq1jug4.getText().length() > 0) { guardaDatos.queueA.add(eq1jug4.getText().toString()); }
        if (eq1jug5.getText().length() > 0) { guardaDatos.queueA.add(eq1jug5.getText().toString()); }

    }

    //mete los nombres de los jugadores del eq B en orden en la queue
    public void pasaQueueJugB(){

        //Jugadores del equipo B

        guardaDatos.queueB.add(eq2jug1.getText().toString());
        guardaDatos.queueB.add(eq2jug2.getText().toString());
        if (eq2jug3.getText().length() > 0) { guardaDatos.queueB.add(eq2jug3.getText().toString()); }
        if (eq2jug4.getText().length() > 0) { guardaDatos.queueB.add(eq2jug4.getText().toString()); }
        if (eq2jug5.getText().length() > 0) { guardaDatos.queueB.add(eq2jug5.getText().toString()); }

    }

    // si se ha seteado ya los jugadores y equipos y se ha repetido tales valores
    // se devuelven esos valores a los edittext
    public void siRepitenEquiposDevuelveJugadores() {

        // This assumes the team names and at least two players per team were stored by an earlier
        // game.
        equipoAte.setText(guardaDatos.getEquipoA());
        equipoBte.setText(guardaDatos.getEquipoB());

        //set jugadores de equipo A
        eq1jug1.setText(guardaDatos.getJugadoresA(0));
        eq1jug2.setText(guardaDatos.getJugadoresA(1));
        // The cases fall through on purpose: 5 fills fields 5, 4 and 3, 4 fills fields 4 and 3,
        // and 3 fills field 3. With a count of 3, a name first typed in field 5 comes back in
        // field 3.
        switch (guardaDatos.getNumJugadoresA()){
            case 5:
                eq1jug5.setText(guardaDatos.getJugadoresA(4));
            case 4: eq1jug4.setText(guardaDatos.getJugadoresA(3));
            case 3: eq1jug3.setText(guardaDatos.getJugadoresA(2));
        }

        //set jugadores de equipo B
        eq2jug1.setText(guardaDatos.getJugadoresB(0));
        eq2jug2.setText(guardaDatos.getJugadoresB(1));
        switch (guardaDatos.getNumJugadoresB()){
            case 5:
                eq2jug5.setText(guardaDatos.getJugadoresB(4));
            case 4: eq2jug4.setText(guardaDatos.getJugadoresB(3));
            case 3: eq2jug3.setText(guardaDatos.getJugadoresB(2));
        }

    }

}
