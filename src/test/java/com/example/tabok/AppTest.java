package com.example.tabok;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.example.tabok.host.Host;

import feed.FeedServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Runs each test on a new launch of the app, with the feed stand-in answering. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * One server on port 80 per test class. A test that stops it must start it again through
     * startFeed.
     */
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
        // Resets the app's statics, which Robolectric keeps between tests.
        Host.newProcess();
    }

    /** Opens a tab as a tap on its icon does. */
    static void tab(int index) {
        // Clicks the indicator that RealTabHost puts in the tab bar, so the app's own tab handling
        // runs.
        MainThread.mTabHost.getTabWidget().getChildTabViewAt(index).performClick();
        Host.idle();
    }

    /** Waits for the list of id to show count rows. */
    static ListView list(Activity root, int id, int count) {
        // Visibility is checked too, since a hidden list from another screen can share the id.
        assertTrue("list never showed " + count + " rows", Host.waitFor(() -> {
            ListView list = (ListView) root.findViewById(id);
            return list != null && list.isShown() && list.getAdapter() != null && list.getCount() == count;
        }));
        return (ListView) root.findViewById(id);
    }

    static void click(ListView list, int position) {
        shadowOf(list).performItemClick(position);
        Host.idle();
    }

    /** The visible texts of a list's row. */
    static List<String> row(ListView list, int position) {
        List<String> texts = new ArrayList<>();
        // A fresh row view without a convertView shows the adapter's current data, not what is on
        // screen.
        Host.texts(list.getAdapter().getView(position, null, list), texts);
        return texts;
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        Host.texts(view, texts);
        return texts;
    }
}
