/*
 * Main tabbed screen: it sets a custom action bar and a FragmentTabHost with four tabs for
 * favourites, all stations, settings and refresh. A preference flag marks the first launch, which
 * runs twominutes.friss and opens the settings tab; later launches open the tab index in
 * download.status. Nested screens are tracked in favourites.screen, and both the header button and
 * the back key unwind one level from it, restoring the views that loader and favourites keep in
 * static fields. Many widgets are published as static fields so other classes can reach them.
 */
package com.example.tabok;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.edmodo.rangebar.R;

public class MainThread extends ActionBarActivity implements View.OnClickListener{

	/**
	 * Static so the fragment classes can switch tabs or read it.
	 */
	public static FragmentTabHost mTabHost;
	public static ImageView v;
	public static ImageView view2;
	public static TextView view;
	public static Button butt;
	/**
	 * Read by DrawCompasss to pick its data source: true reads the favourites list, false reads
	 * loader.clicked.
	 */
	public static boolean loadvagyfav =true;
	Animation right;
	Animation left;
	ViewAnimator viewanim;
    public static boolean vissza=false;
    public static RelativeLayout fejlec,bal;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    Activity activity,aktiv;
    /**
     * True only when this onCreate took the first-launch branch.
     */
    public static boolean alap;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
	    super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Set before setContentView so the inflated layout picks up the theme.
        setTheme(R.style.AppTheme);

		Log.d("mentes","eddig ne  "+download.intro);

        setContentView(hu.manaslu.holfuylive.R.layout.activity_main);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(hu.manaslu.holfuylive.R.layout.customtitle);
        actionBar.setHomeButtonEnabled(true);



        // v and view2 both refer to the same freshicon view.
        view=(TextView) findViewById(hu.manaslu.holfuylive.R.id.frissitesss);
        v = (ImageView)findViewById(hu.manaslu.holfuylive.R.id.freshicon);
        view2=(ImageView)findViewById(hu.manaslu.holfuylive.R.id.freshicon);


	    mTabHost = (FragmentTabHost)findViewById(hu.manaslu.holfuylive.R.id.tabhost);
        // setup must run before any addTab call.
        mTabHost.setup(this, getSupportFragmentManager(), hu.manaslu.holfuylive.R.id.tabFrameLayout);


        
        // Tab indices follow the addTab order: 0 favourites, 1 all stations, 2 settings, 3
        // refresh.
        mTabHost.addTab(mTabHost.newTabSpec("favourite").setIndicator("",getResources().getDrawable(hu.manaslu.holfuylive.R.drawable.star2)),
        		favourites.class, null);
       mTabHost.addTab(mTabHost.newTabSpec("allstation").setIndicator("",getResources().getDrawable(hu.manaslu.holfuylive.R.drawable.radar)),
        		loader.class, null);

        mTabHost.addTab(mTabHost.newTabSpec("settings").setIndicator("",getResources().getDrawable(hu.manaslu.holfuylive.R.drawable.sett31)),
        		settings.class, null);
        mTabHost.addTab(mTabHost.newTabSpec("refresh").setIndicator("",getResources().getDrawable(hu.manaslu.holfuylive.R.drawable.refresh2)),
                download.class, null);


        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The default true means a missing key counts as a first launch.
        boolean elsore = prefs.getBoolean("beg",true);
        Log.d("lastlog","íme + "+elsore);

        if (elsore) {
            twominutes gyorstold = new twominutes();
            gyorstold.friss();

            editor=prefs.edit();
            editor.putBoolean("beg",false);
            // apply writes in the background; storing false keeps later launches out of this
            // branch.
            editor.apply();
            // Index 2 is the settings tab.
            mTabHost.setCurrentTab(2);
            alap=true;


        } else {
            alap=false;
            // download.status is used directly as a tab index, so it must be between 0 and 3.
            mTabHost.setCurrentTab(download.status);
        }

        butt=(Button)findViewById(hu.manaslu.holfuylive.R.id.buttonajames);
        bal=(RelativeLayout) findViewById(hu.manaslu.holfuylive.R.id.leftcolor);
        fejlec=(RelativeLayout) findViewById(hu.manaslu.holfuylive.R.id.alapasas);

        // Mirrors onBackPressed for screens 1 to 3, except that case 1 here does not set
        // favourites.screen itself.
        butt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // favourites.screen records which nested screen is open; each case undoes that
                // screen's overlay and restores the previous view.
                switch(favourites.screen){
                    case 1:
                        butt.setVisibility(View.GONE);
                        bal.setVisibility(View.GONE);
                        favourites.alap.removeView(favourites.vew);
                        settings.noBug=true;
                        new favourites().back();
                        break;

                    case 2:
                        // Leaving the station detail empties loader.clicked, the list DrawCompasss
                        // reads when loadvagyfav is false.
                        settings.oneload=true;
                        favourites.screen=0;
                        butt.setVisibility(View.GONE);
                        bal.setVisibility(View.GONE);
                        loader.clicked.clear();
                        loader.alap2.removeView(loader.v2);
                        // Slides in from the left and out to the right, then showPrevious returns
                        // to the list child.
                        loader.viewalap.setInAnimation(loader.active2, hu.manaslu.holfuylive.R.anim.balrol_be);
                        loader.viewalap.setOutAnimation(loader.active2, hu.manaslu.holfuylive.R.anim.jobbra_ki);
                        loader.viewalap.showPrevious();
                        break;

                    case 3:
                        favourites.screen=2;
                        // Screen 3 sits inside screen 2, so closing it sets screen back to 2
                        // rather than 0.
                        loader.alap2.removeView(loader.v3);
                        settings.noBug=true;
                        new loader().loadback();
                        break;
                }

            }
        });

	}
	
	/**
	 * Unused by the header button, which has its own anonymous listener.
	 */
	@Override
    public void onClick(View view) {


    }

    /**
     * Back at the top level (screen 0) sends the task to the background instead of finishing the
     * activity.
     */
    @Override
    public void onBackPressed() {

        switch(favourites.screen){
            case 0: moveTaskToBack(true);
                    break;
            // Same steps as the header button, plus setting screen to 0 afterwards.
            case 1:
                butt.setVisibility(View.GONE);
                bal.setVisibility(View.GONE);
                favourites.alap.removeView(favourites.vew);
                settings.noBug=true;
                new favourites().back();
                favourites.screen=0;
                break;
            case 2:
                settings.oneload=true;
                favourites.screen=0;
                butt.setVisibility(View.GONE);
                bal.setVisibility(View.GONE);
                loader.clicked.clear();
                loader.alap2.removeView(loader.v2);
                loader.viewalap.setInAnimation(loader.active2, hu.manaslu.holfuylive.R.anim.balrol_be);
                loader.viewalap.setOutAnimation(loader.active2, hu.manaslu.holfuylive.R.anim.jobbra_ki);
                loader.viewalap.showPrevious();
                break;
            // Closing screen 3 returns to screen 2, so screen becomes 2 rather than 0.
            case 3:
                favourites.screen=2;
                loader.alap2.removeView(loader.v3);
                settings.noBug=true;
                new loader().loadback();
                break;
        }

    }
}
