/*
 * Holds one city string, set only in the constructor and never exposed.
 */
package com.daldezo.app.modules.mine.profiledetail.model;

public class Location {
  private String city;

  public Location(String city) {
    this.city = city;
  }
}
