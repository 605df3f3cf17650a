/*
 * Sorts addresses by is_default parsed as an int, highest first, so "1" comes before "0". A null
 * or non-numeric value throws NumberFormatException.
 */
package com.daldezo.app.modules.mine.address.model;

import java.util.Comparator;

public class AddressDefaultComparator implements Comparator<Address> {
    private static final String TAG = "AddressComparator";

    @Override
    public int compare(Address lhs, Address rhs) {
        int lhsId = Integer.valueOf(lhs.getIs_default());
        int rhsId = Integer.valueOf(rhs.getIs_default());
        return rhsId - lhsId;
    }
}
