/*
 * A RecyclerView adapter lists passengers with their name, a seat icon and a checkbox bound to
 * each item's confirmed flag. A tap on the row toggles that flag and a change of the checkbox sets
 * it, both writing into the list passed in by the caller. After each change, the listener is told
 * whether at least one passenger is confirmed.
 */
package com.lanbetix.glyddriver.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetix.glyddriver.activity.VisibilityListener;
import com.lanbetix.glyddriver.daos.model.SeatPositionAddOn;

import java.util.List;

import myglyd.mahindra.driver.R;

public class PassengerSelectionAdapter extends RecyclerView.Adapter<PassengerSelectionAdapter.PassengerViewHolder> {

    private List<SeatPositionAddOn> passengers;
    private Context context;
    private VisibilityListener listener;

    public PassengerSelectionAdapter(Context context,List<SeatPositionAddOn> passengers, VisibilityListener listener)
    {
        this.passengers = passengers;
        this.context = context;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        // The passenger list must be non-null; unlike the other adapters, there is no null check
        // here.
        return passengers.size();
    }

    @Override
    public void onBindViewHolder(PassengerViewHolder holder, int position) {
        SeatPositionAddOn item = this.passengers.get(position);
        if (item != null) {
            holder.customerName.setText(item.getCommuterName());
            // Only the three listed positions set an icon; any other value, or an empty one,
            // leaves the image as the layout or an earlier bind set it.
            if(!TextUtils.isEmpty(item.getSeatPosition()))
            {
                if(item.getSeatPosition().equalsIgnoreCase("FRONT"))
                {
                    holder.seatImage.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.seat_front_left_selected));
                }
                else if(item.getSeatPosition().equalsIgnoreCase("BACKLEFT"))
                {
                    holder.seatImage.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.seat_back_left_selected));
                }
                else if(item.getSeatPosition().equalsIgnoreCase("BACKRIGHT"))
                {
                    holder.seatImage.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.seat_back_right_selected));
                }
            }
            // When this call changes the checkbox state, it fires the checked-change listener
            // attached in the holder. That listener writes the same value back and refreshes
            // visibility.
            holder.checkBox.setChecked(item.isConfirmed());
        }
    }

    @Override
    public PassengerSelectionAdapter.PassengerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rating_issue_with_passenger_item, parent, false);
        return new PassengerViewHolder(v);
    }

    /**
     * Sets visibility to true if any passenger is confirmed and false if none is, including when
     * the list is empty.
     */
    private void notifySelectionChanged() {
        boolean isSelected = false;
        for (SeatPositionAddOn model : passengers) {
            if (model.isConfirmed()) {
                isSelected = true;
            }
        }
        listener.setVisible(isSelected);
    }

    public class PassengerViewHolder extends RecyclerView.ViewHolder {

        public TextView customerName;
        public ImageView seatImage;
        public CheckBox checkBox;

        public PassengerViewHolder(View itemView) {
            super(itemView);
            customerName = itemView.findViewById(R.id.customer_name);
            seatImage = itemView.findViewById(R.id.seat_image);
            checkBox = itemView.findViewById(R.id.customer_check_box);
            itemView.setOnClickListener(v -> {
                // The holder's current adapter position is read on each click, so the toggle hits
                // the item now shown rather than the one bound first.
                SeatPositionAddOn object = passengers.get(getAdapterPosition());
                passengers.get(getAdapterPosition()).setConfirmed(!object.isConfirmed());
                // Rebinding the row updates the checkbox to the new confirmed value.
                notifyItemChanged(getAdapterPosition());
                notifySelectionChanged();
            });

            // The listener is attached once per holder and resolves the item through the current
            // adapter position each time it fires.
            checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
                passengers.get(getAdapterPosition()).setConfirmed(b);
                notifySelectionChanged();
            });
        }
    }
}
