/*
 * Builds and reposts one ongoing notification for the current track under the id mId. Below Jelly
 * Bean it uses NotificationCompat with plain title, text and large icon. From Jelly Bean on it
 * uses the platform builder plus a custom expanded layout whose four buttons send broadcasts.
 * crearNotificacion has to run first on that path, because cambiarPlayPauseNotificacion and
 * updateCoverArt reuse the builder and the layout it sets up. They change the layout, rebuild, and
 * notify with the same id, which replaces the shown notification.
 */
package com.ixlera.easymediaplayer;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

public class Notificaciones {
	MediaPlayerScreen context;
	int iRecursoIcono;
	int mId;
	NotificationManager mNotificationManager;
	Bitmap bmpIcono;
	Bitmap bmpCoverArt;
	Notification.Builder notificationBuilder;
	private RemoteViews contentView;
	Notification notification;
	/**
	 * Passed to setPriority only on the pre-Jelly-Bean path; the newer path uses
	 * Notification.PRIORITY_MAX.
	 */
	private static final int PRIORITY_HIGH = 5;
	String sTitulo;
	String sArtista;
	String sAlbum;
	/**
	 * Action of the broadcast each notification button sends; the values equal the constants in
	 * MyReceiver.
	 */
	public String NOTIF_CLOSE = "close";
	public String NOTIF_BACK = "back";
	public String NOTIF_NEXT = "next";
	public String NOTIF_PLAY = "play";

	public Notificaciones(int icono, String titulo, String artista, String album, MediaPlayerScreen contexto, int idNotificacion) {
		iRecursoIcono = icono;
		sTitulo = titulo;
		sArtista = artista;
		sAlbum = album;
		context = contexto;
		mId = idNotificacion;
		// Both images start as the activity's artwork; updateCoverArt later replaces the large
		// icon on the old path or the expanded image on the new one.
		bmpIcono = context.artwork;
		bmpCoverArt = context.artwork;
		// Created once and kept, so each later change to its images or buttons builds on the views
		// set before.
		contentView = new RemoteViews(context.getPackageName(), R.layout.custom_notification);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void crearNotificacion() {
        Intent notificationIntent = context.getIntent();
        // With SINGLE_TOP, tapping the notification reuses the activity when it is already on top
        // of its stack instead of starting a second copy.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent intent = PendingIntent.getActivity(context, 0,
            notificationIntent, 0);
        
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			
			NotificationCompat.Builder mBuilder =
			        new NotificationCompat.Builder(context);
					mBuilder.setSmallIcon(iRecursoIcono)
					.setLargeIcon(bmpIcono)
					.setContentTitle(sTitulo)
					.setContentText(sArtista + " - " + sAlbum)
					.setTicker(sTitulo + " - " + sArtista)
					.setContentIntent(intent)
					.setPriority(PRIORITY_HIGH)
					.setOngoing(true)
					.setAutoCancel(false);
			
			// Obtain a reference to the system-wide notification service.
			mNotificationManager =
			    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			mNotificationManager.notify(mId, mBuilder.build());
		}
		else {
			// Intents para los botones de la notificación
			Intent closeReceive = new Intent(NOTIF_CLOSE);
		    // All four use request code 0, but their actions differ, so each button gets its own
		    // PendingIntent; FLAG_UPDATE_CURRENT refreshes an existing one.
		    PendingIntent pendingIntentClose = PendingIntent.getBroadcast(context, 0, closeReceive, PendingIntent.FLAG_UPDATE_CURRENT);
		    
		    Intent playPauseReceive = new Intent(NOTIF_PLAY);
		    PendingIntent pendingIntentPlayPause = PendingIntent.getBroadcast(context, 0, playPauseReceive, PendingIntent.FLAG_UPDATE_CURRENT);
		    
		    Intent backReceive = new Intent(NOTIF_BACK);
			PendingIntent pendingIntentBack = PendingIntent.getBroadcast(context, 0, backReceive, PendingIntent.FLAG_UPDATE_CURRENT);
	        
			Intent nextReceive = new Intent(NOTIF_NEXT);
			PendingIntent pendingIntentNext = PendingIntent.getBroadcast(context, 0, nextReceive, PendingIntent.FLAG_UPDATE_CURRENT);
	        
			// The builder is kept in a field so the other two methods can rebuild the same
			// notification with only the layout changed.
			if (notificationBuilder == null) {
			 notificationBuilder = new Notification.Builder(context);
			}
			
			contentView.setTextViewText(R.id.tvNotif_Titulo, sTitulo);
			// Concatenation turns a null album into the text "null", so the line then reads
			// "artist - null".
			contentView.setTextViewText(R.id.tvNotif_Artista, sArtista+" - "+String.valueOf(sAlbum));
			contentView.setImageViewBitmap(R.id.imgClipArt, bmpCoverArt);
			

			contentView.setOnClickPendingIntent(R.id.img_notif_close, pendingIntentClose);
			contentView.setOnClickPendingIntent(R.id.img_notif_playpause, pendingIntentPlayPause);
			contentView.setOnClickPendingIntent(R.id.img_notif_back, pendingIntentBack);
			contentView.setOnClickPendingIntent(R.id.img_notif_next, pendingIntentNext);

			notificationBuilder.setSmallIcon(iRecursoIcono)
			                .setTicker(sTitulo + " - " + sArtista)
			                .setLargeIcon(bmpIcono)
			                .setContentIntent(intent)
			                .setPriority(Notification.PRIORITY_MAX).setOngoing(true).setContentTitle(sTitulo + " - " + sArtista)
			                .setContentText(context.getResources().getString(R.string.drag_notification))
			                .setAutoCancel(false);

			notification = notificationBuilder.build();
			// Set after build, so only the expanded view uses the custom layout; the collapsed
			// view shows the title and drag hint text.
			notification.bigContentView = contentView;

			mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			mNotificationManager.notify(mId, notification);
		}
	}

	public void cancelarNotificacion() {
		// Uses the manager that crearNotificacion stored, and the same id, so it removes the
		// notification posted there.
		mNotificationManager.cancel(mId);
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void cambiarPlayPauseNotificacion(boolean bPlay) {
		// Below Jelly Bean there is no custom layout, so this call changes nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// bPlay false shows the play icon and true shows the pause icon, so the button shows
			// the action a tap would take.
			if (!bPlay) {
				contentView.setImageViewResource(R.id.img_notif_playpause, R.drawable.notification_play_white);
			}
			else {
				contentView.setImageViewResource(R.id.img_notif_playpause, R.drawable.notification_pause_white);
			}
			
			notification = notificationBuilder.build();
			notification.bigContentView = contentView;

		mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.notify(mId, notification);
		}
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void updateCoverArt(Bitmap bitMapRecibido) {
		// The old path has no custom layout, so the bitmap becomes the large icon and the whole
		// notification is rebuilt and posted again.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			bmpIcono = bitMapRecibido;
			crearNotificacion();
		}
		else {
			contentView.setImageViewBitmap(R.id.imgClipArt, bitMapRecibido);
			notification = notificationBuilder.build();
			notification.bigContentView = contentView;

		mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.notify(mId, notification);
		}
	}
}
