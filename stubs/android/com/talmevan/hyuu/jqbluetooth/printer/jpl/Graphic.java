/*
 * Stand-in for the graphics part of the vendor JQ printer SDK (the type of field JPL.graphic; not
 * served by any registry). Records each line on its JPL (see JPL.getDrawn()). Only the member
 * DetailListActivity calls.
 */
package com.talmevan.hyuu.jqbluetooth.printer.jpl;

import android.graphics.Point;

public class Graphic {

    private final JPL mJpl;

    Graphic(JPL jpl) {
        mJpl = jpl;
    }

    public void line(Point start, Point end, int width) {
        mJpl.draw("line " + start.x + "," + start.y + " " + end.x + "," + end.y);
    }
}
