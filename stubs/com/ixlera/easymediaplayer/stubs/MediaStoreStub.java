/*
 * Stand-in for the phone's media store, which Robolectric lacks: a ContentProvider under the
 * authority "media" that scans a folder for audio files into an in-memory SQLite table and answers
 * the app's queries with SQL over it. Album art is a cover image (cover.png or cover.jpg) in the
 * song's folder.
 */
package com.ixlera.easymediaplayer.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

public class MediaStoreStub extends ContentProvider {
	private static final List<String> EXTENSIONES = Arrays.asList("mp3", "wav", "ogg", "flac", "m4a", "aac");
	private SQLiteDatabase db;
	private final List<File> albumes = new ArrayList<File>();

	/** Registers the media store in Robolectric, holding the audio files under carpeta. */
	public static MediaStoreStub install(File carpeta) {
		MediaStoreStub stub = Robolectric.setupContentProvider(MediaStoreStub.class, "media");
		stub.scan(carpeta);
		return stub;
	}

	/** Length of an audio file in ms where javax.sound.sampled can read it, else 0. */
	public static long duracion(File archivo) {
		try {
			AudioFileFormat formato = AudioSystem.getAudioFileFormat(archivo);
			return Math.max(0, (long) (formato.getFrameLength() * 1000L / formato.getFormat().getFrameRate()));
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT,"
				+ " title_key TEXT, artist TEXT, album TEXT, album_id INTEGER, duration INTEGER, is_music INTEGER)");
		return true;
	}

	/** Adds every audio file under carpeta; each folder is one album. */
	public void scan(File carpeta) {
		File[] archivos = carpeta.listFiles();
		if (archivos == null) {
			return;
		}
		Arrays.sort(archivos);
		for (File archivo : archivos) {
			String nombre = archivo.getName();
			int punto = nombre.lastIndexOf('.');
			if (archivo.isDirectory()) {
				scan(archivo);
			}
			else if (punto > 0 && EXTENSIONES.contains(nombre.substring(punto + 1).toLowerCase())) {
				if (!albumes.contains(carpeta)) {
					albumes.add(carpeta);
				}
				ContentValues fila = new ContentValues();
				fila.put(MediaStore.Audio.Media.DATA, archivo.getAbsolutePath());
				fila.put(MediaStore.Audio.Media.DISPLAY_NAME, nombre);
				fila.put(MediaStore.Audio.Media.TITLE, nombre.substring(0, punto));
				fila.put(MediaStore.Audio.Media.TITLE_KEY, nombre.substring(0, punto).toLowerCase());
				fila.put(MediaStore.Audio.Media.ARTIST, MediaStore.UNKNOWN_STRING);
				fila.put(MediaStore.Audio.Media.ALBUM, carpeta.getName());
				fila.put(MediaStore.Audio.Media.ALBUM_ID, albumes.indexOf(carpeta) + 1);
				fila.put(MediaStore.Audio.Media.DURATION, duracion(archivo));
				fila.put(MediaStore.Audio.Media.IS_MUSIC, 1);
				db.insert("audio", null, fila);
			}
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return db.query("audio", projection, selection, selectionArgs, null, null, sortOrder);
	}

	/** Serves content://media/external/audio/albumart/[album id]. */
	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		int album = Integer.parseInt(uri.getLastPathSegment());
		if (album >= 1 && album <= albumes.size()) {
			for (String nombre : new String[] { "cover.png", "cover.jpg" }) {
				File portada = new File(albumes.get(album - 1), nombre);
				if (portada.isFile()) {
					return ParcelFileDescriptor.open(portada, ParcelFileDescriptor.MODE_READ_ONLY);
				}
			}
		}
		throw new FileNotFoundException("No album art for " + uri);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
