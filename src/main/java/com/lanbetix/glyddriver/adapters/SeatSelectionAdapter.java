/*
 * Binds a list of SeatData to seat icons in a RecyclerView. Each icon's image, name label and
 * touch handling come from the seat's driver, occupied and selected state, combined with the
 * adapter's mode flags. Setters store commuter, main commuter, add-on commuter, seat count and
 * mode values in fields of this adapter. Binding reads commuterId and showOccupiedCommuters, so
 * set them before rows bind or rebind afterwards. Touch on a seat that can be chosen goes to
 * CommuterSeatTouchListener in selection mode and to SeatHoldTouchListener otherwise; both receive
 * this adapter, the seat and its holder.
 */
package com.lanbetix.glyddriver.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetix.glyddriver.activity.SeatListener;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.models.AddOnCommuter;
import com.lanbetix.glyddriver.models.SeatData;

import java.util.ArrayList;
import java.util.List;

import myglyd.mahindra.driver.R;

public class SeatSelectionAdapter extends RecyclerView.Adapter<SeatSelectionAdapter.SeatViewHolder> {
    List<SeatData> seats;
    Context context;
    /**
     * Hold time in milliseconds, read from AppPreferences once in the constructor, so later
     * preference changes do not reach an existing adapter.
     */
    int longPressInterval;

    String commuterId=null;
    String commuterName=null;
    String seatPosition=null;
    String mainCommuterId=null;
    String mainCommuterName=null;
    boolean isAddOn=false;
    boolean isWithAddOn=false;
    ArrayList<AddOnCommuter> addOnCommuters =null;
    int seatCount=0;
    SeatListener seatListener;
    /**
     * Fixed at construction. True lets any free seat be toggled; false shows the swap marker on
     * seats other than the commuter's own.
     */
    private boolean selectionEnabled;
    /**
     * When true, occupied seats show their commuter's name even with selection off.
     */
    boolean showOccupiedCommuters=false;
    boolean hasPendingChanges=false;

    public SeatSelectionAdapter(List<SeatData> seatData, Context context, SeatListener seatListener, boolean selectionEnabled) {
        this.seats = seatData;
        this.context=context;
        this.seatListener = seatListener;
        this.selectionEnabled =selectionEnabled;
        int recordedPressInterval = AppPreferences.getInstance(context).getInt("SEAT_SELECTION_LONG_PRESS_INTERVAL");
        // Fall back to 1500 ms when no interval has been stored
        if(recordedPressInterval!=0){
            longPressInterval=recordedPressInterval;
        }
        else{
            longPressInterval=1500;
        }
    }

    @Override
    public int getItemCount() {
        // seats is the caller's list itself, not a copy, so changes the caller makes show up after
        // a notify call.
        return seats.size();
    }

    public void setShowOccupiedCommuters(boolean showOccupiedCommuters) {
        this.showOccupiedCommuters = showOccupiedCommuters;
    }

    public void setCommuterName(String commuterName) {
        this.commuterName = commuterName;
    }

    public void setSeatPosition(String seatPosition) {
        this.seatPosition = seatPosition;
    }

    @Override
    public SeatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the row itself while the parent still
        // supplies the layout params.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.seat_selection_item,parent,false);
        SeatSelectionAdapter.SeatViewHolder viewHolder=new SeatSelectionAdapter.SeatViewHolder(view);
        return viewHolder;
    }

    public void setSeatCount(int seatCount) {
        this.seatCount = seatCount;
    }

    public void setMainCommuterId(String mainCommuterId) {
        this.mainCommuterId = mainCommuterId;
    }

    public void setMainCommuterName(String mainCommuterName){
        this.mainCommuterName=mainCommuterName;
    }

    public void setCommuterId(String commuterId) {
        this.commuterId = commuterId;
    }

    public void setWithAddOn(boolean isWithAddOn){this.isWithAddOn=isWithAddOn;}

    public void setAddOnCommuters(ArrayList<AddOnCommuter> addOnCommuters) {
        this.addOnCommuters = addOnCommuters;
    }

    public void setAddOn(boolean isAddOn) {
        this.isAddOn = isAddOn;
    }

    @Override
    public void onBindViewHolder(SeatViewHolder holder, int position) {
        // A null entry is skipped, so its recycled holder keeps whatever it showed before.
        // getSeatPosition must not return null for any entry.
        SeatData seatData = seats.get(position);
        if(seatData!=null){
            // The driver seat, matched case-insensitively, gets the steering image, no label and
            // no touch handling.
            if(seatData.getSeatPosition().equalsIgnoreCase("DRIVER")) {
                holder.seatImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.steering));
                holder.seatImage.setOnTouchListener(null);
                holder.occupaidImage.setVisibility(View.GONE);
                holder.commuterName.setVisibility(View.GONE);
            }else{
                // Clearing the touch listener stops a recycled holder from keeping the handler of
                // another seat.
                if(seatData.isOccupaid()&&(selectionEnabled||showOccupiedCommuters)){
                    holder.seatImage.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.occupaid_seat));
                    holder.occupaidImage.setVisibility(View.GONE);
                    holder.commuterName.setVisibility(View.VISIBLE);
                    holder.commuterName.setText(seatData.getCommuterName());
                   holder.seatImage.setOnTouchListener(null);
                }
                else{
                    // Reached by free seats, and by occupied seats when both selectionEnabled and
                    // showOccupiedCommuters are false.
                    if(selectionEnabled){
                       if(seatData.isSelected()){
                            holder.seatImage.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.selected_seat));
                        }
                       else {
                           holder.seatImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.un_selected_seat));
                       }
                        holder.occupaidImage.setVisibility(View.GONE);
                        holder.commuterName.setVisibility(View.GONE);
                        // A fresh listener is built on every bind, tied to this seat and holder,
                        // and it replaces the one the recycled holder had.
                        holder.seatImage.setOnTouchListener(new CommuterSeatTouchListener(this,seatData,holder));

                    }
                    else{
                        // The commuter's own seat matches case-insensitively: commuterId "c12"
                        // matches a seat holding "C12". A null commuterId never matches, so every
                        // seat then falls to the swap branch.
                        if(seatData.isOccupaid()&&seatData.getCommuterId().equalsIgnoreCase(commuterId)){
                            holder.seatImage.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.occupaid_seat));
                            holder.occupaidImage.setVisibility(View.GONE);
                            holder.commuterName.setVisibility(View.VISIBLE);
                            holder.commuterName.setText(seatData.getCommuterName());
                            holder.seatImage.setOnTouchListener(null);
                        }
                       else{
                            // Every other seat, free or taken by someone else, shows the swap
                            // marker and takes a hold listener.
                            holder.occupaidImage.setVisibility(View.VISIBLE);
                            holder.occupaidImage.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.swap_green));
                            holder.commuterName.setVisibility(View.GONE);
                            holder.seatImage.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.un_selected_seat));
                            holder.seatImage.setOnTouchListener(new SeatHoldTouchListener(this,seatData,holder));
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds the row's three views once per inflated layout, so binding reuses them instead of
     * searching again.
     */
    public class SeatViewHolder extends RecyclerView.ViewHolder {
        public ImageView seatImage;
        public ImageView occupaidImage;
        public TextView commuterName;

        public SeatViewHolder(View view) {
            super(view);
            seatImage=view.findViewById(R.id.seat_image);
            occupaidImage=view.findViewById(R.id.occupaid_image);
            commuterName=view.findViewById(R.id.commuter_name);
        }
    }
}
