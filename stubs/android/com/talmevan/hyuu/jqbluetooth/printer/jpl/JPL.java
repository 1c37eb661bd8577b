/*
 * Stand-in for the vendor JQ printer SDK class jpl.JPL (the printer's label language; not served
 * by any registry). The printer is a device: instead of sending commands, everything the page,
 * text, graphic and barcode calls draw is kept, in order, as one line each, readable through
 * getDrawn(). Only the members DetailListActivity calls.
 */
package com.talmevan.hyuu.jqbluetooth.printer.jpl;

import java.util.ArrayList;
import java.util.List;

public class JPL {

    public enum ROTATE {
        ROTATE_0
    }

    public Page page;
    public Text text;
    public Graphic graphic;
    public Barcode barcode;

    private final List<String> mDrawn = new ArrayList<>();

    public JPL() {
        page = new Page(this);
        text = new Text(this);
        graphic = new Graphic(this);
        barcode = new Barcode(this);
    }

    /** Moves the paper on to the next label mark or gap. */
    public void feedMarkOrGap(int length) {
        draw("feed " + length);
    }

    /**
     * What was drawn so far, one line per call: "page x,y WxH", "text x,y TEXT", "line x,y x,y",
     * "code128 x,y DATA", "end", "print", "feed N".
     */
    public List<String> getDrawn() {
        return mDrawn;
    }

    void draw(String item) {
        mDrawn.add(item);
    }
}
