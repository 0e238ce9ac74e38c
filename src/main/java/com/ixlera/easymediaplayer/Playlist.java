/*
 * Saves and loads playlists as Gson JSON through the activity's preference wrapper. Each playlist
 * is stored under its own name as the key, and the list of names is kept apart under a fixed key.
 * Creating or deleting a playlist does not change that name list; callers update it through
 * updateListadoPlaylists.
 */
package com.ixlera.easymediaplayer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class Playlist {

	private Gson gson = new Gson();
	/**
	 * The TypeTokens keep the generic element type that fromJson needs to build List<Cancion> and
	 * List<String> rather than raw lists.
	 */
	private Type type = new TypeToken<List<Cancion>>() {}.getType();
	private Type type_string = new TypeToken<List<String>>() {}.getType();
	
	private MediaPlayerScreen context;
	
	public Playlist(MediaPlayerScreen contexto) {
		this.context = contexto;
	}
	
	public void createPlaylist(List<Cancion> listaRecibida, String nombreRecibido) {
		
		String json = gson.toJson(listaRecibida);
		
		context.config.guardarPlaylist(nombreRecibido, json);
	}
	
	public List<Cancion> retrievePlaylist(String nombreRecibido) {
		
		String json = context.config.leerPlaylist(nombreRecibido);
		
		// When nothing is saved under the name, the JSON is null and Gson returns null rather than
		// an empty list.
		List<Cancion> listaCancionesLeidas = gson.fromJson(json, type);
		
		return listaCancionesLeidas;
	}
	
	public void updatePlaylist(List<Cancion> listaRecibida, String nombreRecibido) {
		
		String json = gson.toJson(listaRecibida);
		
		context.config.guardarPlaylist(nombreRecibido, json);
	}
	
	public void updateListadoPlaylists(List<String> listaRecibida) {
		
		String json = gson.toJson(listaRecibida);
		context.config.guardarListadoPlaylists(json);
	}
	
	public void deletePlaylist(String nombreRecibido) {
		
		context.config.borrarPlaylist(nombreRecibido);
	}
	
	public List<String> getPlaylistNames() {
		
		String json = context.config.leerListadoPlaylists();
		
		List<String> listaPlaylistLeidas = gson.fromJson(json, type_string);
		
		return listaPlaylistLeidas;
	}
	
	/**
	 * Counts as created as soon as any value is stored under the name, even the JSON of an empty
	 * list.
	 */
	public boolean isCreated(String nombreRecibido) {
		
		String json = context.config.leerPlaylist(nombreRecibido);
		
		if (json == null) {
			return false;
		}
		else {
			return true;
		}
	}
}
