/*
 * Checks the rules of UnitSelect and SetWindSpeed on fresh instances, with no activity launched.
 * It covers compass letters from a degree string, the lamp colour for a direction against a green
 * range and a wider ok range, number text, wind chill and the windmill's speed bands.
 */
package com.example.tabok;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import hu.manaslu.holfuylive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the lists, the detail and the lamps rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * JUnit builds a new test object for each test method, so this instance is never shared
     * between tests.
     */
    final UnitSelect unit = new UnitSelect();

    @Test
    public void directionLetters() {
        assertEquals("N", unit.direction("0"));
        assertEquals("NNE", unit.direction("30"));
        assertEquals("NE", unit.direction("45"));
        assertEquals("NNW", unit.direction("359"));
        // 360 wraps back to N, while 361 lies outside 0 to 360 and gives the question mark.
        assertEquals("N", unit.direction("360"));
        assertEquals("?", unit.direction("361"));
    }

    @Test
    public void lampColourRangesWrapPastNorthWithStartInAndStopOut() {
        // green 300..30 wraps past north, ok 250..60 wraps too
        assertEquals(Color.GREEN, unit.ColorSelect(300, 30, 250, 60, 300));
        assertEquals(Color.GREEN, unit.ColorSelect(300, 30, 250, 60, 0));
        // Ranges include their start and exclude their stop. The green stop 30 falls out of green
        // 300..30 but stays inside ok 250..60, so it is yellow, as is the ok start 250. The ok
        // stop 60 is outside both ranges, so it is red.
        assertEquals(Color.YELLOW, unit.ColorSelect(300, 30, 250, 60, 30));
        assertEquals(Color.YELLOW, unit.ColorSelect(300, 30, 250, 60, 250));
        assertEquals(Color.RED, unit.ColorSelect(300, 30, 250, 60, 60));
        // plain ranges: green 100..200 inside ok 50..250
        assertEquals(Color.GREEN, unit.ColorSelect(100, 200, 50, 250, 100));
        // Without a wrap the same rule holds: 200, the green stop, gives yellow, and 250, the ok
        // stop, gives red.
        assertEquals(Color.YELLOW, unit.ColorSelect(100, 200, 50, 250, 200));
        assertEquals(Color.RED, unit.ColorSelect(100, 200, 50, 250, 250));
        assertEquals(R.drawable.yellowic, unit.ImgSelector(Color.YELLOW));
    }

    @Test
    public void numbersAndWindChill() {
        // Expected text: 12.0 loses its zero decimal, 5.34 keeps one decimal as 5.3, and 123.4
        // keeps none.
        assertEquals("12", unit.convert(12.0));
        assertEquals("5.3", unit.convert(0.534 * 10));
        assertEquals("123", unit.convert(123.4));
        // The first argument is the wind speed in km/h and the second the temperature in degrees
        // C. The expected value fits the standard formula: 13.12 + 0.6215*0 - 11.37*20^0.16 +
        // 0.3965*0*20^0.16 is about -5.24, which gives -5.2. At 4.8 km/h, or at 11 degrees, the
        // temperature itself comes back.
        assertEquals("-5.2", unit.getWindChill(20, 0));
        assertEquals("0.0", unit.getWindChill(4.8, 0));
        assertEquals("11.0", unit.getWindChill(20, 11));
    }

    @Test
    public void windmillTurnsFasterInHalfOpenBands() {
        SetWindSpeed windmill = new SetWindSpeed();
        // Each band takes its lower edge: 2.9 gives 0 and 3 gives 1700, 49.9 gives 300 and 50
        // gives 200. The number falls as the speed rises.
        assertEquals(0, windmill.SetWindMillSpeed("2.9"));
        assertEquals(1700, windmill.SetWindMillSpeed("3"));
        assertEquals(1500, windmill.SetWindMillSpeed("10"));
        assertEquals(900, windmill.SetWindMillSpeed("34"));
        assertEquals(300, windmill.SetWindMillSpeed("49.9"));
        assertEquals(200, windmill.SetWindMillSpeed("50"));
    }
}
