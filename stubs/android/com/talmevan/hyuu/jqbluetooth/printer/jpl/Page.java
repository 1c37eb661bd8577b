/*
 * Stand-in for the vendor JQ printer SDK class jpl.Page (a label page; not served by any
 * registry). Records the calls on its JPL (see JPL.getDrawn()). Only the members
 * DetailListActivity calls.
 */
package com.talmevan.hyuu.jqbluetooth.printer.jpl;

public class Page {

    public enum PAGE_ROTATE {
        x0
    }

    private final JPL mJpl;

    Page(JPL jpl) {
        mJpl = jpl;
    }

    public void start(int x, int y, int width, int height, PAGE_ROTATE rotate) {
        mJpl.draw("page " + x + "," + y + " " + width + "x" + height);
    }

    public void end() {
        mJpl.draw("end");
    }

    public void print() {
        mJpl.draw("print");
    }
}
