/*
 * Shadows TabHost.TabSpec so that getTag, the label-and-icon setIndicator and setContent run the
 * framework code on the real spec through a @Direct reflector proxy. The tag, indicator and
 * content then sit where the framework addTab, which RealTabHost forwards to, reads them.
 */
package com.example.tabok.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.drawable.Drawable;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/** Host configuration: a TabSpec as the framework has it, for RealTabHost. */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
    @RealObject
    private TabHost.TabSpec real;

    @Implementation
    protected String getTag() {
        return framework().getTag();
    }

    @Implementation
    protected TabHost.TabSpec setIndicator(CharSequence label, Drawable icon) {
        return framework().setIndicator(label, icon);
    }

    @Implementation
    protected TabHost.TabSpec setContent(TabHost.TabContentFactory factory) {
        return framework().setContent(factory);
    }

    private Framework framework() {
        return reflector(Framework.class, real);
    }

    @ForType(TabHost.TabSpec.class)
    interface Framework {
        @Direct
        String getTag();

        @Direct
        TabHost.TabSpec setIndicator(CharSequence label, Drawable icon);

        @Direct
        TabHost.TabSpec setContent(TabHost.TabContentFactory factory);
    }
}
