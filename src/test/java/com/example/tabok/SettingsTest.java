/*
 * Drives the launched main screen through its settings controls and checks what each control
 * leaves behind: the saved preference, repainted or relabelled views, the latest toast, the next
 * started intent or the dialog's state. The static helpers open a popup by clicking its button,
 * read a radio tick or a plain background colour, press a button of the latest alert dialog and
 * take the next started activity. Each test launches through Host, and the delete test stores
 * favourites before launching so the app starts with them.
 */
package com.example.tabok;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.tabok.host.Host;

import hu.manaslu.holfuylive.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTest {

    /**
     * Clicks the button and returns the content of the application's latest popup, failing unless
     * that popup is showing. Because the latest is taken, a popup opened earlier is never returned
     * once a newer one exists.
     */
    static View popup(MainThread main, int button) {
        main.findViewById(button).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    static boolean ticked(View popup, int id) {
        return ((RadioButton) popup.findViewById(id)).isChecked();
    }

    /**
     * Throws ClassCastException when the background is not a plain ColorDrawable.
     */
    static int colour(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** Presses a button of the dialog shown last. */
    static AlertDialog press(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(which).performClick();
        Host.idle();
        // Returned so a caller can check whether the press closed the dialog.
        return dialog;
    }

    static Intent started(MainThread main) {
        // Robolectric takes the intent off its queue, so each call gives the next started activity
        // and null once none is left.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void unitChoiceIsSavedShownAndUsedForSpeeds() {
        MainThread main = Host.launch();
        View units = popup(main, R.id.unitbutt);
        // kph is ticked on a fresh install with nothing saved.
        assertTrue(ticked(units, R.id.kph));
        units.findViewById(R.id.mph).performClick();
        // The click alone saves the choice, relabels the header text and shows a toast.
        assertEquals("mph", PreferenceManager.getDefaultSharedPreferences(main).getString("UnitText", null));
        assertEquals("Wind Speed and Gust in mph", ((TextView) main.findViewById(R.id.temperaturetxt)).getText().toString());
        assertEquals("Units in: mph", ShadowToast.getTextOfLatestToast());
        units.findViewById(R.id.closeunit).performClick();
        // Reopening after the close ticks the saved unit.
        assertTrue(ticked(popup(main, R.id.unitbutt), R.id.mph));
        PopupWindow open = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup(main, R.id.themebtn);
        assertFalse("a new popup closes the open one", open.isShowing());

        // A row picked in lista on the second tab then shows in favlista2 with speed and, in
        // brackets, gust, both already converted into mph.
        tab(1);
        click(list(main, R.id.lista, 4), 1);
        assertTrue(row(list(main, R.id.favlista2, 3), 0).contains(" 6.2 (11.2) mph"));
    }

    @Test
    public void themeChoiceRepaintsNowAndOtherScreensLater() {
        MainThread main = Host.launch();
        View themes = popup(main, R.id.themebtn);
        // graphit is the theme ticked on a fresh install.
        assertTrue(ticked(themes, R.id.graphit));
        themes.findViewById(R.id.red).performClick();
        assertEquals("red", PreferenceManager.getDefaultSharedPreferences(main).getString("Color", null));
        // MainThread.fejlec, a static view, and the settings panel take their red shades at once.
        assertEquals(Color.rgb(220, 36, 26), colour(MainThread.fejlec));
        assertEquals(Color.rgb(170, 0, 0), colour(main.findViewById(R.id.setts)));
        assertEquals("Red Theme", ShadowToast.getTextOfLatestToast());
        themes.findViewById(R.id.closetheme).performClick();
        assertTrue(ticked(popup(main, R.id.themebtn), R.id.red));

        // A view on another tab gets its red shade once that tab is shown, here a lighter red than
        // the header's.
        tab(1);
        assertEquals(Color.rgb(233, 75, 67), colour(main.findViewById(R.id.alap23)));
    }

    @Test
    public void contactSendsAnEmailToTheChosenAddressee() {
        MainThread main = Host.launch();
        main.findViewById(R.id.email2).performClick();
        // The neutral button picks the addressee checked here: it starts a chooser whose wrapped
        // intent is the send.
        press(AlertDialog.BUTTON_NEUTRAL);
        Intent chooser = started(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[] {"info@windstation.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Windstation Live", email.getStringExtra(Intent.EXTRA_SUBJECT));

        main.findViewById(R.id.email2).performClick();
        // The positive button closes the dialog.
        assertFalse(press(AlertDialog.BUTTON_POSITIVE).isShowing());
    }

    @Test
    public void shopMapAndLinkOpenTheirPages() {
        MainThread main = Host.launch();
        main.findViewById(R.id.shop).performClick();
        assertEquals("http://windstation.example/en/shop.php", started(main).getDataString());
        main.findViewById(R.id.map).performClick();
        assertEquals("http://windstation.example/en/map.php", started(main).getDataString());
        TextView visit = (TextView) main.findViewById(R.id.visit);
        ((Spanned) visit.getText()).getSpans(0, visit.length(), URLSpan.class)[0].onClick(visit);
        Intent link = started(main);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://www.windstation.example/en", link.getDataString());
    }

    @Test
    public void deleteEmptiesFavouritesOnlyAfterYes() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Two favourites are stored before launch so the list starts with them.
        prefs.edit().putString("Name", FavouritesTest.TWO).commit();
        MainThread main = Host.launch();
        tab(0);
        list(main, R.id.favlista2, 2);
        tab(2);
        main.findViewById(R.id.deletefav).performClick();
        // In this dialog the positive button keeps the favourites, and only the negative one
        // deletes them.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(FavouritesTest.TWO, prefs.getString("Name", null));

        main.findViewById(R.id.deletefav).performClick();
        press(AlertDialog.BUTTON_NEGATIVE);
        // Deletion stores an empty string under Name rather than removing the key.
        assertEquals("", prefs.getString("Name", null));
        assertEquals("Deleted Favourites", ShadowToast.getTextOfLatestToast());
        tab(0);
        list(main, R.id.favlista2, 0);
    }

    @Test
    public void unitsThemesAndTheUnitTickFallBack() {
        MainThread main = Host.launch();
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(main).edit();
        UnitSelect unit = new UnitSelect();
        // With no unit saved, the factor is 1.0 and the text km/h. Each other name gives its
        // factor from km/h, such as 0.62 for mph.
        assertEquals(1.0, unit.UnitNum(main), 0);
        assertEquals("km/h", unit.UnitText(main));
        String[] names = {"kts", "mph", "m/s", "km/h"};
        double[] factors = {0.534, 0.62, 0.278, 1.0};
        for (int i = 0; i < names.length; i++) {
            prefs.putString("UnitText", names[i]).commit();
            assertEquals(factors[i], unit.UnitNum(main), 0);
            assertEquals(names[i], unit.UnitText(main));
        }

        // getThemeColors fills static fields of UnitSelect, so each field is read from the class
        // after a call. With no Color saved, the grey set applies.
        unit.getThemeColors(main);
        assertEquals(Color.rgb(79, 79, 79), UnitSelect.cframe);
        assertEquals(R.drawable.popupback, UnitSelect.cgraph);
        prefs.putString("Color", "brown").commit();
        unit.getThemeColors(main);
        assertEquals(Color.rgb(128, 64, 0), UnitSelect.cframe);
        assertEquals(R.drawable.brownselect, UnitSelect.cbutton);
        // pink gives popgrey as the graph background, not the default popupback.
        prefs.putString("Color", "pink").commit();
        unit.getThemeColors(main);
        assertEquals(R.drawable.popgrey, UnitSelect.cgraph);

        // A saved check holding a theme button id still leaves kph ticked in the unit popup.
        prefs.putInt("check", R.id.graphit).commit();
        assertTrue(ticked(popup(main, R.id.unitbutt), R.id.kph));
    }
}
