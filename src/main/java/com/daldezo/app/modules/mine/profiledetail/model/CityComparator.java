/*
 * Orders City objects by their getIndex() values, so sorting with it puts cities in ascending
 * index order.
 */
package com.daldezo.app.modules.mine.profiledetail.model;

import java.util.Comparator;

/**
 * City Comparator class.
 */

public class CityComparator implements Comparator<City> {
  private final static String TAG = CityComparator.class.getSimpleName();

  @Override
  public int compare(City lhs, City rhs) {
    // A null index on lhs throws a NullPointerException.
    return lhs.getIndex().compareTo(rhs.getIndex());
  }
}
