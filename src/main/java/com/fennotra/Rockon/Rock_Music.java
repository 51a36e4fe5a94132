package com.fennotra.Rockon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import services.CursorService;

public class Rock_Music extends Activity {
	String finalTimerString;
	int hour;
	int seconds;
	TextView totaltime;
	String currentTimerString;
	int millisecond;
	int minutes;
	String minutesString;
	String secondsString;
	public static Rock_Music cloneRockMusic = null;
	private Utilities utils;
	Random r = new Random();
	private SeekBar sb;
	private Cursor cursor;
	private ImageButton imgnext;
	private ImageButton imgplay; //ImageButton is being used here for play button
	private ImageButton imganimation;
	private ImageButton imganimation2;
	private ImageButton imgrep;
	Runnable animThread;
	volatile Thread imageThread;
	private TextView songCurrentDurationLabel;
	private TextView songHeading;
	private int seekForwardTime = 5000;
	private int seekBackwardTime = 5000;
	private Handler mHandler = new Handler();
	private boolean isShuffle = false;
	private boolean isRepeat = false;
	boolean imageAnimation=false;
	boolean imageAnimationOn=true;

	private ArrayList<HashMap<String, String>> SongList = new ArrayList<HashMap<String, String>>();
	public static MediaPlayer mp;
	// The handler that was installed before this activity's own, which ends the process.
	private static final Thread.UncaughtExceptionHandler systemHandler = Thread.getDefaultUncaughtExceptionHandler();

	private Runnable mUpdateTimerTask = new Runnable() {

		public void run() {
			long totalDuration = mp.getDuration();
			long currentDuration = mp.getCurrentPosition();

			// Send update message to UI thread
			songCurrentDurationLabel.setText(""
					+ utils.milliSecondsToTimer(currentDuration));

			// Updating progress bar
			int progress = utils.getProgressPercentage(currentDuration,
					totalDuration);

			sb.setProgress(progress);
			mHandler.postDelayed(this, 100);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player); // Gives reference of player layout for anything related to layout should write inside it
		// Every uncaught exception on any thread relaunches this activity in a new task, finishes the
		// current one and is then handed on to the system's handler.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			
			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				ex.printStackTrace();
				try {
					// Restart the player activity after a crash
					Intent in = new Intent(getApplicationContext(),Rock_Music.class);
					in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(in);
					Toast.makeText(getApplicationContext(),":)",Toast.LENGTH_LONG ).show();
					finish();
				} finally {
					systemHandler.uncaughtException(thread, ex);
				}
			}
		});
		System.out.println("on create");
		// Static handle to the running instance so other components can reach this activity.
		cloneRockMusic = this;
		Intent in = new Intent(getApplicationContext(), CursorService.class);
	startService(in);

		//Locate the buttons in the player layout
		ImageButton imglist = (ImageButton) findViewById(R.id.btnPlaylist);
		songHeading = (TextView) findViewById(R.id.songHeading);
		songHeading.setSelected(true);
		imgplay = (ImageButton) findViewById(R.id.btnPlay);
		songCurrentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
		ImageButton imgBack = (ImageButton) findViewById(R.id.btnBackward);
		imgnext = (ImageButton) findViewById(R.id.btnNext);
		imgrep = (ImageButton) findViewById(R.id.btnRepeat);
		imganimation = (ImageButton) findViewById(R.id.animation);
		final ImageButton imgshuf = (ImageButton) findViewById(R.id.btnShuffle);
		ImageButton imgstop = (ImageButton) findViewById(R.id.btnStop);
		ImageButton imgVolume = (ImageButton) findViewById(R.id.volume);
		totaltime = (TextView) findViewById(R.id.songTotalDurationLabel);
		sb = (SeekBar) findViewById(R.id.songProgressBar);
		final ImageView iv = (ImageView) findViewById(R.id.imgv1);
		final ImageView iv2 = (ImageView) findViewById(R.id.imgv2);

		
		String[] projection1 = new String[] {
				MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA,
				MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION };
		
		// Shared cursor over all songs, used throughout the application
		 Globals.cursorForSongs = managedQuery(
		 MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection1, null, null,
		 MediaStore.Audio.Media.ALBUM_ID);
			// With no songs on external storage, the bundled raw tune is played and cursorForSongs
			// is never positioned. A player left by an earlier instance is released first.
			if (mp != null) {
				mp.release();
			}
			if (Globals.cursorForSongs.getCount() > 0) {
				SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				int song = pre.getInt("currentsong", 0);
				// A saved position of 0 and "nothing saved" are treated the same; both start at
				// the first song.
				if (song > 0) {
					Globals.cursorForSongs.moveToPosition(song); // resume the last played song
				} else {
					Globals.cursorForSongs.moveToFirst();
				}
				
					mp = MediaPlayer.create(getApplicationContext(), Uri
						.parse(Globals.cursorForSongs.getString(1)));
					songHeading.setText(Globals.cursorForSongs.getString(2));
				songtotalduration();
				
			} else {
				mp = MediaPlayer.create(getApplicationContext(), R.raw.abc); // Gives reference to the default tune if no tunes
			}
		

		String[] projection = new String[] {
				MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};  /** select image from sdcard */
		cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				projection, null, null, MediaStore.Images.Media._ID); // External storage pictures, ordered by id
																		// Note: Interactivity between music and image done through another thread

		imglist.setOnClickListener(new View.OnClickListener() { //Play list Button

					@Override
					public void onClick(View arg0) {
						//Show List of songs
						Intent i = new Intent(getApplicationContext(),List.class);
						// Passes the current row so the list can mark the playing song. The reply
						// arrives in onActivityResult with request code 1.
						i.putExtra("songpos", Globals.cursorForSongs.getPosition());
						startActivityForResult(i, 1); // result handled in onActivityResult
					}
				});

		imganimation.setOnClickListener(new View.OnClickListener() // Turns on/off the image animation 
				{

					@Override
					public void onClick(View arg0) {
						if (imageAnimationOn) {
							iv.setVisibility(View.VISIBLE);
							iv2.setVisibility(View.GONE);
							Toast.makeText(getApplicationContext(),"animation on", Toast.LENGTH_SHORT).show();
							imganimation.setImageResource(R.drawable.btn_animation);
							imageAnimationOn = false;
						} else {
							iv.setVisibility(View.GONE);
							iv2.setVisibility(View.VISIBLE);
							Toast.makeText(getApplicationContext(),"animation off", Toast.LENGTH_SHORT).show();
							imganimation.setImageResource(R.drawable.animation);
							imageAnimationOn = true;
						}
					}
				});

		imgVolume.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent ivol=new Intent(getApplicationContext(),Volume.class);
				startActivity(ivol);
			}
		});
		// The max is in milliseconds so it matches the getCurrentPosition values written by the
		// timer thread.
		sb.setMax(mp.getDuration()); //  Maximum limit for bar of mediaplayer
		
		/** thread to change the image */
		animThread = new Runnable() {

			@Override
			public void run() {
				// Runs only while imageAnimation is true and it is the thread that onResume started
				// last; onPause clears the flag. It also stops if moveToNext fails, which happens
				// when the image cursor is empty.
				while (imageAnimation && imageThread == Thread.currentThread() && cursor.moveToNext()) {
					try {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								
								// New images are shown only when imageAnimationOn is false. The
								// toggle sets it false at the same time it makes iv visible.
								if(!imageAnimationOn)
								{
									try{
										iv.setImageURI(Uri.parse(cursor.getString(1)));
										iv.startAnimation(fetchInAnimation()); // animation for in-coming image
									}
									catch(Exception e){
										System.out.println(e.getMessage());
									}
								}

								}
							
						});
					} catch (Exception e) {
						System.out.println(e.getMessage());
					}

					/** thread sleep for 10 seconds */
					try {
						// Each image cycle is 10 s on screen plus 1 s for the out animation, so a
						// new image appears roughly every 11 s.
						Thread.sleep(10000); // 10sec for displaying image
					} catch (Exception e) {
						e.printStackTrace();
					}

					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							if(!imageAnimationOn)
							{
							iv.startAnimation(fetchOutAnimation()); // animation for outgoing image
							}
						}
					});

					try {
						Thread.sleep(1000); // 1 sec to perform the out animation
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					// Moves to the first row when on the last, so the next moveToNext lands on row
					// 1. The first image is shown only on the initial pass.
					if(cursor.isLast()){
						cursor.moveToFirst();
					}
				}

			}

		};

		/**
		 * Background thread to update UI timer and progress bar
		 * */

		new Thread() {

			@SuppressWarnings("deprecation")
			public void run() {

					// Posts a UI update every 10 ms until this activity is destroyed, reading the
					// static mp each time.
					while (!isDestroyed()) {
						runOnUiThread(new Runnable() {
						
						public void run() {

							// The seek bar max is set to the duration in milliseconds, so progress
							// is the raw playback position in ms rather than a percentage.
							sb.setProgress(mp.getCurrentPosition());
							millisecond = mp.getCurrentPosition();
							// Splits the position in ms into h/m/s. For example, 3,725,000 ms
							// gives 1 hour, 2 minutes and 5 seconds, shown as "1:02:05". Under an
							// hour the hour part is dropped, giving "mm:ss".
							int hours = millisecond / (1000 * 60 * 60);
							int minutes = (millisecond % (1000 * 60 * 60))
									/ (1000 * 60);
							int seconds = ((millisecond % (1000 * 60 * 60)) % (1000 * 60))/ 1000;
							// when it completes an hour add it with hours;

							if (hours > 0) {
								currentTimerString = hours + ":";
							} else {
								currentTimerString = "";
							}

							if (seconds < 10) {
								secondsString = "0" + seconds;
							} else {
								secondsString = "" + seconds;
							}

							if (minutes < 10) {
								minutesString = "0" + minutes;
							} else {
								minutesString = "" + minutes;
							}

							currentTimerString = currentTimerString
									+ minutesString + ":" + secondsString;
							songCurrentDurationLabel
									.setText(currentTimerString);
						}});
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}	
			}.start();

		sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar arg0) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {

			}

			@Override
			public void onProgressChanged(SeekBar arg0, int progress,
					boolean uservalue) {

				// Only user drags seek the player. The timer thread calls setProgress every 10 ms,
				// and reacting to those calls would keep re-seeking to the current position.
				if (uservalue) {
					mp.seekTo(sb.getProgress());

				}

			}
		});

		imgplay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				//Playing
				if (mp.isPlaying()) {
					if (mp != null) {
						imgplay.setImageResource(R.drawable.img_btn_play_pressed);
						mp.pause();
					}
				} else {

					if (mp != null) {
						imgplay.setImageResource(R.drawable.img_btn_pause_pressed);
						play(null);

					}
				}
			}
		});

		imgnext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				next();
			}

		});
		
		imgnext.setOnTouchListener(new View.OnTouchListener() {
			boolean ret = false;
			volatile boolean held = false;
			public boolean onTouch(View arg0, final MotionEvent event) {
				held = event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL;
				if (event.getAction() == MotionEvent.ACTION_DOWN) { // When button is pressed
					ret = false;
					Thread changeseek = new Thread() {

						public void run() {
							// Repeats every 200 ms until the finger is lifted. Each pass jumps
							// forward by seekForwardTime (5000 ms) while holding the button.
							while (held) { //While button is pressed keep seeking forward
								try {
									sleep(200);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							if (held) {
									int currentPosition = mp.getCurrentPosition();
									// Clamps the jump to the song's end. For example, at 58,000 ms
									// of a 60,000 ms song the target is 60,000, not 63,000.
									if (currentPosition + seekForwardTime <= mp.getDuration()) {
										mp.seekTo(currentPosition + seekForwardTime);
									} else {
										mp.seekTo(mp.getDuration());
									}
									ret = true;
								}

							}
						}
					};
					changeseek.start();
				}

				// The value returned on ACTION_DOWN is the false just set, so the press is not
				// consumed and the click listener can still call next().
				return ret;
			}
		});
		
		imgBack.setOnTouchListener(new View.OnTouchListener() {
			boolean ret = false;
			volatile boolean held = false;
			public boolean onTouch(View arg0, final MotionEvent event) {
				held = event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL;
				
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					ret = false;
					Thread changeseek = new Thread() {

						public void run() {
							// Same hold-to-seek loop as the next button, but stepping backward by
							// seekBackwardTime every 200 ms.
							while (held) {
								try {
									sleep(200);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								if (held) {
									int currentPosition = mp
											.getCurrentPosition();
									// Clamps at the start. For example, at 3,000 ms a 5000 ms step
									// would give -2,000, so it seeks to 0 instead.
									if (currentPosition - seekBackwardTime >= 0) {
										mp.seekTo(currentPosition
												- seekBackwardTime);
									} else {
										mp.seekTo(0);
									}
									ret = true;
								}
								

							}
						}
					};
					changeseek.start();
				}

				// Returning false on the down event lets the click listener on this button still
				// run back().
				return ret;
			}
		});

		imgBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				back();

			}

		});

		// By Pressing this player start from begining
		imgstop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Seeking to 0 before pausing leaves the player at the start, so the next play
				// resumes from the beginning.
				mp.seekTo(0);
				mp.pause();
				imgplay.setTag("play");
				imgplay.setImageResource(R.drawable.img_btn_play_pressed);
			}
		});

		imgrep.setOnClickListener(new View.OnClickListener() { // Only for One Reapeat

			@Override
			public void onClick(View arg0) {

				// The tag toggles between "off" and "one", so the repeat button must carry a
				// string tag from the layout. A null tag would throw here and in play().
				if (imgrep.getTag().equals("off")) {
					imgrep.setTag("one");
					Toast.makeText(getApplicationContext(), "one repeat",
							Toast.LENGTH_SHORT).show();
					imgrep.setImageResource(R.drawable.img_btn_repeat_pressed);
					// Looping is set on the current player only. play() re-applies it after
					// creating a new player.
					mp.setLooping(true);
				} else {
					imgrep.setTag("off");
					Toast.makeText(getApplicationContext(), "repeat off",
							Toast.LENGTH_SHORT).show();
					imgrep.setImageResource(R.drawable.img_btn_repeat);
					mp.setLooping(false);
				}

			}
		});

		// shuffle

		imgshuf.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (isShuffle) {

					isShuffle = false;

					Toast.makeText(getApplicationContext(), "Shuffle is OFF",
							Toast.LENGTH_SHORT).show();
					imgshuf.setImageResource(R.drawable.img_btn_shuffle);
				} else {
					isShuffle = true;
					Toast.makeText(getApplicationContext(), "Shuffle is ON",
							Toast.LENGTH_SHORT).show();
					imgshuf.setImageResource(R.drawable.img_btn_shuffle_pressed);
				}

			}
		});
	}

	private void updateprogressBar() {

		// Schedules mUpdateTimerTask, which re-posts itself every 100 ms once started.
		mHandler.postDelayed(mUpdateTimerTask, 100);

	}

	protected void onResume() {

		super.onResume();
		NotificationManager notifiman = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		// Removes notification id 2 when the player comes back to the foreground.
		notifiman.cancel(2);

		imageAnimation = true;
		if (mp.isPlaying()) {
			imgplay.setImageResource(R.drawable.img_btn_pause_pressed);
			
		} else {
			imgplay.setImageResource(R.drawable.img_btn_play_pressed);
		}

		// Starts the image animation thread
		imageThread = new Thread(animThread);
		imageThread.start();

		 // A song URI in the launching intent starts that song once; the title comes from the shared
		 // cursor's current row.
		 if (getIntent().getStringExtra("songuri") != null) 
		 {
			 
					Toast.makeText(getApplicationContext(),"music play",
									Toast.LENGTH_LONG).show();
					play(Uri.parse(getIntent().getStringExtra("songuri")));
					getIntent().removeExtra("songuri");
					if (Globals.cursorForSongs.getCount() > 0)
						songHeading.setText(Globals.cursorForSongs.getString(2));
		}
		final SharedPreferences  pre = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		int song = pre.getInt("currentsong", 0);
		// Restores the cursor row saved in onPause. Row 0 is skipped because the cursor is already
		// valid for it, and -1 because with no songs no row was saved.
		if(song > 0)
		{
			Globals.cursorForSongs.moveToPosition(song);
			songHeading.setText(Globals.cursorForSongs.getString(2));
		}
		
		// The "afterlist" flag is cleared after it is handled so later resumes don't re-apply the
		// list selection. A song is replayed only if "songchanged" is also set.
		if(pre.getBoolean("afterlist", false))
		{
			Globals.cursorForSongs.moveToPosition(pre.getInt("songpos", 0));
			if(pre.getBoolean("songchanged", false)){
			play(Uri.parse(Globals.cursorForSongs.getString(1)));
			}
			SharedPreferences.Editor ed = pre.edit();
			ed.putBoolean("afterlist", false);
			ed.commit();
		}
		
	}
  
	@Override
	protected void onDestroy()
	{
		Toast.makeText(getApplicationContext(), "destroy",Toast.LENGTH_LONG).show();	
		NotificationManager man = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		man.cancelAll();
		super.onDestroy();
	}
	
	
	@SuppressLint("NewApi") @Override
	protected void onPause() { // Shows the notification and saves the current song when leaving the activity
		super.onPause();
		System.out.print("pause called");
		// Posts the now-playing notification while the activity is in the background, without a
		// song title when there are no songs.
		Globals.
		notification(getApplicationContext(), Globals.cursorForSongs.getCount() > 0 ? Globals.cursorForSongs.getString(2) : null);
		
		super.onPause();
		// Clearing this flag ends the image loop. It also tells the completion listener that the
		// activity is paused.
		imageAnimation = false;
	    SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor ed = pre.edit();
		// Saved so onCreate and onResume can return to this row.
		ed.putInt("currentsong", Globals.cursorForSongs.getPosition());
		ed.commit();
		
	}
 
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.android_building_music_player, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Same h/m/s split as the live timer, applied to the total duration. For example, 245,000 ms
	 * gives "04:05".
	 */
	void songtotalduration() {
		millisecond = mp.getDuration();
		int hours = millisecond / (1000 * 60 * 60);
		int minutes = (millisecond % (1000 * 60 * 60)) / (1000 * 60);
		int seconds = ((millisecond % (1000 * 60 * 60)) % (1000 * 60)) / 1000;
		// when it completes an hour add it with hours;

		if (hours > 0) {
			finalTimerString = hours + ":";
		} else {
			finalTimerString = "";
		}

		if (seconds < 10) {
			secondsString = "0" + seconds;
		} else {
			secondsString = "" + seconds;
		}

		if (minutes < 10) {
			minutesString = "0" + minutes;
		} else {
			minutesString = "" + minutes;
		}

		finalTimerString = finalTimerString + minutesString + ":"
				+ secondsString;
		totaltime.setText(finalTimerString);
	}

	/**
	 * With a non-null URI, the old player is paused and released before a new one is created from
	 * the URI. The completion listener and looping are applied to the new player each time.
	 */
	void play(Uri song) { // song if null just plays the pause mediaplayer

		if (song != null) {

			mp.pause();
			mp.release();
			mp = MediaPlayer.create(getApplicationContext(), song);
		}

		imgplay.setImageResource(R.drawable.img_btn_pause_pressed);
		// The seek bar range is reset to the new song's length so progress in ms stays within
		// bounds.
		sb.setMax(mp.getDuration());
		songtotalduration();
		if (Globals.cursorForSongs.getCount() > 0)
			songHeading.setText(Globals.cursorForSongs.getString(2));
		mp.start();
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer arg0) {
				Toast.makeText(getApplicationContext(), "song completed",
						Toast.LENGTH_SHORT).show();
				// With no songs the default tune just ends.
				if (Globals.cursorForSongs.getCount() == 0) {
					return;
				}
				if (isShuffle) {
					Random random = new Random();
					// nextInt(count) returns 0 to count-1, so any row can be chosen, including the
					// current song.
					int randomRow = random.nextInt(Globals.cursorForSongs
							.getCount());
					if (Globals.cursorForSongs.moveToPosition(randomRow)) {
						play(Uri
								.parse(Globals.cursorForSongs.getString(1)));
						songHeading.setText(Globals.cursorForSongs
								.getString(2));
					}
				} else {
					// Advances to the next row, wrapping to the first after the last song, then
					// plays it.
					if (Globals.cursorForSongs.moveToNext()) {

					} else if (Globals.cursorForSongs.moveToFirst()) {
					}

					play(Uri.parse(Globals.cursorForSongs.getString(1)));
				}
				
				// Only while paused: keeps the notification title and the saved position in step
				// with auto-advance, since onPause won't run again.
				if(!imageAnimation){
				Globals.notification(getApplicationContext(), Globals.cursorForSongs.getString(2));
				SharedPreferences  pre = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				SharedPreferences.Editor ed = pre.edit();
				ed.putInt("currentsong", Globals.cursorForSongs.getPosition());
				ed.commit();
				}
				

			}
		});
		// Carries repeat-one over to the newly created player.
		if (imgrep.getTag().equals("one")) {
			mp.setLooping(true);
		}

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Acts only when the list returns result code 1 for request code 1. In that case data must
		// carry "songuri".
		if (resultCode == 1 && requestCode == 1) {
			Toast.makeText(getApplicationContext(), "music play", Toast.LENGTH_LONG).show();
			play(Uri.parse(data.getStringExtra("songuri")));
			songHeading.setText(Globals.cursorForSongs.getString(2));
		}

	}
	
	public void onBackPressed()
	{
		// Back opens the home screen instead of finishing this activity, so playback and this
		// instance stay alive.
		Intent main = new Intent(Intent.ACTION_MAIN);
		main.addCategory(Intent.CATEGORY_HOME);
		main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(main);
	}
	
	/**
	 * Loads all five in-animations and returns one chosen at random.
	 */
	Animation fetchInAnimation()
	{
		Animation anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ani_in1);
		Animation anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ani_in2);
		Animation anim3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ani_in3);
		Animation anim4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ani_in4);
		Animation anim5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ani_in5);
		
		Animation animsin[] = {anim1,anim2,anim3,anim4,anim5};
		Random r = new Random();
		return animsin[r.nextInt(animsin.length)]; 
		
	}
	/**
	 * Random pick among the five out-animations, run just before the image changes.
	 */
	Animation fetchOutAnimation()
	{
		Animation anim6 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ani_out1);
		Animation anim7 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ani_out2);
		Animation anim8 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ani_out3);
		Animation anim9 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ani_out4);
		Animation anim10 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ani_out5);
		
		Animation animsout[] = {anim6,anim7,anim8,anim9,anim10};
		Random r = new Random();
		return animsout[r.nextInt(animsout.length)];
	}
	
	/**
	 * In shuffle mode a random row is played. Otherwise playback advances one row, wrapping from
	 * the last song to the first. With no songs nothing changes.
	 */
	public void next() {
		if (isShuffle && Globals.cursorForSongs.getCount() > 0) {
			Random random = new Random();
			int randomRow = random.nextInt(Globals.cursorForSongs
					.getCount());
			if (Globals.cursorForSongs.moveToPosition(randomRow)) {
				play(Uri.parse(Globals.cursorForSongs.getString(1)));
				songHeading.setText(Globals.cursorForSongs.getString(2));
			}
		} else if (Globals.cursorForSongs.moveToNext()) {

			play(Uri.parse(Globals.cursorForSongs.getString(1)));
			songHeading.setText(Globals.cursorForSongs.getString(2));
		} else if (Globals.cursorForSongs.moveToFirst()) {
			play(Uri.parse(Globals.cursorForSongs.getString(1)));
			songHeading.setText(Globals.cursorForSongs.getString(2));
		}
	}
	
	/**
	 * Mirror of next(): a random row in shuffle mode, otherwise the previous row, wrapping from
	 * the first song to the last.
	 */
	public void back() {

		SharedPreferences  pre = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		if (isShuffle && Globals.cursorForSongs.getCount() > 0) {
			Random random = new Random();
			int randomRow = random.nextInt(Globals.cursorForSongs
					.getCount());
			if (Globals.cursorForSongs.moveToPosition(randomRow)) {
				play(Uri.parse(Globals.cursorForSongs.getString(1)));
				songHeading.setText(Globals.cursorForSongs.getString(2));
			}
		} else if (Globals.cursorForSongs.moveToPrevious()) {
			play(Uri.parse(Globals.cursorForSongs.getString(1)));
			songHeading.setText(Globals.cursorForSongs.getString(2));
		} else if (Globals.cursorForSongs.moveToLast()) {
			play(Uri.parse(Globals.cursorForSongs.getString(1)));
			songHeading.setText(Globals.cursorForSongs.getString(2));
		}
	}

}
