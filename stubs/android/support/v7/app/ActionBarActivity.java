/*
 * Stand-in for appcompat-v7's ActionBarActivity, which no registry serves: a support-v4
 * FragmentActivity whose support action bar is the platform one, so the theme must have an
 * action bar.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class ActionBarActivity extends FragmentActivity {

    public ActionBar getSupportActionBar() {
        // Never null here, unlike appcompat. A missing platform bar fails on the first call.
        return new ActionBar(getActionBar());
    }
}
