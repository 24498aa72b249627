/*
 * Wraps an array of JobData so it can pass between Android components as a Parcelable.
 */
package com.lanbetix.glyddriver.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanbetix.glyddriver.models.JobData;

public class AssignedJobDataResponse implements Parcelable {

    private JobData[] data = null;

    /**
     * The platform uses this to rebuild instances from a Parcel; newArray only allocates an empty
     * array of the given size.
     */
    public final static Parcelable.Creator<AssignedJobDataResponse> CREATOR = new Creator<AssignedJobDataResponse>() {


        @Override
        public AssignedJobDataResponse createFromParcel(Parcel in) {
            return new AssignedJobDataResponse(in);
        }

        @Override
        public AssignedJobDataResponse[] newArray(int size) {
            return (new AssignedJobDataResponse[size]);
        }

    }
    ;

    /**
     * Reads the array through JobData.CREATOR, mirroring writeToParcel; a null array written there
     * comes back as null.
     */
    protected AssignedJobDataResponse(Parcel in) {
        this.data = in.createTypedArray(JobData.CREATOR);
    }


    public JobData[] getData() {
        return data;
    }

    public void setData(JobData[] data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(data, flags);
    }

}
