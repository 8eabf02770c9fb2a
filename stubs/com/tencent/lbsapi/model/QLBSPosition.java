package com.tencent.lbsapi.model;

/**
 * Stand-in for the LBS location service's position answer (not the real SDK): the address parts
 * of a fix and its coordinates. Missing parts are "".
 */
public class QLBSPosition {
    private final String province;
    private final String city;
    private final String district;
    private final String town;
    private final String road;
    private final Gps gps;

    /** A fix in degrees. */
    public static class Gps {
        private final double lat;
        private final double lon;

        public Gps(double lat, double lon) {
            this.lat = lat;
            this.lon = lon;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }
    }

    public QLBSPosition(String province, String city, String district, String town, String road, Gps gps) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.town = town;
        this.road = road;
        this.gps = gps;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getTown() {
        return town;
    }

    public String getRoad() {
        return road;
    }

    public Gps getGps() {
        return gps;
    }
}
