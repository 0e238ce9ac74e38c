/*
 * The start of the app on this machine, where Robolectric is the phone: puts the media store
 * stand-in on the folder given by -Dmusic (the decoder stand-in comes from robolectric.properties),
 * starts MediaPlayerScreen, lets its load finish and prints the rows the list shows. -Ddo takes
 * steps, comma-separated: rowN taps row N, button taps the play/pause button, and play, next, back
 * or close broadcasts that notification button; what the screen shows is printed after each.
 * Run: mvn -q test -Dtest=Launch -Dmusic=/path/to/folder [-Ddo=row2,button]
 */
package com.ixlera.easymediaplayer.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixlera.easymediaplayer.MediaPlayerScreen;
import com.ixlera.easymediaplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() {
		MediaStoreStub.install(new File(System.getProperty("music", ".")));
		MediaPlayerScreen pantalla = Robolectric.buildActivity(MediaPlayerScreen.class).setup().get();
		esperar();
		mostrar(pantalla);
		for (String paso : System.getProperty("do", "").split(",")) {
			if (paso.isEmpty()) {
				continue;
			}
			System.out.println("> " + paso);
			if (paso.startsWith("row")) {
				int fila = Integer.parseInt(paso.substring(3)) - 1;
				pantalla.musiclist.performItemClick(null, fila, fila);
			}
			else if (paso.equals("button")) {
				pantalla.buttonPlayPause.performClick();
			}
			else {
				pantalla.sendBroadcast(new Intent(paso));
			}
			esperar();
			mostrar(pantalla);
		}
	}

	/** Lets the background loads (GetTask, GetCover) and what they post to the screen finish. */
	private static void esperar() {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void mostrar(MediaPlayerScreen pantalla) {
		if (pantalla.isFinishing()) {
			System.out.println("(the app has finished)");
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
		}
	}

	private static String texto(View fila, int id) {
		return ((TextView) fila.findViewById(id)).getText().toString();
	}
}
