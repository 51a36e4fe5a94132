package com.fennotra.Rockon;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.Random;

/**
 * Shows every image thumbnail from external storage in turn, each for about ten seconds, with a
 * random entrance and exit animation.
 */
public class Fetch_image extends Activity {
	private Cursor cursor;
	private int columnIndex;
	boolean in=true;
	Random r=new Random();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fetch_image);
		 final ImageView t1=(ImageView)findViewById(R.id.tv1);	
		 final Animation anim1=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.ani_in1);
			Animation anim2=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.ani_in2);
			Animation anim3=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.ani_in3);
			Animation anim4=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.ani_in4);
			Animation anim5=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.ani_in5);
			
			Animation anim6=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.ani_out1);
			Animation anim7=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.ani_out2);
			Animation anim8=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.ani_out3);
			Animation anim9=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.ani_out4);
			Animation anim10=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.ani_out5);
		
		 
		 String[] projection = { 
					MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA , };
			// Rows are ordered by IMAGE_ID; column 0 is the _ID and column 1 is the DATA path,
			// which the loop below reads by index.
			cursor = managedQuery(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, null,
					null, MediaStore.Images.Thumbnails.IMAGE_ID);
			final Animation animsin[]={anim1,anim2,anim3,anim4,anim5};
			final Animation animsout[]={anim6,anim7,anim8,anim9,anim10};

			 Thread th = new Thread(){
				public void run()
				{
					// The background thread moves the cursor while the UI runnables read it later,
					// so a runnable may read the row after the one that was current when it was
					// posted. It ends when the activity is destroyed.
					while (!isDestroyed() && cursor.moveToNext()) {
						
						runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							
						
								Toast.makeText(getApplicationContext(), cursor.getString(0)+","+cursor.getString(1), Toast.LENGTH_SHORT).show();
								Log.i("Picture ID",cursor.getString(0)+",");
								t1.setImageURI(Uri.parse(cursor.getString(1)));
								// Any of the five entrance animations, and of the five exit ones below.
								t1.startAnimation(animsin[r.nextInt(animsin.length)]);
							
						}
					});
						try {
							// Holds each image on screen for 10000 ms before the exit animation is
							// posted.
							Thread.sleep(10000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								
								t1.startAnimation(animsout[r.nextInt(animsout.length)]);
								
							}
						});
						try {
							// Gives the exit animation 1000 ms to run before the next row's image
							// replaces it.
							sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						
				}
				}
				
			};
			th.start();
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.fetch_image, menu);
		return true;
	}

}
