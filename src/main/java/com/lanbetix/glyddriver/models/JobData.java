/*
 * Job record filled from JSON by Gson and carried in an Intent or Bundle as a Parcelable. All
 * thirteen mapped fields are strings. writeToParcel writes them in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that order. isExpanded has no JSON name
 * and is not parceled.
 */
package com.lanbetix.glyddriver.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class JobData implements Parcelable {


    /**
     * JobData declares no no-argument constructor, so Gson creates it without running field
     * initializers; those initializers equal Java defaults, so absent keys still read as null or
     * false.
     */
    @SerializedName("id")
    private String id = null;

    /**
     * Coordinates stay strings here; nothing in this class parses them.
     */
    @SerializedName("stating_cordinates")
    private String statingCordinates = null;

    @SerializedName("end_cordinates")
    private String endCordinates = null;

    @SerializedName("to_location")
    private String toLocation = null;

    @SerializedName("from_location")
    private String fromLocation = null;

    /**
     * Distance, time and date are stored as received, with no units or formats applied.
     */
    @SerializedName("distance")
    private String distance = null;

    @SerializedName("time")
    private String time = null;

    @SerializedName("date")
    private String date = null;

    @SerializedName("category")
    private String category = null;

    @SerializedName("phone_number")
    private String phoneNumber = null;

    @SerializedName("costomer_name")
    private String costomerName = null;

    @SerializedName("seat")
    private String seat = null;

    @SerializedName("picked_up_drop_status")
    private String pickedUpDropStatus = null;

    private boolean isExpanded = false;

    /**
     * Must read fields in exactly the order writeToParcel writes them; any shift swaps values
     * between fields. isExpanded is not parceled, so it comes back as false.
     */
    protected JobData(Parcel in) {
        id = in.readString();
        statingCordinates = in.readString();
        endCordinates = in.readString();
        toLocation = in.readString();
        fromLocation = in.readString();
        distance = in.readString();
        time = in.readString();
        date = in.readString();
        category = in.readString();
        phoneNumber = in.readString();
        costomerName = in.readString();
        seat = in.readString();
        pickedUpDropStatus = in.readString();
    }

    /**
     * Android looks up this public static field to rebuild instances from a Parcel; newArray lets
     * it build typed arrays of JobData.
     */
    public static final Creator<JobData> CREATOR = new Creator<JobData>() {
        @Override
        public JobData createFromParcel(Parcel in) {
            return new JobData(in);
        }

        @Override
        public JobData[] newArray(int size) {
            return new JobData[size];
        }
    };

    public boolean isExpanded() {
        return isExpanded;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public String getPickedUpDropStatus() {
        return pickedUpDropStatus;
    }

    public void setPickedUpDropStatus(String pickedUpDropStatus) {
        this.pickedUpDropStatus = pickedUpDropStatus;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCostomerName() {
        return costomerName;
    }

    public void setCostomerName(String costomerName) {
        this.costomerName = costomerName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatingCordinates() {
        return statingCordinates;
    }

    public void setStatingCordinates(String statingCordinates) {
        this.statingCordinates = statingCordinates;
    }

    public String getEndCordinates() {
        return endCordinates;
    }

    public void setEndCordinates(String endCordinates) {
        this.endCordinates = endCordinates;
    }

    public String getToLocation() {
        return toLocation;
    }

    public void setToLocation(String toLocation) {
        this.toLocation = toLocation;
    }

    public String getFromLocation() {
        return fromLocation;
    }

    public void setFromLocation(String fromLocation) {
        this.fromLocation = fromLocation;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public int describeContents() {
        // 0 means the parceled data holds no file descriptors.
        return 0;
    }

    /**
     * Adding a field means writing it here and reading it in the Parcel constructor at the same
     * position. writeString accepts null, and readString returns it as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(statingCordinates);
        dest.writeString(endCordinates);
        dest.writeString(toLocation);
        dest.writeString(fromLocation);
        dest.writeString(distance);
        dest.writeString(time);
        dest.writeString(date);
        dest.writeString(category);
        dest.writeString(phoneNumber);
        dest.writeString(costomerName);
        dest.writeString(seat);
        dest.writeString(pickedUpDropStatus);
    }
}
