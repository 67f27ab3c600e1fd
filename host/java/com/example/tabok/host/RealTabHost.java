/*
 * Replaces Robolectric's TabHost shadow so each listed TabHost call runs the framework's own code
 * on the real object. Every @Implementation method forwards through framework(), a reflector proxy
 * bound to real. The framework addTab builds each tab's indicator view into the TabWidget, which
 * the tests then click through getTabWidget. RealTabSpec has to be installed too, so that the
 * specs handed to addTab hold their indicator and content as the framework stores them.
 */
package com.example.tabok.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Host configuration: Robolectric's own TabHost shadow keeps the tabs in a list and never puts
 * their indicators in the tab bar. This shadow hands its calls on to the framework.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
    /**
     * Robolectric injects the TabHost this shadow belongs to, and every forwarded call acts on it.
     */
    @RealObject
    private TabHost real;

    @Implementation
    protected TabHost.TabSpec newTabSpec(String tag) {
        return framework().newTabSpec(tag);
    }

    @Implementation
    protected void addTab(TabHost.TabSpec spec) {
        framework().addTab(spec);
    }

    @Implementation
    protected void setCurrentTab(int index) {
        // The framework ignores an index that is out of range or already current; otherwise it
        // switches the content and calls the listener set through setOnTabChangedListener.
        framework().setCurrentTab(index);
    }

    @Implementation
    protected void setCurrentTabByTag(String tag) {
        framework().setCurrentTabByTag(tag);
    }

    @Implementation
    protected int getCurrentTab() {
        return framework().getCurrentTab();
    }

    @Implementation
    protected String getCurrentTabTag() {
        return framework().getCurrentTabTag();
    }

    @Implementation
    protected void setOnTabChangedListener(TabHost.OnTabChangeListener listener) {
        framework().setOnTabChangedListener(listener);
    }

    @Implementation
    protected View getCurrentView() {
        return framework().getCurrentView();
    }

    @Implementation
    protected TabWidget getTabWidget() {
        return framework().getTabWidget();
    }

    /**
     * Binds a fresh reflector proxy to real on each call; no proxy is kept in a field.
     */
    private Framework framework() {
        return reflector(Framework.class, real);
    }

    @ForType(TabHost.class)
    interface Framework {
        @Direct
        TabHost.TabSpec newTabSpec(String tag);

        @Direct
        void addTab(TabHost.TabSpec spec);

        @Direct
        void setCurrentTab(int index);

        @Direct
        void setCurrentTabByTag(String tag);

        @Direct
        int getCurrentTab();

        @Direct
        String getCurrentTabTag();

        @Direct
        void setOnTabChangedListener(TabHost.OnTabChangeListener listener);

        @Direct
        View getCurrentView();

        @Direct
        TabWidget getTabWidget();
    }
}
