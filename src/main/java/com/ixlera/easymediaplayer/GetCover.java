package com.ixlera.easymediaplayer;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the cover art at context.uri off the UI thread and hands it to the notification. The
 * String result is always null; the bitmap is passed through decodedCover.
 */
public class GetCover extends AsyncTask<Object, Void, String>{
	MediaPlayerScreen context;
	private ContentResolver res;
	private Bitmap decodedCover;
	private InputStream in;
	
	public GetCover(MediaPlayerScreen context, String userid) {
		this.context = context;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	@Override
	protected String doInBackground(Object... pParams) {
		res = context.getContentResolver();
		
		try {
		    in = res.openInputStream(context.uri);
		    decodedCover = BitmapFactory.decodeStream(in);
		    in.close();
		  } catch (IOException e) {
		    // No hay imagen: usar la imagen por defecto
			  decodedCover = context.defaultBitmap;
		  }
		return null;
	}

	/**
	 * Loads the cover anyway and updates the notification with it.
	 */
	@Override
	protected void onCancelled() {
		// This runs on the UI thread after a cancel. The cover is decoded again here instead of
		// reusing whatever doInBackground produced.
		res = context.getContentResolver();
		
		try {
		    in = res.openInputStream(context.uri);
		    decodedCover = BitmapFactory.decodeStream(in);
		    in.close();
		  } catch (IOException e) {
		    // No hay imagen: usar la imagen por defecto
			  decodedCover = context.defaultBitmap;
		  }
		context.bUnaMas = false;
		context.objNotificacion.updateCoverArt(decodedCover);
		
	}

	/**
	 * Shows the loaded cover in the notification.
	 */
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// This runs on the UI thread, so the notification update happens there.
		context.objNotificacion.updateCoverArt(decodedCover);
	}
	
}
