/*
 * Builds the rows of a navigation drawer list from an array of item names. Each row's icon, text
 * colour and arrow are chosen by its name. A tap is routed to a ScreenListener method by the row's
 * position and the total item count.
 */
package com.lanbetix.glyddriver.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanbetix.glyddriver.activity.ScreenListener;

import myglyd.mahindra.driver.R;

public class DrawerMenuAdapter extends BaseAdapter {
    private Context context;
    private String items[]; //menu item names
    /**
     * Static, so every instance shares one inflater, and each constructor replaces it with one
     * from its own context.
     */
    private static LayoutInflater inflater = null;
    private ScreenListener listener = null;

    public DrawerMenuAdapter(Context context, String[] items, ScreenListener listener) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }


    @Override
    public int getCount() {
        return this.items.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the item's name.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A recycled row is reused. A new row is inflated without a parent, so its root layout
            // params are not applied.
            view = inflater.inflate(R.layout.drawer_menu_item, null);
        }
        TextView name = (TextView) view.findViewById(R.id.name); // Item name
        ImageView menuIcon = (ImageView) view.findViewById(R.id.menuIcon); //Item icon
        ImageView right_arrow = (ImageView) view.findViewById(R.id.right_arrow); //Arrow icon

        String itemName = items[position];
        // "Charging Stations" and "Help", in any case, get their own icons, the theme colour and
        // an arrow. Any other name is styled as sign-out, in red with no arrow.
        if (itemName.equalsIgnoreCase("Charging Stations")) {
            name.setTextColor(ContextCompat.getColor(context, R.color.glyde_text_color));
            menuIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.charge_icon));
            right_arrow.setVisibility(View.VISIBLE);
        } else if (itemName.equalsIgnoreCase("Help")) {
            name.setTextColor(ContextCompat.getColor(context, R.color.glyde_text_color));
            menuIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.help_icon));
            right_arrow.setVisibility(View.VISIBLE);
        } else {
            menuIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sign_out));
            name.setTextColor(ContextCompat.getColor(context, R.color.red));
            right_arrow.setVisibility(View.GONE);
        }
        name.setText(items[position]);
        view.setOnClickListener(v -> {
            // Routing ignores the names. With three items, positions 0, 1 and 2 open charging
            // stations, help and sign-out. With any other count, position 0 is help and positions
            // 1 and 2 sign out; for example, tapping position 1 of two items signs out. Higher
            // positions do nothing.
            switch (position) {
                case 0:
                    if (getCount() == 3) {
                        listener.onChargingStationsSelected();
                    } else
                        listener.onHelpSelected();

                    break;
                case 1:
                    if (getCount() == 3) {
                        listener.onHelpSelected();
                    } else
                        listener.onSignOutSelected();

                    break;
                case 2:
                    listener.onSignOutSelected();
                    break;
            }
        });

        return view;
    }


}
