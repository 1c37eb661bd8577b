/*
 * Stand-in for the vendor JQ printer SDK class jpl.Text (text on a label; not served by any
 * registry). Records each text on its JPL (see JPL.getDrawn()). Only the members
 * DetailListActivity calls.
 */
package com.talmevan.hyuu.jqbluetooth.printer.jpl;

public class Text {

    public enum TEXT_ENLARGE {
        x1, x2
    }

    private final JPL mJpl;

    Text(JPL jpl) {
        mJpl = jpl;
    }

    public void drawOut(int x, int y, String text, int fontHeight, boolean bold, boolean underline,
                        boolean reverse, boolean deleteLine, TEXT_ENLARGE xEnlarge, TEXT_ENLARGE yEnlarge,
                        JPL.ROTATE rotate) {
        mJpl.draw("text " + x + "," + y + " " + text);
    }
}
