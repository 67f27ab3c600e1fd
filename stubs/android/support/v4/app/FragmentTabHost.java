/*
 * Stand-in for the support library's FragmentTabHost, which no registry serves at a version that
 * matches support-v4 r7. A TabHost whose tabs each show a Fragment in a container: like the
 * library class, it shows the current tab's fragment only once it is attached to its window, and
 * a tab change then only commits a transaction.
 */
package android.support.v4.app;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    private final List<Tab> tabs = new ArrayList<Tab>();
    private Context context;
    private FragmentManager manager;
    private int containerId;
    private Tab shown;
    private boolean attached;

    private static final class Tab {
        final String tag;
        final Class<?> cls;
        final Bundle args;
        Fragment fragment;

        Tab(String tag, Class<?> cls, Bundle args) {
            this.tag = tag;
            this.cls = cls;
            this.args = args;
        }
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        setup();
        this.context = context;
        this.manager = manager;
        this.containerId = containerId;
        // The support library's FragmentTabHost keeps itself as listener and forwards to any
        // listener set later. Here a later setOnTabChangedListener call replaces this one, and tab
        // changes stop swapping fragments.
        setOnTabChangedListener(this);
    }

    public void addTab(TabSpec spec, Class<?> cls, Bundle args) {
        spec.setContent(new TabContentFactory() {
            public View createTabContent(String tag) {
                return new View(context);
            }
        });
        tabs.add(new Tab(spec.getTag(), cls, args));
        addTab(spec);
    }

    @Override
    public void onTabChanged(String tag) {
        if (attached) {
            FragmentTransaction ft = switchTo(tag);
            if (ft != null) ft.commit();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        FragmentTransaction ft = switchTo(getCurrentTabTag());
        if (ft != null) {
            ft.commit();
            manager.executePendingTransactions();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    /** Detaches the shown tab's fragment and adds or re-attaches the one of tag. */
    private FragmentTransaction switchTo(String tag) {
        Tab next = null;
        for (Tab tab : tabs) {
            if (tab.tag.equals(tag)) next = tab;
        }
        if (next == null || next == shown) return null;
        FragmentTransaction ft = manager.beginTransaction();
        if (shown != null && shown.fragment != null) ft.detach(shown.fragment);
        if (next.fragment == null) {
            next.fragment = Fragment.instantiate(context, next.cls.getName(), next.args);
            ft.add(containerId, next.fragment, next.tag);
        } else {
            ft.attach(next.fragment);
        }
        shown = next;
        return ft;
    }
}
