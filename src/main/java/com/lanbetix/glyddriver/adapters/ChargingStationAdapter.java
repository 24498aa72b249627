/*
 * Fills a RecyclerView list of charging stations, one card per station with its name, price per
 * unit, charger type and verified badge. Each bind also starts an asynchronous directions request
 * from the driver's coordinates to the station. A DirectionsCallback tied to that holder later
 * writes the travel time and distance into the same row. Tapping a card passes the station's
 * coordinates to the Google Maps navigation app and records an analytics event. The station list
 * and the origin coordinates are fixed when the adapter is constructed.
 */
package com.lanbetix.glyddriver.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.api.model.ChargingStations;
import com.lanbetix.glyddriver.customwidgets.CustomTextView;
import com.lanbetix.glyddriver.daos.model.AnalyticsEvent;
import com.lanbetix.glyddriver.api.RetrofitClients;
import com.lanbetix.glyddriver.retrofit.service.TripService;
import com.lanbetix.glyddriver.common.AppPreferences;

import java.util.List;

import myglyd.mahindra.driver.R;

public class ChargingStationAdapter extends RecyclerView.Adapter<ChargingStationAdapter.StationViewHolder> {

    /**
     * Held as given, not copied. The row count and every bind read from this list.
     */
    private List<ChargingStations> stations;
    Context context;
    /**
     * Driver position as text. When either value is null or empty, the directions request is sent
     * with a null origin.
     */
    private String originLat = null, originLng = null;


    public ChargingStationAdapter(List<ChargingStations> stations, Context context, String
            originLat, String originLng) {
        this.stations = stations;
        this.context = context;
        this.originLat = originLat;
        this.originLng = originLng;
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }


    @Override
    public void onBindViewHolder(final StationViewHolder stationViewHolder, final int i) {
        final ChargingStations chargingStation = stations.get(i);
        if (chargingStation != null) {
            if (chargingStation.getStation() != null)
                stationViewHolder.nameText.setText(chargingStation.getStation().getStationName());
            // The cost_per_unit array supplies the text placed before and after the unit price, so
            // it needs at least two entries. A per-unit value of 12 gives entry 0, then "12", then
            // entry 1.
            final String[] priceCharge = context.getResources().getStringArray(R.array.cost_per_unit);
            stationViewHolder.priceText.setText(priceCharge[0] + chargingStation.getPerUnit() + priceCharge[1]);
            if (chargingStation.getStation() != null && chargingStation.getStation().getVerified())
                stationViewHolder.verifiedMark.setVisibility(View.VISIBLE);
            else
                stationViewHolder.verifiedMark.setVisibility(View.GONE);
            // A type of "NC", in any letter case, is shown as slow charging and hides the
            // fast-charger badge. Every other type is shown as fast charging.
            if (chargingStation.getType().equalsIgnoreCase("NC")) {
                stationViewHolder.typeText.setText(context.getResources().getString(R.string.slow_charging));
                stationViewHolder.fastChargerMark.setVisibility(View.GONE);
            } else {
                stationViewHolder.typeText.setText(context.getResources().getString(R.string.fast_charging));
                stationViewHolder.fastChargerMark.setVisibility(View.VISIBLE);

            }
            // Directions are requested only when the station has both coordinates. Until they
            // arrive, or without them, the row shows no time and distance.
            stationViewHolder.timeText.setText("");
            stationViewHolder.distanceText.setText("");
            // Each link of the chain is checked because the station, its location and either
            // coordinate may be null. The destination is written as "lat,lng" from the two values.
            if (chargingStation.getStation() != null && chargingStation.getStation().getLocation() != null && chargingStation.getStation().getLocation().getLattitude() != null && chargingStation.getStation().getLocation().getLongitude() != null) {

                String origin = null;
                if (!TextUtils.isEmpty(originLat) && !TextUtils.isEmpty(originLng))
                    origin = originLat + "," + originLng;
                String destination = (chargingStation.getStation().getLocation().getLattitude() + "," + chargingStation.getStation().getLocation().getLongitude());
                // The call is queued and returns at once. The callback records the holder's
                // adapter position now, so a reply that arrives after the holder has been rebound
                // to another row is dropped. The API key is read from preferences on every bind.
                RetrofitClients.getMapsClient()
                        .create(TripService.class)
                        .getDirections(origin, destination, AppPreferences.getInstance(context).getString("GOOGLE_API_KEY"))
                        .enqueue(new DirectionsCallback(ChargingStationAdapter.this, stationViewHolder));
            }

            // The listener is replaced on every bind, so a recycled card always navigates to the
            // station it currently shows.
            stationViewHolder.card.setOnClickListener(v -> {
                // A station without a location has nowhere to navigate to.
                if (chargingStation.getStation() == null || chargingStation.getStation().getLocation() == null)
                    return;
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + chargingStation.getStation().getLocation().getLattitude() + "," + chargingStation.getStation().getLocation().getLongitude());
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // Limiting the intent to the Google Maps package keeps other apps from handling
                // the navigation URI.
                mapIntent.setPackage("com.google.android.apps.maps");
                context.startActivity(mapIntent);
                // The event name ends with the station id; for example, id 42 gives
                // "..._WITH_ID_42". The event is stored after the navigation activity has been
                // started.
                SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("CHARGING_STATIONS_SCREEN_STATION_SELECTED" + "_WITH_ID_" + chargingStation.getId()));
            });
        }
    }

    @Override
    public StationViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
        // The row is inflated against the parent for its layout params but is not attached;
        // RecyclerView attaches it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.charging_station_item, viewGroup, false);
        return new StationViewHolder(view);
    }

    /**
     * The views are looked up once per holder and reused across binds.
     */
    public class StationViewHolder extends RecyclerView.ViewHolder {
        public CustomTextView nameText;
        public CustomTextView typeText;
        public CustomTextView priceText;
        public ImageView verifiedMark;
        public ImageView fastChargerMark;
        public ImageView navigateButton;
        public TextView timeText;
        public TextView distanceText;
        public CardView card;

        public StationViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.name_of_station);
            typeText = view.findViewById(R.id.type_of_charger);
            priceText = view.findViewById(R.id.price_per_unit);
            verifiedMark = view.findViewById(R.id.verified_mark);
            fastChargerMark = view.findViewById(R.id.fast_charger_mark);
            navigateButton = view.findViewById(R.id.navigate_to_station);
            timeText = view.findViewById(R.id.time_to_reach_station);
            distanceText = view.findViewById(R.id.distance_from_driver);
            card = view.findViewById(R.id.trip_started_card_view);

        }
    }
}
