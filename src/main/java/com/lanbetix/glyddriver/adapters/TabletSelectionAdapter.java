/*
 * Shows seats as tablet icons in a RecyclerView and lets the user toggle free seats by tapping.
 * The driver seat and occupied seats are drawn fixed with the driver icon and lose any click
 * handler. A tap on a free seat flips its selected flag in the shared SeatData list, tells the
 * LoadingListener whether any seat is now selected, and redraws the list. getSeats hands back that
 * same list, so the caller reads the choices from it.
 */
package com.lanbetix.glyddriver.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetix.glyddriver.activity.LoadingListener;
import com.lanbetix.glyddriver.models.SeatData;

import java.util.List;

import myglyd.mahindra.driver.R;

public class TabletSelectionAdapter extends RecyclerView.Adapter<TabletSelectionAdapter.TabletViewHolder> {
    private List<SeatData> seats;
    private Context context;
    private LoadingListener listener;

    public TabletSelectionAdapter(List<SeatData> seats, Context context, LoadingListener listener) {
        this.seats = seats;
        this.context = context;
        this.listener = listener;
    }

    public class TabletViewHolder extends RecyclerView.ViewHolder {
        public ImageView seatImage;
        public ImageView driverIcon;
        public ImageView selectedIcon;

        public TabletViewHolder(View view) {
            super(view);
            seatImage = view.findViewById(R.id.seat_image);
            driverIcon=view.findViewById(R.id.driver_icon);
            selectedIcon=view.findViewById(R.id.selected_icon);
        }
    }

    /**
     * Scans every entry, occupied ones included, and stops at the first selected flag. It returns
     * false for an empty list and assumes no entry is null.
     */
    private boolean hasSelectedSeat() {
        for (SeatData seatData : seats) {
            if (seatData.isSelected()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(TabletViewHolder holder, int position) {
        SeatData seatData = seats.get(position);
        if (seatData != null) {
            // The driver seat is matched case-insensitively and drops any click listener left from
            // a recycled row.
            if (seatData.getSeatPosition().equalsIgnoreCase("DRIVER")) {
                holder.seatImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.driver_icon));
                holder.driverIcon.setVisibility(View.VISIBLE);
                holder.seatImage.setOnClickListener(null);
            } else {
                // Occupied seats lose any click listener a recycled row held, so they can't be
                // toggled.
                if (seatData.isOccupaid()) {
                    holder.seatImage.setOnClickListener(null);
                    holder.seatImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.selected_tablet));
                    holder.driverIcon.setVisibility(View.VISIBLE);

                } else {
                    holder.driverIcon.setVisibility(View.GONE);
                    // The selected flag sets both the tablet image and the check mark, so a
                    // recycled row never keeps another seat's mark.
                    boolean isSelected = seatData.isSelected();
                    if(isSelected){
                        holder.selectedIcon.setVisibility(View.VISIBLE);
                        holder.seatImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.clicked_tablet));
                    }
                    else {
                        holder.seatImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.unselected_tablet));
                        holder.selectedIcon.setVisibility(View.GONE);
                    }
                    // Toggle the seat and report whether any seat is now selected
                    holder.seatImage.setOnClickListener(v -> {
                            seatData.setSelected(!seatData.isSelected());
                            // The check runs after the flip. If one seat is selected and is tapped
                            // again, the flip clears it, the scan finds none, and onToggled(false)
                            // is sent.
                            listener.onToggled(hasSelectedSeat());
                            // Rebinds every row rather than just this position, so each icon is
                            // redrawn from its model flag.
                            notifyDataSetChanged();
                    });
                }
            }
        }
    }

    public List<SeatData> getSeats() {
        // Returns the live list, not a copy, so toggles made here are visible to the caller and
        // edits by the caller affect the next bind.
        return seats;
    }

    @Override
    public int getItemCount() {
        return seats.size();
    }

    @Override
    public TabletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent supplies
        // only layout params.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.tablet_selection_item,parent,false);
        return  new TabletSelectionAdapter.TabletViewHolder(view);
    }
}
