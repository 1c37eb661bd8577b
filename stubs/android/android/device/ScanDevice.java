/*
 * Stand-in for android.device.ScanDevice (the vendor SDK of the type-2 PDAs, which lives in the
 * device's system image and is not served by any registry). The laser scanner is the device's
 * part: it sends each code as the "scan.rcv.message" broadcast, which the app receives itself.
 * Only the members the app calls: the constructor and stopScan().
 */
package android.device;

public class ScanDevice {

    public ScanDevice() {
    }

    /** Stops the laser after a read; on this stand-in there is no laser to stop. */
    public void stopScan() {
    }
}
