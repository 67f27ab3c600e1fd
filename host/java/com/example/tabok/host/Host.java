package com.example.tabok.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.tabok.DataLoader;
import com.example.tabok.MainActivity;
import com.example.tabok.MainThread;
import com.example.tabok.UnitSelect;
import com.example.tabok.download;
import com.example.tabok.favourites;
import com.example.tabok.loader;
import com.example.tabok.settings;
import com.example.tabok.twominutes;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as its host does, under Robolectric: launches MainActivity, lets the intro
 * animation end and follows its intent to MainThread. The start and the tests use it.
 */
public final class Host {

    private Host() {
    }

    /** The app's shared state as a new process has it; Robolectric keeps classes between runs. */
    public static void newProcess() {
        // firststart true makes the Favourites tab read and reload the saved stations on its first
        // opening, as favourites.onCreateView does.
        download.intro = true;
        download.firststart = true;
        download.firststart2 = true;
        download.cancel = true;
        download.twomin = false;
        download.torles = false;
        download.status = 0;
        MainThread.loadvagyfav = true;
        favourites.screen = 0;
        favourites.dialog = null;
        favourites.favstation.clear();
        loader.meresek.clear();
        loader.orszag.clear();
        loader.clicked.clear();
        DataLoader.weatherdata.clear();
        settings.noBug = true;
        settings.oneload = true;
        settings.needrefresh = false;
        UnitSelect.locationSize = 0;
        UnitSelect.Stext = 0;
        // A countdown left over from an earlier run would otherwise keep firing into this one.
        if (twominutes.timer != null) twominutes.timer.cancel();
    }

    /**
     * Launches the intro, waits for it to start its next activity and builds MainThread from that
     * intent.
     */
    public static MainThread launch() {
        MainActivity intro = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = null;
        // 50 steps of 100 ms give the intro up to 5 s of looper time. If it never starts an
        // activity, next stays null.
        for (int i = 0; i < 50 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(intro).getNextStartedActivity();
        }
        MainThread main = Robolectric.buildActivity(MainThread.class, next).setup().get();
        // Runs what setup posted to the main looper before the activity is handed back.
        idle();
        return main;
    }

    /** Runs what is due on the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until done holds, while background tasks answer; false after 10 s. */
    public static boolean waitFor(BooleanSupplier done) {
        // 500 rounds with a 20 ms sleep make the 10 s bound. The real sleep lets the AsyncTask
        // threads answer, which idling the looper alone does not.
        for (int i = 0; i < 500; i++) {
            idle();
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The flag is restored and the loop goes on. Later sleeps then throw at once, so
                // the wait ends early in wall time.
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /** The texts of the visible text views under view, in layout order. */
    public static void texts(View view, List<String> into) {
        // A view that is not visible hides its whole subtree, so nothing under it is collected.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped, so a blank field adds no entry to the row lists the tests
        // compare.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), into);
        }
    }
}
