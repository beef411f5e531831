package com.daltenix.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Small store over SharedPreferences for the own lists and the "don't show again" flags. A list
 * is kept as a JSON array, so its order and any text in it (spaces, commas, accents) survive.
 */
public class TinyDB {
	private final SharedPreferences preferences;

	public TinyDB(Context context) {
		preferences = context.getSharedPreferences("TinyDB", Context.MODE_PRIVATE);
	}

	/**
	 * A key never stored gives an empty list.
	 */
	public ArrayList<String> getList(String key) {
		ArrayList<String> lista = new ArrayList<>();
		try {
			JSONArray array = new JSONArray(preferences.getString(key, "[]"));
			for (int i = 0; i < array.length(); i++) {
				lista.add(array.getString(i));
			}
		} catch (JSONException e) {
			throw new IllegalStateException("La lista guardada en " + key + " no es legible", e);
		}
		return lista;
	}

	public void putList(String key, ArrayList<String> lista) {
		preferences.edit().putString(key, new JSONArray(lista).toString()).apply();
	}

	public boolean getBoolean(String key) {
		return preferences.getBoolean(key, false);
	}

	public void putBoolean(String key, boolean valor) {
		preferences.edit().putBoolean(key, valor).apply();
	}
}
