/*
 * Opens a screen whose seek bar spans the music stream's volume steps, from zero to the stream's
 * maximum. The bar starts at the current level, and every later change of the bar is written
 * straight back as the stream volume.
 */
package com.fennotra.Rockon;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.SeekBar;

/**
 * Shows the music stream's volume on a seek bar and sets it when the bar is dragged.
 */
public class Volume extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_volume);
		final AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		SeekBar volseek = (SeekBar) findViewById(R.id.volseek);
		volseek.setMax(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		volseek.setProgress(audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// The listener is attached only after the starting level is set, so opening the screen
		// does not itself write the volume.
		volseek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar arg0, int progress, boolean uservalue) {
				audio.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar arg0) {
			}
		});
	}
}
