/*
 * Provides a settings screen as a support-library Fragment that shows buttons for contacting by
 * e-mail, clearing favourites, opening shop and map web pages, and choosing wind units and a
 * colour theme. When its view is created it hides four views held as statics in MainThread,
 * signals the download code through static fields, and then wires every button in gombok. Unit and
 * theme choices open one popup at a time through the shared popup and popupView fields, and each
 * choice is saved in the default SharedPreferences under a label key ("UnitText" or "Color") plus
 * the checked radio button's id ("check" or "colorcheck"). A theme change reloads colours through
 * UnitSelect and repaints this screen's buttons, the open popup, and MainThread.fejlec and
 * MainThread.mTabHost.
 */
package com.example.tabok;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import hu.manaslu.holfuylive.R;

/**
 * Holds references to its own views and to the open popup between the click handlers, so those
 * handlers depend on onCreateView having run first.
 */
public class settings extends Fragment {


    /**
     * Alap paraméterek
     */
   
    public SharedPreferences unit;
    /**
     * The unit and unitedit fields are never assigned here, so only text/textedit and
     * check/checkedit are used to store choices.
     */
    public SharedPreferences.Editor unitedit;
    /**
     * text and check are both obtained from the default SharedPreferences of the activity, so
     * textedit and checkedit write to the same store under different keys.
     */
    public SharedPreferences text;
    public SharedPreferences.Editor textedit;
    public SharedPreferences check;
    public SharedPreferences.Editor checkedit;
    /**
     * Static, set in onCreateView and rewritten by the unit popup's listener to show the chosen
     * unit.
     */
    public static TextView unittext;
    public static boolean needrefresh = false;
    RadioButton kphButton, mphButton, mpsButton, knotButton, graphitButton, redButton, orangeButton, blueButton, greenButton, purpleButton, spareColorButton, brownButton;
    /**
     * Shared by the unit and theme popups; each opener dismisses the one it replaces before
     * creating a new window, and each close button dismisses whatever this field holds when it is
     * clicked.
     */
    PopupWindow popup;
    /**
     * v is the fragment's root view, used as the anchor for both popups and searched again in
     * gombok; popupView is replaced by each popup opener and read by ThemeSelect.
     */
    View v, popupView;
    RelativeLayout setting;
    RelativeLayout title, them;
    ImageButton img, img2, units, themes, shop, map;
    TextView contact;
    FragmentTabHost tab;
    GradientDrawable background;
    public static boolean noBug = true;
    public static boolean oneload = true;
    Button pro, closetheme;
    int minseek = 120;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Needs an attached activity, since getActivity() is passed to UnitSelect and
     * PreferenceManager. Returns the inflated settings2 layout after styling it and wiring its
     * buttons.
     */
    @SuppressLint("WrongViewCast")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.settings2,
                container, false);

        // Runs before UnitSelect.cbutton and UnitSelect.citem are read below, so the buttons and
        // background take the values present after this call.
        new UnitSelect().setThemeColor(getActivity());

      
        img = (ImageButton) v.findViewById(R.id.email2);
        img2 = (ImageButton) v.findViewById(R.id.deletefav);
        units = (ImageButton) v.findViewById(R.id.unitbutt);
        themes = (ImageButton) v.findViewById(R.id.themebtn);
        shop = (ImageButton) v.findViewById(R.id.shop);
        map = (ImageButton) v.findViewById(R.id.map);
        // Five of the six image buttons get their background here; map gets its background inside
        // gombok.
        img.setBackgroundResource(UnitSelect.cbutton);
        img2.setBackgroundResource(UnitSelect.cbutton);
        units.setBackgroundResource(UnitSelect.cbutton);
        themes.setBackgroundResource(UnitSelect.cbutton);
        shop.setBackgroundResource(UnitSelect.cbutton);


        // Editors are kept in fields so the popup listeners can write to them later without
        // looking the preferences up again.
        text = PreferenceManager.getDefaultSharedPreferences(getActivity());
        textedit = text.edit();

        check = PreferenceManager.getDefaultSharedPreferences(getActivity());
        checkedit = check.edit();



      /**
       * A letöltő szál ne fusson tovább
       *
       */
        download.status = 2;
        new UnitSelect().setThemeColor(getActivity());
        // These are static views of MainThread; hiding them here leaves them hidden until other
        // code shows them again.
        MainThread.v.setVisibility(View.GONE);
        MainThread.view.setVisibility(View.GONE);
        MainThread.butt.setVisibility(View.GONE);
        MainThread.bal.setVisibility(View.GONE);
        download.cancel = true;

     
        setting = (RelativeLayout) v.findViewById(R.id.setts);
        // Starts from UnitSelect.citem, but a theme choice later overwrites it with a fixed RGB
        // colour.
        setting.setBackgroundColor(UnitSelect.citem);

    
        unittext = (TextView) v.findViewById(R.id.temperaturetxt);

   
        contact = (TextView) v.findViewById(R.id.visit);
        // Html.fromHtml turns the anchor into a link span, and the movement method on the next
        // step is what makes tapping that span open the link; without it the text shows but does
        // not react.
        contact.setText(Html.fromHtml("For more info please visit our <a href=\"http://www.windstation.example/en\">website!</a> "));
        contact.setMovementMethod(LinkMovementMethod.getInstance());

      
        // Must come after all the findViewById calls above, since the listeners it sets capture
        // fields such as img, shop and map.
        gombok();

        return v;
    }

 


    /**
     * Sets one click listener per button; each only forwards to a dialog, a popup opener, or an
     * ACTION_VIEW intent that opens a fixed web page.
     */
    private void gombok() {


        img.setOnClickListener(new ImageButton.OnClickListener() {

            public void onClick(View v) {


                email();

            }

        });

        shop.setOnClickListener(new ImageButton.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://windstation.example/en/shop.php"));
                startActivity(i);
            }
        });



        img2.setOnClickListener(new ImageButton.OnClickListener() {

            public void onClick(View v) {


                delete();

            }

        });


        // Looks up the same id as onCreateView did, so units ends up pointing at the same button.
        units = (ImageButton) v.findViewById(R.id.unitbutt);

        units.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                unitselector();

            }

        });
        // The map button's themed background is applied here rather than with the other buttons in
        // onCreateView.
        map.setBackgroundResource(UnitSelect.cbutton);
        map.setOnClickListener(new ImageButton.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://windstation.example/en/map.php"));
                startActivity(i);

            }

        });

        themes = (ImageButton) v.findViewById(R.id.themebtn);

        themes.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                theme();

            }

        });

       

    }

    /**
     * Shows a non-cancelable dialog, so back or an outside tap does not close it; only one of its
     * three buttons does. Two buttons each start an e-mail with a different recipient, and the
     * third closes the dialog.
     */
    private void email() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle("Contact Us!");
        builder.setCancelable(false);
        builder.setIcon(android.R.drawable.ic_dialog_email);
        builder.setMessage("Write an e-mail to...");


        builder.setNeutralButton("Windstation", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // ACTION_SEND with EXTRA_EMAIL as a String array fills the recipient field;
                // subject and body text are prefilled the same way.
                Intent email = new Intent(Intent.ACTION_SEND);
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@windstation.example"});
                email.putExtra(Intent.EXTRA_SUBJECT, "Windstation Live");
                email.putExtra(Intent.EXTRA_TEXT, "Dear Windstation Team, \n\n");
//need this to prompts email client only
                email.setType("message/rfc822");

                // Wrapping the intent in a chooser makes the system show the app picker on each
                // send instead of a remembered default.
                startActivity(Intent.createChooser(email, "Choose an Email client :"));

            }
        });


        // The negative slot is used for the second recipient, so its position among the buttons
        // follows the platform's order for negative buttons rather than the order of the code.
        builder.setNegativeButton("App Developer", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                Intent email = new Intent(Intent.ACTION_SEND);
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"developer@appmaker.example"});
                email.putExtra(Intent.EXTRA_SUBJECT, "Windstation Live");
                email.putExtra(Intent.EXTRA_TEXT, "Dear Windstation Team, \n\n");
//need this to prompts email client only
                email.setType("message/rfc822");

                startActivity(Intent.createChooser(email, "Choose an Email client :"));

            }
        });


        // The positive slot carries the label "Cancel" and only cancels the dialog.
        builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });


        builder.show();

    }

    /**
     * Marks the radio button whose id is stored under "check". When nothing is stored, or the
     * stored id matches none of the four, km/h is checked. Requires the four unit button fields to
     * be assigned already, which unitselector does just before calling it.
     */
    private void groupcheck(Activity activity) {
        int unitcheck;
        // This local check shadows the field of the same name but reads the same default
        // preferences.
        SharedPreferences check = PreferenceManager.getDefaultSharedPreferences(activity);
        unitcheck = check.getInt("check", R.id.kph);

        switch (unitcheck) {

            case R.id.kph:
                kphButton.setChecked(true);
                break;

            case R.id.mph:
                mphButton.setChecked(true);

                break;
            case R.id.mps:
                mpsButton.setChecked(true);

                break;
            case R.id.knot:
                knotButton.setChecked(true);

                break;
            default:
                kphButton.setChecked(true);
        }
    }

    /**
     * Registers the theme listener on the radio group of the current popupView. It must run after
     * theme() has assigned closetheme and them, because every branch of the listener sets their
     * backgrounds.
     */
    private void ThemeSelect() {
        RadioGroup rgroup2 = (RadioGroup) popupView.findViewById(R.id.radiogroup2);


        title = (RelativeLayout) popupView.findViewById(R.id.alapasas);
        tab = (FragmentTabHost) popupView.findViewById(R.id.tabhost);


        rgroup2.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch follows the same steps: save the theme name under "Color" and the
                // button id under "colorcheck", reload colours through UnitSelect, reapply cbutton
                // to the six screen buttons and closetheme and ctheme to the popup, then paint the
                // header, tab host and settings background with fixed RGB values and show a toast.
                switch (checkedId) {

                    case R.id.graphit:
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so a read of "Color" from the same preferences right
                        // after this sees the new value.
                        textedit.putString("Color", "graphit");
                        textedit.apply();
                        checkedit.putInt("colorcheck", R.id.graphit);
                        checkedit.apply();

                        // Comes after both saves and before the setBackgroundResource calls, which
                        // read the static UnitSelect.cbutton and UnitSelect.ctheme.
                        new UnitSelect().getThemeColors(getActivity());
                        img.setBackgroundResource(UnitSelect.cbutton);
                        img2.setBackgroundResource(UnitSelect.cbutton);
                        units.setBackgroundResource(UnitSelect.cbutton);
                        themes.setBackgroundResource(UnitSelect.cbutton);
                        shop.setBackgroundResource(UnitSelect.cbutton);
                        closetheme.setBackgroundResource(UnitSelect.cbutton);
                        them.setBackgroundResource(UnitSelect.ctheme);
                        map.setBackgroundResource(UnitSelect.cbutton);




                        // These colours are written directly rather than taken from UnitSelect.
                        // For graphit the header and tab host get (79,79,79) and the settings
                        // background the slightly darker (68,68,68).
                        MainThread.fejlec.setBackgroundColor(Color.rgb(79,79,79));
                        MainThread.mTabHost.setBackgroundColor(Color.rgb(79, 79, 79));
                        setting.setBackgroundColor(Color.rgb(68, 68, 68));
                        Toast.makeText(getActivity(), "Graphit Theme", Toast.LENGTH_SHORT).show();


                        break;

                    case R.id.red:
                        textedit.putString("Color", "red");
                        textedit.apply();
                        checkedit.putInt("colorcheck", R.id.red);
                        checkedit.apply();
                        new UnitSelect().getThemeColors(getActivity());
                        img.setBackgroundResource(UnitSelect.cbutton);
                        img2.setBackgroundResource(UnitSelect.cbutton);
                        units.setBackgroundResource(UnitSelect.cbutton);
                        themes.setBackgroundResource(UnitSelect.cbutton);
                        shop.setBackgroundResource(UnitSelect.cbutton);
                        closetheme.setBackgroundResource(UnitSelect.cbutton);
                        them.setBackgroundResource(UnitSelect.ctheme);
                        map.setBackgroundResource(UnitSelect.cbutton);



                        // For red the settings background (170,0,0) is darker than the header's
                        // (220,36,26), and the orange, blue, green and purple branches keep that
                        // same darker-background pattern.
                        MainThread.fejlec.setBackgroundColor(Color.rgb(220, 36, 26));
                        MainThread.mTabHost.setBackgroundColor(Color.rgb(220, 36, 26));
                        setting.setBackgroundColor(Color.rgb(170, 0, 0));
                        Toast.makeText(getActivity(), "Red Theme", Toast.LENGTH_SHORT).show();

                        break;

                    case R.id.orange:
                        textedit.putString("Color", "orange");
                        textedit.apply();
                        checkedit.putInt("colorcheck", R.id.orange);
                        checkedit.apply();
                        new UnitSelect().getThemeColors(getActivity());
                        img.setBackgroundResource(UnitSelect.cbutton);
                        img2.setBackgroundResource(UnitSelect.cbutton);
                        units.setBackgroundResource(UnitSelect.cbutton);
                        themes.setBackgroundResource(UnitSelect.cbutton);
                        shop.setBackgroundResource(UnitSelect.cbutton);
                        closetheme.setBackgroundResource(UnitSelect.cbutton);
                        them.setBackgroundResource(UnitSelect.ctheme);
                        map.setBackgroundResource(UnitSelect.cbutton);



                        MainThread.fejlec.setBackgroundColor(Color.rgb(230, 92, 0));
                        MainThread.mTabHost.setBackgroundColor(Color.rgb(230, 92, 0));
                        setting.setBackgroundColor(Color.rgb(204, 82, 0));
                        Toast.makeText(getActivity(), "Orange Theme", Toast.LENGTH_SHORT).show();

                        break;

                    case R.id.blue:
                        textedit.putString("Color", "blue");
                        textedit.apply();
                        checkedit.putInt("colorcheck", R.id.blue);
                        checkedit.apply();
                        new UnitSelect().getThemeColors(getActivity());
                        img.setBackgroundResource(UnitSelect.cbutton);
                        img2.setBackgroundResource(UnitSelect.cbutton);
                        units.setBackgroundResource(UnitSelect.cbutton);
                        themes.setBackgroundResource(UnitSelect.cbutton);
                        shop.setBackgroundResource(UnitSelect.cbutton);
                        closetheme.setBackgroundResource(UnitSelect.cbutton);
                        them.setBackgroundResource(UnitSelect.ctheme);
                        map.setBackgroundResource(UnitSelect.cbutton);


                        MainThread.fejlec.setBackgroundColor(Color.rgb(51, 92, 214));
                        MainThread.mTabHost.setBackgroundColor(Color.rgb(51, 92, 214));
                        setting.setBackgroundColor(Color.rgb(36, 64, 150));
                        Toast.makeText(getActivity(), "Blue Theme", Toast.LENGTH_SHORT).show();


                        break;

                    case R.id.green:
                        textedit.putString("Color", "green");
                        textedit.apply();
                        checkedit.putInt("colorcheck", R.id.green);
                        checkedit.apply();
                        new UnitSelect().getThemeColors(getActivity());
                        img.setBackgroundResource(UnitSelect.cbutton);
                        img2.setBackgroundResource(UnitSelect.cbutton);
                        units.setBackgroundResource(UnitSelect.cbutton);
                        themes.setBackgroundResource(UnitSelect.cbutton);
                        shop.setBackgroundResource(UnitSelect.cbutton);
                        closetheme.setBackgroundResource(UnitSelect.cbutton);
                        them.setBackgroundResource(UnitSelect.ctheme);
                        map.setBackgroundResource(UnitSelect.cbutton);


                        MainThread.fejlec.setBackgroundColor(Color.rgb(0, 150, 0));
                        MainThread.mTabHost.setBackgroundColor(Color.rgb(0, 150, 0));
                        setting.setBackgroundColor(Color.rgb(0, 110, 0));
                        Toast.makeText(getActivity(), "Green Theme", Toast.LENGTH_SHORT).show();


                        break;

                    case R.id.purple:
                        textedit.putString("Color", "purple");
                        textedit.apply();
                        checkedit.putInt("colorcheck", R.id.purple);
                        checkedit.apply();
                        new UnitSelect().getThemeColors(getActivity());
                        img.setBackgroundResource(UnitSelect.cbutton);
                        img2.setBackgroundResource(UnitSelect.cbutton);
                        units.setBackgroundResource(UnitSelect.cbutton);
                        themes.setBackgroundResource(UnitSelect.cbutton);
                        shop.setBackgroundResource(UnitSelect.cbutton);
                        closetheme.setBackgroundResource(UnitSelect.cbutton);
                        them.setBackgroundResource(UnitSelect.ctheme);
                        map.setBackgroundResource(UnitSelect.cbutton);



                        MainThread.fejlec.setBackgroundColor(Color.rgb(190, 0, 190));
                        MainThread.mTabHost.setBackgroundColor(Color.rgb(190, 0, 190));
                        setting.setBackgroundColor(Color.rgb(145, 0, 145));
                        Toast.makeText(getActivity(), "Purple Theme", Toast.LENGTH_SHORT).show();

                        break;

                    case R.id.brown:
                        textedit.putString("Color", "brown");
                        textedit.apply();
                        checkedit.putInt("colorcheck", R.id.brown);
                        checkedit.apply();
                        new UnitSelect().getThemeColors(getActivity());
                        img.setBackgroundResource(UnitSelect.cbutton);
                        img2.setBackgroundResource(UnitSelect.cbutton);
                        units.setBackgroundResource(UnitSelect.cbutton);
                        themes.setBackgroundResource(UnitSelect.cbutton);
                        shop.setBackgroundResource(UnitSelect.cbutton);
                        closetheme.setBackgroundResource(UnitSelect.cbutton);
                        them.setBackgroundResource(UnitSelect.ctheme);
                        map.setBackgroundResource(UnitSelect.cbutton);




                        MainThread.fejlec.setBackgroundColor(Color.rgb(128, 64, 0));
                        MainThread.mTabHost.setBackgroundColor(Color.rgb(128, 64, 0));
                        // In this branch the settings background (146,81,33) is lighter than the
                        // header's (128,64,0), unlike the other themes.
                        setting.setBackgroundColor(Color.rgb(146, 81, 33));
                        Toast.makeText(getActivity(), "Brown Theme", Toast.LENGTH_SHORT).show();
                        break;


                    // Any id not listed above is handled exactly like graphit, both in what it
                    // saves and in what it paints.
                    default:

                        textedit.putString("Color", "graphit");
                        textedit.apply();
                        checkedit.putInt("colorcheck", R.id.graphit);
                        checkedit.apply();

                        new UnitSelect().getThemeColors(getActivity());
                        img.setBackgroundResource(UnitSelect.cbutton);
                        img2.setBackgroundResource(UnitSelect.cbutton);
                        units.setBackgroundResource(UnitSelect.cbutton);
                        themes.setBackgroundResource(UnitSelect.cbutton);
                        shop.setBackgroundResource(UnitSelect.cbutton);
                        closetheme.setBackgroundResource(UnitSelect.cbutton);
                        them.setBackgroundResource(UnitSelect.ctheme);
                        map.setBackgroundResource(UnitSelect.cbutton);



                        MainThread.fejlec.setBackgroundColor(Color.rgb(79,79,79));
                        MainThread.mTabHost.setBackgroundColor(Color.rgb(79, 79, 79));
                        setting.setBackgroundColor(Color.rgb(68, 68, 68));
                        Toast.makeText(getActivity(), "Graphit Theme", Toast.LENGTH_SHORT).show();


                }

            }
        });

    }


    /**
     * Opens the theme popup centred over the fragment view, wires its close button and listener,
     * then checks the saved theme.
     */
    private void theme() {


        LayoutInflater layoutInflater
                = (LayoutInflater) getActivity()
                .getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);

        // Inflated with a null parent, so the popup layout's root gets no layout params from a
        // container; the window size is given explicitly as wrap-content instead.
        popupView = layoutInflater.inflate(R.layout.popuptheme, null);
        // A popup still open is closed first, since popup then points at the new one.
        if (popup != null) popup.dismiss();
        popup = new PopupWindow(
                popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);


        popup.showAtLocation(v, Gravity.CENTER, 0, 0);
        // Focusability is changed after the window is already showing, and the update() below
        // applies the changed flags to it.
        popup.setFocusable(true);

        popup.setOutsideTouchable(false);

        popup.update();

        // Stored in the field, not a local, because ThemeSelect's listener repaints this layout on
        // each theme change.
        them = (RelativeLayout) popupView.findViewById(R.id.popuptheme);
        them.setBackgroundResource(UnitSelect.ctheme);

        graphitButton = (RadioButton) popupView.findViewById(R.id.graphit);
        redButton = (RadioButton) popupView.findViewById(R.id.red);
        orangeButton = (RadioButton) popupView.findViewById(R.id.orange);
        blueButton = (RadioButton) popupView.findViewById(R.id.blue);
        greenButton = (RadioButton) popupView.findViewById(R.id.green);
        purpleButton = (RadioButton) popupView.findViewById(R.id.purple);
        brownButton = (RadioButton) popupView.findViewById(R.id.brown);


        closetheme = (Button) popupView.findViewById(R.id.closetheme);
        closetheme.setOnClickListener(new Button.OnClickListener() {

            public void onClick(View v) {

                // Uses the popup field, which holds this window unless another popup has been
                // opened since.
                popup.dismiss();

            }
        });

        // The listener is registered before the saved button is checked below, so checking it can
        // run the listener, which rewrites the same saved values and shows the theme toast.
        ThemeSelect();

        int colorcheck;
        SharedPreferences check = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Default and any unknown stored id both lead to the graphit button being checked.
        colorcheck = check.getInt("colorcheck", R.id.graphit);

        switch (colorcheck) {

            case R.id.graphit:
                graphitButton.setChecked(true);
                break;

            case R.id.red:
                redButton.setChecked(true);

                break;
            case R.id.orange:
                orangeButton.setChecked(true);

                break;
            case R.id.blue:
                blueButton.setChecked(true);

                break;
            case R.id.green:
                greenButton.setChecked(true);

                break;
            case R.id.purple:
                purpleButton.setChecked(true);

                break;
            case R.id.brown:
                brownButton.setChecked(true);

                break;
            default:
                graphitButton.setChecked(true);
        }
    }


    /**
     * Opens the unit popup the same way as theme(), but leaves the window at PopupWindow's default
     * focusability. The saved unit is restored before the listener is set, and its close button
     * gets the themed background.
     */
    private void unitselector() {

        LayoutInflater layoutInflater
                = (LayoutInflater) getActivity()
                .getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);

        popupView = layoutInflater.inflate(R.layout.popupunits, null);
        if (popup != null) popup.dismiss();
        popup = new PopupWindow(
                popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);


        popup.showAtLocation(v, Gravity.CENTER, 0, 0);

        // This local shadows the them field, so the field keeps pointing at the last theme popup's
        // layout.
        RelativeLayout them = (RelativeLayout) popupView.findViewById(R.id.popupunits);
        them.setBackgroundResource(UnitSelect.ctheme);

        RadioGroup rgroup = (RadioGroup) popupView.findViewById(R.id.radiogroup);

        kphButton = (RadioButton) popupView.findViewById(R.id.kph);
        mphButton = (RadioButton) popupView.findViewById(R.id.mph);
        mpsButton = (RadioButton) popupView.findViewById(R.id.mps);
        knotButton = (RadioButton) popupView.findViewById(R.id.knot);

        // Called before the listener is attached, so restoring the saved unit neither rewrites
        // preferences nor shows a toast.
        groupcheck(getActivity());

        rgroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {


            public void onCheckedChanged(RadioGroup group, int checkedId) {


                // Each case saves a short label under "UnitText" and the button id under "check",
                // then updates the heading. An id not listed here changes nothing.
                switch (checkedId) {

                    case R.id.kph:
                        textedit.putString("UnitText", "km/h");
                        textedit.apply();
                        checkedit.putInt("check", R.id.kph);
                        checkedit.apply();
                        // The heading can differ from the saved label: the knot branch stores
                        // "kts" but shows "knots".
                        unittext.setText("Wind Speed and Gust in km/h");
                        Toast.makeText(getActivity(), "Units in: km/h", Toast.LENGTH_SHORT)
                                .show();
                        break;

                    case R.id.mph:
                        textedit.putString("UnitText", "mph");
                        textedit.apply();
                        checkedit.putInt("check", R.id.mph);
                        checkedit.apply();
                        unittext.setText("Wind Speed and Gust in mph");
                        Toast.makeText(getActivity(), "Units in: mph", Toast.LENGTH_SHORT)
                                .show();

                        break;

                    case R.id.mps:
                        textedit.putString("UnitText", "m/s");
                        textedit.apply();
                        checkedit.putInt("check", R.id.mps);
                        checkedit.apply();
                        unittext.setText("Wind Speed and Gust in m/s");
                        Toast.makeText(getActivity(), "Units in: m/s", Toast.LENGTH_SHORT)
                                .show();
                        break;

                    case R.id.knot:
                        textedit.putString("UnitText", "kts");
                        textedit.apply();
                        checkedit.putInt("check", R.id.knot);
                        checkedit.apply();
                        unittext.setText("Wind Speed and Gust in knots");
                        Toast.makeText(getActivity(), "Units in: knots", Toast.LENGTH_SHORT).show();
                        break;
                }

            }
        });

        // Looked up in the popup just inflated, so each opening wires a fresh button.
        Button close = (Button) popupView.findViewById(R.id.closeunit);
        close.setBackgroundResource(UnitSelect.cbutton);
        close.setOnClickListener(new Button.OnClickListener() {

            public void onClick(View v) {

                popup.dismiss();

            }
        });
    }

    /**
     * Asks for confirmation in a non-cancelable dialog before clearing the saved favourites list.
     */
    private void delete() {

        AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());

        builder2.setTitle("Delete Favourites");
        builder2.setCancelable(false);
        builder2.setMessage("Are you sure you want to delete all stations from Favourites?");
        builder2.setIcon(android.R.drawable.ic_menu_delete);

        // The confirming action uses the negative slot and the positive slot carries "Cancel", so
        // the labels and the slots are swapped.
        builder2.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // létrehozzuk a megosztott paramétereit amibe a kedvencek listáját mentjük
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                SharedPreferences.Editor editor = preferences.edit();
                // The key is removed and committed synchronously first. Then the editor created
                // just before writes an empty string, so afterwards "Name" holds "" rather than
                // being absent.
                preferences.edit().remove("Name").commit();
                editor.putString("Name", "");
                editor.apply();
                // As loader does when a favourite changes, so that Favourites reads them again.
                download.torles = true;
                Toast.makeText(getActivity(), "Deleted Favourites", Toast.LENGTH_LONG).show();
            }
        });


        // Only closes the dialog; the favourites stay as they were.
        builder2.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });


        builder2.show();

    }

}
