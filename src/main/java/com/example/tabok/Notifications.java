/*
 * Inflates the watcher layout, adds it into the infok container inside the given view and sets its
 * watchmenu background to UnitSelect.citem. Every call adds a new copy, and popupView holds only
 * the latest one.
 */
package com.example.tabok;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import hu.manaslu.holfuylive.R;

public class Notifications{

    PopupWindow popup;
    NotificationManager manager;
    NotificationCompat.Builder notification;
    Intent resultIntent;
    PendingIntent pIntent;
    TaskStackBuilder stackBuilder;
    View popupView;


    /**
     * The activity supplies only the inflater; v must contain a RelativeLayout with id infok.
     */
    public void Notify(Activity act,View v){
        LayoutInflater inflater =(LayoutInflater) act.getSystemService(act.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.watcher,null);
        RelativeLayout allinfo =(RelativeLayout)v.findViewById(R.id.infok);
        allinfo.addView(popupView);
        RelativeLayout main = (RelativeLayout) popupView.findViewById(R.id.watchmenu);
        // UnitSelect.citem is used as a colour int, not a resource id.
        main.setBackgroundColor(UnitSelect.citem);

    }


}
