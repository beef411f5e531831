/*
 * Screen where the user builds a new word list or edits a saved one. The list is stored through
 * TinyDB under its own name, with the name at index 0 and the words from index 1. onCreate takes
 * the list name and the index of any list being edited from the shared GuardaDatos application
 * object; when an index is set, siEditasPasaListaYRellenaTv loads the saved list in place of the
 * new one. Adding, deleting through a numbered prompt and the hidden-mode checkbox all change
 * listaCreandose or oculto, then redraw through actualizaTextViev. Saving needs a minimum size and
 * moves on to EligeListasActivity; leaving with back asks for confirmation first.
 */
package com.daltenix.adivinaelpersonaje;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.daltenix.util.Constantes;
import com.daltenix.util.TinyDB;
import com.daltenix.util.Utilitarios;

import java.util.ArrayList;

public class CreaListaPropiaActivity extends ActionBarActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{

	private Button btnAgregarPalabra;
	private Button btnSuprimirPalabra;
	private Button btnGuardarLista;
	private EditText agregaPalabraEt;
	private TextView nombreListaTv;
	private TextView textViewPalabrasUsuario;
	private ScrollView scrollLista;
	private CheckBox cbModoOculto;
	/**
	 * When true, the text view shows only the word count and hides the words, so the list can be
	 * built without others seeing it.
	 */
	private Boolean oculto = false;

	/**
	 * Index 0 holds the list name and the words follow from index 1; this whole ArrayList is what
	 * gets saved under the list name.
	 */
	private ArrayList<String> listaCreandose = new ArrayList<>();
	/**
	 * Names of the saved lists as read from the LISTA_DE_LISTAS key; indexEditando is a position
	 * in this list.
	 */
	private ArrayList<String> listaDeListas =new ArrayList<>();

	private GuardaDatos guardaDatos;
	private TinyDB tinyDB;

	private String nombreListaCreando;
	private String palabraAgregando;

	/**
	 * Position where the next word is inserted; it is kept equal to listaCreandose.size() so that
	 * add(numPalabraAgregando, ...) appends.
	 */
	private int numPalabraAgregando=0;
	/**
	 * The number typed in the delete prompt; it is both the number shown in the text view and the
	 * index in listaCreandose.
	 */
	private int numeroPalabraBorrar;
	private int indexEditando = -1;  //-1 cuando no se está editando una lista guardada

	/**
	 * alarmaMP is created again each time the checkbox is cleared; the other two players are
	 * released before they are recreated.
	 */
	private MediaPlayer alarmaMP;
	private MediaPlayer noVerListaMP;
	private MediaPlayer siVerListaMP;


	/**
	 * textos importantes que mostrar al usuario
	 */
	private String elTextoNoPuedeEstarVacio;
	private String debesPonerUnNumero;
	private String laListaDebeSerAlMenos;
	private String palabras;
	private String alerta;
	private String si;
	private String no;

	/**
	 * Texts for the hidden-mode dialogs, loaded once in onCreate.
	 */
	private String instruccionesElaborarListaConjunta;
	private String quieresVerLaLista;
	private String elaborarListaConjuta;
	private String noVolveraMostrar;


	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crea_lista_propia);
		guardaDatos= (GuardaDatos) getApplication();
		tinyDB = new TinyDB(this);

		btnAgregarPalabra= (Button)findViewById(R.id.btnAgregarPalabra);
		btnAgregarPalabra.setOnClickListener(this);

		btnSuprimirPalabra= (Button)findViewById(R.id.btnSuprimirPalabra);
		btnSuprimirPalabra.setOnClickListener(this);

		btnGuardarLista= (Button)findViewById(R.id.btnGuardaLista);
		btnGuardarLista.setOnClickListener(this);

		agregaPalabraEt= (EditText)findViewById(R.id.agregaPalabraEt);

		textViewPalabrasUsuario= (TextView)findViewById(R.id.textViewPalabrasUsuario);

		cbModoOculto= (CheckBox)findViewById(R.id.cbModoOculto);
		cbModoOculto.setOnCheckedChangeListener(this);

		scrollLista= (ScrollView)findViewById(R.id.scrollLista);

		//chequeamos si ha tenido creandose y editandose algo antes
		if(guardaDatos.nombreListaCreando!=""){
			nombreListaCreando=guardaDatos.nombreListaCreando;
		}
		// A negative index keeps indexEditando at -1, which means a new list rather than an edit
		// of a saved one.
		if(guardaDatos.indiceListaEditando>=0){
			indexEditando=guardaDatos.indiceListaEditando;
		}

		// In edit mode this entry is thrown away, because siEditasPasaListaYRellenaTv replaces the
		// whole list with the saved one.
		listaCreandose.add(numPalabraAgregando, ""+ nombreListaCreando);  //el nombre de la lista es siempre el primer elemento en la arrayList
		numPalabraAgregando++;

		// Runs before nombreListaTv is filled so that, when editing, the title shows the name read
		// from the saved list.
		siEditasPasaListaYRellenaTv();

		nombreListaTv= (TextView)findViewById(R.id.nombreListaTv);
		nombreListaTv.setText(nombreListaCreando);

		elTextoNoPuedeEstarVacio=getString(R.string.elTextoNoPuedeEstarVacio);
		debesPonerUnNumero=getString(R.string.debesPonerUnNumero);
		laListaDebeSerAlMenos=getString(R.string.laListaDebeSerDeAlMenos);
		palabras=getString(R.string.palabras);
		alerta=getString(R.string.alerta);
		si=getString(R.string.si);
		no=getString(R.string.no);

		instruccionesElaborarListaConjunta=getString(R.string.instruccionesElaborarListaConjunta);
		quieresVerLaLista=getString(R.string.quieresVerLaLista);
		elaborarListaConjuta=getString(R.string.elaborarListaConjuta);
		noVolveraMostrar=getString(R.string.noVolverAmostrar);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		getMenuInflater().inflate(R.menu.menu_crea_lista_propia, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		int id = item.getItemId();
		// The settings item is consumed and does nothing.
		if (id == R.id.action_settings){
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Reads the names from LISTA_DE_LISTAS, takes the name at indexEditando and loads the list
	 * stored under that name. For example, with names [A, B, C] and index 2, it loads list "C"; if
	 * that list holds a name plus 12 words, numPalabraAgregando becomes 13.
	 */
	public void siEditasPasaListaYRellenaTv(){
		if(indexEditando>=0){
			tinyDB =new TinyDB(this);
			listaDeListas=tinyDB.getList(Constantes.LISTA_DE_LISTAS);
			listaCreandose=tinyDB.getList(listaDeListas.get(indexEditando));
			numPalabraAgregando=listaCreandose.size();  //las palabras nuevas van al final de la lista guardada
			nombreListaCreando=listaCreandose.get(0);
			actualizaTextViev();  //pasa los objetos al TextView de la lista haciendolo un loop

		}
	}

	/**
	 * Rebuilds the whole text each time. In hidden mode the count excludes the name, so a name
	 * plus 7 words shows "7".
	 */
	private void actualizaTextViev(){
		textViewPalabrasUsuario.setText("");

		if(oculto){
			int num=listaCreandose.size();
			textViewPalabrasUsuario.setText(""+(num-1));
		}else{
			for(int i=1; i<listaCreandose.size(); i++){
				// Each word is numbered by its index in listaCreandose, which is the number the
				// delete prompt expects.
				textViewPalabrasUsuario.append((i)+"._____ "
						+listaCreandose.get(i)+"\n");  //empezamos en i=1 para que no aparezca el nombre
			}

			//hace el scrollView ir para abajo
			scrollLista.post(new Runnable(){
				public void run(){
					scrollLista.fullScroll(ScrollView.FOCUS_DOWN);
				}
			});
		}
	}


	@Override
	public void onClick(View v){
		switch(v.getId()){
			case R.id.btnAgregarPalabra:
				palabraAgregando=agregaPalabraEt.getText().toString();
				// Only a zero-length string is refused; text made only of spaces is accepted and
				// added.
				if(textoNoVacio(palabraAgregando)){
					listaCreandose.add(numPalabraAgregando,palabraAgregando);
					numPalabraAgregando++;
					agregaPalabraEt.setText("");
					actualizaTextViev();
				}
				break;

			case R.id.btnSuprimirPalabra:
				// The dialog only opens here and the method returns at once; the deletion happens
				// later in its OK callback, which redraws on its own. So the two steps below run
				// on the list as it was.
				promptBorrarPalabra();
				actualizaTextViev();
				numPalabraAgregando=listaCreandose.size();
				break;

			case R.id.btnGuardaLista:
				// The constant is compared with size(), which counts the name entry at index 0 as
				// well as the words.
				if(listaCreandose.size()<Constantes.MINIMO_PALABRAS_LISTA_MAS_NOMBRE){
					Utilitarios.alertDialogCustom(this, alerta, laListaDebeSerAlMenos+" 10 "+palabras);  //solo se crea si la lista tiene más de 10 elementos
				}else{
					// The name is the storage key, the same one siEditasPasaListaYRellenaTv finds
					// through LISTA_DE_LISTAS; this method does not write LISTA_DE_LISTAS.
					tinyDB.putList(nombreListaCreando, listaCreandose);  //si la lista tiene 11 o más elementos, la guarda
					Intent i=new Intent(this,EligeListasActivity.class);  //pasa a la activity q muestra todas las listas guardadas
					startActivity(i);
					// Finishing removes this screen from the back stack, so going back from
					// EligeListasActivity does not return here.
					finish();
				}
				break;
		}
	}


	/**
	 * Shared by the add button and the delete prompt; on empty text it shows the alert itself and
	 * returns false.
	 */
	public boolean textoNoVacio(String texto){
		boolean res=true;
		if(texto.isEmpty()){
			Utilitarios.alertDialogCustom(this, alerta, elTextoNoPuedeEstarVacio);
			res=false;
		}
		return res;
	}

	/**
	 * Set as not cancelable, so only OK or Cancel closes the prompt.
	 */
	public void promptBorrarPalabra(){
		LayoutInflater li = LayoutInflater.from(this);
		View promptsView = li.inflate(R.layout.prompt_borrar_palabra, null);
		AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(this);
		alertDialogBuilder.setView(promptsView);
		final EditText userInput=(EditText)promptsView.findViewById(R.id.editTextDialogUserInput);
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener(){
					                    @Override
					                    public void onClick(DialogInterface dialog, int id){
						                    String recogeTexto=userInput.getText().toString();
						                    if(textoNoVacio(recogeTexto)){
							                    numeroPalabraBorrar = Integer.parseInt(recogeTexto);
							                    // Accepts 1 to size-1. With a name plus 5 words, 1
							                    // to 5 are valid, while 0 (the name) and 6 show
							                    // debesPonerUnNumero. After a removal the later
							                    // words move down one place, and the redraw
							                    // renumbers them.
							                    if(numeroPalabraBorrar>0 && numeroPalabraBorrar<listaCreandose.size()){  //el 0 es el nombre de la lista
								                    listaCreandose.remove(numeroPalabraBorrar);
								                    // Keeps numPalabraAgregando equal to the new size,
								                    // so the next word still goes at the end.
								                    numPalabraAgregando--;  //cada vez que eliminemos una palabra numPalabraAgregando se volverá a reajustar
								                    actualizaTextViev();
							                    }else{
								                    Utilitarios.alertDialogCustom(CreaListaPropiaActivity.this, alerta, debesPonerUnNumero);
							                    }
						                    }
					                    }
				                    }
				).setNegativeButton("Cancel",
				new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int id){
						dialog.cancel();
					}
				});
		AlertDialog alertDialog=alertDialogBuilder.create();
		alertDialog.show();
	}



	/**
	 * Returning true for the back key stops the default finish, so the screen closes only through
	 * the OK button; other keys go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		//obtengo strings desde strings.xml
		String salir_aplicacion = getResources().getString(R.string.siNoSalvas);
		String seguro = getResources().getString(R.string.seguro);

		if(keyCode==KeyEvent.KEYCODE_BACK){
			new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(salir_aplicacion)
					.setMessage(seguro)
					.setNegativeButton(android.R.string.cancel, null)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener(){
						public void onClick(DialogInterface dialog, int which){
							// The last match is removed because the name being created is the most
							// recent one appended. An edited list is left in place.
							if(indexEditando<0){  //la lista nueva se pierde: quitamos el nombre que EligeListas añadió al final
								listaDeListas=tinyDB.getList(Constantes.LISTA_DE_LISTAS);
								listaDeListas.remove(listaDeListas.lastIndexOf(nombreListaCreando));
								tinyDB.putList(Constantes.LISTA_DE_LISTAS, listaDeListas);
							}
							// Changes that were not saved are lost, because putList only runs from
							// the save button.
							Intent i=new Intent(getApplicationContext(),InicioActivity.class);
							startActivity(i);
							finish();
						}

					}).show();
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
		// Also runs when dialogDesocultar calls setChecked(true), so that path passes through this
		// branch again.
		if(buttonView.isChecked()){
			if(!noMuestraInstruccionesListaConjunta()){
				alertInstruccionesListaConjunta();
			}
			oculto=true;
			actualizaTextViev();
		}else{
			dialogDesocultar();
		}
	}

	/**
	 * Returns true only after the user has pressed the "don't show again" button in
	 * alertInstruccionesListaConjunta.
	 */
	private boolean noMuestraInstruccionesListaConjunta(){
		return tinyDB.getBoolean(Constantes.NO_MUESTRA_INSTRUCCIONES_LISTAS_CONJUNTAS);
	}

	/**
	 * Clearing the checkbox does not show the words at once: the alarm plays and the list is
	 * revealed only if the user answers yes.
	 */
	private void dialogDesocultar(){
		alarmaMP=MediaPlayer.create(getApplicationContext(),R.raw.alarma_tiempo_sound);
		alarmaMP.start();

		DialogInterface.OnClickListener dialogClickListener= new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which){
				switch(which){
					case DialogInterface.BUTTON_POSITIVE:
						//si quiere desocultar
						alarmaMP.release();
						// The previous player is released before a new one is created, so repeated
						// answers do not keep old players.
						if(siVerListaMP!=null) siVerListaMP.release();
						siVerListaMP=MediaPlayer.create(getApplicationContext(),R.raw.acierto_sonido);
						siVerListaMP.start();

						oculto=false;
						actualizaTextViev();
						break;

					case DialogInterface.BUTTON_NEGATIVE:
						// no quiere desocultar
						alarmaMP.release();
						if(noVerListaMP!=null) noVerListaMP.release();
						noVerListaMP=MediaPlayer.create(getApplicationContext(),R.raw.paso_sonido);
						noVerListaMP.start();

						// Checking the box again fires onCheckedChanged with true, which sets
						// hidden mode and redraws; the next line sets oculto as well.
						cbModoOculto.setChecked(true);
						oculto=true;
						dialog.cancel();
						break;
				}
			}
		};

		AlertDialog.Builder builder =new AlertDialog.Builder(this);
		builder.setMessage(quieresVerLaLista).setPositiveButton(si, dialogClickListener)
				.setNegativeButton(no, dialogClickListener).show();

	}

	/**
	 * The only button stores the flag; closing the dialog any other way leaves the flag unset, so
	 * the instructions show again the next time the box is checked.
	 */
	private void alertInstruccionesListaConjunta(){
		AlertDialog.Builder alertDialog =new AlertDialog.Builder(this);
		alertDialog.setTitle(elaborarListaConjuta)
				.setMessage(instruccionesElaborarListaConjunta)
				.setPositiveButton(noVolveraMostrar, new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which){
						tinyDB.putBoolean(Constantes.NO_MUESTRA_INSTRUCCIONES_LISTAS_CONJUNTAS,true);
					}
				});
		alertDialog.show();
	}

}
