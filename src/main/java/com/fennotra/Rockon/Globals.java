/*
 * Holds the song cursor shared across activities and builds the player's notification.
 * notification() wires three service PendingIntents, each tagged with an "operation" extra, adds
 * Prev, a play or pause action and Next, and posts it under id 2. It reads Rock_Music.mp to choose
 * the middle action, so the player must exist before it is called.
 */
package com.fennotra.Rockon;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.NotificationCompat;

import services.NextService;
import services.PauseService;
import services.PrevService;

public class Globals {
	/**
	 * Shared song cursor: List reads column 1 as a file path, 2 as the title and 3 as a duration
	 * in milliseconds, and moves it to the chosen song's row.
	 */
	public static Cursor cursorForSongs;

	public static void notification(Context context,String songTitle) {
		NotificationManager notifyman = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder bu = new NotificationCompat.Builder(context);
		
		Intent in = new Intent(context, Rock_Music.class);
		// Tapping the notification brings an existing Rock_Music instance to the front instead of
		// stacking a new one.
		in.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		
		Intent inPause=new Intent(context,PauseService.class);
		inPause.putExtra("operation", "pause");
		// The three service PendingIntents all use request code 0, but they target different
		// classes, so each stays distinct.
		PendingIntent peninPause=PendingIntent.getService(context, 0, inPause,0 );
		
		Intent inNext=new Intent(context,NextService.class);
		inNext.putExtra("operation", "next");
		PendingIntent peninNext=PendingIntent.getService(context, 0, inNext,0 );	

		Intent inPrev=new Intent(context,PrevService.class);
		inPrev.putExtra("operation", "prev");
		PendingIntent peninPrev=PendingIntent.getService(context, 0, inPrev,0 );	
		
		PendingIntent pi = PendingIntent.getActivity(context, 0, in,
				PendingIntent.FLAG_UPDATE_CURRENT);
		
		bu.setContentIntent(pi);
		bu.addAction(R.drawable.new_back, "Prev", peninPrev);
		// The middle action follows the player's state at build time, labelled pause while playing
		// and Play otherwise, with both firing the same pause intent.
		if(Rock_Music.mp.isPlaying())
		{
			bu.addAction(R.drawable.new_pause, "pause", peninPause);
		}
		else
		{
			bu.addAction(R.drawable.new_play, "Play", peninPause);
		}
		
		bu.addAction(R.drawable.new_next, "Next", peninNext);
		bu.setContentTitle("Rock Music");
		bu.setTicker("Rock Music Alert!");
		bu.setSmallIcon(R.drawable.play);
		bu.setContentText(songTitle);
		bu.setAutoCancel(true);
		Notification noti = bu.build();
		// Id 2 is the one List.onResume cancels, and posting again with it replaces the earlier
		// notification.
		notifyman.notify(2, noti);
	}
}
