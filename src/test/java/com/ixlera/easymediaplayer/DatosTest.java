/*
 * Checks two data paths under Robolectric: a Cancion written to a Parcel and read back through its
 * CREATOR, and PreferenciasConfiguracion values read back through a new instance over the same
 * "config" preferences.
 */
package com.ixlera.easymediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A song across a Parcel, and the settings across launches. */
@RunWith(RobolectricTestRunner.class)
public class DatosTest {

	@Test
	public void aSongCrossesAParcelWithTheFieldsItWrites() {
		Cancion cancion = new Cancion("/m/a.wav", "a.wav", "Artist", "Title", "Album", 62000, "title", "7", true);
		cancion.setSelected(true);
		Parcel parcel = Parcel.obtain();
		cancion.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Cancion copia = Cancion.CREATOR.createFromParcel(parcel);
		// All ten values are joined so that one assertion shows every field, including the
		// selected flag set after construction.
		assertEquals("/m/a.wav a.wav Artist Title Album 62000 title true 7 true",
				copia.getPath() + " " + copia.getFileName() + " " + copia.getArtista() + " " + copia.getTitulo() + " "
						+ copia.getAlbum() + " " + copia.getDuracion() + " " + copia.getTitleKey() + " " + copia.getSelected()
						+ " " + copia.getAlbumId() + " " + copia.isInExternalMemory());
	}

	@Test
	public void settingsAreKeptAcrossLaunches() {
		Context context = RuntimeEnvironment.getApplication();
		PreferenciasConfiguracion config = new PreferenciasConfiguracion(context.getSharedPreferences("config", Context.MODE_PRIVATE));
		// Defaults on a fresh store: first run true, folder path "/", unknown playlist null.
		assertTrue(config.leerPrimeraEjecucion());
		assertEquals("/", config.leerPathDialogFolder());
		assertNull(config.leerPlaylist("mix"));
		config.primeraEjecucion(false);
		config.guardarPathDialogFolder("/music");
		config.guardarPlaylist("mix", "[]");

		// Reading through a new instance shows the values were written to the preferences, not
		// just held in the object.
		config = new PreferenciasConfiguracion(context.getSharedPreferences("config", Context.MODE_PRIVATE));
		assertEquals(false, config.leerPrimeraEjecucion());
		assertEquals("/music", config.leerPathDialogFolder());
		assertEquals("[]", config.leerPlaylist("mix"));
		config.borrarPlaylist("mix");
		assertNull(config.leerPlaylist("mix"));
	}
}
