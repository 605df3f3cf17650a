/*
 * Holds a city name that callers read through getCity.
 */
package com.daldezo.app.modules.common.city.model;

/**
 * GPS Location
 */
public class GPSCityModel {

  private static final String TAG = "GPSCityModel";
  /**
   * 城市名
   */
  private String city;

  public String getCity() {
    return city;
  }
}
