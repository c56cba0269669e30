/*
 * Takes one snapshot of the device's position when constructed; nothing updates it later.
 * readLocation first records whether GPS or network location is switched on. Only if fine-location
 * permission is granted does it read a fix, preferring GPS and falling back to the network
 * provider. Callers check canGetLocation and then read latitude and longitude, or call
 * showSettingsAlert to send the user to the system location settings.
 */
package com.telnovo.mycommunityapp.location;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

/**
 * Reads the device's last known position once, when built. canGetLocation tells whether GPS or
 * network location is switched on; showSettingsAlert offers the location settings when it is
 * not.
 */
public class GpsTracker {

    private final Context context;
    /**
     * False until readLocation finds a provider switched on. It stays false if the location
     * service is unavailable.
     */
    private boolean canGetLocation;
    /**
     * Both coordinates stay 0.0 when no cached fix exists or permission is missing, even if
     * canGetLocation is true.
     */
    private double latitude;
    private double longitude;

    public GpsTracker(Context context) {
        this.context = context;
        readLocation();
    }

    private void readLocation() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        canGetLocation = gpsEnabled || networkEnabled;
        // Without fine-location permission, getLastKnownLocation would throw a SecurityException.
        // The method stops here instead and leaves the coordinates at 0.0.
        if (!canGetLocation || context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Location location = null;
        if (gpsEnabled) {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        // A provider with no cached fix returns null, so the network fix is tried only when GPS
        // gave nothing.
        if (location == null && networkEnabled) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void showSettingsAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("GPS settings");
        builder.setMessage("Location is not enabled. Do you want to go to the settings menu?");
        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system screen where location sources are switched on. Its result is
                // not observed, so a new GpsTracker is needed to read the position afterwards.
                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }
}
