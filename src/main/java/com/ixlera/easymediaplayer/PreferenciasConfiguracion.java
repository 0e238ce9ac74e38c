/*
 * Wraps one SharedPreferences with typed getters and setters over fixed keys, all sharing a single
 * Editor. Each setter commits at once and synchronously. Getters fall back to defaults: true for
 * first run, false for the shuffle and loop boxes, "/" for both dialog paths and null for every
 * JSON value not yet saved.
 */
package com.ixlera.easymediaplayer;

import android.content.SharedPreferences;

public class PreferenciasConfiguracion {
	public SharedPreferences preferencias;
	public SharedPreferences.Editor editor;

	public PreferenciasConfiguracion(SharedPreferences prefs) {
		preferencias = prefs;
		editor = preferencias.edit();
		editor.commit();
	}

	public void primeraEjecucion(boolean bEjec) {
		// commit writes to storage before returning; its success result is ignored by every setter
		// here.
		editor.putBoolean("PrimeraEjec", bEjec).commit();
	}

	public boolean leerPrimeraEjecucion() {
		return preferencias.getBoolean("PrimeraEjec", true);
	}

	public void guardarCBRandom(boolean bEstado) {

		editor.putBoolean("CBRandom", bEstado).commit();
	}

	public boolean leerCBRandom() {

		return preferencias.getBoolean("CBRandom", false);
	}

	public void guardarCBLoop(boolean bEstado) {

		editor.putBoolean("CBLoop", bEstado).commit();
	}

	public boolean leerCBLoop() {

		return preferencias.getBoolean("CBLoop", false);
	}
	
	public void guardarPathDialogFile(String path) {

		editor.putString("PathDialogFile", path).commit();
	}

	public String leerPathDialogFile() {

		// With no saved path, the file dialog starts at the filesystem root.
		return preferencias.getString("PathDialogFile", "/");
	}
	
	public void guardarPathDialogFolder(String path) {

		editor.putString("PathDialogFolder", path).commit();
	}

	public String leerPathDialogFolder() {

		return preferencias.getString("PathDialogFolder", "/");
	}

	public void guardarJSon(String json) {
		editor.putString("ArrayCanciones", json).commit();
	}

	public String leerJSon() {
		// Null, rather than an empty string, lets callers tell that no song list was ever saved.
		return preferencias.getString("ArrayCanciones", null);
	}
	
	public void guardarJSonFile(String json) {
		editor.putString("ArrayFilePaths", json).commit();
	}

	public String leerJSonFile() {
		return preferencias.getString("ArrayFilePaths", null);
	}
	
	public void guardarJSonFolder(String json) {
		editor.putString("ArrayFolderPaths", json).commit();
	}

	public String leerJSonFolder() {
		return preferencias.getString("ArrayFolderPaths", null);
	}
	
	public void guardarListadoPlaylists(String json) {
		editor.putString("ListadoPlaylists", json).commit();
	}

	public String leerListadoPlaylists() {
		return preferencias.getString("ListadoPlaylists", null);
	}
	
	public void guardarPlaylist(String key, String json) {
		// The key is the playlist name, stored in the same preferences as fixed keys such as
		// "CBLoop".
		editor.putString(key, json).commit();
	}

	public String leerPlaylist(String key) {
		return preferencias.getString(key, null);
	}

	public void borrarPlaylist(String key) {
		// After removal, leerPlaylist returns null for the key and Playlist.isCreated reports
		// false.
		editor.remove(key).commit();
	}
}
