/*
 * Lists the songs from the shared cursor with their durations and lets the user play or share one.
 * onResume rebuilds the list from Globals.cursorForSongs, cancels the player notification and
 * scrolls to the saved "currentsong". Tapping a row or choosing Play calls selectedsong, which
 * records the position in default shared preferences, moves the cursor there and hands over to
 * Rock_Music. onStop puts the cursor back on the current song and posts the notification again.
 */
package com.fennotra.Rockon;

import android.app.Activity;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;

public class List extends Activity {
	ListView lv1; 
	String finalTimerString;
	String minutesString;
	String secondsString;
	int minutes;
	int seconds;
	int hour;
	int millisecond;
	Point p;
	BluetoothAdapter badapter=BluetoothAdapter.getDefaultAdapter();
	private static final int REQUEST_ENABLE_BT = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
	}
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// onContextItemSelected compares item titles against these strings, so renaming "Play"
		// changes which branch runs.
		menu.add("Play");
		menu.add("Share Track Via");
	}
	@Override
	public boolean onContextItemSelected(MenuItem item) {
	    super.onContextItemSelected(item);
	    if(item.getTitle().equals("Play"))
	    {
	    	// info.position is the row index, which matches the cursor row because onResume builds
	    	// rows in cursor order.
	    	AdapterView.AdapterContextMenuInfo info=(AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
	    	selectedsong(info.position);	
	    }
	    else
	    {
	    	AdapterView.AdapterContextMenuInfo info=(AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
	    	Intent i=new Intent(Intent.ACTION_SEND);
	    	i.setType("audio/*");
	    	Globals.cursorForSongs.moveToPosition(info.position);
	    	Toast.makeText(getApplicationContext(), "url "+Globals.cursorForSongs.getString(1), Toast.LENGTH_LONG).show();
	    	i.putExtra(Intent.EXTRA_STREAM,Uri.parse("file:///"+Globals.cursorForSongs.getString(1)));
	        startActivity(Intent.createChooser(i, "Share Track Via"));
	    }
	    return true;
	  }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		SharedPreferences pre=PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
		SharedPreferences.Editor ed=pre.edit();
		ed.putBoolean("afterlist", false);	
		// Back writes the songpos extra this activity was started with, 0 when absent, not the row
		// last tapped.
		ed.putInt("songpos", getIntent().getIntExtra("songpos", 0));      
		ed.commit();

	}
	@Override
	protected void onResume() {
		super.onResume();
		
		NotificationManager notifiman=(NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		// Id 2 is the notification Globals.notification posts; it is hidden while the list is in
		// front, and onStop posts it again.
		notifiman.cancel(2);

		lv1=(ListView)findViewById(R.id.lstv1);
		final TextView view=(TextView)findViewById(R.id.timetxt);
		TextView view1=(TextView)findViewById(R.id.titletxt);	
		ArrayList artime=new ArrayList();
		ArrayList artitle=new ArrayList();
		
		// moveToFirst takes row 0 and the loop takes the rest, so both lists hold one entry per
		// row in cursor order; an empty cursor leaves both empty.
		if(Globals.cursorForSongs.moveToFirst())
		{
		artime.add(Globals.cursorForSongs.getString(3));
		artitle.add(Globals.cursorForSongs.getString(2));
		}
		while(Globals.cursorForSongs.moveToNext())
		{	
			artime.add(Globals.cursorForSongs.getString(3));
			artitle.add(Globals.cursorForSongs.getString(2));
		}
		myAdaptor ad1=new myAdaptor(getApplicationContext(), R.layout.timefetch, artime,artitle);		
		lv1.setAdapter(ad1);
		registerForContextMenu(lv1);
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) 
			{
				selectedsong(position);
			}
		});
		// Scrolls to the saved current song, or row 0 when none has been saved.
		int song=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("currentsong",0);
		lv1.setSelection(song);
		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		int song=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("currentsong",0);
		// Position 0 and a missing saved value both go through moveToFirst.
		if(song!=0)
		Globals.cursorForSongs.moveToPosition(song);
		else
			Globals.cursorForSongs.moveToFirst();
		// With no songs the notification has no song title.
		Globals.notification(getApplicationContext(),  Globals.cursorForSongs.getCount() > 0 ? Globals.cursorForSongs.getString(2) : null);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.list, menu);
		return true;
	}

	/**
	 * Saves pos as both songpos and currentsong and sets afterlist and songchanged; commit writes
	 * them synchronously before Rock_Music starts.
	 */
	void selectedsong(int pos) {
		SharedPreferences pre = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor ed = pre.edit();
		ed.putBoolean("afterlist", true);
		ed.putBoolean("songchanged", true);
		ed.putInt("songpos", pos); // current song in list
		ed.putInt("currentsong", pos);
		ed.commit();

		Intent in = new Intent(getApplicationContext(), Rock_Music.class);
		Globals.cursorForSongs.moveToPosition(pos);
		
		startActivity(in);
		// Finishing removes the list from the back stack, so back from the player does not return
		// here.
		finish();
	}

	/**
	 * Durations are the adapter's items and titles a parallel list read at the same position, so
	 * both must have equal length.
	 */
	class myAdaptor extends ArrayAdapter {
		Random r=new Random();
		Context con;
		ArrayList time;
		ArrayList title;

		public myAdaptor(Context context, int textViewResourceId,ArrayList objects,ArrayList textArray) {
			super(context, textViewResourceId, objects);
			con = context;
			this.time = objects;
			this.title=textArray;
		}

		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			LayoutInflater layout = (LayoutInflater) con
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on every call; convertView is not reused.
			View view = layout.inflate(R.layout.timefetch, null);
			TextView txttime=(TextView)view.findViewById(R.id.timetxt);
			// highlight the currently selected song
			if(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("currentsong",0)==position)
			{
				// Each rebind picks a fresh random colour with channels from 0 to 254, so the
				// highlight changes when the row is redrawn.
				view.setBackgroundColor(Color.rgb(r.nextInt(255),r.nextInt(255),r.nextInt(255)));
			}
			
			
			// A null duration leaves the time text as inflated.
			if(time.get(position)!=null )
			{ 	
				// parseInt throws on a non-numeric duration.
				millisecond = Integer.parseInt(time.get(position).toString());
				// For 3723000 ms: hour 1, minutes (3723000 % 3600000) / 60000 = 2, seconds 3,
				// giving 1:02:03; 185000 ms gives 03:05 with no hour part.
				int hour = millisecond / (1000 * 60 * 60);
				int minutes = (millisecond % (1000 * 60 * 60)) / (1000 * 60);
				int seconds = ((millisecond % (1000 * 60 * 60)) % (1000 * 60) / 1000);
				// Displaying Total Duration time
				if(hour>0)
				{
					finalTimerString =hour + ":";
				}
				else
				{
					finalTimerString="";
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
				txttime.setText(finalTimerString);
			}
			TextView txttitle=(TextView)view.findViewById(R.id.titletxt);
			txttitle.setText(title.get(position).toString());

			return view;
		}
	}

}
