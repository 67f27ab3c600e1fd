package com.example.tabok.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.view.View;
import android.widget.ViewAnimator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Host configuration: Robolectric's own ViewAnimator shadow neither starts the in-animation nor
 * wraps the index, so the intro never ends. This shadow hands those calls on to the framework.
 */
@Implements(ViewAnimator.class)
public class AnimatingViewAnimator extends ShadowViewGroup {
    @RealObject
    private ViewAnimator real;

    @Implementation
    protected void setDisplayedChild(int whichChild) {
        // @Direct runs the framework's own setDisplayedChild, so the in-animation starts and an
        // index past either end wraps round, as on a device.
        reflector(Framework.class, real).setDisplayedChild(whichChild);
    }

    @Implementation
    protected int getDisplayedChild() {
        return reflector(Framework.class, real).getDisplayedChild();
    }

    @Implementation
    protected View getCurrentView() {
        return reflector(Framework.class, real).getCurrentView();
    }

    @ForType(ViewAnimator.class)
    interface Framework {
        @Direct
        void setDisplayedChild(int whichChild);

        @Direct
        int getDisplayedChild();

        @Direct
        View getCurrentView();
    }
}
