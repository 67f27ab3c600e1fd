/*
 * Entry screen, locked to portrait, that either plays an intro or forwards straight to MainThread.
 * When download.intro is true it shows the intro layout with one of ten random backgrounds and
 * slides the ViewAnimator's next child in. When that in-animation ends it clears the flag and
 * starts MainThread, so later launches skip the intro. This activity never calls finish.
 */
package com.example.tabok;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import hu.manaslu.holfuylive.R;

import java.util.Random;

public class MainActivity extends FragmentActivity {

    ViewAnimator Vanim;
    CountDownTimer timer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if(download.intro){
            setContentView(R.layout.intro);

            RelativeLayout introo = (RelativeLayout) findViewById(R.id.opening);

            Random random = new Random();
            // nextInt(10) returns 0 to 9, so mano runs from 1 to 10, one value per background
            // drawable.
            int mano = random.nextInt(10)+1;
            switch (mano){
                case 1: introo.setBackgroundResource(R.drawable.a1);
                    break;
                case 2: introo.setBackgroundResource(R.drawable.a2);
                    break;
                case 3: introo.setBackgroundResource(R.drawable.a3);
                    break;
                case 4: introo.setBackgroundResource(R.drawable.a4);
                    break;
                case 5: introo.setBackgroundResource(R.drawable.a5);
                    break;
                case 6: introo.setBackgroundResource(R.drawable.a6);
                    break;
                case 7: introo.setBackgroundResource(R.drawable.a7);
                    break;
                case 8: introo.setBackgroundResource(R.drawable.a8);
                    break;
                case 9: introo.setBackgroundResource(R.drawable.a9);
                    break;
                case 10: introo.setBackgroundResource(R.drawable.a10);
                    break;
                default: introo.setBackgroundResource(R.drawable.a10);
                    break;
            }

            Vanim = (ViewAnimator) findViewById(R.id.introanim);
            // The in-animation must be set before showNext, or the next child appears without the
            // intro1 animation.
            Vanim.setInAnimation(getApplicationContext(),R.anim.intro1);
            Vanim.showNext();

            // The animation runs on later frames, so a listener attached just after showNext still
            // receives its end callback.
            Vanim.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // Clearing the flag sends any later onCreate down the else branch.
                    download.intro=false;
                    Intent vissza = new Intent(getBaseContext(), MainThread.class);

                    startActivity(vissza);


                }

                @Override
                public void onAnimationRepeat(Animation animation) {


                }
            });


        }else {

            // Without the intro, MainThread is started at once from onCreate.
            Intent vissza = new Intent(getBaseContext(), MainThread.class);
            startActivity(vissza);
        }
    }
}
