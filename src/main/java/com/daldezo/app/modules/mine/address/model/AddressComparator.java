/*
 * Sorts addresses by id, highest first. For ids 3 and 7, compare returns 7 - 3 = 4, so 7 leads.
 */
package com.daldezo.app.modules.mine.address.model;

import java.util.Comparator;

public class AddressComparator implements Comparator<Address> {
    private static final String TAG = "AddressComparator";

    @Override
    public int compare(Address lhs, Address rhs) {
        int lhsId = lhs.getId();
        int rhsId = rhs.getId();
        return rhsId - lhsId;
    }
}
