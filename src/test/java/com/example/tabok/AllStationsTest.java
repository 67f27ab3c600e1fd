/*
 * Drives the All stations tab, index 1, against the feed server that AppTest runs. It covers the
 * country list, one country's stations, a station's detail with its favourite star, and the toast
 * shown when the server is down. Each test starts from a new launch after AppTest resets the
 * shared static state. Rows come from background downloads, so lists are reached through list(),
 * which polls until the expected row count shows.
 */
package com.example.tabok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.tabok.host.Host;

import hu.manaslu.holfuylive.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class AllStationsTest extends AppTest {

    @Test
    public void countriesStationsDetailAndStar() {
        MainThread main = Host.launch();
        tab(1);
        // The 4 is the number of country rows the feed serves; list() fails if they do not all
        // show within Host.waitFor's 10 s.
        ListView countries = list(main, R.id.lista, 4);
        assertEquals(Arrays.asList("Austria (3)"), row(countries, 0));
        assertEquals(Arrays.asList("Unknown (1)"), row(countries, 2));

        // The chosen country's stations appear in a list with the id favlista2, the same id the
        // Favourites tab uses.
        click(countries, 1);
        ListView stations = list(main, R.id.favlista2, 3);
        assertEquals(Arrays.asList("Siofok", " ESE", " 10 (18) km/h", "-0.4 °C"), row(stations, 0));
        assertEquals(Color.rgb(110, 110, 110), ((TextView) stations.getAdapter().getView(1, null, stations)
                .findViewById(R.id.location)).getCurrentTextColor());

        click(stations, 0);
        // A detail opened from this tab is held in loader.v3, not in favourites.vew.
        View detail = loader.v3;
        assertEquals("Siofok", ((TextView) detail.findViewById(R.id.loctext)).getText().toString());
        assertEquals(" ESE (96°)", ((TextView) detail.findViewById(R.id.dirtxt)).getText().toString());
        assertEquals(" 10 (18) km/h", ((TextView) detail.findViewById(R.id.gusttxt)).getText().toString());
        assertEquals("89 %", ((TextView) detail.findViewById(R.id.humtxt)).getText().toString());
        assertEquals("1010 hPa", ((TextView) detail.findViewById(R.id.presstxt)).getText().toString());
        assertEquals("Updated 280 sec. ago", ((TextView) detail.findViewById(R.id.update)).getText().toString());
        detail.findViewById(R.id.webpage).performClick();
        assertEquals("http://stations.example/en/data/101", shadowOf(main).getNextStartedActivity().getDataString());

        detail.findViewById(R.id.favbutton).performClick();
        // The star stores the station's 8-field record with an @ after each field, the same format
        // favourites.readFavourites splits. A second tap removes it again, leaving an empty
        // string.
        assertEquals("S101@Siofok@HU@180@300@200@270@Hungary@",
                PreferenceManager.getDefaultSharedPreferences(main).getString("Name", null));
        assertEquals("Added to Favourites", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.favbutton).performClick();
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(main).getString("Name", null));
        assertEquals("Removed from Favourites", ShadowToast.getTextOfLatestToast());

        // Steps back out one level at a time: back closes the detail, the header button closes the
        // station list, and a further back moves the task to the background instead of finishing
        // it.
        main.onBackPressed();
        assertNull(main.findViewById(R.id.loctext));
        MainThread.butt.performClick();
        assertNull(main.findViewById(R.id.favlista2));
        main.onBackPressed();
        assertTrue("back after the header button leaves the app", shadowOf(main).isTaskMovedToBack());
    }

    @Test
    public void missingReadingsAreHiddenInTheListAndTheDetail() {
        MainThread main = Host.launch();
        tab(1);
        click(list(main, R.id.lista, 4), 0);
        ListView stations = list(main, R.id.favlista2, 3);
        assertEquals(Arrays.asList("Attersee", " ENE"), row(stations, 0));

        click(stations, 0);
        View detail = loader.v3;
        assertEquals("Attersee", ((TextView) detail.findViewById(R.id.loctext)).getText().toString());
        for (int id : new int[] {R.id.temptxt, R.id.tempimg, R.id.timetext, R.id.chilltxt, R.id.gusttxt, R.id.gustimg}) {
            assertEquals(View.GONE, detail.findViewById(id).getVisibility());
        }
        assertEquals("65 %", ((TextView) detail.findViewById(R.id.humtxt)).getText().toString());
    }

    @Test
    public void serverDownShowsTheToast() throws Exception {
        // The feed is down only while the launch runs. The finally block restarts it through
        // startFeed, which also stores the new server in feed so that the class teardown stops
        // that one.
        feed.stop();
        MainThread main;
        try {
            main = Host.launch();
            tab(1);
            // The toast only comes once the background download has failed, so the test polls for
            // it.
            assertTrue(Host.waitFor(() -> "Sorry, our server is unavailable right now:(".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            startFeed();
        }
        // Leaving the tab and coming back loads the country list again, now that the feed answers.
        tab(2);
        tab(1);
        list(main, R.id.lista, 4);
    }
}
