/*
 * Spins an ImageView endlessly around its centre with linear speed, so a higher wind speed gives a
 * faster turn. WSpeed builds the rotation and takes its period in milliseconds from
 * SetWindMillSpeed, which maps the speed string onto fixed steps.
 */
package com.example.tabok;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class SetWindSpeed {

    public void WSpeed(View v,String kp, ImageView allom){

        // The pivots at 0.5 relative to self turn the image about its own centre.
        RotateAnimation rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(SetWindMillSpeed(kp));
        rotate.setRepeatCount(RotateAnimation.INFINITE);

        if(!rotate.isInitialized()){
        allom.startAnimation(rotate);
        }
    }

    public int SetWindMillSpeed (String erteke){
        int gyors =0;
        // parseDouble throws NumberFormatException on non-numeric text and NullPointerException on
        // null.
        double speed = Double.parseDouble(erteke);

        // Each band sets the milliseconds per turn: 12 gives 1500, 50 or more gives 200, and below
        // 3 gives 0.
        if(speed < 3) {
            gyors = 0;
        }else if(speed<10){
            gyors=1700;
        }else if(speed<15){
            gyors=1500;
        }else if(speed<20){
            gyors=1300;
        }else if(speed<25){
            gyors=1100;
        }else if(speed<35){
            gyors=900;
        }else if(speed<40){
            gyors=700;
        }else if(speed<45){
            gyors=500;
        }else if(speed<50){
            gyors=300;
        }else {
            gyors= 200;
        }
        return gyors;
    }
}
