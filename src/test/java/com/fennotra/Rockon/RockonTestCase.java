package com.fennotra.Rockon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import mediastore.MediaStoreProvider;

/**
 * Registers the media-store stand-in for each test and stops the threads that the app's screens
 * leave running, so that no test sees another's.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RockonTestCase {
	@Rule
	public TemporaryFolder storage = new TemporaryFolder();

	@Before
	public void registerMediaStore() {
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
	}

	static void addSong(String data, String title, int duration) {
		ContentValues song = new ContentValues();
		song.put(MediaStore.Audio.Media.DATA, data);
		song.put(MediaStore.Audio.Media.TITLE, title);
		song.put(MediaStore.Audio.Media.DURATION, duration);
		RuntimeEnvironment.getApplication().getContentResolver()
				.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);
	}

	static void addPicture(String data) {
		ContentValues picture = new ContentValues();
		picture.put(MediaStore.Images.Media.DATA, data);
		RuntimeEnvironment.getApplication().getContentResolver()
				.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture);
	}

	static void addThreeSongs() {
		addSong("/sdcard/Music/one.mp3", "One", 7000);
		addSong("/sdcard/Music/two.mp3", "Two", 8000);
		addSong("/sdcard/Music/three.mp3", "Three", 9000);
	}

	/** A square picture file of the given size on the stand-in's storage; returns its path. */
	String picture(String name, int size) throws IOException {
		File file = storage.newFile(name);
		ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", file);
		return file.getPath();
	}

	static ActivityController<Rock_Music> startPlayer() {
		return startPlayer(null);
	}

	static ActivityController<Rock_Music> startPlayer(Intent launch) {
		return Robolectric.buildActivity(Rock_Music.class, launch).setup();
	}

	/** The player opens List as Android does, after the player has gone to the background. */
	static ActivityController<List> openList(ActivityController<Rock_Music> player) {
		player.get().findViewById(R.id.btnPlaylist).performClick();
		Intent open = shadowOf(player.get()).getNextStartedActivityForResult().intent;
		player.pause().stop();
		return Robolectric.buildActivity(List.class, open).setup();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** A user's touch on the seek bar at x. */
	static void touch(SeekBar bar, int x) {
		MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2, 0);
		bar.dispatchTouchEvent(touch);
		touch.setAction(MotionEvent.ACTION_UP);
		bar.dispatchTouchEvent(touch);
	}

	static NotificationManager notifications() {
		return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** The text of the now-playing notification, id 2. */
	static String notificationText() {
		return shadowOf(notifications()).getNotification(2).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}

	/** Lets the app's background threads post for a while, then runs what they posted. */
	static void runPosted(long millis) throws InterruptedException {
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void runPostedUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			runPosted(10);
		}
	}

	/** The threads, other than the test's own, that are running code of a class named with this prefix. */
	static Set<Thread> runningIn(String prefix) {
		Set<Thread> running = new HashSet<>();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			for (StackTraceElement frame : thread.getStackTrace()) {
				if (thread != Thread.currentThread() && frame.getClassName().startsWith(prefix)) {
					running.add(thread);
				}
			}
		}
		return running;
	}

	@After
	@SuppressWarnings("deprecation")
	public void stopAppThreads() {
		Thread.setDefaultUncaughtExceptionHandler(null);
		for (Thread thread : runningIn("com.fennotra.Rockon.")) {
			thread.stop();
		}
		Rock_Music.mp = null;
		Rock_Music.cloneRockMusic = null;
	}
}
