/*
 * Builds the score screen from the shared GuardaDatos application object. It shows both team
 * names, each team's total, and each player's name and points, with every number followed by the
 * localized points word. Players 1 and 2 of each team are always filled in. Players 3 to 5 are
 * filled by a switch whose cases fall through, based on each team's player count. Every slot's
 * views are looked up even when unused, so slots beyond a team's size keep the layout's own text.
 */
package com.daltenix.adivinaelpersonaje;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FragmentMuestraPuntos extends Fragment {
    /**
     * Name views per slot: eq1 views are filled from team A's array and eq2 views from team B's.
     */
    private TextView eq1jug1TV, eq1jug2TV, eq1jug3TV, eq1jug4TV, eq1jug5TV,
            eq2jug1TV, eq2jug2TV, eq2jug3TV, eq2jug4TV, eq2jug5TV;
    /**
     * Points views, matched slot by slot with the name views above.
     */
    private TextView eq1jug1PuntosTV, eq1jug2PuntosTV, eq1jug3PuntosTV, eq1jug4PuntosTV, eq1jug5PuntosTV,
            eq2jug1PuntosTV, eq2jug2PuntosTV, eq2jug3PuntosTV, eq2jug4PuntosTV, eq2jug5PuntosTV;
    private TextView equipoATV, equipoBTV, equipoApuntosTV, equipoBpuntosTV;

    /**
     * Shared game state kept in the Application object, so scores survive moving between
     * activities.
     */
    private GuardaDatos guardaDatos;
    private String puntosStr;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_muestra_puntos, container, false);

        // The application object must be a GuardaDatos, or this cast throws ClassCastException.
        guardaDatos = (GuardaDatos)getActivity().getApplication();
        // Suffix appended to every number shown, e.g. 3 becomes "3 " plus this string.
        puntosStr = getResources().getString(R.string.puntos);

        equipoATV = (TextView)v.findViewById(R.id.equipoATV);
        // Concatenating with "" turns the name into text, so a null team name would appear as
        // "null".
        equipoATV.setText(""+guardaDatos.getEquipoA());
        equipoBTV = (TextView)v.findViewById(R.id.equipoBTV);
        equipoBTV.setText(""+guardaDatos.getEquipoB());

        equipoApuntosTV = (TextView)v.findViewById(R.id.equipoApuntosTV);
        equipoApuntosTV.setText(guardaDatos.getPuntosA()+" "+puntosStr);
        equipoBpuntosTV = (TextView)v.findViewById(R.id.equipoBpuntosTV);
        equipoBpuntosTV.setText(guardaDatos.getPuntosB()+" "+puntosStr);

        // Slots 1 and 2 are read unconditionally, so each team array needs at least two entries.
        // Every shown name also needs an entry in jugadoresPuntos, because getPuntosDeJugador
        // unboxes the map value.
        String jugadorA1 = guardaDatos.getJugadoresA(0); //Primer elemento de Lista de A
        eq1jug1TV = (TextView)v.findViewById(R.id.eq1jug1);
        eq1jug1TV.setText(jugadorA1);
        eq1jug1PuntosTV = (TextView)v.findViewById(R.id.eq1jug1PuntosTv);
        eq1jug1PuntosTV.setText((guardaDatos.getPuntosDeJugador(jugadorA1)) +" "+puntosStr);

        String jugadorA2 = guardaDatos.getJugadoresA(1); //Segundo elemento de Lista de A
        eq1jug2TV = (TextView)v.findViewById(R.id.eq1jug2);
        eq1jug2TV.setText(jugadorA2);
        eq1jug2PuntosTV = (TextView)v.findViewById(R.id.eq1jug2PuntosTv);
        eq1jug2PuntosTV.setText((guardaDatos.getPuntosDeJugador(jugadorA2))+" "+puntosStr);

        eq1jug3TV = (TextView)v.findViewById(R.id.eq1jug3);
        eq1jug3PuntosTV = (TextView)v.findViewById(R.id.eq1jug3PuntosTv);
        eq1jug4TV = (TextView)v.findViewById(R.id.eq1jug4);
        eq1jug4PuntosTV = (TextView)v.findViewById(R.id.eq1jug4PuntosTv);
        eq1jug5TV = (TextView)v.findViewById(R.id.eq1jug5);
        eq1jug5PuntosTV = (TextView)v.findViewById(R.id.eq1jug5PuntosTv);

        //Cae de un caso al siguiente para rellenar los jugadores 3, 4 y 5 que haya
        switch (guardaDatos.getNumJugadoresA()){
            // Entry point depends on team size. With 4 players, execution starts at case 4 and
            // fills slot 4, then falls into case 3 and fills slot 3. A count of 2, or any value
            // outside 3 to 5, matches no case and leaves slots 3 to 5 untouched.
            case 5:
                String jugadorA5 = guardaDatos.getJugadoresA(4);
                eq1jug5TV.setText(""+jugadorA5);
                eq1jug5PuntosTV.setText((guardaDatos.getPuntosDeJugador(jugadorA5))+" "+puntosStr);
            case 4:
                String jugadorA4 = guardaDatos.getJugadoresA(3);
                eq1jug4TV.setText(""+jugadorA4);
                eq1jug4PuntosTV.setText((guardaDatos.getPuntosDeJugador(jugadorA4))+" "+puntosStr);
            case 3:
                String jugadorA3 = guardaDatos.getJugadoresA(2);
                eq1jug3TV.setText(""+jugadorA3);
                eq1jug3PuntosTV.setText((guardaDatos.getPuntosDeJugador(jugadorA3))+" "+puntosStr);
        }


        String jugadorB1 = guardaDatos.getJugadoresB(0); //Primer elemento de Lista de B
        eq2jug1TV = (TextView)v.findViewById(R.id.eq2jug1);
        eq2jug1TV.setText(jugadorB1);
        eq2jug1PuntosTV = (TextView)v.findViewById(R.id.eq2jug1PuntosTv);
        eq2jug1PuntosTV.setText((guardaDatos.getPuntosDeJugador(jugadorB1))+" "+puntosStr);

        String jugadorB2 = guardaDatos.getJugadoresB(1); //Segundo elemento de Lista de B
        eq2jug2TV = (TextView)v.findViewById(R.id.eq2jug2);
        eq2jug2TV.setText(jugadorB2);
        eq2jug2PuntosTV = (TextView)v.findViewById(R.id.eq2jug2PuntosTv);
        eq2jug2PuntosTV.setText((guardaDatos.getPuntosDeJugador(jugadorB2))+" "+puntosStr);

        eq2jug3TV = (TextView)v.findViewById(R.id.eq2jug3);
        eq2jug3PuntosTV = (TextView)v.findViewById(R.id.eq2jug3PuntosTv);
        eq2jug4TV = (TextView)v.findViewById(R.id.eq2jug4);
        eq2jug4PuntosTV = (TextView)v.findViewById(R.id.eq2jug4PuntosTv);
        eq2jug5TV = (TextView)v.findViewById(R.id.eq2jug5);
        eq2jug5PuntosTV = (TextView)v.findViewById(R.id.eq2jug5PuntosTv);

        // Same fall-through as team A, driven by team B's player count. For example, 5 fills slots
        // 5, 4 and 3 in that order.
        switch (guardaDatos.getNumJugadoresB()){
            case 5:
                String jugadorB5 = guardaDatos.getJugadoresB(4);
                eq2jug5TV.setText(""+jugadorB5);
                eq2jug5PuntosTV.setText((guardaDatos.getPuntosDeJugador(jugadorB5))+" "+puntosStr);
            case 4:
                String jugadorB4 = guardaDatos.getJugadoresB(3);
                eq2jug4TV.setText(""+jugadorB4);
                eq2jug4PuntosTV.setText((guardaDatos.getPuntosDeJugador(jugadorB4))+" "+puntosStr);
            case 3:
                String jugadorB3 = guardaDatos.getJugadoresB(2);
                eq2jug3TV.setText(""+jugadorB3);
                eq2jug3PuntosTV.setText((guardaDatos.getPuntosDeJugador(jugadorB3))+" "+puntosStr);
        }

        // The returned view is the fragment's root, and all its texts are already set at this
        // point.
        return v;
    }
}
