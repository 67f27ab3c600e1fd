/*
 * Lets the user set alarm limits for one favourite station: a wind speed range and a temperature
 * range on two range bars, direction through the controls inside layout2, and a check interval on
 * a seek bar. onCreate reads the station, wires the labels and buttons, then button() attaches the
 * toggles and resets them through setdef, and setThemeColor paints the screen and the station
 * header. Each toggle enables or disables its own controls and switches the bar's line between
 * blue and gray.
 */
package com.example.tabok;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.edmodo.rangebar.RangeBar;

import hu.manaslu.holfuylive.R;

import java.util.ArrayList;
import java.util.List;

public class Alarm extends ActionBarActivity {

	ToggleButton tempbutt, speedbutt, dirbutt;
	RelativeLayout layout, layout2, layout3;
	SeekBar timebar;
	TextView timetext;
	Button back, save, bezar;
	/**
	 * Station taken from favourites.favstation at the intent's index; setdef and setThemeColor
	 * read its id, country and name, so it must be set before they run.
	 */
	adatok current;
	int position;
	/**
	 * Alarms that setdef compares with current by id; the list starts empty for each new activity
	 * instance.
	 */
	public List<alarmData> alarm = new ArrayList<alarmData>();
	RangeBar speedbar, tempbar;
	TextView minspeed, maxspeed, mintemp, maxtemp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The theme is applied before setContentView, because views inflated earlier would not
		// pick it up.
		setTheme(com.edmodo.rangebar.R.style.AppTheme);
		setContentView(R.layout.watcher);
		getSupportActionBar().setDisplayOptions(
				ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.customtitle);
		getSupportActionBar().setHomeButtonEnabled(true);
		// A missing "pozicio" extra falls back to 0, the first favourite; an index past the end of
		// the list makes get throw.
		position = getIntent().getIntExtra("pozicio", 0);
		current = favourites.favstation.get(position);

		speedbar = (RangeBar) findViewById(R.id.speedbar);
		// 101 ticks give indices 0 to 100, shown directly as speed in the unit text that
		// UnitSelect returns.
		speedbar.setTickCount(101);
		minspeed = (TextView) findViewById(R.id.setminspeed);
		maxspeed = (TextView) findViewById(R.id.setmaxspeed);
		minspeed.setText("Min: " + speedbar.getLeftIndex() + " "
				+ new UnitSelect().UnitText(Alarm.this));
		maxspeed.setText("Max:" + speedbar.getRightIndex() + " "
				+ new UnitSelect().UnitText(Alarm.this));
		// Both labels are rebuilt from the bar's own indices on every move, not from the listener
		// arguments.
		speedbar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {

			@Override
			public void onIndexChangeListener(RangeBar rangeBar,
					int leftThumbIndex, int rightThumbIndex) {

				minspeed.setText("Min: " + speedbar.getLeftIndex() + " "
						+ new UnitSelect().UnitText(Alarm.this));
				maxspeed.setText("Max: " + speedbar.getRightIndex() + " "
						+ new UnitSelect().UnitText(Alarm.this));

			}
		});

		tempbar = (RangeBar) findViewById(R.id.tempbar);
		tempbar.setTickCount(101);
		mintemp = (TextView) findViewById(R.id.setmintemp);
		maxtemp = (TextView) findViewById(R.id.setmaxtemp);

		// tick indices 0..100 map to -50..50 °C
		mintemp.setText("Min °C:" + (tempbar.getLeftIndex() - 50));
		maxtemp.setText("Max °C:" + (tempbar.getRightIndex() - 50));
		tempbar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {

			@Override
			public void onIndexChangeListener(RangeBar rangeBar,
					int leftThumbIndex, int rightThumbIndex) {

				mintemp.setText("Min °C: " + (tempbar.getLeftIndex() - 50));
				maxtemp.setText("Max °C: " + (tempbar.getRightIndex() - 50));

			}
		});

		timebar = (SeekBar) findViewById(R.id.settime);
		timetext = (TextView) findViewById(R.id.timetext);

		// With a maximum of 88 and the +2 offset below, the interval spans 2 to 90 minutes.
		timebar.setMax(88);
		timebar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Only even progress values refresh the label, so it steps by two: progress 0
				// shows 2 minutes and 10 shows 12, while odd values leave the previous text in
				// place.
				if (progress % 2 == 0) {
					timetext.setText("Time intervall: "
							+ (timebar.getProgress() + 2) + " minutes");
				}

			}
		});
		back = (Button) findViewById(R.id.buttonajames);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});
		save = (Button) findViewById(R.id.save);
		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		bezar = (Button) findViewById(R.id.bezar);
		bezar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});

		// button() must come after the bar lookups above, because setdef disables speedbar and
		// tempbar.
		button();
		setThemeColor();

	}

	/**
	 * Looks up the three toggles and their layouts, resets the controls through setdef, then
	 * attaches listeners that keep each control's enabled state in step with its toggle.
	 */
	private void button() {
		layout3 = (RelativeLayout) findViewById(R.id.bart);
		layout2 = (RelativeLayout) findViewById(R.id.lay2);
		layout = (RelativeLayout) findViewById(R.id.speedlay1);
		speedbutt = (ToggleButton) findViewById(R.id.speedbutton);
		dirbutt = (ToggleButton) findViewById(R.id.dirbutton);
		tempbutt = (ToggleButton) findViewById(R.id.tempbutton);

		setdef();

		speedbutt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (speedbutt.isChecked()) {
					// A blue line marks an active bar; gray (120, 120, 120) marks a disabled one,
					// the same gray setdef uses.
					speedbar.setEnabled(true);
					speedbar.setConnectingLineColor(Color
							.rgb(51, 181, 229));
				} else {
					speedbar.setEnabled(false);
					speedbar.setConnectingLineColor(Color
							.rgb(120, 120, 120));
				}
			}
		});

		dirbutt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dirbutt.isChecked()) {
					// Direction has no single widget, so every child of layout2 is switched on or
					// off.
					for (int i = 0; i < layout2.getChildCount(); i++) {
						layout2.getChildAt(i).setEnabled(true);
					}
				} else {
					for (int i = 0; i < layout2.getChildCount(); i++) {
						layout2.getChildAt(i).setEnabled(false);
					}
				}

			}
		});

		tempbutt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (tempbutt.isChecked()) {
					tempbar.setEnabled(true);
					tempbar.setConnectingLineColor(Color
							.rgb(51, 181, 229));
				} else {
					tempbar.setEnabled(false);
					tempbar.setConnectingLineColor(Color
							.rgb(120, 120, 120));
				}

			}
		});

	}

	/**
	 * When no alarm in the list has the station's id, all three toggles are unchecked and their
	 * controls disabled and grayed; when one matches, the layout's default state is left as it is.
	 */
	private void setdef() {
		boolean volte = false;
		for (int i = 0; i < alarm.size(); i++) {
			if (alarm.get(i).getId().equals(current.getId())) {
				volte = true;
			}
		}

		if (!volte) {

			speedbutt.setChecked(false);
			tempbutt.setChecked(false);
			dirbutt.setChecked(false);

			for (int i = 0; i < layout2.getChildCount(); i++) {
				View child = layout2.getChildAt(i);
				child.setEnabled(false);
			}

			tempbar.setEnabled(false);
			speedbar.setEnabled(false);
			tempbar.setConnectingLineColor(Color.rgb(
					120, 120, 120));
			speedbar.setConnectingLineColor(Color
					.rgb(120, 120, 120));

		}

	}

	/**
	 * Colors the menu, header and buttons from UnitSelect's static theme values, hides the refresh
	 * icon and its text, and shows the station's flag and name.
	 */
	private void setThemeColor() {

		RelativeLayout watch = (RelativeLayout) findViewById(R.id.watchmenu);
		watch.setBackgroundColor(UnitSelect.citem);
		RelativeLayout header = (RelativeLayout) findViewById(R.id.alapasas);
		header.setBackgroundColor(UnitSelect.cframe);
		RelativeLayout h2 = (RelativeLayout) findViewById(R.id.rel1);
		h2.setBackgroundResource(UnitSelect.cloc);

		back.setBackgroundColor(UnitSelect.cframe);
		bezar.setBackgroundResource(UnitSelect.cbutton);
		save.setBackgroundResource(UnitSelect.cbutton);

		ImageView refresh = (ImageView) findViewById(R.id.freshicon);
		TextView refreshtext = (TextView) findViewById(R.id.frissitesss);

		refresh.setVisibility(View.GONE);
		refreshtext.setVisibility(View.GONE);

		// Lowercasing matches the country to drawable resource names, for example "HU" becomes
		// "hu".
		String link = current.getCountry().toLowerCase();
		// the "voss" country code uses the "no" flag
		if (link.equals("voss")) {
			link = "no";
		}
		int azon = 0;
		ImageView makeflag = (ImageView) findViewById(R.id.flag);
		Drawable drawable;
		try {
			// getIdentifier returns 0 when no drawable has that name, and getDrawable(0) then
			// throws, so the catch shows the xx fallback flag instead.
			azon = this.getResources().getIdentifier(link, "drawable",
					this.getPackageName());
			drawable = this.getResources().getDrawable(azon);
			makeflag.setImageDrawable(drawable);

		} catch (Exception e) {

			makeflag.setImageResource(R.drawable.xx);

		}
		TextView loc = (TextView) findViewById(R.id.loctext);
		loc.setText(current.getName());

	}

}
