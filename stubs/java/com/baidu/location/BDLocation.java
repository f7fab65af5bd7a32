/*
 * Stand-in for the Baidu location SDK's BDLocation (com.baidu.location), which no registry
 * serves: one located place. Only the getters the app calls; the app's LocationHelper fills it
 * from the device.
 */
package com.baidu.location;

public class BDLocation {

    private final String province;
    private final String city;
    private final String district;
    private final double latitude;
    private final double longitude;

    public BDLocation(String province, String city, String district, double latitude, double longitude) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Province.
     */
    public String getProvince() {
        return province;
    }

    /**
     * City.
     */
    public String getCity() {
        return city;
    }

    /**
     * District.
     */
    public String getDistrict() {
        return district;
    }

    /**
     * Latitude.
     */
    public double getLatitude() {
        return latitude;
    }

    /**
     * Longitude.
     */
    public double getLongitude() {
        return longitude;
    }
}
