/*
 * The start of the app on this machine, where Robolectric is the phone: puts the media store
 * stand-in on the folder given by -Dmusic (the decoder stand-in comes from robolectric.properties),
 * starts MediaPlayerScreen, lets its load finish and prints the rows the list shows.
 * -Ddo takes steps, comma-separated, each printed with what the screen shows after it:
 *   rowN       taps row N                 button       taps play/pause
 *   play, next, back, close               press that button of the notification
 *   folders, files, playlists             tap that button of the screen
 *   pickN      picks item N of the open dialog (an explorer's result goes back to the screen)
 *   name=X     types X into the open dialog and presses OK
 *   cancel     presses back in the open dialog
 *   restart    closes the app and starts it again
 * Run: mvn -q test -Dtest=Launch -Dmusic=/path/to/folder [-Ddo=row2,button]
 */
package com.ixlera.easymediaplayer.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ixlera.easymediaplayer.MediaPlayerScreen;
import com.ixlera.easymediaplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class Launch {
	private ActivityController<MediaPlayerScreen> app;
	private MediaPlayerScreen pantalla;
	private IntentForResult pedido;
	private Activity explorador;

	@Test
	public void start() throws Exception {
		MediaStoreStub.install(new File(System.getProperty("music", ".")));
		iniciar();
		mostrar();
		for (String paso : System.getProperty("do", "").split(",")) {
			if (paso.isEmpty()) {
				continue;
			}
			System.out.println("> " + paso);
			paso(paso);
			esperar();
			if (explorador != null && explorador.isFinishing()) {
				shadowOf(pantalla).receiveResult(pedido.intent, shadowOf(explorador).getResultCode(),
						shadowOf(explorador).getResultIntent());
				explorador = null;
				esperar();
			}
			mostrar();
		}
	}

	private void iniciar() {
		app = Robolectric.buildActivity(MediaPlayerScreen.class).setup();
		pantalla = app.get();
		esperar();
	}

	private void paso(String paso) throws Exception {
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		if ((paso.startsWith("pick") || paso.startsWith("name=") || paso.equals("cancel"))
				&& (dialogo == null || !dialogo.isShowing())) {
			throw new IllegalStateException("No dialog is open for " + paso);
		}
		if (paso.startsWith("row")) {
			int fila = Integer.parseInt(paso.substring(3)) - 1;
			pantalla.musiclist.performItemClick(null, fila, fila);
		}
		else if (paso.equals("button")) {
			pantalla.buttonPlayPause.performClick();
		}
		else if (paso.equals("folders") || paso.equals("files") || paso.equals("playlists")) {
			pantalla.findViewById(paso.equals("folders") ? R.id.buttonFolderExplorer
					: paso.equals("files") ? R.id.buttonFileExplorer : R.id.buttonplaylist).performClick();
			pedido = shadowOf(pantalla).getNextStartedActivityForResult();
			if (pedido != null) {
				Class<? extends Activity> clase = Class.forName(pedido.intent.getComponent().getClassName())
						.asSubclass(Activity.class);
				explorador = Robolectric.buildActivity(clase, pedido.intent).setup().get();
			}
		}
		else if (paso.startsWith("pick")) {
			shadowOf(dialogo).clickOnItem(Integer.parseInt(paso.substring(4)) - 1);
		}
		else if (paso.startsWith("name=")) {
			((EditText) shadowOf(dialogo).getView()).setText(paso.substring(5));
			dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		}
		else if (paso.equals("cancel")) {
			dialogo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		}
		else if (paso.equals("restart")) {
			app.pause().stop().destroy();
			iniciar();
		}
		else {
			pantalla.sendBroadcast(new Intent(paso));
		}
	}

	/** Lets the background loads (GetTask, GetCover) and what they post to the screen finish. */
	private static void esperar() {
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void mostrar() {
		if (pantalla.isFinishing()) {
			System.out.println("(the app has finished)");
			return;
		}
		for (int i = 0; pantalla.adapter != null && i < pantalla.adapter.getCount(); i++) {
			View fila = pantalla.adapter.getView(i, null, pantalla.musiclist);
			System.out.println((pantalla.adapter.getItem(i).getSelected() ? "* " : "  ")
					+ texto(fila, R.id.tvTitulo) + " | " + texto(fila, R.id.tvArtista) + " | " + texto(fila, R.id.tvDuracion));
		}
		System.out.println("button: " + pantalla.buttonPlayPause.getTag());
		if (DecoderStub.ultimo != null) {
			System.out.println("player: " + DecoderStub.ultimo.getState() + " " + DecoderStub.ultimo.ruta);
		}
		NotificationManager nm = (NotificationManager) pantalla.getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification n : shadowOf(nm).getAllNotifications()) {
			System.out.println("notification: " + n.extras.getString(Notification.EXTRA_TITLE));
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			ShadowToast.reset();
		}
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		if (dialogo != null && dialogo.isShowing() && (explorador != null || dialogo.getOwnerActivity() == null)) {
			ListAdapter opciones = dialogo.getListView() != null ? dialogo.getListView().getAdapter() : null;
			System.out.println("dialog: " + shadowOf(dialogo).getTitle());
			for (int i = 0; opciones != null && i < opciones.getCount(); i++) {
				System.out.println("  " + (i + 1) + ". " + opciones.getItem(i));
			}
		}
	}

	private static String texto(View fila, int id) {
		return ((TextView) fila.findViewById(id)).getText().toString();
	}
}
