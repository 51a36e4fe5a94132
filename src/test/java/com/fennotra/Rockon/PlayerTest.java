/*
 * Robolectric tests that drive the Rock_Music player over songs inserted through RockonTestCase's
 * media-store provider, reading results from views, drawable resource ids and the static
 * Rock_Music.mp. Idling the paused main looper moves simulated time, and with it the shadow media
 * player's position. runPosted sleeps first, so the app's own threads can post their work before
 * the looper runs it. The static player outlives each screen, so RockonTestCase's teardown clears
 * it and stops leftover threads between tests.
 */
package com.fennotra.Rockon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import services.CursorService;

public class PlayerTest extends RockonTestCase {

	@Test
	public void startShowsTheFirstOrTheSavedSong() throws InterruptedException {
		// 245000 ms is 4 min 5 s, and 3725000 ms is 1 h plus 125000 ms, that is 2 min 5 s. These
		// give the 04:05 and 1:02:05 labels below: minutes are padded to two digits, and the hour
		// is shown only when above zero.
		addSong("/sdcard/Music/one.mp3", "One", 245000);
		addSong("/sdcard/Music/two.mp3", "Two", 3725000);
		Rock_Music player = startPlayer().get();
		assertEquals("One", text(player, R.id.songHeading));
		assertEquals("04:05", text(player, R.id.songTotalDurationLabel));
		assertEquals(CursorService.class.getName(),
				shadowOf(player).getNextStartedService().getComponent().getClassName());

		// The saved "currentsong" index counts from zero, so 1 makes the next start open the
		// second row, Two.
		PreferenceManager.getDefaultSharedPreferences(player).edit().putInt("currentsong", 1).commit();
		player = startPlayer().get();
		assertEquals("Two", text(player, R.id.songHeading));
		assertEquals("1:02:05", text(player, R.id.songTotalDurationLabel));

		Intent launch = new Intent(RuntimeEnvironment.getApplication(), Rock_Music.class);
		// A launch carrying a "songuri" path starts playing that file at once; its 245000 ms
		// length comes from the provider, which registers each inserted song's duration with
		// ShadowMediaPlayer.
		ActivityController<Rock_Music> launched = startPlayer(launch.putExtra("songuri", "/sdcard/Music/one.mp3"));
		assertTrue(Rock_Music.mp.isPlaying());
		assertEquals(245000, Rock_Music.mp.getDuration());
		MediaPlayer playing = Rock_Music.mp;
		// Pausing and resuming must keep the very same MediaPlayer rather than build a new one.
		launched.pause().resume();
		assertSame(playing, Rock_Music.mp);

		// Turning the device recreates the player screen: the old player and timer thread end.
		runPosted(50);
		// Counts the threads running Rock_Music code before recreating; if the old timer thread
		// outlived the recreation, the count afterwards would be one higher.
		int threads = runningIn(Rock_Music.class.getName()).size();
		launched.recreate();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
		runPosted(50);
		assertEquals(threads, runningIn(Rock_Music.class.getName()).size());
	}

	@Test
	public void startWithNoSongsLoadsTheDefaultTune() {
		// With no songs in the store the player falls back to the raw resource, so that URI is
		// given a 1000 ms length for the shadow player to prepare.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.fennotra.Rockon/" + R.raw.abc),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		ActivityController<Rock_Music> controller = startPlayer();
		Rock_Music player = controller.get();
		assertEquals(1000, Rock_Music.mp.getDuration());
		click(player, R.id.btnPlay);
		assertTrue(Rock_Music.mp.isPlaying());
		// Shuffle, Next and Back on an empty song list must not throw; idling two seconds then
		// outlasts the one-second tune, which ends playback.
		click(player, R.id.btnShuffle);
		click(player, R.id.btnNext);
		click(player, R.id.btnBackward);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(Rock_Music.mp.isPlaying());

		ActivityController<List> list = openList(controller);
		assertEquals(0, ((ListView) list.get().findViewById(R.id.lstv1)).getCount());
		// Notification id 2 shows once both screens are stopped, and bringing the player back
		// removes it.
		list.stop();
		assertNotNull(shadowOf(notifications()).getNotification(2));
		controller.restart().resume();
		assertNull(shadowOf(notifications()).getNotification(2));
	}

	static Rock_Music startOnThreeSongs() {
		addThreeSongs();
		return startPlayer().get();
	}

	static int drawableOf(Rock_Music player, int id) {
		return shadowOf(((ImageView) player.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	static void click(Rock_Music player, int id) {
		player.findViewById(id).performClick();
	}

	@Test
	public void playPauseTogglesPlaybackAndItsImage() {
		Rock_Music player = startOnThreeSongs();
		click(player, R.id.btnPlay);
		assertTrue(Rock_Music.mp.isPlaying());
		assertEquals(R.drawable.img_btn_pause_pressed, drawableOf(player, R.id.btnPlay));
		click(player, R.id.btnPlay);
		assertFalse(Rock_Music.mp.isPlaying());
		assertEquals(R.drawable.img_btn_play_pressed, drawableOf(player, R.id.btnPlay));
	}

	@Test
	public void nextAndBackWrapAtEitherEndAndShufflePicksAtRandom() {
		Rock_Music player = startOnThreeSongs();
		String[] titles = {"One", "Two", "Three"};
		// From One, three Next clicks visit indexes 1, 2 and then wrap to 0; song i lasts 7000 +
		// 1000 × i ms, so index 2 expects 00:09.
		int[] nextOrder = {1, 2, 0};
		for (int expected : nextOrder) {
			click(player, R.id.btnNext);
			assertEquals(titles[expected], text(player, R.id.songHeading));
			assertEquals("00:0" + (7 + expected), text(player, R.id.songTotalDurationLabel));
			assertTrue(Rock_Music.mp.isPlaying());
		}
		click(player, R.id.btnBackward);
		assertEquals("Three", text(player, R.id.songHeading));
		assertEquals(9000, Rock_Music.mp.getDuration());

		click(player, R.id.btnShuffle);
		assertOutOfOrder(() -> {
			click(player, R.id.btnNext);
			// Under shuffle the heading must still match the row the shared cursor moved to,
			// whichever that is.
			assertEquals(titles[Globals.cursorForSongs.getPosition()], text(player, R.id.songHeading));
		});
	}

	/** Advances twenty times over three songs; shuffle must leave the plain order at least once. */
	static void assertOutOfOrder(Runnable advance) {
		boolean outOfOrder = false;
		for (int i = 0; i < 20; i++) {
			int before = Globals.cursorForSongs.getPosition();
			advance.run();
			// (before + 1) % 3 is the plain successor, so from position 2 it is 0; a single step
			// landing anywhere else sets the flag for good.
			outOfOrder |= Globals.cursorForSongs.getPosition() != (before + 1) % 3;
		}
		assertTrue(outOfOrder);
	}

	static void hold(Rock_Music player, int id) throws InterruptedException {
		// Keeps the button pressed through 35 rounds of a 20 ms sleep and a looper idle, giving
		// the app's threads about 700 ms to act on the held button before the release.
		player.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		for (int i = 0; i < 35; i++) {
			runPosted(20);
		}
		player.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	@Test
	public void holdingNextOrBackSeeksWithinTheSong() throws InterruptedException {
		Rock_Music player = startOnThreeSongs();
		hold(player, R.id.btnNext);
		// Holding Next seeks forward and stops at 7000, the end of One, instead of moving on to
		// the next song.
		assertEquals(7000, Rock_Music.mp.getCurrentPosition());
		Rock_Music.mp.seekTo(1000);
		// Half a second after the release the position must stay where seekTo put it, so no
		// seeking goes on once the button is up; holding Back then stops at 0 on One.
		runPosted(500);
		assertEquals(1000, Rock_Music.mp.getCurrentPosition());
		hold(player, R.id.btnBackward);
		assertEquals(0, Rock_Music.mp.getCurrentPosition());
		assertEquals("One", text(player, R.id.songHeading));
	}

	@Test
	public void stopReturnsToTheStartAndPauses() {
		Rock_Music player = startOnThreeSongs();
		click(player, R.id.btnPlay);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(3000, Rock_Music.mp.getCurrentPosition());
		click(player, R.id.btnStop);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, Rock_Music.mp.getCurrentPosition());
		assertFalse(Rock_Music.mp.isPlaying());
		assertEquals(R.drawable.img_btn_play_pressed, drawableOf(player, R.id.btnPlay));
	}

	@Test
	public void repeatOneLoopsAndIsKeptForTheNextSong() {
		Rock_Music player = startOnThreeSongs();
		click(player, R.id.btnRepeat);
		assertTrue(Rock_Music.mp.isLooping());
		assertEquals(R.drawable.img_btn_repeat_pressed, drawableOf(player, R.id.btnRepeat));
		click(player, R.id.btnNext);
		assertTrue(Rock_Music.mp.isLooping());
		click(player, R.id.btnRepeat);
		assertFalse(Rock_Music.mp.isLooping());
		assertEquals(R.drawable.img_btn_repeat, drawableOf(player, R.id.btnRepeat));
	}

	@Test
	public void shuffleTogglesWithToastAndImage() {
		Rock_Music player = startOnThreeSongs();
		click(player, R.id.btnShuffle);
		assertEquals("Shuffle is ON", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.img_btn_shuffle_pressed, drawableOf(player, R.id.btnShuffle));
		click(player, R.id.btnShuffle);
		assertEquals("Shuffle is OFF", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.img_btn_shuffle, drawableOf(player, R.id.btnShuffle));
	}

	@Test
	public void seekBarAndTimerFollowThePlayerAndDraggingSeeks() throws InterruptedException {
		Rock_Music player = startOnThreeSongs();
		SeekBar bar = (SeekBar) player.findViewById(R.id.songProgressBar);
		// The bar's maximum is the song length in milliseconds, 7000 for One, so bar progress and
		// player position share one unit.
		assertEquals(7000, bar.getMax());
		click(player, R.id.btnPlay);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// The short sleep lets the app's timer thread post its update before the looper runs it.
		runPosted(50);
		assertEquals(2000, bar.getProgress());
		assertEquals("00:02", text(player, R.id.songCurrentDurationLabel));

		// Three quarters of the width lands near 5250 of 7000, less the bar's padding, so only
		// "past 4000" and agreement between player and bar are checked.
		touch(bar, bar.getWidth() * 3 / 4);
		runPosted(50);
		assertTrue(Rock_Music.mp.getCurrentPosition() > 4000);
		assertEquals(bar.getProgress(), Rock_Music.mp.getCurrentPosition());
	}

	@Test
	public void aCompletedSongGoesOnAndInTheBackgroundTheNotificationFollows() {
		addThreeSongs();
		ActivityController<Rock_Music> controller = startPlayer();
		Rock_Music player = controller.get();
		click(player, R.id.btnPlay);
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		looper.idleFor(Duration.ofSeconds(7));
		assertEquals("Two", text(player, R.id.songHeading));
		assertTrue(Rock_Music.mp.isPlaying());

		controller.pause();
		// With the screen paused, eight more seconds end Two (8000 ms); the player moves to Three,
		// updates the notification and saves index 2.
		looper.idleFor(Duration.ofSeconds(8));
		assertEquals(9000, Rock_Music.mp.getDuration());
		assertEquals("Three", notificationText());
		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(player).getInt("currentsong", -1));

		controller.resume();
		click(player, R.id.btnShuffle);
		// Each ten-second round outlasts even the 9 s song, so every round ends at least one song
		// and shuffle picks the next.
		assertOutOfOrder(() -> looper.idleFor(Duration.ofSeconds(10)));
	}

	@Test
	public void theAnimationButtonShowsPicturesWithAnimations() throws Exception {
		addPicture(picture("a.png", 4));
		addPicture(picture("b.png", 6));
		addThreeSongs();
		ActivityController<Rock_Music> controller = startPlayer();
		Rock_Music player = controller.get();
		ImageView pictures = (ImageView) player.findViewById(R.id.imgv1);
		click(player, R.id.animation);
		assertEquals(View.VISIBLE, pictures.getVisibility());
		assertEquals(View.GONE, player.findViewById(R.id.imgv2).getVisibility());
		assertEquals("animation on", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.btn_animation, drawableOf(player, R.id.animation));

		// After a pause and resume the picture show runs; the wait ends once the second picture,
		// width 6, is on screen.
		controller.pause().resume();
		runPostedUntil(() -> pictures.getDrawable() != null && pictures.getDrawable().getIntrinsicWidth() == 6);
		assertEquals(6, pictures.getDrawable().getIntrinsicWidth());
		assertFalse(shadowOf(pictures).getAnimations().isEmpty());

		click(player, R.id.animation);
		assertEquals(View.GONE, pictures.getVisibility());
		assertEquals(View.VISIBLE, player.findViewById(R.id.imgv2).getVisibility());
		assertEquals(R.drawable.animation, drawableOf(player, R.id.animation));
	}

	@Test
	public void backGoesHomeAndPlaybackGoesOn() {
		Rock_Music player = startOnThreeSongs();
		click(player, R.id.btnPlay);
		player.onBackPressed();
		// Back sends the user to the home screen instead of finishing, so the activity and its
		// playback stay alive.
		Intent home = shadowOf(player).getNextStartedActivity();
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertFalse(player.isFinishing());
		assertTrue(Rock_Music.mp.isPlaying());
	}

	@Test
	public void theOptionsMenuHasSettings() {
		Rock_Music player = startOnThreeSongs();
		Menu menu = new RoboMenu(player);
		assertTrue(player.onCreateOptionsMenu(menu));
		assertTrue(player.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
	}
}
