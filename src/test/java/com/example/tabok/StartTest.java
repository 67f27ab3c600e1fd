/*
 * Launches twice. The first launch shows the settings view and saves beg as false, and a later
 * launch, with download.status set to 1, opens on the second tab with its list.
 */
package com.example.tabok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.example.tabok.host.Host;

import hu.manaslu.holfuylive.R;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void firstLaunchShowsSettingsThenLaterLaunchesTheKeptTab() {
        MainThread main = Host.launch();
        assertTrue(main.findViewById(R.id.setts).isShown());
        // beg reads true when absent, so false proves the first launch wrote it.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("beg", true));

        download.status = 1;
        MainThread again = Host.launch();
        assertEquals(1, MainThread.mTabHost.getCurrentTab());
        list(again, R.id.lista, 4);
    }
}
