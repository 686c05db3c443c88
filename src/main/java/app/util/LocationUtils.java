/*
 * Geographic helpers: conversions between the WGS84, GCJ02 and BD09 coordinate systems,
 * great-circle distance, map zoom estimates, location provider checks, choosing between two fixes,
 * reverse geocoding and degree formatting. The GCJ02 shift is built from transformLatOffset and
 * transformLngOffset, scaled with PI, EARTH_RADIUS and ECCENTRICITY_SQUARED, and is skipped for
 * points outside the box tested by isOutOfChina. BD09 conversions add or remove a further fixed
 * shift and rotation on top of GCJ02. The Geocoder helpers share reverseGeocode and return an
 * empty string when it finds nothing.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import app.log.LatLng2;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

import static java.lang.Math.abs;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.floor;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

public class LocationUtils {
    public static LocationManager locationManager;

    /**
     * A plain latitude/longitude rectangle; points outside it are returned unshifted by the
     * WGS84/GCJ02 conversions.
     */
    public static boolean isOutOfChina(double lat, double lng) {
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    /**
     * Removes the fixed offset, then undoes a small radius and angle perturbation in polar form.
     * gcj02ToBd09 applies the same steps in the forward direction.
     */
    public static LatLng2 bd09ToGcj02(double bd_lat, double bd_lon) {
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * sin(y * PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * cos(x * PI * 3000.0 / 180.0);
        double gg_lng = z * cos(theta);
        double gg_lat = z * sin(theta);

        return new LatLng2(gg_lat, gg_lng);
    }

    /**
     * Takes longitude first, unlike the other converters, and swaps the values when calling
     * bd09ToGcj02.
     */
    public static LatLng2 bd09ToWgs84(double lng, double lat) {
        LatLng2 gcj = bd09ToGcj02(lat, lng);
        return gcj02ToWgs84(gcj.latitude, gcj.longitude);
    }

    public static LatLng2 gcj02ToBd09(double gg_lat, double gg_lng) {
        double x = gg_lng, y = gg_lat;
        double z = sqrt(x * x + y * y) + 0.00002 * sin(y * PI * 3000.0 / 180.0);
        double theta = atan2(y, x) + 0.000003 * cos(x * PI * 3000.0 / 180.0);
        double bd_lng = z * cos(theta) + 0.0065;
        double bd_lat = z * sin(theta) + 0.006;

        return new LatLng2(bd_lat, bd_lng);
    }

    /**
     * The shift is computed relative to 105°E, 35°N and then converted from distance to degrees.
     * magic is 1 − e²·sin²φ, so the latitude shift is divided by M·π/180 with M = a(1 −
     * e²)/magic^1.5, and the longitude shift by a·cos φ/√magic·π/180.
     */
    public static LatLng2 wgs84ToGcj02(double latitude, double lontitude) {
        if (isOutOfChina(latitude, lontitude)) return new LatLng2(latitude, lontitude);
        double dLat = transformLatOffset(lontitude - 105.0, latitude - 35.0);
        double dLon = transformLngOffset(lontitude - 105.0, latitude - 35.0);
        double radLat = latitude / 180.0 * PI;
        double magic = sin(radLat);
        magic = 1 - ECCENTRICITY_SQUARED * magic * magic;
        double sqrtMagic = sqrt(magic);
        dLat = (dLat * 180.0) / ((EARTH_RADIUS * (1 - ECCENTRICITY_SQUARED)) / (magic * sqrtMagic) * PI);
        dLon = (dLon * 180.0) / (EARTH_RADIUS / sqrtMagic * cos(radLat) * PI);
        return new LatLng2(latitude + dLat, lontitude + dLon);
    }

    /**
     * One-step inverse: it runs the forward shift on the GCJ02 point itself and reflects,
     * returning 2·g − f(g). If f moves the point by d there, the result is g − d. Outside the box
     * f returns its input, so 2x − x leaves the point unchanged.
     */
    public static LatLng2 gcj02ToWgs84(double latitude, double lontitude) {
        LatLng2 offset = gcj02ToWgs84Offset(latitude, lontitude);
        return new LatLng2(2.0f * latitude - offset.latitude, 2.0f * lontitude - offset.longitude);
    }

    /**
     * Same computation as wgs84ToGcj02; it returns the shifted point, not the shift itself.
     */
    public static LatLng2 gcj02ToWgs84Offset(double latitude, double lontitude) {
        if (isOutOfChina(latitude, lontitude)) return new LatLng2(latitude, lontitude);
        double dLat = transformLatOffset(lontitude - 105.0, latitude - 35.0);
        double dLon = transformLngOffset(lontitude - 105.0, latitude - 35.0);
        double radLat = latitude / 180.0 * PI;
        double magic = sin(radLat);
        magic = 1 - ECCENTRICITY_SQUARED * magic * magic;
        double sqrtMagic = sqrt(magic);
        dLat = (dLat * 180.0) / ((EARTH_RADIUS * (1 - ECCENTRICITY_SQUARED)) / (magic * sqrtMagic) * PI);
        dLon = (dLon * 180.0) / (EARTH_RADIUS / sqrtMagic * cos(radLat) * PI);
        return new LatLng2(latitude + dLat, lontitude + dLon);
    }


    /**
     * Checking the box here also skips the BD09 step, so outside points come back exactly as
     * given.
     */
    public static LatLng2 wgs84ToBd09(double latitude, double lontitude) {
        if (isOutOfChina(latitude, lontitude)) return new LatLng2(latitude, lontitude);
        LatLng2 gg = wgs84ToGcj02(latitude, lontitude);
        return gcj02ToBd09(gg.latitude, gg.longitude);
    }

    // 半正矢公式
    public static double getDistance(double startLat, double startLng, double endLat, double endLng) {
        // This local radius shadows the class field EARTH_RADIUS, which the GCJ02 conversions in
        // this class use.
        double EARTH_RADIUS = 6378137.0;

        double dLat = Math.toRadians(endLat - startLat);
        double dLng = Math.toRadians(endLng - startLng);
        double cosProduct = Math.cos(Math.toRadians(endLat)) * Math.cos(Math.toRadians(startLat));
        double h = Math.sin(dLng / 2) * (Math.sin(dLng / 2) * cosProduct)
                + Math.sin(dLat / 2) * Math.sin(dLat / 2);

        // Haversine formula: h = sin²(Δφ/2) + cosφ1·cosφ2·sin²(Δλ/2), and the distance is
        // 2R·atan2(√h, √(1−h)) in metres. Two points one degree of latitude apart give about
        // 6378137 × 0.017453 ≈ 111,319 m.
        return Math.atan2(Math.sqrt(h), Math.sqrt(1 - h)) * 2 * EARTH_RADIUS;
    }


    public static float getZoomForDistance(double distance) {
        try {
            double lg2 = Math.log(2);
            // Each doubling of distance lowers the zoom by one: 1000 m gives 14.5, 2000 m gives
            // 13.5 and 500 m gives 15.5. Math.log does not throw, so 0 gives positive infinity and
            // a negative distance gives NaN.
            return (float) (14.5 - Math.log(distance / 1000) / lg2);
        } catch (Exception e) {
            return 13;
        }
    }


    public static float getZoomForRadius(double radius) {
        try {
            double lg2 = Math.log(2);
            // Same scale applied to a radius: 500 m gives 15.5 and 1000 m gives 14.5.
            return (float) (15.5 - Math.log(radius / 500) / lg2);
        } catch (Exception e) {
            return 13;
        }
    }


    /**
     * Callers pass longitude and latitude already shifted by −105 and −35. The result is the
     * latitude shift before its conversion to degrees.
     */
    public static double transformLatOffset(double lon, double lat) {
        double ret = -100.0 + 2.0 * lon + 3.0 * lat + 0.2 * lat * lat + 0.1 * lon * lat + 0.2 * sqrt(abs(lon));
        ret += (20.0 * sin(6.0 * lon * PI) + 20.0 * sin(2.0 * lon * PI)) * 2.0 / 3.0;
        ret += (20.0 * sin(lat * PI) + 40.0 * sin(lat / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * sin(lat / 12.0 * PI) + 320 * sin(lat * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * Counterpart of transformLatOffset for the longitude shift; all its periodic terms depend on
     * lon alone.
     */
    public static double transformLngOffset(double lon, double lat) {
        double ret = 300.0 + lon + 2.0 * lat + 0.1 * lon * lon + 0.1 * lon * lat + 0.1 * sqrt(abs(lon));
        ret += (20.0 * sin(6.0 * lon * PI) + 20.0 * sin(2.0 * lon * PI)) * 2.0 / 3.0;
        ret += (20.0 * sin(lon * PI) + 40.0 * sin(lon / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * sin(lon / 12.0 * PI) + 300.0 * sin(lon / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * These are public and non-final, so any assignment changes every later GCJ02 and BD09
     * conversion.
     */
    public static double PI = 3.14159265358979324;
    public static double EARTH_RADIUS = 6378245.0;
    public static double ECCENTRICITY_SQUARED = 0.00669342162296594323;


    /**
     * 判断gps是否已打开
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Checks the GPS provider alone; isLocationEnabled also accepts the network provider.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 判断定位是否打开
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 获取更好的定位条件
     */
    public static Criteria createLocationCriteria() {
        Criteria criteria = new Criteria();//创建Criteria对象
        criteria.setAccuracy(Criteria.ACCURACY_FINE);//设置精度
        criteria.setSpeedRequired(true);//设置是否需要速度
        criteria.setCostAllowed(false);//设置是否允许付费
        criteria.setBearingRequired(true);//设置是否需要方位信息
        criteria.setAltitudeRequired(true);//设置是否需要海拔信息
        criteria.setPowerRequirement(Criteria.POWER_LOW);//设置对电源的需求

        return criteria;
    }

    /**
     * 前往位置设置界面
     */
    public static void openLocationSettings(Context context) {
        Intent locationIntent = new Intent(
                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK lets a context that is not an Activity start the settings screen.
        locationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(locationIntent);
    }

    /**
     * 判断时是更好的位置
     */
    public static boolean isBetterLocation(Location location, Location currentBestLocation) {


        // A new location is always better than no location
        if (currentBestLocation == null) {
            return true;
        }
        // getSpeed is in metres per second, so multiplying by 3.6 gives km/h. The bearing
        // difference is folded into 0–180°, so 350° and 10° differ by 20°. location itself must be
        // non-null.
        double speedKmh = location.getSpeed() * 3.6;
        double distance = location.distanceTo(currentBestLocation);
        double deltaBearing = Math.abs(currentBestLocation.getBearing() - location.getBearing());
        deltaBearing = (deltaBearing > 180) ? 360 - deltaBearing : deltaBearing;

        // Branches in order: zero speed rejects; under 35 km/h with a 3–10 m move needs a turn of
        // more than 10°; a 10–100 m move under 60 km/h accepts; a move over 100 m under 9999 km/h
        // accepts. Boundary values fall through, so a move of exactly 10 or 100 m returns false.
        if (speedKmh == 0) {
            return false; // 静止不动
        }
        if (speedKmh < 35 && distance > 3 && distance < 10) {
            // 35 公里/小时
            return deltaBearing > 10; // 10°
        }
        if (speedKmh < 40 && distance > 10 && distance < 100) {
            // 40 公里/小时
            return true;
        }
        if (speedKmh < 50 && distance > 10 && distance < 100) {
            // 50 公里/小时
            return true;
        }
        if (speedKmh < 60 && distance > 10 && distance < 100) {
            // 60 公里/小时
            return true;
        }
        if (speedKmh < 9999 && distance > 100) {
            // 9999 公里/小时
            return true;
        }
        return false;
    }


    /**
     * 通过经纬度获取地址信息
     */
    public static Address reverseGeocode(Context context, double lat, double lng) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            // Asks for a single result and returns it; no match, or an IOException from the
            // geocoding service, gives null.
            List<Address> result = geocoder.getFromLocation(lat, lng, 1);
            if (result != null && result.size() > 0) {
                return result.get(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 通过经纬度获取所在国家
     */
    public static String getCountryName(Context context, double lat, double lng) {
        Address address = LocationUtils.reverseGeocode(context, lat, lng);
        // An empty string, not null, signals that no address was found.
        if (address == null) {
            return "";
        } else {

            return address.getCountryName();
        }
    }


    /**
     * 通过经纬度获取所在地
     */
    public static String getLocality(Context context, double lat, double lng) {
        Address address = LocationUtils.reverseGeocode(context, lat, lng);
        if (address == null) {
            return "";
        } else {

            return address.getLocality();
        }
    }


    /**
     * 通过经纬度获取详细地址
     */
    public static String getAddressLine(Context context, double lat, double lng) {
        Address address = LocationUtils.reverseGeocode(context, lat, lng);
        if (address == null) {
            return "";
        } else {

            return address.getAddressLine(0);
        }
    }


    /**
     * Splits the value with floor, so 22.5 gives 22°30′0″, with seconds printed to at most two
     * decimals. For negative input floor rounds down, so −22.5 gives degrees −23 and 30 minutes,
     * printed as "-23°30′0″".
     */
    public static String formatDms(double latitude) {
        double degrees = floor(latitude);
        latitude -= degrees;
        latitude *= 60.0;
        double minutes = floor(latitude);
        return ((int) degrees + "°" + ((int) minutes + "′"
                + new DecimalFormat("#.##").format((latitude - minutes) * 60)) + "″");
    }

}
