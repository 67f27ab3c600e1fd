/*
 * Draws a round wind compass for the station currently selected in either the all-stations list or
 * the favourites list. The nested Iranytu view does all the work in onDraw: it reads a direction
 * and two angular ranges from the selected station, picks a radius from the screen width, and
 * centres everything on the view's own size. It paints two filled sectors, a translucent disc with
 * rings, N/E/S/W labels and an arrow polygon. The parsed values are kept in public static fields,
 * so the last drawn values stay readable elsewhere.
 */
package com.example.tabok;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import hu.manaslu.holfuylive.R;

/**
 * Only holds the static state and a constructor; the drawing lives in the nested Iranytu class.
 */
public class DrawCompasss  extends  View{

	/**
	 * Set on every draw; its width and height give the centre point.
	 */
	public static View windcompass;
	/**
	 * Wind direction in degrees, parsed from the station's getDir value and overwritten on each
	 * draw.
	 */
	public static int dir=0;
	/**
	 * Start and stop bearings in degrees of the first sector, with 0 at the top because onDraw
	 * subtracts 90 before drawArc.
	 */
	public static int startOK=0;
	public static int stopOK=0;
	/**
	 * Start and stop bearings of the second sector, which is painted over the first.
	 */
	public static int startGOOD=0;
	public static int stopGOOD=0;


	public DrawCompasss(Context context) {
		super(context);
	}


    /**
     * The two-argument constructor is the one layout inflation calls, so this view can be declared
     * in XML.
     */
    public static class Iranytu extends View
    {
        public Iranytu(Context c, AttributeSet atr)
        {
            super(c, atr);
        }
        public void onDraw(Canvas c)
        {
            //Get screen size
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            int width = display.getWidth();  // deprecated
            int height = display.getHeight();  // deprecated
            int teliker=0;
            int monitor=0;

            // View.findViewById checks the view itself first, so when this view carries the id
            // asas the result is the compass itself.
            windcompass = this.findViewById(R.id.asas);

            // loadvagyfav false takes the station at loader.currnum in loader.clicked, true takes
            // favourites.currentnum in favourites.favstation; Integer.parseInt throws
            // NumberFormatException on a non-integer string, which stops the draw.
            if(!MainThread.loadvagyfav) {
                dir = Integer.parseInt(loader.clicked.get(loader.currnum).getDir());
                startOK = Integer.parseInt(loader.clicked.get(loader.currnum).getStart());
                stopOK = Integer.parseInt(loader.clicked.get(loader.currnum).getStop());
                startGOOD = Integer.parseInt(loader.clicked.get(loader.currnum).getStartg());
                stopGOOD = Integer.parseInt(loader.clicked.get(loader.currnum).getStopg());
            }else{
                dir = Integer.parseInt(favourites.favstation.get(favourites.currentnum).getDir());
                startOK = Integer.parseInt(favourites.favstation.get(favourites.currentnum).getStart());
                stopOK = Integer.parseInt(favourites.favstation.get(favourites.currentnum).getStop());
                startGOOD = Integer.parseInt(favourites.favstation.get(favourites.currentnum).getStartg());
                stopGOOD = Integer.parseInt(favourites.favstation.get(favourites.currentnum).getStopg());

            }

            // Only these exact widths pick a bucket; any other width below 1080, such as 600,
            // leaves monitor at 0, which the switch maps to a radius of 80, while 1440 maps to 6
            // and a radius of 135.
            if(width ==240){
                monitor =1;
            }else if(width==320){
                monitor =2;
            }else if(width==480){
                monitor =3;
            }else if(width==720){
                monitor =4;
            }else if(width==800){
                monitor =5;
            }else if(width>=1080){
                monitor =6;
            }

            switch (monitor) {
                case 0:
                    teliker=80;
                break;

                case 1:
                    teliker=40;
                break;

                case 2:
                    teliker=50;
                break;

                case 3:
                    teliker=75;
                break;

                case 4:
                    teliker=110;
                break;
                case 5:
                    teliker=120;
                break;

                case 6:
                    teliker=135;
                break;

            }


            // All sizes scale with teliker by integer division; for teliker 120 this gives sugar
            // 15, nyilpont 30, corr 10 and pointer 40.
            int sugar=teliker/8;
            int nyilpont=teliker/4;
            int sx = windcompass.getWidth()/2;
            int sy = windcompass.getHeight()/2;
            int pointer;
            int corr=teliker/12;


            pointer=teliker/3;

            super.onDraw(c);
            Paint p = new Paint();
            p.setColor(Color.parseColor("#000000"));
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(3);
            p.setAntiAlias(true);

            Paint blue = new Paint();
            blue.setColor(Color.parseColor("#0066FF"));
            blue.setAlpha(120);
            blue.setStyle(Paint.Style.FILL);
            blue.setAntiAlias(true);

            Paint ok = new Paint();
            ok.setColor(Color.parseColor("#FFFF00"));
            ok.setAntiAlias(true);

            final RectF oval = new RectF();
            // Sweep of the first sector, wrapping past north when stop is below start: start 300
            // and stop 60 give 360 - 300 + 60 = 120 degrees, while start 30 and stop 90 give 60,
            // and equal values give an empty sweep.
            int fulsebszog = Math.abs(stopOK-startOK);
            if( stopOK< startOK){
                fulsebszog=360-startOK+stopOK;
            }
            oval.set(sx - teliker, sy - teliker, sx + teliker, sy + teliker);
            // Canvas angles start at 3 o'clock and run clockwise, so subtracting 90 puts bearing 0
            // at the top; useCenter true fills a wedge back to the centre.
            c.drawArc(oval, startOK-90, fulsebszog, true,ok);



            // Same wrap rule as the first sector; drawn afterwards, so it covers the first where
            // the two overlap.
            int good = Math.abs(stopGOOD-startGOOD);
            if( stopGOOD< startGOOD){
                good=360-startGOOD+stopGOOD;
            }

            Paint jo = new Paint();

            // The sector shade follows the chosen theme drawable.
            if(UnitSelect.ctheme==R.drawable.popgreen) {
                jo.setColor(Color.parseColor("#00ee00"));
            }else{
                jo.setColor(Color.parseColor("#008800"));
            }
            jo.setAntiAlias(true);
            RectF oval2 = new RectF(sx - teliker, sy - teliker, sx + teliker, sy + teliker);
            c.drawArc(oval2, startGOOD-90, good, true, jo);


            Paint keret = new Paint();
            keret.setColor(Color.parseColor("#434335"));
            keret.setStrokeWidth(4);
            keret.setStyle(Paint.Style.STROKE);
            keret.setAntiAlias(true);

            Paint background = new Paint();
            background.setColor(Color.parseColor("#6699FF"));
            background.setAlpha(40);

            // Drawn over the sectors: a translucent disc, an outer ring 3 pixels wider, the black
            // outline and a small centre dot of radius sugar.
            c.drawCircle(sx,sy,teliker,background);
            c.drawCircle(sx,sy,teliker+3,keret);
            c.drawCircle(sx,sy,teliker,p);
            c.drawCircle(sx,sy,sugar,blue);

            Paint text = new Paint();
            text.setColor(Color.parseColor("#FF6600"));
            text.setStrokeWidth(8);

            text.setTextSize(pointer);
            text.setAntiAlias(true);
            text.setTextAlign(Paint.Align.CENTER);
            text.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

            // Label offsets combine teliker, nyilpont, pointer and corr; for teliker 120 the N
            // baseline sits at sy - 120 - 30 + 40 - 5 = sy - 115.
            c.drawText("N", sx , (sy-teliker-nyilpont+(pointer)-5), text);
            c.drawText("E", (sx+teliker+nyilpont+(pointer)-(8*corr)+7), (sy+7), text);
            c.drawText("S", sx, (sy+teliker+nyilpont-(pointer)+20), text);
            c.drawText("W", (sx-teliker-nyilpont-(pointer)+(7*corr))+3, (sy+7), text);

            //  NYIL KOORDINÁTÁINAK a meghatározása

            double irany= Math.toRadians(dir);

            // Subtracting pi/2 makes bearing 0 point up, as screen y grows downward; for dir 90
            // the cosine term is 1, so this point lies 0.55 of the radius east of the centre.
            int px1 = (int) (sx + (teliker*0.55 * Math.cos(irany - Math.PI / 2)));//virtual point of tip
            int py1 = (int) (sy + (teliker*0.55 * Math.sin(irany - Math.PI / 2)));

            int px2 = (int) (sx + (teliker*0.82* Math.cos(irany - Math.PI / 2)));//virtual point of tip
            int py2 = (int) (sy + (teliker*0.82 * Math.sin(irany - Math.PI / 2)));

            // The two side points sit at 0.9 of the radius, 0.06 pi on each side of the bearing,
            // so the closed path 1, 4, 2, 3 forms an arrowhead near the rim.
            int px3 = (int) (sx + (teliker *0.9* Math.cos(irany - 0.56*Math.PI)));// right
            int py3 = (int) (sy + (teliker*0.9 * Math.sin(irany - 0.56*Math.PI)));

            int px4 = (int) (sx + (teliker *0.9* Math.cos(irany - 0.44*Math.PI)));// left
            int py4 = (int) (sy + (teliker*0.9 * Math.sin(irany - 0.44*Math.PI)));


            Paint nyil = new Paint();
            nyil.setColor(Color.parseColor("#0066FF"));
            nyil.setAntiAlias(true);
            nyil.setStrokeWidth(12);

            Path path = new Path();
            path.moveTo(px1, py1); // used for first point
            path.lineTo(px4,py4);
            path.lineTo(px2,py2);
            path.lineTo(px3,py3);
            path.close();

            // These replace the earlier width and colour before drawPath, so only they apply; the
            // Paint keeps its default FILL style, so the path is filled.
            nyil.setStrokeWidth(2);
            nyil.setColor(Color.parseColor("#FF0066"));
            c.drawPath(path, nyil);

        }
    }
}
