/*
 * Gson fills id and username from the JSON keys. The Parcel constructor and writeToParcel must
 * keep the same order, id then username, for a parcelled list to read back correctly.
 */
package com.lanbetix.glyddriver.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A passenger booked together with a trip's commuter. Parcelable so the seat screen can receive
 * the list in its intent.
 */
public class AddOnCommuter implements Parcelable {

    @SerializedName("id")
    private Long id;

    @SerializedName("username")
    private String username;

    /**
     * readValue with Long's class loader pairs with writeValue, so a null id survives the round
     * trip.
     */
    protected AddOnCommuter(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        username = in.readString();
    }

    /**
     * CREATOR is what Android looks up to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<AddOnCommuter> CREATOR = new Creator<AddOnCommuter>() {
        @Override
        public AddOnCommuter createFromParcel(Parcel in) {
            return new AddOnCommuter(in);
        }

        @Override
        public AddOnCommuter[] newArray(int size) {
            return new AddOnCommuter[size];
        }
    };

    public Long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(username);
    }
}
