package com.daltenix.adivinaelpersonaje;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.daltenix.util.AppRater;
import com.daltenix.util.Constantes;
import com.daltenix.util.TinyDB;
import com.daltenix.util.Utilitarios;

import java.util.ArrayList;
import java.util.HashMap;

public class EligeListasActivity extends ActionBarActivity implements  View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * This must match the layout ids btnLista1..btnLista13 and checkBox1..checkBox13. If an id is
     * missing, getIdentifier returns 0 and the setOnClickListener call that follows fails on a
     * null view.
     */
    private static final int NUMERO_DE_LISTAS = 13;

    private GuardaDatos guardaDatos;
    private TinyDB tinyDB;

    private String nombreListaCreando, elTextoNoPuedeEstarVacio, crearNuevaLista, editar,
                cancelar, si, no, seguro, queQuieresHacerConEstaLista,
                quieresCrearUnaListaNueva, borrar,
                alerta, siNoSeleccionasNinguaLista, elNumeroDePalabrasEsMenorDe20,
                noVolverAmostrar, instruccionesListas, instrucciones;

    private Button btnVolverInicio, btnJugarConSeleccionadas;
    private TextView tvPalabrasTotales;

    //array de botones
    private Button[] botones;

    //array de checkboxes
    private CheckBox[] checkBoxes;

    //listas precargadas
    private ClasePersonajes personajes;


    //nombres de las listas creadas
    private ArrayList<String> listaDeListas;

    private Boolean noHabiaListaDeListas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_elige_listas);

        guardaDatos = (GuardaDatos) getApplication();

        tinyDB = new TinyDB(this);

        //si hay array de listas ya creadas lo rellena, si no crea arrayvacio
        siHabiaListaDeListasCogelaSiNoCreala();

        //iterar por los botones y asignar listener
        iterarBotonesyAsignaListener();

        //iterar por los checkboxes y asignar listener
        iterarCheckBoxes();

        tvPalabrasTotales = (TextView) findViewById(R.id.tvPalabrasTotales);

        btnVolverInicio = (Button) findViewById(R.id.btnVolverInicio);
        btnVolverInicio.setOnClickListener(this);

        btnJugarConSeleccionadas = (Button) findViewById(R.id.btnJugarConSeleccionadas);
        btnJugarConSeleccionadas.setOnClickListener(this);

        //strings
        elTextoNoPuedeEstarVacio = getString(R.string.elTextoNoPuedeEstarVacio);
        crearNuevaLista = getString(R.string.crearNuevaLista);
        queQuieresHacerConEstaLista = getString(R.string.queHacerConEstaLista);
        editar = getString(R.string.editar);
        borrar = getString(R.string.borrar);
        cancelar = getString(R.string.cancelar);
        si = getString(R.string.si);
        no = getString(R.string.no);
        seguro = getString(R.string.seguro);
        quieresCrearUnaListaNueva = getString(R.string.quieresCrearNuevaLista);
        siNoSeleccionasNinguaLista = getString(R.string.siNoSeleccionasNingunaLista);
        elNumeroDePalabrasEsMenorDe20 = getString(R.string.elNumeroDePalabrasEsMenorDe20);
        alerta = getString(R.string.alerta);

        noVolverAmostrar = getString(R.string.noVolverAmostrar);
        instruccionesListas = getString(R.string.intruccionesListas);
        instrucciones = getString(R.string.btnInstr);

        //rellena los botones con las listas
        rellenaBotonesListas();

        //según el lo que devuelva no volver a mostrar salta el alert o no
        boolean noMuestraAlertListas = tinyDB.getBoolean("noMuestraAlertListas");
        if (!noMuestraAlertListas){
            alertDialogCustomNoVolverMostrar(alerta, instruccionesListas, noVolverAmostrar);
        }

        // This must run after tvPalabrasTotales is assigned, because setChecked fires
        // onCheckedChanged, which writes the word count into it.
        rellenaCheckboxSiToca();

        AppRater.app_launched(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_elige_listas, menu);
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

    @Override
    public void onClick(View v) {

        //manejar clicks en los botones de listas
        for (int i = 0; i < NUMERO_DE_LISTAS; i++) {

            if (v.getId() == botones[i].getId()) {

                //si la posición i tiene nombre lis distinto de crear nueva lista muestra las dos opiciones de borrar o editar, sino pide nombre
                if (isEmptyList(i)) {
                    alertCreaNuevaList(i);
                }
                else {
                    alertMuestraBorra(i);
                }

                break;
            }
        }

        switch (v.getId()) {

            case R.id.btnVolverInicio:
                // The selection is cleared but the map is kept, so the next visit starts with no
                // boxes checked.
                limpiaHashmapListasAusar();
                Intent intent = new Intent(this, InicioActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.btnJugarConSeleccionadas:

                // The map is rebuilt from the checkboxes so that the word count checked below
                // matches what is on screen.
                creaHashMapDeQueListasJuegan();

                if (!alertaHayErroresBtnSiguiente()) {

                    // Shuffling happens only once the selection has passed the word-count checks.
                    guardaDatos.mezclaListasPropias();

                    Intent in = new Intent(this, OpcionesJuegoListaPropiaActivity.class);
                    startActivity(in);
                    finish();
                }

                break;

            default:
                break;
        }
    }


    //comprueba si hay (en tinyDB) un array de listas. Si lo hay lo devuelve, sino crea uno vacío y lo incerta.
    private void siHabiaListaDeListasCogelaSiNoCreala(){
        if (tinyDB.getList(Constantes.LISTA_DE_LISTAS) != null) {

            listaDeListas = tinyDB.getList(Constantes.LISTA_DE_LISTAS);
            noHabiaListaDeListas = false;

        }
        else {
            listaDeListas = new ArrayList<String>();
            tinyDB.putList(Constantes.LISTA_DE_LISTAS, listaDeListas);
            noHabiaListaDeListas = true;
        }

        ponPreCreadasEnListaDeListas();
    }

    //mete las listas precreadas en la lista de keys y crea el mismo mapequivalente
    private void ponPreCreadasEnListaDeListas() {

        // The preloaded lists are added once. After that the flag stays true, including on later
        // visits where the stored list of lists was empty.
        boolean seCargaronAntes = tinyDB.getBoolean("yaSeCargaronLasPreCreadas");

        if (!seCargaronAntes){
            personajes = new ClasePersonajes();

            for (int i = 0; i < personajes.listasPreCreadas.length; i++) {
                // Preloaded names are added after any names already stored, and each one also gets
                // its own list of words stored under that name.
                anyadeListaDeListas(personajes.listasPreCreadas[i]);

                //guarda en tinyDB las palabras de la lista precreada con su nombre como clave
                tinyDB.putList(personajes.listasPreCreadas[i], personajes.dameMapListasPre(i));
            }

            tinyDB.putList(Constantes.LISTA_DE_LISTAS, listaDeListas);
        }

        tinyDB.putBoolean("yaSeCargaronLasPreCreadas", true);
    }

    //comprueba que no haya errores en los datos introducidos para el boton de continuar
    private boolean alertaHayErroresBtnSiguiente() {

        // The default is true, so only the last branch lets the game continue.
        boolean hayErrores = true;

        // A count of 0 means no list is selected, 1 to 19 is too few, and 20 or more passes.
        if (guardaDatos.cuentaNumPalPopurri() == 0) {
            Utilitarios.alertDialogCustom(this, alerta, siNoSeleccionasNinguaLista);
        } else if (guardaDatos.cuentaNumPalPopurri() < Constantes.MINIMO_PALABRAS_JUGAR) {
            Utilitarios.alertDialogCustom(this, alerta, elNumeroDePalabrasEsMenorDe20);
        }
        else {
            hayErrores = false;
        }

        return hayErrores;
    }

    //iterar por los botones y asignar listener
    private void iterarBotonesyAsignaListener() {

        botones = new Button[NUMERO_DE_LISTAS];

        for (int i = 0; i < NUMERO_DE_LISTAS; i++) {

            // View ids are 1-based, so botones[0] is btnLista1.
            String buttonID = "btnLista" + (i+1);
            int resID = getResources().getIdentifier(buttonID, "id", getPackageName());

            botones[i] = ((Button) findViewById(resID));

            botones[i].setOnClickListener(this);
        }
    }

    //iterar por los checkboxes y asignar listener
    private void iterarCheckBoxes() {

        checkBoxes = new CheckBox[NUMERO_DE_LISTAS];

        for (int i = 0; i < NUMERO_DE_LISTAS; i++) {

            String checkBoxID = "checkBox" + (i+1);
            int resID = getResources().getIdentifier(checkBoxID, "id", getPackageName());

            checkBoxes[i] = ((CheckBox) findViewById(resID));

            checkBoxes[i].setOnCheckedChangeListener(this);
        }
    }


    //comprueba que el texto tenga algún caracter
    private boolean textoNoVacio(String texto) {

        boolean noVacio;

        // si no se ha introducido nada
        if (texto.isEmpty()) {
            Utilitarios.alertDialogCustom(EligeListasActivity.this, alerta,elTextoNoPuedeEstarVacio);
            noVacio = false;
        }
        else{
            noVacio = true;
        }

        return noVacio;
    }

    //dialog ingresar nombre de lista
    private void promptNombreLista() {

        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.prompt_nombre_lista, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        //pone la vista del prompt de añadir nombre lista al builder, y mete el texto que se introduzca en nombreListaCreando
        alertDialogBuilder.setView(promptsView);
        final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);

        // ok button
        alertDialogBuilder.setCancelable(false).setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // The OK button closes the dialog even when the name is empty, so the user
                        // has to press an empty slot again.
                        nombreListaCreando = userInput.getText().toString();

                        if (textoNoVacio(nombreListaCreando)) {

                            //añade el nombre a la lista de listas
                            anyadeListaDeListas(nombreListaCreando);

                            //actualiza la lista de listas en tinydb
                            tinyDB.putList(Constantes.LISTA_DE_LISTAS, listaDeListas);

                            Intent i = new Intent(getApplicationContext(), CreaListaPropiaActivity.class);

                            //lista nueva: no se está editando ninguna existente
                            guardaDatos.nombreListaCreando = nombreListaCreando;
                            // The value -1 tells the editor that this is a new list, not an edit
                            // of one at an index.
                            guardaDatos.indiceListaEditando = -1;

                            startActivity(i);
                            finish();

                        }

                    }
                })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();

    }

    //añade el nombre a la lista de listas
    private void anyadeListaDeListas(String nombreListaCreando){

        int tamanyoListaExistente = listaDeListas.size();

        // Inserting at size() appends, so new names always go at the end.
        listaDeListas.add(tamanyoListaExistente, nombreListaCreando);
    }


    //rellena los botones con las listas creadas
    private void rellenaBotonesListas() {

        for (int i = 0; i < NUMERO_DE_LISTAS; i++) {

            if (isEmptyList(i)) {
                botones[i].setText(crearNuevaLista);
            }
            else {
                // Button i always shows the name at index i of listaDeListas.
                botones[i].setText(listaDeListas.get(i));
            }
        }
    }

    //devuelve si no hay lista en esa posición
    private boolean isEmptyList(int index) {

        boolean vacia = true;

        // get throws for index >= size(), and any exception counts as an empty slot. For example,
        // with 4 lists, indexes 4 to 12 are empty.
        try{
            listaDeListas.get(index);
            vacia = false;
        }
        catch (Exception e) {}

        return vacia;
    }


    //alert dialog que da opciones de editar o borrar esa lista
    private void alertMuestraBorra(final int indexList) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(queQuieresHacerConEstaLista)
                .setCancelable(false)
                .setNegativeButton(editar,new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // ir a listaPropiaActivity y mostrar lista
                        Intent i = new Intent(getApplicationContext(), CreaListaPropiaActivity.class);

                        // For editing, only the index is passed; nombreListaCreando is not set on
                        // this path.
                        guardaDatos.indiceListaEditando = indexList;

                        startActivity(i);
                        finish();
                    }
                })
                .setNeutralButton(borrar, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // opción de borrar la lista
                        dialogSiNoBorraLista(indexList);

                    }
                })
                .setPositiveButton(cancelar, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }


    //alert dialog que pregunta si se quiere crear una nueva lista
    private void alertCreaNuevaList(final int indexList) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(quieresCrearUnaListaNueva)
                .setCancelable(false)
                .setPositiveButton(si, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        promptNombreLista();

                    }
                })
                .setNeutralButton(cancelar, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        String salir_aplicacion = getResources().getString(R.string.volver_inicio);
        final String seguro = getResources().getString(R.string.seguro);

        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK) {


            // Back is consumed and replaced by a confirmation dialog; leaving happens only through
            // OK.
            new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(salir_aplicacion)
                    .setMessage(seguro)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {

                            limpiaHashmapListasAusar();

                            //vuelve a la activity de inicio
                            Intent i = new Intent(getApplicationContext(), InicioActivity.class);
                            startActivity(i);
                            finish();
                        }
                    }).show();
            handled = true;

        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;

    }


    // borra elegida
    private void dialogSiNoBorraLista(final int indexList) {

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:

                        // Removing an entry shifts later names down by one. For example, deleting
                        // index 2 of 5 moves indexes 3 and 4 to 2 and 3, so the buttons are
                        // redrawn below.
                        listaDeListas.remove(indexList);

                        tinyDB.putList(Constantes.LISTA_DE_LISTAS, listaDeListas);

                        // The local list is replaced with the copy just stored, so the screen
                        // matches what was saved.
                        listaDeListas = tinyDB.getList(Constantes.LISTA_DE_LISTAS);

                        rellenaBotonesListas();

                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.cancel();
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(seguro).setPositiveButton(si, dialogClickListener)
                .setNegativeButton(no, dialogClickListener).show();

    }


    //crea HashMap de que listas usamos para jugar
    private void creaHashMapDeQueListasJuegan(){

        guardaDatos.indexListaVamosAusar = new HashMap<Integer, Boolean>();

        for (int i = 0; i < NUMERO_DE_LISTAS; i++) {

            //checkbox seleccionado pasa el index a true
            if (checkBoxes[i].isChecked()) {
                // Keys are 1-based (checkbox i maps to key i+1), and all 13 keys are always
                // written. rellenaCheckboxSiToca depends on this, because it unboxes get(i+1)
                // without a null check.
                guardaDatos.indexListaVamosAusar.put(i+1, true);
            }
            else {
                guardaDatos.indexListaVamosAusar.put(i+1, false);
            }
        }
    }


    //alert con botón de no volver a mostrar
    private void alertDialogCustomNoVolverMostrar(String mensajeTitulo, String mensajeTexto, String noVolverAmostrar) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        // establecemos el titulo y el mensaje de la ventana de alerta
        alertDialog.setTitle(instrucciones).setMessage(mensajeTexto)
                .setPositiveButton(noVolverAmostrar, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        // The flag is only set to true here; any other choice lets the
                        // instructions show on the next visit.
                        tinyDB.putBoolean("noMuestraAlertListas", true);


                    }
                }).setNeutralButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {


                // OK keeps the flag false, so the instructions appear again next time.
                tinyDB.putBoolean("noMuestraAlertListas", false);


            }
        });


        alertDialog.show();
    }


    //si el hash de listas a usar está relleno coloca los checkboxes en el lugar correcto (cuando has vuelto al elegirListas activity)
    private void rellenaCheckboxSiToca(){

        //si ya hay una lista rellena passa los valores a los botones de selección
        if (guardaDatos.indexListaVamosAusar != null) {

            // Each setChecked rebuilds the map from the boxes, so the saved selection is read from
            // the map as it was on arrival.
            HashMap<Integer, Boolean> seleccionGuardada = guardaDatos.indexListaVamosAusar;
            for (int i = 0; i < NUMERO_DE_LISTAS; i++) {

                //index a true marca el checkbox
                if (seleccionGuardada.get(i+1)) {
                    checkBoxes[i].setChecked(true);
                }
            }
        }
    }


    // limpia el hashmapAusar (pon todo a false)
    private void limpiaHashmapListasAusar(){

        //si ya hay una lista rellena pone todos los valores a false
        if (guardaDatos.indexListaVamosAusar != null) {

            // Keys run from 1 to NUMERO_DE_LISTAS to match the keys set in
            // creaHashMapDeQueListasJuegan.
            for (int i = 1; i <= NUMERO_DE_LISTAS; i++) {
                guardaDatos.indexListaVamosAusar.put(i, false);
            }

        }
    }


    //cuando cambia un checkbox pone la cuenta de palabras
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // The whole map is rebuilt on each change, so the total reflects every box, not only the
        // one that changed.
        creaHashMapDeQueListasJuegan();

        //buscar el checkbox que ha cambiado
        for (int i = 0; i < NUMERO_DE_LISTAS; i++) {

            if (buttonView.getId() == checkBoxes[i].getId()) {

                if (isChecked || !isChecked) {

                    tvPalabrasTotales.setText(guardaDatos.cuentaNumPalPopurri() + "");
                }
            }
        }

    }
}
