/*
 * A RecyclerView adapter lists seats with the commuter's name and a seat icon. Tapping the row
 * container toggles the item's isBooked field, which this adapter uses to show or hide a
 * sub-layout. The swap text and the primary text forward the seat to the CommuterListener. The row
 * whose commuter id matches dimmedPosition is drawn at half opacity, and clicks on its primary
 * text are ignored.
 */
package com.lanbetix.glyddriver.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetix.glyddriver.activity.CommuterListener;
import com.lanbetix.glyddriver.binding.SeatItemBaseBinding;
import com.lanbetix.glyddriver.daos.model.SeatPositionAddOn;

import java.util.List;

import myglyd.mahindra.driver.R;

public class SeatListAdapter extends RecyclerView.Adapter<SeatListAdapter.JobChildViewHolder>{


    private List<SeatPositionAddOn> seats;
    private Context context;
    private CommuterListener callback;
    /**
     * This value is compared against each seat's commuter id, case-insensitively.
     */
    private String dimmedPosition = null;
    public SeatListAdapter(Context context, List<SeatPositionAddOn> seats, String dimmedPosition, CommuterListener callback) {
        this.seats = seats;
        this.context = context;
        this.callback = callback;
        this.dimmedPosition = dimmedPosition;
    }

    @Override
    public void onBindViewHolder(JobChildViewHolder holder, int position) {
        final SeatPositionAddOn seat = this.seats.get(position);
        if (seat != null) {
            SeatItemBaseBinding binding = holder.binding;
            // Alpha is set on both branches so a recycled holder never keeps a dimmed look from
            // another row. getCommuterId() must be non-null whenever dimmedPosition is set.
            if(!TextUtils.isEmpty(dimmedPosition) && seat.getCommuterId().equalsIgnoreCase(dimmedPosition)) {
                binding.primaryText.setAlpha(0.5f);
            } else {
                binding.primaryText.setAlpha(1.0f);
            }
            // isBooked decides here whether the row's sub-layout is expanded.
            boolean isSelected = seat.isBooked;
            binding.subItemLayout.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            binding.customerName.setText(seat.getCommuterName());

            // The lambda captures the position from this bind, flips isBooked and rebinds that row
            // so the sub-layout visibility follows.
            binding.parentLayout.setOnClickListener(v -> {
                seat.isBooked = !seat.isBooked;
                notifyItemChanged(position);
            });

            if(!TextUtils.isEmpty(seat.getSeatPosition()))
            {
                if(seat.getSeatPosition().equalsIgnoreCase("FRONT"))
                {
                    binding.seatImage.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.seat_front_left_selected));
                }
                else if(seat.getSeatPosition().equalsIgnoreCase("BACKLEFT"))
                {
                    binding.seatImage.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.seat_back_left_selected));
                }
                else if(seat.getSeatPosition().equalsIgnoreCase("BACKRIGHT"))
                {
                    binding.seatImage.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.seat_back_right_selected));
                }
            }


            binding.swapSeatText.setOnClickListener(v -> {
                callback.onSwapSeatClicked(seat);
            });

            binding.primaryText.setOnClickListener(v -> {
                // When dimmedPosition is null, equalsIgnoreCase(null) returns false, so every
                // row's click reaches the callback.
                if(!seat.getCommuterId().equalsIgnoreCase(dimmedPosition)) {
                    callback.onCommuterSelected(seat);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return seats == null ? 0 : seats.size();
    }

    @Override
    public JobChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SeatItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.job_child_list_item, parent, false);
        return new JobChildViewHolder(binding);
    }


    public class JobChildViewHolder extends RecyclerView.ViewHolder {
        SeatItemBaseBinding binding;
        public JobChildViewHolder(SeatItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
