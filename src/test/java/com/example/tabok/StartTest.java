package com.example.tabok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.example.tabok.host.Host;

import feed.FeedServer;

import hu.manaslu.holfuylive.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static FeedServer feed;

    @BeforeClass
    public static void startFeed() throws Exception {
        feed = new FeedServer(80);
        feed.start();
    }

    @AfterClass
    public static void stopFeed() {
        feed.stop();
    }

    @Before
    public void newProcess() {
        Host.newProcess();
    }

    @Test
    public void firstLaunchShowsSettingsThenLaterLaunchesTheKeptTab() {
        MainThread main = Host.launch();
        assertTrue(main.findViewById(R.id.setts).isShown());
        assertEquals(2, MainThread.mTabHost.getCurrentTab());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("beg", true));

        download.status = 1;
        MainThread again = Host.launch();
        assertEquals(1, MainThread.mTabHost.getCurrentTab());
        assertTrue(Host.waitFor(() -> again.findViewById(R.id.lista).isShown()
                && ((android.widget.ListView) again.findViewById(R.id.lista)).getCount() == 4));
    }
}
