/*
 * Stand-in for the phone's media decoder: Robolectric's MediaPlayer shadow, told the length of each
 * file it is given, so an existing file plays for its duration and a missing one fails with an
 * IOException, as on a phone. robolectric.properties installs it for every run.
 */
package com.ixlera.easymediaplayer.stubs;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

@Implements(MediaPlayer.class)
public class DecoderStub extends ShadowMediaPlayer {
	/** The player that was given a file last, and its path. */
	public static DecoderStub ultimo;
	public String ruta;

	@Implementation
	@Override
	protected void setDataSource(String path) throws IOException {
		File archivo = new File(path);
		if (!archivo.isFile()) {
			throw new FileNotFoundException(path);
		}
		addMediaInfo(DataSource.toDataSource(path), new MediaInfo((int) MediaStoreStub.duracion(archivo), 0));
		super.setDataSource(path);
		ruta = path;
		ultimo = this;
	}
}
