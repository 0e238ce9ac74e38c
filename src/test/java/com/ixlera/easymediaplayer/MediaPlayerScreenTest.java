/*
 * Runs MediaPlayerScreen under Robolectric against a temporary tree of real WAV files, which
 * MediaStoreStub serves as the media store, with DecoderStub as the player's shadow. Helpers read
 * what the user sees: filas renders each row's title and duration, notificacion and portada read
 * the posted notification and its cover, and reproduciendo gives the player state and file name.
 * tocar and difundir act and then idle the main looper, so queued work, background loads included,
 * has finished before each assertion.
 */
package com.ixlera.easymediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlera.easymediaplayer.stubs.DecoderStub;
import com.ixlera.easymediaplayer.stubs.MediaStoreStub;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/** The jobs of the main screen, run through MediaPlayerScreen as the app joins its parts. */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayerScreenTest {
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();
	private File jazz;
	private File rock;

	@Before
	public void setUp() throws Exception {
		// The query sorts by path, so jazz/Blue.wav is row 0 and rock/Song One.wav row 1; only
		// rock has a cover image, 30 px wide.
		jazz = carpeta.newFolder("jazz");
		rock = carpeta.newFolder("rock");
		wav(new File(jazz, "Blue.wav"), 62);
		wav(new File(rock, "Song One.wav"), 3);
		ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", new File(rock, "cover.png"));
		// Background loads run at once, so each step is finished when the main looper is idle.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/**
	 * 8-bit mono at 1000 samples a second is 1000 bytes a second: 62 s gives 62000 bytes and a
	 * "1:02" row.
	 */
	static void wav(File archivo, int segundos) throws Exception {
		AudioFormat formato = new AudioFormat(1000, 8, 1, false, false);
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[1000 * segundos]), formato,
				1000 * segundos), AudioFileFormat.Type.WAVE, archivo);
	}

	/**
	 * The stub is installed before the activity is built, because onCreate starts the first load.
	 */
	private MediaPlayerScreen arrancar() {
		MediaStoreStub.install(carpeta.getRoot());
		return Robolectric.buildActivity(MediaPlayerScreen.class).setup().get();
	}

	private static List<String> filas(MediaPlayerScreen pantalla) {
		List<String> filas = new ArrayList<String>();
		for (int i = 0; i < pantalla.musiclist.getAdapter().getCount(); i++) {
			// Each row is inflated fresh, with no convertView, to read its title and duration as
			// shown.
			View fila = pantalla.musiclist.getAdapter().getView(i, null, pantalla.musiclist);
			filas.add(((TextView) fila.findViewById(R.id.tvTitulo)).getText() + " "
					+ ((TextView) fila.findViewById(R.id.tvDuracion)).getText());
		}
		return filas;
	}

	private static void tocar(MediaPlayerScreen pantalla, int fila) {
		// A null view is enough, since the screen's item listener uses only the position.
		pantalla.musiclist.performItemClick(null, fila, fila);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void difundir(MediaPlayerScreen pantalla, String accion) {
		pantalla.sendBroadcast(new Intent(accion));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Notification notificacion(Context context) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(nm).getAllNotifications().get(0);
	}

	private static Bitmap portada(Context context) {
		FrameLayout padre = new FrameLayout(context);
		View vista = notificacion(context).bigContentView.apply(context, padre);
		return ((BitmapDrawable) ((ImageView) vista.findViewById(R.id.imgClipArt)).getDrawable()).getBitmap();
	}

	private static String reproduciendo(MediaPlayerScreen pantalla) {
		DecoderStub reproductor = (DecoderStub) shadowOf(pantalla.mMediaPlayer);
		return reproductor.getState() + " " + new File(reproductor.ruta).getName();
	}

	@Test
	public void startListsTheMediaStoreSongsAndAsksForAudioFocus() {
		MediaPlayerScreen pantalla = arrancar();
		// Path order puts Blue first; its 62 s shows as 1:02.
		assertEquals(Arrays.asList("Blue 1:02", "Song One 0:03"), filas(pantalla));
		AudioManager am = (AudioManager) pantalla.getSystemService(Context.AUDIO_SERVICE);
		// The focus request must carry the screen's own listener, so a focus loss reaches
		// playPause.
		assertEquals(pantalla.mAudioFocusListener, shadowOf(am).getLastAudioFocusRequest().listener);
	}

	@Test
	public void anEmptyMediaStoreGivesAnEmptyList() throws Exception {
		MediaStoreStub.install(carpeta.newFolder("vacia"));
		MediaPlayerScreen pantalla = Robolectric.buildActivity(MediaPlayerScreen.class).setup().get();
		assertEquals(0, pantalla.musiclist.getAdapter().getCount());
		// Play/pause with no rows does nothing and the tag keeps "Play".
		pantalla.buttonPlayPause.performClick();
		assertEquals("Play", pantalla.buttonPlayPause.getTag());
	}

	@Test
	public void tappingARowPlaysItWithNotificationAndCover() {
		MediaPlayerScreen pantalla = arrancar();
		tocar(pantalla, 1);
		assertEquals("STARTED Song One.wav", reproduciendo(pantalla));
		assertTrue(pantalla.adapter.getItem(1).getSelected());
		assertEquals("Pause", pantalla.buttonPlayPause.getTag());
		assertEquals("Song One - <unknown>", notificacion(pantalla).extras.getString(Notification.EXTRA_TITLE));
		// Song One's album id is 2 in the stub's media store.
		assertEquals("content://media/external/audio/albumart/2", pantalla.uri.toString());
		// 30 is the width of rock's cover.png, so the real cover reached the notification.
		assertEquals(30, portada(pantalla).getWidth());

		tocar(pantalla, 0);
		// Blue's folder has no cover, so the notification shows defaultBitmap, and row 1 is no
		// longer selected.
		assertEquals(pantalla.defaultBitmap.getWidth(), portada(pantalla).getWidth());
		assertFalse(pantalla.adapter.getItem(1).getSelected());
	}

	@Test
	public void aCoverStillLoadingIsCancelledAndTheCurrentOneLoaded() {
		MediaPlayerScreen pantalla = arrancar();
		// Tasks now wait in a paused executor, so the first cover task is still running when row 1
		// is tapped.
		ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
		tocar(pantalla, 0);
		pantalla.musiclist.performItemClick(null, 1, 1);
		// The running task was cancelled and bUnaMas set; idling handles the cancellation, which
		// clears the flag and loads Song One's cover.
		assertTrue(pantalla.bUnaMas);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(pantalla.bUnaMas);
		assertEquals(30, portada(pantalla).getWidth());
	}

	@Test
	public void playPauseButtonAndFocusLossPauseAndResume() {
		MediaPlayerScreen pantalla = arrancar();
		// The first press with no player plays row 0.
		pantalla.buttonPlayPause.performClick();
		assertEquals("STARTED Blue.wav", reproduciendo(pantalla));
		pantalla.buttonPlayPause.performClick();
		assertEquals("PAUSED Blue.wav", reproduciendo(pantalla));
		assertEquals("Play", pantalla.buttonPlayPause.getTag());
		pantalla.buttonPlayPause.performClick();
		assertEquals("STARTED Blue.wav", reproduciendo(pantalla));
		assertEquals("Pause", pantalla.buttonPlayPause.getTag());
		// A transient loss while playing pauses.
		pantalla.mAudioFocusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		assertEquals("PAUSED Blue.wav", reproduciendo(pantalla));
	}

	@Test
	public void aFileThatCannotBeOpenedShowsTheError() {
		MediaPlayerScreen pantalla = arrancar();
		// The file is deleted after the list loaded, so opening it fails.
		new File(rock, "Song One.wav").delete();
		tocar(pantalla, 1);
		assertEquals(pantalla.getString(R.string.media_error_io), ShadowToast.getTextOfLatestToast());
		assertEquals("Play", pantalla.buttonPlayPause.getTag());
	}

	@Test
	public void notificationButtonsSkipWrappingRoundPauseAndClose() {
		MediaPlayerScreen pantalla = arrancar();
		tocar(pantalla, 1);
		// From row 1, the last of two, next wraps to row 0, then back wraps to row 1.
		difundir(pantalla, "next");
		assertEquals("STARTED Blue.wav", reproduciendo(pantalla));
		difundir(pantalla, "back");
		assertEquals("STARTED Song One.wav", reproduciendo(pantalla));
		difundir(pantalla, "play");
		assertEquals("PAUSED Song One.wav", reproduciendo(pantalla));
		// close releases the player, removes the notification and finishes the screen.
		difundir(pantalla, "close");
		NotificationManager nm = (NotificationManager) pantalla.getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
		assertTrue(pantalla.isFinishing());
	}

	@Test
	public void folderExplorerReplacesTheListAndCancelChangesNothing() {
		MediaPlayerScreen pantalla = arrancar();
		pantalla.config.guardarPathDialogFolder(carpeta.getRoot().getPath());
		pantalla.config.guardarJSonFolder("[\"/\"]");
		pantalla.findViewById(R.id.buttonFolderExplorer).performClick();
		Intent pedido = shadowOf(pantalla).getNextStartedActivityForResult().intent;
		Activity explorador = Robolectric.buildActivity(FolderExplore.class, pedido).setup().get();
		// Up, select, jazz, rock: enter rock, then select it.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// Hand the explorer's result back as the system would, then idle so the load finishes.
		shadowOf(pantalla).receiveResult(pedido, shadowOf(explorador).getResultCode(),
				shadowOf(explorador).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		// The folder pick replaces the list with rock's one song.
		assertEquals(Arrays.asList("Song One 0:03"), filas(pantalla));

		// A cancelled result returns before touching the list.
		shadowOf(pantalla).receiveResult(pedido, Activity.RESULT_CANCELED, null);
		assertEquals(Arrays.asList("Song One 0:03"), filas(pantalla));
	}

	@Test
	public void fileExplorerAppendsAFileAndPlaysItOrAppendsAFolder() {
		MediaPlayerScreen pantalla = arrancar();
		pantalla.config.guardarPathDialogFile(rock.getPath());
		pantalla.config.guardarJSonFile("[\"/\"]");
		pantalla.findViewById(R.id.buttonFileExplorer).performClick();
		Intent pedido = shadowOf(pantalla).getNextStartedActivityForResult().intent;
		// Every music file name, lower-cased, in path order.
		assertEquals(Arrays.asList("blue.wav", "song one.wav"), pedido.getStringArrayListExtra("ListaCanciones"));
		Activity explorador = Robolectric.buildActivity(FileExplore.class, pedido).setup().get();
		// Up, select, Song One.wav: choose the file.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		shadowOf(pantalla).receiveResult(pedido, Activity.RESULT_OK, shadowOf(explorador).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		// The file is appended though it is already listed, and the new third row is selected and
		// playing.
		assertEquals(Arrays.asList("Blue 1:02", "Song One 0:03", "Song One 0:03"), filas(pantalla));
		assertTrue(pantalla.adapter.getItem(2).getSelected());
		assertEquals("STARTED Song One.wav", reproduciendo(pantalla));

		explorador = Robolectric.buildActivity(FileExplore.class, pedido).setup().get();
		// Row 1 selects the start folder, rock, whose one song is appended as a fourth row.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		shadowOf(pantalla).receiveResult(pedido, Activity.RESULT_OK, shadowOf(explorador).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, filas(pantalla).size());
		assertEquals("Song One 0:03", filas(pantalla).get(3));
	}

	/**
	 * Option 0 saves, 1 opens, 2 removes.
	 */
	private static void menuPlaylists(MediaPlayerScreen pantalla, int opcion) {
		pantalla.findViewById(R.id.buttonplaylist).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(opcion);
	}

	/**
	 * Saves under nombre by typing it into the name dialog and pressing OK.
	 */
	private static void guardar(MediaPlayerScreen pantalla, String nombre) {
		menuPlaylists(pantalla, 0);
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialogo).getView()).setText(nombre);
		dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void playlistsAreSavedOpenedAfterARestartAndRemoved() {
		MediaPlayerScreen pantalla = arrancar();
		menuPlaylists(pantalla, 1);
		assertEquals(pantalla.getString(R.string.playlists_empty), ShadowToast.getTextOfLatestToast());
		// The second save with the same name takes the update path, so "mix" is listed once.
		guardar(pantalla, "mix");
		guardar(pantalla, "mix");

		// A new activity on the same app data; dropping Blue first shows that opening the playlist
		// brings back both rows.
		pantalla = Robolectric.buildActivity(MediaPlayerScreen.class).setup().get();
		pantalla.listaCanciones.remove(0);
		pantalla.init_phone_music_grid();
		menuPlaylists(pantalla, 1);
		assertEquals(Arrays.asList("mix"), Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(Arrays.asList("Blue 1:02", "Song One 0:03"), filas(pantalla));

		// Removing the only playlist leaves none.
		menuPlaylists(pantalla, 2);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertFalse(pantalla.playlist.isCreated("mix"));
		// Cleared so the next assertion sees a new toast, not the one from the start of the test.
		ShadowToast.reset();
		menuPlaylists(pantalla, 2);
		assertEquals(pantalla.getString(R.string.playlists_empty), ShadowToast.getTextOfLatestToast());
	}
}
