package com.fennotra.Rockon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import services.CursorService;

public class PlayerTest extends RockonTestCase {

	static String text(Rock_Music player, int id) {
		return ((TextView) player.findViewById(id)).getText().toString();
	}

	@Test
	public void startShowsTheFirstOrTheSavedSong() {
		addSong("/sdcard/Music/one.mp3", "One", 245000);
		addSong("/sdcard/Music/two.mp3", "Two", 3725000);
		Rock_Music player = startPlayer().get();
		assertEquals("One", text(player, R.id.songHeading));
		assertEquals("04:05", text(player, R.id.songTotalDurationLabel));
		assertEquals(CursorService.class.getName(),
				shadowOf(player).getNextStartedService().getComponent().getClassName());

		PreferenceManager.getDefaultSharedPreferences(player).edit().putInt("currentsong", 1).commit();
		player = startPlayer().get();
		assertEquals("Two", text(player, R.id.songHeading));
		assertEquals("1:02:05", text(player, R.id.songTotalDurationLabel));

		Intent launch = new Intent(RuntimeEnvironment.getApplication(), Rock_Music.class);
		startPlayer(launch.putExtra("songuri", "/sdcard/Music/one.mp3"));
		assertTrue(Rock_Music.mp.isPlaying());
		assertEquals(245000, Rock_Music.mp.getDuration());
	}

	@Test
	public void startWithNoSongsLoadsTheDefaultTune() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.fennotra.Rockon/" + R.raw.abc),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		startPlayer();
		assertEquals(1000, Rock_Music.mp.getDuration());
	}
}
