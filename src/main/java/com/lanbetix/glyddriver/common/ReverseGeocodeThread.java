/*
 * Looks up one address for a fix on its own thread, using the geocoder and callback held by its
 * LocationUpdateListener owner, and reports the coordinates with the first address's fields.
 */
package com.lanbetix.glyddriver.common;

import android.location.Address;
import android.location.Location;

import java.util.List;

class ReverseGeocodeThread extends Thread {
    final LocationUpdateListener owner;
    final Location location;

    ReverseGeocodeThread(LocationUpdateListener owner, Location location) {
        this.owner = owner;
        this.location = location;
    }

    @Override
    public void run() {
        // An empty list, a null address or any exception, including geocoder I/O failure, ends the
        // thread with no callback at all.
        try {
            // onAddressResolved runs on this worker thread, so a callback that touches views must
            // switch to the main thread itself.
            List<Address> addressList = owner.geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addressList != null && addressList.size() > 0) {
                Address address = addressList.get(0);
                if (address != null) {
                    // A missing first address line becomes the text "null" through String.valueOf,
                    // while locality and the other fields can arrive as real nulls.
                    owner.callback.onAddressResolved(String.valueOf(location.getLatitude()),
                            String.valueOf(location.getLongitude()),
                            String.valueOf(address.getAddressLine(0)),
                            address.getLocality(),
                            address.getAdminArea(),
                            address.getCountryName(),
                            address.getSubLocality());
                }
            }
        } catch (Exception e) {
        }
    }
}
