/*
 * Loads music on a background thread behind a spinner the user cannot dismiss, then refreshes the
 * player screen on the UI thread. The activity's PICK_REQUEST_CODE picks the load in
 * doInBackground; onPostExecute rebuilds the grid, closes the dialog, takes audio focus and, for
 * code 30 only, starts the last song in the list.
 */
package com.ixlera.easymediaplayer;

import android.app.ProgressDialog;
import android.media.AudioManager;
import android.os.AsyncTask;

class GetTask extends AsyncTask<Object, Void, String> {
	MediaPlayerScreen context;
	public ProgressDialog mDialog;
	String userCalled;

	public GetTask(MediaPlayerScreen context, String userid) {
		this.context = context;
		userCalled = userid;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mDialog = new ProgressDialog(context);
		mDialog.setIndeterminate(true);
		mDialog.setMessage(context.getString(R.string.loading_music));
		mDialog.setCancelable(false);
		mDialog.show();
	}

	@Override
	protected String doInBackground(Object... params) {

		// Codes 0 and 10 call generateMedia, codes 20 and 30 call addMedia, and any other code
		// loads nothing but still runs onPostExecute.
		switch(context.PICK_REQUEST_CODE) {
		case 0:
			context.generateMedia();  
			break;
		case 10:
			context.generateMedia();
			break;
		case 20:
			context.addMedia();
			break;
		case 30:
			context.addMedia();
			break;
		default:
			break;
		}
		return null;
	}

	/**
	 * Dismiss the progress dialog here.
	 */
	@Override
	protected void onCancelled() {
		// On cancel, onPostExecute is skipped, so the grid is not rebuilt and no audio focus is
		// requested.
		mDialog.dismiss();
	}

	/**
	 * This implementation dismisses the progress dialog.
	 */
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		context.init_phone_music_grid();
		mDialog.dismiss();
		// Focus is requested after every load, whatever the code.
		context.mAudioManager.requestAudioFocus(context.mAudioFocusListener,
    			// Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request focus for as long as the music plays.
                AudioManager.AUDIOFOCUS_GAIN);
		
		// The last entry is at getCount() - 1, so with 5 songs position 4 is selected, scrolled to
		// and played.
		if (context.PICK_REQUEST_CODE == 30) {
			context.adapter.setSelectedPos(context.adapter.getCount() -1);
			context.musiclist.setSelection(context.adapter.getCount()-1);
			context.logd("DEFECTO", "Play desde GetTask con: " + userCalled);
			context.adapter.playSelection();
			// The tag records that the button now means pause, so it matches the song that just
			// started.
			context.buttonPlayPause.setTag("Pause");
			context.buttonPlayPause.setImageResource(R.drawable.selector_drawable_icon_pause);
		}
	}
}
