/*
 * Stand-in for the vendor JQ printer SDK class jpl.Barcode (barcodes on a label; not served by any
 * registry). Records each barcode on its JPL (see JPL.getDrawn()). Only the members
 * DetailListActivity calls.
 */
package com.talmevan.hyuu.jqbluetooth.printer.jpl;

public class Barcode {

    public enum BAR_UNIT {
        x2
    }

    public enum BAR_ROTATE {
        ANGLE_0
    }

    private final JPL mJpl;

    Barcode(JPL jpl) {
        mJpl = jpl;
    }

    public void code128(int x, int y, int height, BAR_UNIT unit, BAR_ROTATE rotate, String data) {
        mJpl.draw("code128 " + x + "," + y + " " + data);
    }
}
