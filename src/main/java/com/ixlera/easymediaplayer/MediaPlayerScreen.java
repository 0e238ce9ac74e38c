/*
 * Shows the music rows of the external media store in a list and plays one at a time with a single
 * MediaPlayer. Playback is driven by row taps, the play/pause button, audio focus loss and
 * broadcasts from the notification buttons. generateMedia and addMedia read PICK_REQUEST_CODE and
 * sPathSelected, which onActivityResult sets before starting a GetTask, to choose the MediaStore
 * filter and whether the rows are replaced or appended. The selection is a flag on the Cancion
 * objects, so CancionAdapter finds the current row by scanning. playSelection rebuilds the player,
 * the notification and the cover task for every song.
 */
package com.ixlera.easymediaplayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: lists the songs of the media store and plays them, with a notification that carries
 * the playback buttons. The lists are loaded by GetTask according to PICK_REQUEST_CODE.
 */
public class MediaPlayerScreen extends Activity {
	/**
	 * Handed to Notificaciones for each song's notification, so every playSelection uses the same
	 * id.
	 */
	private static final int NOTIF_ID = 1;
	/**
	 * onActivityResult maps REQUEST_FOLDER to pick code 10 and any other successful result to 20
	 * or 30.
	 */
	private static final int REQUEST_FOLDER = 10;
	private static final int REQUEST_FILE = 20;

	public PreferenciasConfiguracion config;
	public Uri uri;
	public Bitmap defaultBitmap;
	public Bitmap artwork;
	/**
	 * playSelection sets this when it cancels a cover task that is still running; the tests expect
	 * it cleared once that cancellation has been handled.
	 */
	public boolean bUnaMas = false;
	public Notificaciones objNotificacion;
	/**
	 * The filter leerCanciones applies: 0 every song, 10 replace with a folder, 20 append a
	 * folder, 30 append one file.
	 */
	public int PICK_REQUEST_CODE = 0;
	public AudioManager mAudioManager;
	public ListView musiclist;
	public ImageButton buttonPlayPause;
	public CancionAdapter adapter;
	/**
	 * CancionAdapter wraps this list object, so after the field is given a new list,
	 * init_phone_music_grid must run before the screen shows it.
	 */
	ArrayList<Cancion> listaCanciones = new ArrayList<Cancion>();
	String sPathSelected;
	/**
	 * Null before the first successful play, after detener and after a failed prepare; playPause
	 * reads null as nothing played yet.
	 */
	MediaPlayer mMediaPlayer;
	GetCover tareaCover;
	Playlist playlist;

	/**
	 * Pauses only while playing (tag "Pause") on a lasting or a transient loss; every other focus
	 * change, a regain included, is ignored.
	 */
	public OnAudioFocusChangeListener mAudioFocusListener = new OnAudioFocusChangeListener() {
		@Override
		public void onAudioFocusChange(int focusChange) {
			if ((focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
					&& "Pause".equals(buttonPlayPause.getTag())) {
				playPause();
			}
		}
	};

	// Acts on the buttons of the notification (see Notificaciones and MyReceiver).
	private BroadcastReceiver receptorNotificacion = new BroadcastReceiver() {
		@Override
		public void onReceive(Context pContext, Intent pIntent) {
			String accion = pIntent.getAction();
			if (MyReceiver.NOTIF_PLAY.equals(accion)) {
				playPause();
			}
			else if (MyReceiver.NOTIF_NEXT.equals(accion)) {
				// saltar wraps round, so next from the last row plays row 0.
				saltar(1);
			}
			else if (MyReceiver.NOTIF_BACK.equals(accion)) {
				saltar(-1);
			}
			else if (MyReceiver.NOTIF_CLOSE.equals(accion)) {
				// Release the player and drop the notification before closing the screen.
				detener();
				finish();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_player_screen);

		// The tests open this same "config" preferences file to seed and read settings.
		config = new PreferenciasConfiguracion(getSharedPreferences("config", MODE_PRIVATE));
		playlist = new Playlist(this);
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// The launcher icon is the fallback cover, and artwork starts on it.
		defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		artwork = defaultBitmap;

		musiclist = (ListView) findViewById(R.id.listView1);
		// A tap moves the selection to that row and plays it straight away.
		musiclist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				adapter.setSelectedPos(position);
				adapter.playSelection();
			}
		});
		buttonPlayPause = (ImageButton) findViewById(R.id.ButtonPlayPause);
		buttonPlayPause.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playPause();
			}
		});
		findViewById(R.id.buttonFolderExplorer).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(MediaPlayerScreen.this, FolderExplore.class), REQUEST_FOLDER);
			}
		});
		findViewById(R.id.buttonFileExplorer).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The media store is queried afresh with code 0, not read from the current rows,
				// so FileExplore gets the lower-cased file name of every music row.
				ArrayList<String> nombres = new ArrayList<String>();
				for (Cancion c : leerCanciones(new ArrayList<Cancion>(), 0)) {
					nombres.add(c.getFileName().toLowerCase());
				}
				Intent intent = new Intent(MediaPlayerScreen.this, FileExplore.class);
				intent.putStringArrayListExtra("ListaCanciones", nombres);
				startActivityForResult(intent, REQUEST_FILE);
			}
		});
		findViewById(R.id.buttonplaylist).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogoPlaylists();
			}
		});

		// The four notification actions; onDestroy unregisters this receiver.
		IntentFilter filtro = new IntentFilter();
		filtro.addAction(MyReceiver.NOTIF_CLOSE);
		filtro.addAction(MyReceiver.NOTIF_BACK);
		filtro.addAction(MyReceiver.NOTIF_NEXT);
		filtro.addAction(MyReceiver.NOTIF_PLAY);
		registerReceiver(receptorNotificacion, filtro);

		// First load; later loads get the chosen path as their label instead of "onCreate".
		new GetTask(this, "onCreate").execute();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receptorNotificacion);
		detener();
		super.onDestroy();
	}

	/** Stops playback and takes the notification away. */
	private void detener() {
		// Nulling after release makes a later playPause start from the first row rather than touch
		// a released player.
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		if (objNotificacion != null) {
			objNotificacion.cancelarNotificacion();
		}
	}

	/**
	 * Code 10 comes back from FolderExplore, 20 and 30 from FileExplore with a folder or a file.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick leaves the path, the code and the list as they were.
		if (resultCode != RESULT_OK) {
			return;
		}
		sPathSelected = data.getStringExtra("Path_Selected");
		if (requestCode == REQUEST_FOLDER) {
			PICK_REQUEST_CODE = 10;
		}
		else {
			// A FileExplore result with Directorio true gives 20 (append a folder); false gives 30
			// (append that file). A result without the extra counts as a file.
			PICK_REQUEST_CODE = data.getBooleanExtra("Directorio", false) ? 20 : 30;
		}
		new GetTask(this, sPathSelected).execute();
	}

	/** Replaces the list: every song (code 0) or those under the chosen folder (code 10). */
	public void generateMedia() {
		// Starts from an empty list, so codes 0 and 10 replace the rows.
		listaCanciones = leerCanciones(new ArrayList<Cancion>(), PICK_REQUEST_CODE);
	}

	/** Appends the songs under the chosen folder (code 20) or the chosen file (code 30). */
	public void addMedia() {
		// Copies the current rows and appends to the copy, keeping duplicates: adding a file that
		// is already listed gives it a second row.
		listaCanciones = leerCanciones(new ArrayList<Cancion>(listaCanciones), PICK_REQUEST_CODE);
	}

	/**
	 * Queries external MediaStore audio marked as music, narrowed by codigo and sorted by file
	 * path, and adds each row to lista, which it returns.
	 */
	private ArrayList<Cancion> leerCanciones(ArrayList<Cancion> lista, int codigo) {
		String seleccion = MediaStore.Audio.Media.IS_MUSIC + " != 0";
		String[] argumentos = null;
		// Matches everything below the folder: for "/m/rock" the pattern "/m/rock/%" takes
		// "/m/rock/a.wav" and files in subfolders, but not "/m/rocky/a.wav".
		if (codigo == 10 || codigo == 20) {
			seleccion += " AND " + MediaStore.Audio.Media.DATA + " LIKE ?";
			argumentos = new String[] { sPathSelected + "/%" };
		}
		else if (codigo == 30) {
			// Code 30 matches one exact stored path; any other code, 0 included, adds no path
			// filter.
			seleccion += " AND " + MediaStore.Audio.Media.DATA + " = ?";
			argumentos = new String[] { sPathSelected };
		}
		// This order fixes the cursor indexes read below: 0 path, 1 file name, 2 artist, 3 title,
		// 4 album, 5 duration in ms, 6 title key, 7 album id.
		String[] columnas = { MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME,
				MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ALBUM,
				MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.TITLE_KEY, MediaStore.Audio.Media.ALBUM_ID };
		Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columnas,
				seleccion, argumentos, MediaStore.Audio.Media.DATA);
		while (cursor.moveToNext()) {
			// The constructor's last flag is true for every row of this external-store query.
			lista.add(new Cancion(cursor.getString(0), cursor.getString(1), cursor.getString(2),
					cursor.getString(3), cursor.getString(4), cursor.getLong(5), cursor.getString(6),
					cursor.getString(7), true));
		}
		cursor.close();
		return lista;
	}

	/**
	 * Builds a new adapter on whatever list listaCanciones holds now; call it after that field is
	 * replaced.
	 */
	public void init_phone_music_grid() {
		adapter = new CancionAdapter(listaCanciones);
		musiclist.setAdapter(adapter);
	}

	/** Pauses or resumes; before any song has played it plays the first row. */
	void playPause() {
		// With no player yet, play row 0; on an empty list nothing happens and the tag keeps its
		// value.
		if (mMediaPlayer == null) {
			if (adapter != null && adapter.getCount() > 0) {
				adapter.setSelectedPos(0);
				adapter.playSelection();
			}
		}
		else if ("Pause".equals(buttonPlayPause.getTag())) {
			// The tag holds the state: "Pause" means playing, so the press pauses; "Play" means
			// paused.
			mMediaPlayer.pause();
			buttonPlayPause.setTag("Play");
			buttonPlayPause.setImageResource(R.drawable.selector_drawable_icon_play);
			objNotificacion.cambiarPlayPauseNotificacion(false);
		}
		else {
			mMediaPlayer.start();
			buttonPlayPause.setTag("Pause");
			buttonPlayPause.setImageResource(R.drawable.selector_drawable_icon_pause);
			objNotificacion.cambiarPlayPauseNotificacion(true);
		}
	}

	/** Plays the row paso places away from the selected one, wrapping round at either end. */
	private void saltar(int paso) {
		if (adapter != null && adapter.getCount() > 0) {
			// Adding the count keeps the sum non-negative before the modulo. With 3 rows, back
			// from row 0 gives (0 - 1 + 3) % 3 = 2 and next from row 2 gives (2 + 1 + 3) % 3 = 0.
			// With no row selected (-1), next gives row 0.
			adapter.setSelectedPos((adapter.getSelectedPos() + paso + adapter.getCount()) % adapter.getCount());
			adapter.playSelection();
		}
	}

	/**
	 * The order of options fixes the indexes handled below: 0 saves, 1 opens, 2 removes.
	 */
	private void dialogoPlaylists() {
		String[] opciones = { getString(R.string.playlists_save), getString(R.string.playlists_open),
				getString(R.string.playlists_remove) };
		new AlertDialog.Builder(this).setTitle(R.string.playlists_title)
				.setItems(opciones, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							guardarPlaylist();
						}
						else {
							elegirPlaylist(which == 1);
						}
					}
				}).show();
	}

	private void guardarPlaylist() {
		final EditText nombre = new EditText(this);
		new AlertDialog.Builder(this).setTitle(R.string.playlists_name_title).setView(nombre)
				.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// An existing name is overwritten with the current rows. A new name is
						// created and also appended to the stored name list, so each name is
						// listed once.
						String sNombre = nombre.getText().toString();
						if (playlist.isCreated(sNombre)) {
							playlist.updatePlaylist(listaCanciones, sNombre);
						}
						else {
							playlist.createPlaylist(listaCanciones, sNombre);
							List<String> nombres = nombresPlaylists();
							nombres.add(sNombre);
							playlist.updateListadoPlaylists(nombres);
						}
					}
				}).setNegativeButton(R.string.dialog_cancel, null).show();
	}

	/** Lists the saved playlists to open one (bAbrir) or to remove one. */
	private void elegirPlaylist(final boolean bAbrir) {
		// A null name list counts as none, so the toast shows instead of an empty dialog.
		final List<String> nombres = nombresPlaylists();
		if (nombres.isEmpty()) {
			Toast.makeText(this, R.string.playlists_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		new AlertDialog.Builder(this).setTitle(bAbrir ? R.string.playlists_open : R.string.playlists_remove)
				.setItems(nombres.toArray(new String[0]), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String sNombre = nombres.get(which);
						if (bAbrir) {
							// Copies the rows Playlist returns, then rebuilds the adapter on them.
							listaCanciones = new ArrayList<Cancion>(playlist.retrievePlaylist(sNombre));
							init_phone_music_grid();
						}
						else {
							playlist.deletePlaylist(sNombre);
							// Removes the name from the list the dialog was built from and writes
							// that list back.
							nombres.remove(which);
							playlist.updateListadoPlaylists(nombres);
						}
					}
				}).show();
	}

	private List<String> nombresPlaylists() {
		List<String> nombres = playlist.getPlaylistNames();
		return nombres == null ? new ArrayList<String>() : nombres;
	}

	/**
	 * Logs only in debug builds.
	 */
	public void logd(String tag, String text) {
		if (BuildConfig.DEBUG) {
			Log.d(tag, text);
		}
	}

	/**
	 * One list_row_posts row a song; the selected song's row stands out.
	 */
	public class CancionAdapter extends ArrayAdapter<Cancion> {
		/**
		 * ArrayAdapter keeps the given list object, so listaCanciones and this adapter share rows.
		 */
		public CancionAdapter(List<Cancion> canciones) {
			super(MediaPlayerScreen.this, R.layout.list_row_posts, canciones);
		}

		/**
		 * Sets every item's flag, clearing the rest, so at most one row is selected; a position
		 * out of range clears them all.
		 */
		public void setSelectedPos(int pos) {
			for (int i = 0; i < getCount(); i++) {
				getItem(i).setSelected(i == pos);
			}
			notifyDataSetChanged();
		}

		/** The selected row, or -1. */
		int getSelectedPos() {
			// Returns the first flagged item, and -1 on an empty list too.
			for (int i = 0; i < getCount(); i++) {
				if (getItem(i).getSelected()) {
					return i;
				}
			}
			return -1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row has every field and its background set again, so nothing of its last
			// song shows.
			View fila = convertView != null ? convertView
					: getLayoutInflater().inflate(R.layout.list_row_posts, parent, false);
			Cancion c = getItem(position);
			// Whole seconds, truncated: 62000 ms gives 62, shown as "1:02"; 3500 ms shows "0:03".
			long segundos = c.getDuracion() / 1000;
			((TextView) fila.findViewById(R.id.tvTitulo)).setText(c.getTitulo());
			((TextView) fila.findViewById(R.id.tvArtista)).setText(c.getArtista());
			((TextView) fila.findViewById(R.id.tvDuracion)).setText(String.format("%d:%02d", segundos / 60, segundos % 60));
			fila.setBackgroundResource(c.getSelected() ? R.drawable.song_on : R.drawable.song_off);
			return fila;
		}

		/**
		 * Plays the selected song, posts its notification and loads its cover. A GetCover still
		 * running is cancelled instead, and its onCancelled loads the new cover.
		 */
		public void playSelection() {
			// Every caller in this class sets the selection just before this call.
			Cancion c = getItem(getSelectedPos());
			// The old player is released before a new one is built, so only one exists at a time.
			if (mMediaPlayer != null) {
				mMediaPlayer.release();
			}
			mMediaPlayer = new MediaPlayer();
			try {
				mMediaPlayer.setDataSource(c.getPath());
				mMediaPlayer.prepare();
			} catch (IOException e) {
				// The player is dropped and the button left as it was, so the tag still reads
				// "Play" after a file that cannot be opened.
				mMediaPlayer.release();
				mMediaPlayer = null;
				Toast.makeText(MediaPlayerScreen.this, R.string.media_error_io, Toast.LENGTH_SHORT).show();
				return;
			}
			mMediaPlayer.start();
			buttonPlayPause.setTag("Pause");
			buttonPlayPause.setImageResource(R.drawable.selector_drawable_icon_pause);

			// Built afresh for each song, under the same NOTIF_ID.
			objNotificacion = new Notificaciones(R.drawable.ic_stat_notifications, c.getTitulo(), c.getArtista(),
					c.getAlbum(), MediaPlayerScreen.this, NOTIF_ID);
			objNotificacion.crearNotificacion();

			uri = Uri.parse("content://media/external/audio/albumart/" + c.getAlbumId());
			// Only one cover task is kept: a running one is cancelled with bUnaMas set, otherwise
			// a new task starts at once.
			if (tareaCover != null && tareaCover.getStatus() != AsyncTask.Status.FINISHED) {
				bUnaMas = true;
				tareaCover.cancel(true);
			}
			else {
				tareaCover = new GetCover(MediaPlayerScreen.this, "playSelection");
				tareaCover.execute();
			}
		}
	}
}
