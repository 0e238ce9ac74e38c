/*
 * Holds four action names with the same values Notificaciones broadcasts from its buttons;
 * onReceive takes no action on them.
 */
package com.ixlera.easymediaplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver extends BroadcastReceiver{
	public static String NOTIF_CLOSE = "close";
	public static String NOTIF_BACK = "back";
	public static String NOTIF_NEXT = "next";
	public static String NOTIF_PLAY = "play";
	
	@Override
	public void onReceive(Context pContext, Intent pIntent) {
	}
}
