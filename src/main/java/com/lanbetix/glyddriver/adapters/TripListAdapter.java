package com.lanbetix.glyddriver.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetix.glyddriver.binding.CustomerEtaBaseBinding;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.models.Commuter;
import com.lanbetix.glyddriver.models.LocationModel;
import com.lanbetix.glyddriver.models.TripDetails;
import com.lanbetix.glyddriver.api.RetrofitClients;
import com.lanbetix.glyddriver.retrofit.service.TripService;

import java.util.ArrayList;
import java.util.List;

import myglyd.mahindra.driver.R;

/**
 * A RecyclerView adapter lists trips and shows the commuter's name on each row. For rows with an
 * expected location, it requests driving directions from the driver's stored position to that
 * location, with the adapter's destination as a waypoint. Row 0 enqueues
 * FirstItemDirectionsCallback, and later rows enqueue NextItemDirectionsCallback; each callback
 * fills in its row's ETA when the reply arrives. Row 0 also records its location in lastLocation,
 * which later rows add as a second waypoint, so their request depends on row 0 having been bound
 * first.
 */
public class TripListAdapter extends RecyclerView.Adapter<TripListAdapter.NextPickUpViewHolder> {

    private List<TripDetails> trips;
    private Context context;
    /**
     * Both coordinates are read once in the constructor, so later changes in preferences are not
     * seen by this adapter.
     */
    private String currentLatitude;
    private String currentLongitude;
    private String destination;
    /**
     * Stays null until row 0 is bound with both coordinates present.
     */
    private String lastLocation = null;

    public TripListAdapter(Context context, List<TripDetails> trips, String destination) {
        this.trips = trips;
        this.context = context;
        this.destination = destination;
        currentLatitude =  AppPreferences.getInstance(this.context).getString("USER_CURRENT_LATTITUDE");
        currentLongitude =  AppPreferences.getInstance(this.context).getString("USER_CURRENT_LONGITUDE");
    }

    //onBindViewHolder to bind data inside TextView

    @Override
    public void onBindViewHolder(final NextPickUpViewHolder holder, int position) {

        final TripDetails trip = this.trips.get(position);
        if (trip != null) {
            CustomerEtaBaseBinding binding = holder.binding;
            LocationModel expectedLocation = trip.getExpectedLocation();
            if (expectedLocation != null) {
                Commuter commuter = trip.getCommuter();
                if (commuter != null) {
                    binding.customerNameText.setText(commuter.getName());
                }
                List<String> waypoints = new ArrayList<>();
                // Stays null, and is passed to the request as null, when either stored coordinate
                // is empty.
                String curLatLang = null;
                String destLatLang = null;
                String wayPointsListString = "";
                if (position == 0) {
                    if (expectedLocation.getLatitude() != null && expectedLocation.getLongitude() != null) {

                        if (!TextUtils.isEmpty(currentLatitude) && !TextUtils.isEmpty(currentLongitude)) {
                            curLatLang = currentLatitude + "," + currentLongitude;
                        }
                        destLatLang = expectedLocation.getLatitude() + "," + expectedLocation.getLongitude();
                        lastLocation = destLatLang; // we need to keep track of the current item's expected location as the last waypoint of the next item to handle calculating multiple waypoints
                        // Row 0 has a single waypoint, so the joined string is just the
                        // destination.
                        waypoints.add(this.destination);

                        // Joins the waypoints with "|"; for example, "A" and "B" become "A|B".
                        for (String waypoint : waypoints) {
                            if (TextUtils.isEmpty(wayPointsListString)) {
                                wayPointsListString = waypoint;
                            } else {
                                wayPointsListString += "|" + waypoint;
                            }
                        }
                        // The request is asynchronous, and the callback writes to this holder's
                        // binding only when the reply arrives.
                        RetrofitClients.getMapsClient().create(TripService.class).
                                getDirectionsWithWaypoints(curLatLang, destLatLang, wayPointsListString, AppPreferences.getInstance(context).getString("GOOGLE_API_KEY"))
                                .enqueue(new FirstItemDirectionsCallback(this, binding));

                    }
                } else {

                    // for other item position..


                    if (expectedLocation.getLatitude() != null && expectedLocation.getLongitude() != null) {

                        if (!TextUtils.isEmpty(currentLatitude) && !TextUtils.isEmpty(currentLongitude)) {
                            curLatLang = currentLatitude + "," + currentLongitude;
                        }
                        destLatLang = expectedLocation.getLatitude() + "," + expectedLocation.getLongitude();

                        // The order is destination first, then the earlier row's location. If row
                        // 0 has not been bound yet, lastLocation is null and string concatenation
                        // turns it into the text "null", giving "D|null" for destination "D".
                        waypoints.add(this.destination);

                        waypoints.add(lastLocation);

                        for (String waypoint : waypoints) {
                            if (TextUtils.isEmpty(wayPointsListString)) {
                                wayPointsListString = waypoint;
                            } else {
                                wayPointsListString += "|" + waypoint;
                            }
                        }
                        // Later rows use the other callback class, but it performs the same ETA
                        // update on their own binding.
                        RetrofitClients.getMapsClient().create(TripService.class).
                                getDirectionsWithWaypoints(curLatLang, destLatLang, wayPointsListString, AppPreferences.getInstance(context).getString("GOOGLE_API_KEY"))
                                .enqueue(new NextItemDirectionsCallback(this, binding));

                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null trip list is treated as empty.
        return trips == null ? 0 : trips.size();
    }

    @Override
    public NextPickUpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; there is only one view type.
        CustomerEtaBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.next_pick_up_list_item, parent, false);
        return new NextPickUpViewHolder(binding);
    }


    public class NextPickUpViewHolder extends RecyclerView.ViewHolder {

        CustomerEtaBaseBinding binding;

        public NextPickUpViewHolder(CustomerEtaBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
