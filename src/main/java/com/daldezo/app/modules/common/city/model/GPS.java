package com.daldezo.app.modules.common.city.model;

/**
 * Request body of a position: {"longitude", "latitude"}.
 */
public class GPS {
    private double longitude;
    private double latitude;

    public GPS(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
