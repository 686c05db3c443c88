/*
 * Holds a latitude/longitude pair, built from raw values or from an Android Location. It also
 * offers inclusive range checks and a parenthesized text form.
 */
package app.log;

import android.location.Location;

import androidx.annotation.NonNull;

public class LatLng2 {
    public double latitude;
    public double longitude;

    public static final int MAX_POINTS = 100;

    public LatLng2(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public LatLng2(@NonNull Location location) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
    }

    public boolean isValid() {
        return isValidCoordinate(this.latitude, this.longitude);
    }

    public boolean isValidCoordinate(double lat, double lng) {
        // The bounds are inclusive: (90.0, -180.0) passes but (90.1, 0) fails. NaN fails every
        // comparison, so it is rejected.
        return lat <= 90.0 && lat >= -90.0 && lng <= 180.0 && lng >= -180.0;
    }

    public boolean isValidLocation(Location location) {
        // A null location counts as invalid instead of throwing.
        if (location == null) {
            return false;
        }

        return this.isValidCoordinate(location.getLatitude(), location.getLongitude());
    }

    @NonNull
    @Override
    public String toString() {
        return "(" + this.latitude + ", " + this.longitude + ")";
    }
}
