/*
 * Robolectric tests for the screens around the player: the List playlist, Volume, the background
 * notification and its actions, phone-call handling, Animaton and Fetch_image. List is opened with
 * the player already paused and stopped behind it. A tap in List finishes it, so each test
 * restarts the player before stopping List, in the order Android returns. Notification actions are
 * PendingIntents that start services; runAction builds the named service, and the test then polls
 * with runPostedUntil for the result.
 */
package com.fennotra.Rockon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends RockonTestCase {

	@Test
	public void playlistShowsTheSongsAndATapPlaysOne() {
		for (int i = 0; i < 30; i++) {
			addSong("/sdcard/Music/" + i + ".mp3", "Song " + i, 1000 * (i + 1));
		}
		addSong("/sdcard/Music/long.mp3", "Long", 3725000);
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("currentsong", 25).commit();
		ActivityController<Rock_Music> player = startPlayer();
		ActivityController<List> list = openList(player);
		// The player hands its current index to List as the "songpos" extra.
		assertEquals(25, list.getIntent().getIntExtra("songpos", -1));
		// No notification appears while List is still in front.
		assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());

		ListView songs = (ListView) list.get().findViewById(R.id.lstv1);
		assertEquals(31, songs.getAdapter().getCount());
		View row = songs.getAdapter().getView(30, null, songs);
		// Row 30 is Long, 3725000 ms, shown as 1:02:05.
		assertEquals("1:02:05", text(row, R.id.timetxt));
		assertEquals("Long", text(row, R.id.titletxt));
		// Only the current row gets a colour background; its neighbour has none.
		assertTrue(songs.getAdapter().getView(25, null, songs).getBackground() instanceof ColorDrawable);
		assertNull(songs.getAdapter().getView(24, null, songs).getBackground());
		// The list is scrolled so row 25 is in view, not left at the top.
		assertTrue(songs.getFirstVisiblePosition() > 0);
		assertTrue(songs.getFirstVisiblePosition() <= 25 && 25 <= songs.getLastVisiblePosition());

		// Tapping row 27 finishes List and starts the player; song i lasts 1000 × (i + 1) ms, so
		// Song 27 reports 28000.
		songs.performItemClick(null, 27, 27);
		assertTrue(list.get().isFinishing());
		assertEquals(Rock_Music.class.getName(), shadowOf(list.get()).getNextStartedActivity().getComponent().getClassName());
		player.restart().resume();
		list.stop();
		assertEquals("Song 27", text(player.get(), R.id.songHeading));
		assertEquals(28000, Rock_Music.mp.getDuration());
		assertTrue(Rock_Music.mp.isPlaying());
		assertEquals("Song 27", notificationText());
	}

	@Test
	public void playlistLongPressMenuPlaysOrSharesAndBackKeepsTheSong() {
		addThreeSongs();
		ActivityController<Rock_Music> player = startPlayer();
		ActivityController<List> list = openList(player);
		ListView songs = (ListView) list.get().findViewById(R.id.lstv1);
		// Long-pressing the third row and choosing item 1 shares its file: the chooser wraps an
		// ACTION_SEND whose stream is a file URI of three.mp3.
		songs.getChildAt(2).performLongClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		Intent share = shadowOf(list.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("file", stream.getScheme());
		assertTrue(stream.getPath().endsWith("/sdcard/Music/three.mp3"));

		// Item 0 of the same menu plays the pressed row, here Two.
		songs.getChildAt(1).performLongClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		assertTrue(list.get().isFinishing());
		player.restart().resume();
		list.stop();
		assertEquals("Two", text(player.get(), R.id.songHeading));
		assertTrue(Rock_Music.mp.isPlaying());

		MediaPlayer playing = Rock_Music.mp;
		list = openList(player);
		// Back from List keeps both the song and the very MediaPlayer that was playing.
		list.get().onBackPressed();
		assertTrue(list.get().isFinishing());
		player.restart().resume();
		list.stop();
		assertEquals("Two", text(player.get(), R.id.songHeading));
		assertSame(playing, Rock_Music.mp);
	}

	@Test
	public void theVolumeScreenSetsTheMusicVolume() {
		addThreeSongs();
		Rock_Music player = startPlayer().get();
		player.findViewById(R.id.volume).performClick();
		Volume volume = Robolectric.buildActivity(Volume.class, shadowOf(player).getNextStartedActivity()).setup().get();
		SeekBar bar = (SeekBar) volume.findViewById(R.id.volseek);
		AudioManager audio = (AudioManager) volume.getSystemService(Context.AUDIO_SERVICE);
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
		// A touch on the last pixel sets the bar to its maximum, which must become the stream's
		// volume.
		touch(bar, bar.getWidth() - 1);
		assertEquals(bar.getMax(), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	/** Android starts the action's service and hands the intent to its worker thread. */
	static void runAction(Notification shown, int index) throws Exception {
		// Clearing first makes getNextStartedService return the service this action starts, not an
		// earlier one.
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		shown.actions[index].actionIntent.send();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		@SuppressWarnings("unchecked")
		Class<? extends Service> service = (Class<? extends Service>) Class.forName(started.getComponent().getClassName());
		// The effect shows up only after the worker posts back, which is why every call below is
		// followed by runPostedUntil.
		Robolectric.buildService(service, started).create().startCommand(0, 1);
	}

	@Test
	public void theNotificationShowsTheSongAndItsActionsWork() throws Exception {
		addThreeSongs();
		ActivityController<Rock_Music> controller = startPlayer();
		Rock_Music player = controller.get();
		controller.pause();
		// Pausing the player posts notification id 2, with Prev, Play and Next at action indexes
		// 0, 1 and 2, and a tap on its body opens Rock_Music.
		Notification shown = shadowOf(notifications()).getNotification(2);
		assertEquals("One", notificationText());
		assertEquals("Prev", shown.actions[0].title);
		assertEquals("Play", shown.actions[1].title);
		assertEquals("Next", shown.actions[2].title);
		assertEquals(Rock_Music.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

		runAction(shown, 1);
		runPostedUntil(() -> Rock_Music.mp.isPlaying());
		assertTrue(Rock_Music.mp.isPlaying());
		// Next moves from One to Two, whose 8000 ms shows as 00:08; Prev then returns to One, 7000
		// ms, still playing.
		runAction(shown, 2);
		runPostedUntil(() -> text(player, R.id.songHeading).equals("Two"));
		assertEquals("Two", text(player, R.id.songHeading));
		assertEquals("00:08", text(player, R.id.songTotalDurationLabel));
		assertTrue(Rock_Music.mp.isPlaying());
		runAction(shown, 0);
		runPostedUntil(() -> text(player, R.id.songHeading).equals("One"));
		assertEquals("One", text(player, R.id.songHeading));
		assertEquals(7000, Rock_Music.mp.getDuration());
		assertTrue(Rock_Music.mp.isPlaying());

		controller.resume();
		// Resuming the screen removes the notification, and a pause followed by stop and destroy
		// leaves none either.
		assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
		controller.pause();
		controller.stop().destroy();
		assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
	}

	/**
	 * Sets the call state and broadcasts the phone-state change, then runs the main looper so the
	 * app's receiver handles it before the check.
	 */
	static void callState(int state) {
		TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setCallState(state);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void callsPauseThePlayerAndIdleResumesIt() {
		// A ringing call arrives here before any player exists and must still toast Ringing.
		callState(TelephonyManager.CALL_STATE_RINGING);
		assertEquals("Ringing", ShadowToast.getTextOfLatestToast());

		addThreeSongs();
		View play = startPlayer().get().findViewById(R.id.btnPlay);
		play.performClick();
		// Ringing and offhook each pause playback, and each return to idle resumes it.
		callState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(Rock_Music.mp.isPlaying());
		callState(TelephonyManager.CALL_STATE_IDLE);
		assertEquals("Idle", ShadowToast.getTextOfLatestToast());
		assertTrue(Rock_Music.mp.isPlaying());
		callState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertEquals("Offhook", ShadowToast.getTextOfLatestToast());
		assertFalse(Rock_Music.mp.isPlaying());
		callState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(Rock_Music.mp.isPlaying());

		// Once the user has paused, a call and its end must not start playback again.
		play.performClick();
		callState(TelephonyManager.CALL_STATE_RINGING);
		callState(TelephonyManager.CALL_STATE_IDLE);
		assertFalse(Rock_Music.mp.isPlaying());
	}

	@Test
	public void animatonRunsTheThirdInAnimation() {
		Animaton screen = Robolectric.buildActivity(Animaton.class).setup().get();
		assertTrue(shadowOf((View) screen.findViewById(R.id.ima_ani)).getAnimations().get(0) instanceof ScaleAnimation);
		assertTrue(screen.onCreateOptionsMenu(new RoboMenu(screen)));
	}

	@Test
	public void fetchImageShowsTheFirstThumbnailWithItsIdAndPath() throws Exception {
		// Pictures of widths 5 and 7 show, by the thumbnail's width, that the first row is the one
		// loaded; the toast pairs that row's _id, 1, with its path.
		addPicture(picture("a.png", 5));
		addPicture(picture("b.png", 7));
		ActivityController<Fetch_image> controller = Robolectric.buildActivity(Fetch_image.class).setup();
		Fetch_image screen = controller.get();
		ImageView thumbnail = (ImageView) screen.findViewById(R.id.tv1);
		runPostedUntil(() -> thumbnail.getDrawable() != null);
		assertEquals(5, thumbnail.getDrawable().getIntrinsicWidth());
		assertEquals("1," + storage.getRoot() + "/a.png", ShadowToast.getTextOfLatestToast());
		assertFalse(shadowOf(thumbnail).getAnimations().isEmpty());
		assertTrue(screen.onCreateOptionsMenu(new RoboMenu(screen)));

		// Leaving the screen ends the slide show; the interrupt cuts short its 10 s wait.
		controller.pause().stop().destroy();
		for (Thread show : runningIn(Fetch_image.class.getName())) {
			show.interrupt();
		}
		runPostedUntil(() -> runningIn(Fetch_image.class.getName()).isEmpty());
		assertTrue(runningIn(Fetch_image.class.getName()).isEmpty());
		// The toast is unchanged, so no later picture was announced after the screen closed.
		assertEquals("1," + storage.getRoot() + "/a.png", ShadowToast.getTextOfLatestToast());
	}
}
