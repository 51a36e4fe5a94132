package com.fennotra.Rockon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.Toast;

/**
 * Each broadcast reads the current call state and pauses or resumes the shared Rock_Music player
 * to match it.
 */
public class CallReceiver extends BroadcastReceiver {
	// Set when a call paused the player, so that only then does idle start it again.
	static boolean pausedByCall = false;

	@Override
	public void onReceive(Context context, Intent arg1) {

		TelephonyManager tmanage=(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		
				// A ringing or off-hook call pauses playback, and returning to idle calls start()
				// only if the call paused it.
				if (tmanage.getCallState()==TelephonyManager.CALL_STATE_RINGING) 
				{
					Toast.makeText(context, "Ringing", Toast.LENGTH_LONG).show();
					// The player is static and stays null until Rock_Music creates it, so every
					// branch checks for null first.
					if(Rock_Music.mp!=null && Rock_Music.mp.isPlaying())
					{
							Rock_Music.mp.pause();
							pausedByCall = true;
					}
				}
				if ((tmanage.getCallState()==TelephonyManager.CALL_STATE_IDLE))
				{
					Toast.makeText(context, "Idle", Toast.LENGTH_LONG).show();
					if(Rock_Music.mp!=null && pausedByCall)
					{
						 Rock_Music.mp.start();
						 pausedByCall = false;
					}
				}
				if ((tmanage.getCallState()==TelephonyManager.CALL_STATE_OFFHOOK))
				{
					Toast.makeText(context, "Offhook", Toast.LENGTH_LONG).show();
					
					if(Rock_Music.mp!=null && Rock_Music.mp.isPlaying())
					{
						 Rock_Music.mp.pause();
						 pausedByCall = true;
					}
				}
	}
}
