/*
 * Holds shared string names and numeric limits: minimum and default words per game and default
 * seconds per turn.
 */
package com.daltenix.util;

public class Constantes {
	public static final  String LISTA_DE_LISTAS = "listaDeListas";
	public static final  String NO_MUESTRA_INSTRUCCIONES_LISTAS_CONJUNTAS =
			"noMuestraInstruccionesListaConjunta";

	public static final int MINIMO_PALABRAS_JUGAR = 20;
	public static final int DEFAULT_PALABRAS_JUGAR = 30;
	public static final int DEFAULT_SEGUNDOS_JUGAR = 40;
	public static final int MINIMO_PALABRAS_LISTA_MAS_NOMBRE = 11;
}
