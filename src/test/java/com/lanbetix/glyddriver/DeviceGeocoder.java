/*
 * Replaces Geocoder's blocking lookups for every Geocoder instance once a test installs this class
 * as a shadow through @Config. Reverse lookups echo the given coordinates with a fixed address
 * line and locality. Forward lookups answer only names that start with Andheri.
 */
package com.lanbetix.glyddriver;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.Locale;

/**
 * A device geocoder that knows Deccan (Pune) and Andheri (Mumbai). Robolectric's own answers
 * only per instance or through the listener variants, and the app calls the blocking ones on
 * geocoders it creates itself.
 */
@Implements(Geocoder.class)
public class DeviceGeocoder {

    private static Address address(double latitude, double longitude, String line, String city) {
        Address address = new Address(Locale.US);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setAddressLine(0, line);
        address.setLocality(city);
        return address;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // maxResults is ignored: any coordinates give exactly one address.
        return List.of(address(latitude, longitude, "Deccan Gymkhana, Pune", "Pune"));
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        // Any other name gives an empty list, not null. For example, "Andheri East" gives one
        // address whose line is that same name.
        return name.startsWith("Andheri") ? List.of(address(19.1136, 72.8697, name, "Mumbai")) : List.of();
    }
}
