/*
 * Shows an image and plays one entrance animation on it when the activity is created. Ten
 * animations are loaded from resources, five entrance and five exit, and the entrance set is
 * gathered into an array from which a fixed index is started on the image.
 */
package com.fennotra.Rockon;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.util.Random;

public class Animaton extends Activity {
	boolean in=true;
	Random r=new Random();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_animaton);
		ImageView iv=(ImageView)findViewById(R.id.ima_ani);
		Animation anim1=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.ani_in1);
		Animation anim2=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.ani_in2);
		Animation anim3=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.ani_in3);
		Animation anim4=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.ani_in4);
		Animation anim5=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.ani_in5);
		
		Animation anim6=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.ani_out1);
		Animation anim7=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.ani_out2);
		Animation anim8=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.ani_out3);
		Animation anim9=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.ani_out4);
		Animation anim10=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.ani_out5);
		
		// Holds the five entrance animations in order, so index 0 is ani_in1 and index 4 is
		// ani_in5.
		Animation animId[]={anim1,anim2,anim3,anim4,anim5};
		
		// Index 2 picks ani_in3, and the index is fixed, so each creation of the activity plays
		// that same entrance.
		iv.startAnimation(animId[2]);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.animaton, menu);
		return true;
	}

}
