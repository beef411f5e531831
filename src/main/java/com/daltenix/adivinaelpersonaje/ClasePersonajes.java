/*
 * Builds the fixed word lists for the guessing game: one mixed list of names and four themed
 * lists, each with a title from the device language at element 0. The constructor must fill
 * listasPreCreadas before it builds the themed arrays, because each themed array copies its title
 * from it. dameMapListasPre then copies one themed array, chosen by index 0 to 3, into a new
 * ArrayList with the same layout: the title at position 0 and the names after it.
 */
package com.daltenix.adivinaelpersonaje;

import java.util.ArrayList;
import java.util.Locale;

public class ClasePersonajes{

	/**
	 * Holds four titles in the order hollywood, arte, historia, cienciayDeporte; that order
	 * matches the case numbers in dameMapListasPre.
	 */
	public String[] listasPreCreadas;

	/**
	 * The mixed list has no title element, so its first name is at index 0, unlike the themed
	 * arrays.
	 */
	public String[] personajes;
	public String[] hollywood;
	public String[] arte;
	public String[] historia;
	public String[] cienciayDeporte;

	/**
	 * The order of the calls matters: espanyolOingles must run before the array literals below,
	 * because reading listasPreCreadas[0] while the field is still null would throw
	 * NullPointerException.
	 */
	public ClasePersonajes(){
		//creamos primero la lista de fáciles
		personajesEasyMele();

		//creamos luego la lista general de títulos de cuestionarios pre-hecho para acceder desde la aplicación
		espanyolOingles();

		//ahora agregamos las listas regionales con títulos en "listasPreCreadas[]"
		hollywood = new String[]{listasPreCreadas[0],"Will Smith","Jhonny Depp","Jackie Chan", "Adam Sandler",
				"Morgan Freeman","Jim Carrey","Vin Diesel","Nicholas Cage","Angelina Jolie",
				"Robin Williams","Brad Pitt","Bruce Willis","Leonardo Dicaprio","Jennifer Aniston","Tom Cruise",
				"Sandra Bullock","Cameron Diaz","Eddie Murphy","Ben Stiller","Robert de Niro","Silvestre Stallone",
				"Arnold Schwarzenegger","Tom Hanks","Natalie Portman","Julia Roberts"," Orlando Bloom","Owen Wilson ",
				"George Clooney","Brendan Fraser","Matt Damon","Keanu Reeves","Anthony Hopkins","Al Pacino",
				"Jack Nicholson","Mel Gibson","Drew Barrymore","Martin Lawrence","Meryl Streep","Megan Fox",
				"Scarlett Johansson","Bruce Lee"};

		// Title index 1 is paired with this array, and case 1 of dameMapListasPre returns it.
		arte = new String[]{listasPreCreadas[1],"Miguel de Cervantes","Salvador Dalí","William Shakespeare","Leonardo Da Vinci","Mozart",
				"Pablo Picasso","Vincent Van Gogh","Ludvig van Beethoven","Rembrandt","Claude Monet","August Renoir",
				"Paul Cezanne","Mick Jagger","Keith Richards","John Lennon","Paul McCartney","Frank Sinatra",
				"Elvis Presley","Freddie Mercury","Whitney Houston","Michael Jackson","David Bowie","Stevie Wonder",
				" Elton John","Jim Morrison","Mariah Carey","Tina Turner","Barbra Streisand","Bob Marley",
				"Celine Dion","Madonna","George Michael","Bruce Springsteen","Prince","Friedrich Nietzsche",
				"Johann Sebastian Bach","Edgar Allan Poe","Richard Wagner","Oscar Wilde"};

		// Title index 2 is paired with this array, and case 2 of dameMapListasPre returns it.
		historia = new String[]{listasPreCreadas[2],"Iósif Stalin","Thomas Jefferson","Karl Marx","Adolf Hitler","George Washington","Cleopatra","John F. Kennedy",
				"Marco Polo","Margaret Thatcher","Barack Obama","Angela Merkel","Nelson Mandela","Vladimir Putin",
				"Erasmus","Abraham Lincoln","Johannes Gutemberg","Mao Zedong","Rosa Parks","Ghandi","Simón Bolivar",
				" Martin Luther King","Franklin D. Roosevelt","Neil Armstrong","Charles Dickens","Winston Churchill",
				"Thomas Edison","Ronald Reagan","George Bush","Bill Clinton","Genghis Khan","Richard Nixon"};

		// Title index 3 is paired with this array, and case 3 of dameMapListasPre returns it.
		cienciayDeporte = new String[]{listasPreCreadas[3],"Albert Einstein","Charles Darwin","Graham Bell","Galileo Galilei","Stephen Hawking",
				"Alexander Fleming","Sigmund Freud","Isaac Newton","Louis Pasteur","Marie Curie","Nicola Tesla","Alfred Nobel","Carl Sagan","James Watt",
				"Michael Jordan","Kobe Bryant","Cristiano Ronaldo","Pelé","Maradona","Leo Messi","Usain Bolt","David Beckham",
				"Roger Federer","Novak Djokovic"};
	}

	/**
	 * Needs no title and no locale, so it can run before espanyolOingles.
	 */
	private void personajesEasyMele(){
		personajes = new String[]{"Einstein", "Shakespeare", "Da Vinci", "Mozart","Picasso", "Van Gogh", "Beethoven", "Mick Jagger",
				"John Lennon", "Paul McCartney", "Frank Sinatra", "Elvis Presley", "Freddie Mercury", "Whitney Houston",
				"Michael Jackson", "David Bowie", "Stevie Wonder", " Elton John", "Mariah Carey",
				"Tina Turner", "Barbra Streisand", "Bob Marley", "Celine Dion", "Madonna", "Bruce Springsteen", "Prince",
				"Adolf Hitler", "Cleopatra", "John F. Kennedy", "Barack Obama", "George Bush", "Bill Clinton",
				"Will Smith","Jhonny Depp","Jackie Chan", "Adam Sandler", "Morgan Freeman","Jim Carrey","Vin Diesel",
				"Nicholas Cage","Angelina Jolie", "Robin Williams","Brad Pitt","Bruce Willis","Leonardo Dicaprio",
				"Jennifer Aniston","Tom Cruise", "Sandra Bullock","Cameron Diaz","Eddie Murphy","Robert de Niro",
				"Silvestre Stallone","Arnold Schwarzenegger","Tom Hanks","Natalie Portman","Julia Roberts"," Orlando Bloom",
				"George Clooney","Matt Damon","Keanu Reeves","Anthony Hopkins","Al Pacino", "Jack Nicholson",
				"Mel Gibson","Drew Barrymore","Martin Lawrence","Meryl Streep","Megan Fox", "Scarlett Johansson","Bruce Lee",
				"Michael Jordan","Cristiano Ronaldo","Pelé","Maradona","Leo Messi","David Beckham","Roger Federer"};
	}

	/**
	 * Only the language code "es" gives Spanish titles; any other default language, such as "fr"
	 * or "ca", gets the English set. Both sets have four entries in the same order.
	 */
	private void espanyolOingles(){
		//idioma en el que se muestran los listasPreCreadas
		if(Locale.getDefault().getLanguage().equals("es")){
			listasPreCreadas = new String[]{"Hollywood", "Arte", "Historia", "Ciencia y Deporte"};
		}else{
			listasPreCreadas = new String[]{"Hollywood","Art", "History", "Science & Sports"};
		}
	}


	/**
	 * Returns a new list on each call, with size equal to the chosen array's length; for example,
	 * index 2 gives the history title followed by its names. Changing the returned list leaves the
	 * arrays as they were.
	 */
	public ArrayList<String> dameMapListasPre(int indexListaEscogida){
		ArrayList<String> listObjetosListasPre;
		switch(indexListaEscogida){
			case 0:
				listObjetosListasPre=new ArrayList<>(hollywood.length);
				for(int i=0; i<hollywood.length; i++){
					// At step i the list already holds i elements, so add(i, ...) appends and
					// keeps the array order.
					listObjetosListasPre.add(i,hollywood[i]);
				}
				break;
			case 1:
				listObjetosListasPre=new ArrayList<>(arte.length);
				for(int i=0; i<arte.length; i++){
					listObjetosListasPre.add(i,arte[i]);
				}
				break;
			case 2:
				listObjetosListasPre=new ArrayList<>(historia.length);
				for(int i=0; i<historia.length; i++){
					listObjetosListasPre.add(i,historia[i]);
				}
				break;
			case 3:
				listObjetosListasPre=new ArrayList<>(cienciayDeporte.length);
				for(int i=0; i<cienciayDeporte.length; i++){
					listObjetosListasPre.add(i,cienciayDeporte[i]);
				}
				break;
			// Any index outside 0 to 3, including a negative one, returns null, so callers must
			// check before they use the result.
			default:
				listObjetosListasPre=null;
		}
		return listObjetosListasPre;
	}


}
