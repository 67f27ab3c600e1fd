/*
 * Drives the Favourites tab, index 0, from a "Name" preference written before launch. It checks
 * the list of favourites, the detail with its flings and charts, chart caching and refresh, the
 * 120 s countdown, the Refresh tab, starring from the All stations tab, and the watcher screen.
 * Lists and charts fill from background downloads, so each step either waits with Host.waitFor or,
 * in settle, drains the serial AsyncTask queue. Tests change favourites.favstation directly,
 * setting a speed to "99" so that only a reload can bring back the feed's value.
 */
package com.example.tabok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.edmodo.rangebar.RangeBar;
import com.example.tabok.host.Host;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import hu.manaslu.holfuylive.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class FavouritesTest extends AppTest {
    /**
     * Two records of 8 fields each, Siofok (S101) and then Neusiedl (S201), with every field ended
     * by @.
     */
    static final String TWO = "S101@Siofok@HU@180@300@200@270@Hungary@S201@Neusiedl@AT@90@270@120@240@Austria@";

    /** Launches with the favourites saved and opens their tab. */
    static MainThread favourites(String saved) {
        // commit writes the preference synchronously, so the records are stored before the launch
        // and the tab read "Name".
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("Name", saved).commit();
        MainThread main = Host.launch();
        tab(0);
        return main;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static List<Entry> speeds() {
        LineChart chart = (LineChart) favourites.vew.findViewById(R.id.graph1);
        // Returns null while the chart has no data. Otherwise it returns the y values of the first
        // data set, which the charts test confirms is labelled "Speed".
        return chart.getData() == null ? null : chart.getData().getDataSets().get(0).getYVals();
    }

    /**
     * Sends down, move and up events 20 ms apart along y = 100 to the scroll view, whose touch
     * listener feeds favourites' gesture detector. For example, 300 to 50 covers 250 px in 40 ms,
     * which is more than SWIPE_MIN_DISTANCE (120) and far above the 200 velocity threshold.
     */
    static void fling(View view, float fromX, float toX) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, toX, 100, 0));
        Host.idle();
    }

    @Test
    public void favouritesListTheirReadingsAndOpenTheTappedOne() {
        MainThread main = favourites(TWO);
        ListView list = list(main, R.id.favlista2, 2);
        // Rows show placeholder readings until the reload finishes, so the test waits for
        // Neusiedl's speed text before checking the rows.
        assertTrue(Host.waitFor(() -> row(list, 1).contains(" 0 (6) km/h")));
        assertEquals(Arrays.asList("Siofok", " ESE", " 10 (18) km/h", "-0.4 °C"), row(list, 0));
        assertTrue(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.location)).getTextSize() > 0);

        click(list, 1);
        assertEquals("Neusiedl", text(favourites.vew, R.id.loctext));
        assertTrue(favourites.vew.findViewById(R.id.watcher).isShown());
        assertFalse(favourites.vew.findViewById(R.id.favbutton).isShown());
        // The charts come from a separate download started by mutat, so the test waits for chart
        // data.
        assertTrue(Host.waitFor(() -> speeds() != null));
        assertEquals(200, speeds().size());

        View scroll = favourites.vew.findViewById(R.id.sv);
        // A left fling moves currentnum from 1 to 2, and with two favourites that wraps to 0
        // (Siofok). The next left fling goes to 1, and the right fling goes back from 1 to 0.
        fling(scroll, 300, 50);
        assertEquals("Siofok", text(favourites.vew, R.id.loctext));
        fling(scroll, 300, 50);
        assertEquals("Neusiedl", text(favourites.vew, R.id.loctext));
        fling(scroll, 50, 300);
        assertEquals("Siofok", text(favourites.vew, R.id.loctext));

        main.onBackPressed();
        assertNull(main.findViewById(R.id.loctext));
        // Back closes the detail and resets screen to 0, so a later tap can open a detail again.
        assertEquals(0, favourites.screen);
    }

    /** Runs what the background tasks started so far post back. */
    static void settle() throws InterruptedException {
        // SERIAL_EXECUTOR runs its tasks one at a time in order, so the countdown happens only
        // after every task already queued through AsyncTask.execute. Host.idle then runs the work
        // those tasks posted back to the main thread.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await();
        Host.idle();
    }

    @Test
    public void chartsComeFromTheHistoryThenFromTheKeptDataUntilRefreshed() throws Exception {
        MainThread main = favourites(TWO);
        ListView list = list(main, R.id.favlista2, 2);
        // Waits for the list reload, so that only the chart download is in flight when the feed
        // stops.
        assertTrue(Host.waitFor(() -> "10".equals(favourites.favstation.get(0).getSpeed())));
        feed.stop();
        try {
            click(list, 0);
            settle();
            assertTrue("nothing drawn from a failed download", speeds() == null);
        } finally {
            startFeed();
        }
        // With the feed back, reopening the detail downloads the chart history.
        main.onBackPressed();
        click(list, 0);
        assertTrue(Host.waitFor(() -> speeds() != null));
        // oldest first: the newest of the 200 is Siofok's latest reading, 10 km/h at 12:00
        assertEquals(10f, speeds().get(199).getVal(), 0f);
        LineChart chart = (LineChart) favourites.vew.findViewById(R.id.graph1);
        assertEquals("12:00", chart.getData().getXVals().get(199));
        assertEquals(Arrays.asList("Speed", "Gust"), Arrays.asList(chart.getData().getDataSets().get(0).getLabel(),
                chart.getData().getDataSets().get(1).getLabel()));

        main.onBackPressed();
        click(list, 0);
        // The third opening draws at once from the data kept in DataLoader.weatherdata, without
        // any wait.
        assertNotNull("drawn from the kept data at once", speeds());

        // Refresh marks this station's kept entry as unused and downloads again, so the chart is
        // empty until the answer comes.
        favourites.vew.findViewById(R.id.refreshdata).performClick();
        assertNull(speeds());
        assertTrue(Host.waitFor(() -> speeds() != null));
    }

    @Test
    public void countdownReloadsAtItsEndAndStopsWithoutNetwork() {
        MainThread main = favourites(TWO);
        list(main, R.id.favlista2, 2);
        assertTrue(Host.waitFor(() -> "10".equals(favourites.favstation.get(0).getSpeed())));
        // The countdown starts at 120 s and ticks down every second, so 10 s of main-looper time
        // bring it to 110.
        assertEquals("In 120s", MainThread.view.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("In 110s", MainThread.view.getText().toString());

        // 10 s plus 111 s is 121 s, just past the countdown's end, which triggers betolt. Only
        // that reload can replace the "99" with the feed's "10".
        favourites.favstation.get(0).setSpeed("99");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(111));
        assertTrue(Host.waitFor(() -> "10".equals(favourites.favstation.get(0).getSpeed())));

        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the next end of the countdown shows "No network" instead of
        // reloading.
        shadowOf(network).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertEquals("No network", MainThread.view.getText().toString());
    }

    @Test
    public void aFavouriteWithoutReadingsHidesThemAfterItsReload() {
        // Attersee's feed reading has no speed, so after the reload its speed stays "nil".
        MainThread main = favourites("S203@Attersee@AT@300@60@330@20@Austria@");
        ListView list = list(main, R.id.favlista2, 1);
        assertTrue(Host.waitFor(() -> "nil".equals(favourites.favstation.get(0).getSpeed())));
        click(list, 0);
        assertEquals(View.GONE, favourites.vew.findViewById(R.id.gusttxt).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        // After 120 s the countdown's reload shows the dialog. onPostExecute dismisses it and,
        // because screen is 1, redraws the open detail, which must still keep gust and temperature
        // hidden.
        assertTrue(Host.waitFor(() -> !favourites.dialog.isShowing()));
        assertEquals(View.GONE, favourites.vew.findViewById(R.id.gusttxt).getVisibility());
        assertEquals(View.GONE, favourites.vew.findViewById(R.id.temptxt).getVisibility());
    }

    @Test
    public void refreshTabReturnsToTheTabItCameFrom() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("Name", TWO).commit();
        MainThread main = Host.launch();
        // Tab 3 is Refresh: it reloads and then returns to the tab it came from, here 0.
        tab(3);
        assertEquals(0, MainThread.mTabHost.getCurrentTab());
        list(main, R.id.favlista2, 2);
        assertTrue(Host.waitFor(() -> "10".equals(favourites.favstation.get(0).getSpeed())));
        favourites.favstation.get(0).setSpeed("99");
        tab(3);
        assertEquals(0, MainThread.mTabHost.getCurrentTab());
        assertTrue(Host.waitFor(() -> "10".equals(favourites.favstation.get(0).getSpeed())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // If a second countdown were running alongside, the text would not read 110 after 10 s.
        assertEquals("one countdown runs", "In 110s", MainThread.view.getText().toString());

        tab(1);
        list(main, R.id.lista, 4);
        tab(3);
        // Coming from tab 1, Refresh returns to tab 1.
        assertEquals(1, MainThread.mTabHost.getCurrentTab());
        list(main, R.id.lista, 4);
    }

    @Test
    public void starredRecordsAreReadBackAndTheCountdownStopsUntilTheTabOpens() {
        MainThread main = Host.launch();
        tab(1);
        click(list(main, R.id.lista, 4), 1);
        ListView stations = list(main, R.id.favlista2, 3);
        // Stars stations 0 and 2 of the chosen country, then un-stars station 0, which leaves only
        // Velence's record.
        for (int station : new int[] {0, 2}) {
            click(stations, station);
            loader.v3.findViewById(R.id.favbutton).performClick();
            main.onBackPressed();
        }
        // While the Favourites tab is closed, the countdown text reads "Stopped".
        assertEquals("Stopped", MainThread.view.getText().toString());
        click(stations, 0);
        loader.v3.findViewById(R.id.favbutton).performClick();
        main.onBackPressed();
        main.onBackPressed();
        assertEquals("S102@Velence@HU@270@90@300@30@Hungary@",
                PreferenceManager.getDefaultSharedPreferences(main).getString("Name", null));

        tab(0);
        ListView list = list(main, R.id.favlista2, 1);
        assertEquals("Velence", row(list, 0).get(0));
        // Opening the tab starts the countdown again from 120 s.
        assertEquals("In 120s", MainThread.view.getText().toString());
    }

    @Test
    public void watcherOpensForTheFavouriteAndItsControlsFollow() {
        MainThread main = favourites(TWO);
        click(list(main, R.id.favlista2, 2), 1);
        favourites.vew.findViewById(R.id.watcher).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // pozicio carries currentnum, which is 1 for Neusiedl, the second favourite.
        assertEquals(1, intent.getIntExtra("pozicio", -1));
        Alarm alarm = Robolectric.buildActivity(Alarm.class, intent).setup().get();
        assertEquals("Neusiedl", text(alarm.findViewById(R.id.watchmenu), R.id.loctext));

        RangeBar speed = (RangeBar) alarm.findViewById(R.id.speedbar);
        speed.setThumbIndices(10, 40);
        assertEquals("Min: 10 km/h", text(alarm.findViewById(R.id.watchmenu), R.id.setminspeed));
        assertEquals("Max: 40 km/h", text(alarm.findViewById(R.id.watchmenu), R.id.setmaxspeed));
        ((RangeBar) alarm.findViewById(R.id.tempbar)).setThumbIndices(45, 80);
        assertEquals("Min °C: -5", text(alarm.findViewById(R.id.watchmenu), R.id.setmintemp));
        ((SeekBar) alarm.findViewById(R.id.settime)).setProgress(10);
        assertEquals("Time intervall: 12 minutes", text(alarm.findViewById(R.id.watchmenu), R.id.timetext));

        // The speed bar and the first direction control start disabled, and each is enabled by its
        // own button.
        assertFalse(speed.isEnabled());
        alarm.findViewById(R.id.speedbutton).performClick();
        assertTrue(speed.isEnabled());
        View directions = ((android.view.ViewGroup) alarm.findViewById(R.id.lay2)).getChildAt(0);
        assertFalse(directions.isEnabled());
        alarm.findViewById(R.id.dirbutton).performClick();
        assertTrue(directions.isEnabled());

        assertTrue(alarm.findViewById(R.id.buttonajames).isShown());
        // This button finishes the Alarm activity.
        alarm.findViewById(R.id.buttonajames).performClick();
        assertTrue(alarm.isFinishing());
    }
}
