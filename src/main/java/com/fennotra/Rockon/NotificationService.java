package com.fennotra.Rockon;

import android.app.IntentService;
import android.content.Intent;

/**
 * Carries out the pause, next and prev operations from notification actions against the static
 * player: pause on a worker thread, next and prev on the player's UI thread, since they update its
 * views.
 */
public class NotificationService extends IntentService {
	public NotificationService(){
		super("NotificationService");
		System.out.println("in cons");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		System.out.println("start comm");
		super.onStartCommand(intent, flags, startId);

		// START_STICKY is returned in place of the IntentService default, so the service may be
		// restarted.
		return START_STICKY;
	}

	@Override
	protected void onHandleIntent(Intent in) {
		System.out.println("handl in");
		// A null intent (a sticky restart), an intent with no operation, or one that arrives before a
		// player exists, is ignored.
		if(in!=null && in.getStringExtra("operation")!=null && Rock_Music.mp!=null)
		{
			System.out.println(in.getStringExtra("operation"));
			// The single pause action toggles playback: it pauses the player when it is playing
			// and starts it otherwise.
			if(in.getStringExtra("operation").equals("pause"))
			{
				if(Rock_Music.mp.isPlaying())
				{
					Rock_Music.mp.pause();
				}
				else
				{
					Rock_Music.mp.start();
				}
			}
			if(in.getStringExtra("operation").equals("next"))			
			{
				// cloneRockMusic is not null-checked, so next and prev depend on Rock_Music having
				// set it.
				Rock_Music.cloneRockMusic.runOnUiThread(new Runnable() {
					public void run() {
						Rock_Music.cloneRockMusic.next();
					}
				});
			}
			if(in.getStringExtra("operation").equals("prev"))			
			{
				Rock_Music.cloneRockMusic.runOnUiThread(new Runnable() {
					public void run() {
						Rock_Music.cloneRockMusic.back();
					}
				});
			}
		}
	}

	

}
