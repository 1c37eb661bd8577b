package com.talmevan.hyuu.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import com.talmevan.hyuu.bean.DataBDLocation;
import com.talmevan.hyuu.db.DBUtil;
import com.talmevan.hyuu.util.UserUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Records the worker's position while it runs: every fix from the enabled location providers is
 * stored in the bdlocation table with the worker id and net id. MainActivity starts it (again on
 * every initdata, which is harmless: the updates are requested once, in onCreate) and logout in
 * Fragment4 stops it. LoginActivity asks for the location permissions before MainActivity opens.
 */
public class LocationService extends Service implements LocationListener {
    LocationManager locationManager;

    /**
     * At most one fix per provider a minute.
     */
    static final long MIN_TIME = 60 * 1000;

    @Override
    public void onCreate() {
        super.onCreate();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only providers enabled now are used; one enabled later gets no updates until the service
        // is created again.
        for (String provider : locationManager.getProviders(true)) {
            // The passive provider only repeats fixes of the others, which would store them twice.
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                // Minimum distance 0: time alone throttles, so a worker standing still is still
                // recorded about once a minute.
                locationManager.requestLocationUpdates(provider, MIN_TIME, 0, this);
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        long now = System.currentTimeMillis();
        // A new formatter per fix; the text uses the device time zone.
        String timestr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now));
        // Longitude goes before latitude, both as strings; now goes in twice, as milliseconds and
        // as its formatted text.
        DataBDLocation dataBDLocation = new DataBDLocation(0, UserUtil.getid(this), UserUtil.getnetid(this),
                location.getLongitude() + "", location.getLatitude() + "", now, timestr);
        DBUtil.insertBDLocation(this, dataBDLocation);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        // Removes this listener from every provider it was registered with in onCreate.
        locationManager.removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
