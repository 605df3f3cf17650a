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
}
