/*
 * Plain holder for a location result with public, mutable fields: province, city and district as
 * Strings, and latitude and longitude as doubles.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 定位结果
 */
public class LocationInfo {
    public String province;
    public String city;
    public String district;
    public double lat;
    public double lng;
}
