package com.daltenix.adivinaelpersonaje;

import android.app.Application;

import com.daltenix.util.Constantes;
import com.daltenix.util.TinyDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Application subclass holding the game state for the life of the process. Screens reach it by
 * casting getApplication().
 */
public class GuardaDatos extends Application {

    // ---------------------------- Para TODO el JUEGO y su INICIO

    private int numPalJuego;
    public boolean juegaConListaPropia;
    public HashMap<Integer, Boolean> indexListaVamosAusar;

    private int segPorRond;
    private boolean juegaEquipoA;//Si esta variable es true = juegaA
    private int rondaYnumPrueba;
    //Indice de la lista que toque editar
    public int indiceListaEditando;
    private String nombrePruebaVigente;

    //Nombres de los miembros de cada equipo
    public String jugadoresA[];
    public String jugadoresB[];

    private int numJugadoresA;
    private int numJugadoresB;

    //Queue con los jugadores de cada equipo en orden de turno
    public Queue<String> queueA = new LinkedList<String>();
    public Queue<String> queueB = new LinkedList<String>();
    //Jugador al que le toca
    private String leToca;
    //Para guardar el equipo A y B con su nombre
    private String equipoA, equipoB;
    //Para introducir el nombre de la lista nueva que se está creando y editando
    public String nombreListaCreando = "";


    //Para guardar las listas propias que estan seleccionadas -> mezclarlas y jugar con ellas
    private ArrayList<String> listaDeListasIndex;
    private ArrayList<String> listaPopurriGrande;

    //-------------------------------- PARA TODA LA PARTIDA

    private String[] palabrasDeLaPartidaFINAL;
    //Palabras que se van a jugar en la partida
    public Queue<String> palabrasDeLaPartida;

    private int puntosA, puntosB;
    private int faltanPorSalir;
    private int acertadosTemp;

    //HashMap que almacena todos los jugadores con sus puntos
    public HashMap<String, Integer> jugadoresPuntos = new HashMap<>();

    //------------------------ PARA CADA PASADA

    private String personajeJugando; //Palabra que se está jugando
    public String vaAjugarElJugador;
    public String acabaDeJugar;//Ultimo

    //--------------------------- PARA EL CRONOMETRO

    private boolean inTime = false;
    public boolean hasPausado = false; //Para que onResume no vuelva a pausar ni a recalcular el tiempo
    public CharSequence caracteresTextoCronoAlPausar = null; //Texto del cronometro al pausar
    public long aRestar; //Tiempo pendiente a aplicar a la base al volver a arrancar
    public boolean primeraVezCreadoView; //Para saber si es la primera vez que se crea la vista del cronometro en esa ronda
    private boolean hayResetJugadores = false;

    public int getNumPalJuego() {
        return numPalJuego;
    }

    public void setNumPalJuego(int numPalJuego) {
        this.numPalJuego = numPalJuego;
    }


    public int getSegPorRond() {
        return segPorRond;
    }

    public void setSegPorRond(int segPorRond) {
        this.segPorRond = segPorRond;
    }

    public boolean isJuegaEquipoA() {
        return juegaEquipoA;
    }

    public void setJuegaEquipoA(boolean juegaEquipoA) {
        this.juegaEquipoA = juegaEquipoA;
    }

    public int getRondayNumPrueba() {
        return rondaYnumPrueba;
    }

    public void setRondayNumPrueba(int rondaYnumPrueba) {
        this.rondaYnumPrueba = rondaYnumPrueba;
    }

    public int getAcertadosTemp() {
        return acertadosTemp;
    }

    public void sumaAcertadosTemp() {
        this.acertadosTemp++;
    }

    public void resetAcertadosTemp() {
        this.acertadosTemp = 0;
    }

    public String getNombrePruebaVigente() {
        return nombrePruebaVigente;
    }

    public void setNombrePruebaVigente(String nombrePruebaVigente) {
        this.nombrePruebaVigente = nombrePruebaVigente;
    }

    public String getJugadoresA(int posicion) {
        return jugadoresA[posicion];
    }

    public String getJugadoresB(int posicion) {
        return jugadoresB[posicion];
    }

    public void setJugadoresA(int posicion, String nombre) {
        jugadoresA[posicion] = nombre;
    }

    public void setJugadoresB(int posicion, String nombre) {
        jugadoresB[posicion] = nombre;
    }

    public void setEquipos(String equipoA, String equipoB) {
        this.equipoA = equipoA;
        this.equipoB = equipoB;
    }

    public String getEquipoA() {
        return equipoA;
    }

    public String getEquipoB() {
        return equipoB;
    }

    public void setPuntosA(int puntosA) {
        this.puntosA = puntosA;
    }

    public void setPuntosB(int puntosB) {
        this.puntosB = puntosB;
    }

    public int getPuntosA() {
        return puntosA;
    }

    public int getPuntosB() {
        return puntosB;
    }


    public void setNumJugadoresAyB(int numJugadoresA, int numJugadoresB) {
        this.numJugadoresA = numJugadoresA;
        this.numJugadoresB = numJugadoresB;
    }

    public int getNumJugadoresA() {
        return numJugadoresA;
    }

    public int getNumJugadoresB() {
        return numJugadoresB;
    }


    public void setJugadoresPuntos(String jugador, int puntos) {
        jugadoresPuntos.put(jugador, puntos);
    }

    /**
     * Unboxes the stored Integer. A name never passed to setJugadoresPuntos, or one removed by
     * reiniciaPartida, throws NullPointerException.
     */
    public int getPuntosDeJugador(String jugador) {
        return jugadoresPuntos.get(jugador);
    }

    public void setEstaJugando(String key) {
        estaJugando = key;
    }

    public String getEstaJugando() {
        return estaJugando;
    }

    private String estaJugando;


    public void reiniciaPuntos() {
        // Calling put on an existing key is not a structural change, so updating while iterating
        // keySet() does not throw ConcurrentModificationException.
        for (String jugador : jugadoresPuntos.keySet()) {
            jugadoresPuntos.put(jugador, 0);
        }
        this.puntosA = 0;
        this.puntosB = 0;
    }

    /**
     * Round robin: take the head and append it again. With queueA [P1, P2, P3] this returns P1 and
     * leaves [P2, P3, P1]. An empty queue returns null and appends a null entry.
     */
    public String aQuienLeToca() {
        if (juegaEquipoA) {
            leToca = queueA.poll();
            queueA.add(leToca);
        } else { //juegaB
            leToca = queueB.poll();
            queueB.add(leToca);
        }
        return leToca;
    }


    /**
     * Each stored own list keeps its name at index 0 and its words after it, so a list ["name",
     * "w1", "w2"] adds two words. The selection flag for list i is read from key i + 1.
     */
    public ArrayList<String> mezclaListasPropias() {
        //Lista donde se juntan las palabras de todas las listas propias seleccionadas
        listaPopurriGrande = new ArrayList<>();
        TinyDB tinyDB = new TinyDB(getApplicationContext());
        //Recupera de SharedPreferences la lista con los nombres de las listas propias
        listaDeListasIndex = tinyDB.getList(Constantes.LISTA_DE_LISTAS);

        //La lista de index i tiene su estado (seleccionada o no) en la clave i + 1 de indexListaVamosAusar
        for (int i = 0; i < listaDeListasIndex.size(); i++) {
            int posicionActualListaTemp = i + 1;
            // get() is unboxed before the null check, so every key from 1 to the number of lists
            // must be present in indexListaVamosAusar.
            if (indexListaVamosAusar.get(posicionActualListaTemp) && listaDeListasIndex.get(i) != null) {
                String nombreListaTemp = listaDeListasIndex.get(i);
                ArrayList<String> listaPropiaTemp = tinyDB.getList(nombreListaTemp);

                //Iteramos desde la posicion 1 hasta la última, para obviar el nombre
                for (int h = 0; h < listaPropiaTemp.size() - 1; h++) {
                    int posicionPalabraGuardar = h + 1;
                    listaPopurriGrande.add(listaPropiaTemp.get(posicionPalabraGuardar));
                }
            }
        }
        return listaPopurriGrande;
    }


    /**
     * Must give the same total as mezclaListasPropias, because that total bounds how many words
     * setPalabrasPropiasDeLaPartida can take.
     */
    public int cuentaNumPalPopurri() {
        int numPersPopurri = 0;
        TinyDB tinyDB = new TinyDB(getApplicationContext());
        //Recupera de SharedPreferences la lista con los nombres de las listas propias
        listaDeListasIndex = tinyDB.getList(Constantes.LISTA_DE_LISTAS);

        //La lista de index i tiene su estado (seleccionada o no) en la clave i + 1 de indexListaVamosAusar
        for (int i = 0; i < listaDeListasIndex.size(); i++) {
            int posicionActualListaTemp = i + 1;
            if (indexListaVamosAusar.get(posicionActualListaTemp) && listaDeListasIndex.get(i) != null) {
                String nombreListaTemp = listaDeListasIndex.get(i);
                ArrayList<String> listaPropiaTemp = tinyDB.getList(nombreListaTemp);
                //Sin contar el nombre de la lista
                numPersPopurri += listaPropiaTemp.size() - 1;
            }
        }
        return numPersPopurri;
    }

    public int getFaltanPorSalir() {
        return faltanPorSalir;
    }

    public void setFaltanPorSalir(int numFaltanPorSalir) {
        this.faltanPorSalir = numFaltanPorSalir;
    }

    public void restaUnoFaltanPorSalir() {
        this.faltanPorSalir--;
    }

    /**
     * On the first load the head is taken without re-queuing, and personajeJugando is not set; the
     * caller stores it, as reiniciaPartida does. Otherwise the current word goes to the back:
     * queue [X, Y] with W playing becomes [Y, W], and X is returned.
     */
    public String getPalabraToca(boolean primeraCarga) {
        String personajeToca = "";
        if (primeraCarga) {
            personajeToca = palabrasDeLaPartida.poll();
        }
        if (!primeraCarga) {
            palabrasDeLaPartida.add(getPalabraJugando());
            setPalabraJugando(palabrasDeLaPartida.poll());
            personajeToca = getPalabraJugando();
        }
        return personajeToca;
    }

    public String getPalabraJugando() {
        return personajeJugando;
    }

    public void setPalabraJugando(String personajeToca) {
        personajeJugando = personajeToca;
    }

    /**
     * numPersPartida must not exceed the deck size or numPalJuego, or get() or the array store
     * throws. barajaYrellenaCola later reads all numPalJuego slots, so slots past numPersPartida
     * come back as null.
     */
    public void setPalabrasPropiasDeLaPartida(int numPersPartida, ArrayList<String> listaMixGrande) {

        palabrasDeLaPartida = new LinkedList<String>();
        // Array con todas las palabras de la partida, para poder recuperarlas cuando se acabe la cola
        palabrasDeLaPartidaFINAL = new String[numPalJuego];

        ArrayList<String> baraja = new ArrayList<>();

        for (int i = 0; i < listaMixGrande.size(); i++) {
            baraja.add(listaMixGrande.get(i));
        }

        //Mezcla la baraja
        Collections.shuffle(baraja);
        for (int i = 0; i < numPersPartida; i++) {
            //Cojo el personaje de la baraja mezclada
            String personaje = baraja.get(i);
            palabrasDeLaPartidaFINAL[i] = personaje;
            palabrasDeLaPartida.add(personaje);
        }
    }

    /**
     * Same rules as setPalabrasPropiasDeLaPartida, but it draws from the built-in character set
     * and marks the game as not using own lists.
     */
    public void setPalabrasDeLaPartida(int numPersPartida) {
        juegaConListaPropia = false;
        palabrasDeLaPartida = new LinkedList<String>();
        ClasePersonajes personajes = new ClasePersonajes();
        // Array con todas las palabras de la partida, para poder recuperarlas cuando se acabe la cola
        palabrasDeLaPartidaFINAL = new String[numPalJuego];

        ArrayList<String> baraja = new ArrayList<>();

        for (int i = 0; i < personajes.personajes.length; i++) {
            baraja.add(personajes.personajes[i]);
        }

        //Mezcla la baraja
        Collections.shuffle(baraja);
        for (int i = 0; i < numPersPartida; i++) {
            //Cojo el personaje de la baraja mezclada
            String personaje = baraja.get(i);
            palabrasDeLaPartidaFINAL[i] = personaje;
            palabrasDeLaPartida.add(personaje);
        }
    }

    /**
     * Appends a fresh shuffle of all numPalJuego words behind whatever is still queued. The queue
     * is not cleared first.
     */
    public void barajaYrellenaCola() {
        ArrayList<String> baraja = new ArrayList<>();
        for (int i = 0; i < numPalJuego; i++) {
            baraja.add(palabrasDeLaPartidaFINAL[i]);
        }
        //Mezcla y añade de nuevo a la Queue cada elemento del Array
        Collections.shuffle(baraja);

        for (int i = 0; i < this.numPalJuego; i++) {
            String pers = baraja.get(i);
            palabrasDeLaPartida.add(pers);
        }
    }

    public void setInTime(boolean time) {
        inTime = time;
    }

    public boolean getInTime() {
        return inTime;
    }

    public boolean getHayResetJugadores() {
        return hayResetJugadores;
    }

    public void setHayResetJugadores(boolean hayResetJugadores) {
        this.hayResetJugadores = hayResetJugadores;
    }

    public void reiniciaPartida() {
        reiniciaPuntos();
        setJuegaEquipoA(true);
        setRondayNumPrueba(0);

        // Clearing after reiniciaPuntos removes every player entry, so setJugadoresPuntos must run
        // again for each player before any points are read.
        jugadoresPuntos.clear();

        // The turn queues are emptied here and must be refilled before aQuienLeToca, or it returns
        // null.
        queueA.clear();
        queueB.clear();
        setInTime(false);

        //Sin lista propia se vuelven a elegir palabras de los personajes predefinidos
        if (!juegaConListaPropia) {
            setPalabrasDeLaPartida(getNumPalJuego());
        }

        setFaltanPorSalir(getNumPalJuego());
        // Runs after the word queue is rebuilt. It takes the first word and makes it the current
        // one. With an own list the queue is left as it was.
        setPalabraJugando(getPalabraToca(true));

        resetAcertadosTemp();
        // Makes Fragment_Crono treat its next view as the first one of a round.
        primeraVezCreadoView = true;
    }
}
