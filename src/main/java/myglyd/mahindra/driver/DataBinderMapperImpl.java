/*
 * Turns a data-bound layout into the binding object for its inflated root view, keyed two ways: by
 * the layout resource id the inflater passes and by the tag string on that layout's root.
 * getDataBinder picks the binding class from the layout id and checks the root's tag before
 * building it. getLayoutId goes the other way, from a tag to the id, through the LAYOUTS table,
 * and convertBrIdToString names the one BR id. The table and the switch must list the same layouts
 * with the same tags; a layout added to only one of them resolves one way but not the other.
 */
package myglyd.mahindra.driver;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanbetix.glyddriver.binding.ActionButtonBindingImpl;
import com.lanbetix.glyddriver.binding.ChargingStationBinding;
import com.lanbetix.glyddriver.binding.ChecklistScreenBindingImpl;
import com.lanbetix.glyddriver.binding.CustomerEtaBinding;
import com.lanbetix.glyddriver.binding.DriverHomeBinding;
import com.lanbetix.glyddriver.binding.DriverInfoBinding;
import com.lanbetix.glyddriver.binding.IntroLayoutBindingImpl;
import com.lanbetix.glyddriver.binding.LogoTitleBindingImpl;
import com.lanbetix.glyddriver.binding.LowChargeBinding;
import com.lanbetix.glyddriver.binding.MainDrawerBindingImpl;
import com.lanbetix.glyddriver.binding.NavDrawerBindingImpl;
import com.lanbetix.glyddriver.binding.NoInternetBinding;
import com.lanbetix.glyddriver.binding.OtpBindingImpl;
import com.lanbetix.glyddriver.binding.OtpLoginBindingImpl;
import com.lanbetix.glyddriver.binding.PassengerPositionBindingImpl;
import com.lanbetix.glyddriver.binding.RetryBinding;
import com.lanbetix.glyddriver.binding.SeatItemBinding;
import com.lanbetix.glyddriver.binding.SignInBinding;
import com.lanbetix.glyddriver.binding.SupportToolbarBindingImpl;
import com.lanbetix.glyddriver.binding.SuspendedBinding;
import com.lanbetix.glyddriver.binding.TripStartedBindingImpl;
import com.lanbetix.glyddriver.binding.TripStartedRatingBinding;
import com.lanbetix.glyddriver.binding.VehicleDetailsBindingImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps each data-bound layout to its binding class, as the data-binding compiler would. A root
 * view whose tag doesn't name the layout was not inflated from it, and gets an exception.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Tag-to-layout-id table for getLayoutId, filled once when the class loads and only read after
     * that.
     */
    private static final Map<String, Integer> LAYOUTS = new HashMap<>();

    static {
        // Each key is the tag on the root view of that layout: the layout's path with the suffix
        // _0. For example, a root tagged layout/activity_home_0 makes getLayoutId return
        // R.layout.activity_home.
        LAYOUTS.put("layout/activity_autocomplete_0", R.layout.activity_autocomplete);
        LAYOUTS.put("layout/activity_banner_0", R.layout.activity_banner);
        LAYOUTS.put("layout/activity_check_list_0", R.layout.activity_check_list);
        LAYOUTS.put("layout/activity_home_0", R.layout.activity_home);
        LAYOUTS.put("layout/activity_login_0", R.layout.activity_login);
        LAYOUTS.put("layout/activity_otp_0", R.layout.activity_otp);
        LAYOUTS.put("layout/activity_passenger_position_0", R.layout.activity_passenger_position);
        LAYOUTS.put("layout/activity_profile_0", R.layout.activity_profile);
        LAYOUTS.put("layout/activity_splash_0", R.layout.activity_splash);
        LAYOUTS.put("layout/app_bar_main_0", R.layout.app_bar_main);
        LAYOUTS.put("layout/banner_item_0", R.layout.banner_item);
        LAYOUTS.put("layout/check_list_app_bar_main_0", R.layout.check_list_app_bar_main);
        LAYOUTS.put("layout/fragment_active_job_0", R.layout.fragment_active_job);
        LAYOUTS.put("layout/fragment_charging_stations_0", R.layout.fragment_charging_stations);
        LAYOUTS.put("layout/fragment_driver_vehicle_check_in_0", R.layout.fragment_driver_vehicle_check_in);
        LAYOUTS.put("layout/fragment_low_charge_0", R.layout.fragment_low_charge);
        LAYOUTS.put("layout/fragment_rating_0", R.layout.fragment_rating);
        // fragment_network_error and fragment_suspended are the layouts that NetworkErrorFragment
        // and SuspendedFragment inflate through DataBindingUtil.
        LAYOUTS.put("layout/fragment_network_error_0", R.layout.fragment_network_error);
        LAYOUTS.put("layout/fragment_suspended_0", R.layout.fragment_suspended);
        LAYOUTS.put("layout/job_child_list_item_0", R.layout.job_child_list_item);
        LAYOUTS.put("layout/nav_header_main_0", R.layout.nav_header_main);
        LAYOUTS.put("layout/next_pick_up_list_item_0", R.layout.next_pick_up_list_item);
        LAYOUTS.put("layout/retry_layout_0", R.layout.retry_layout);
    }

    /**
     * Called with the root of a freshly inflated layout; every call builds a new binding object,
     * so callers keep the one they get rather than asking again.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // This check runs before the switch, so an untagged root throws even for a layout id that
        // the default case would answer with null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The layout id chooses the binding class, and the tag must then match that layout's own
        // tag. A match returns at once; a mismatch breaks out of the switch to the exception at
        // the end.
        switch (layoutId) {
            case R.layout.activity_autocomplete:
                // equals is called on the string constant, so a tag that isn't a String just fails
                // the match instead of throwing here.
                if ("layout/activity_autocomplete_0".equals(tag)) {
                    // Example: inflating activity_autocomplete with a root tagged
                    // layout/activity_autocomplete_0 returns a TripStartedBindingImpl. The same
                    // root passed with the id of activity_banner reaches the banner case, fails
                    // its tag test and ends at the exception.
                    return new TripStartedBindingImpl(component, view);
                }
                break;
            case R.layout.activity_banner:
                if ("layout/activity_banner_0".equals(tag)) {
                    return new IntroLayoutBindingImpl(component, view);
                }
                break;
            case R.layout.activity_check_list:
                if ("layout/activity_check_list_0".equals(tag)) {
                    return new MainDrawerBindingImpl(component, view);
                }
                break;
            case R.layout.activity_home:
                if ("layout/activity_home_0".equals(tag)) {
                    return new NavDrawerBindingImpl(component, view);
                }
                break;
            case R.layout.activity_login:
                if ("layout/activity_login_0".equals(tag)) {
                    return new OtpBindingImpl(component, view);
                }
                break;
            case R.layout.activity_otp:
                if ("layout/activity_otp_0".equals(tag)) {
                    return new OtpLoginBindingImpl(component, view);
                }
                break;
            case R.layout.activity_passenger_position:
                if ("layout/activity_passenger_position_0".equals(tag)) {
                    return new PassengerPositionBindingImpl(component, view);
                }
                break;
            case R.layout.activity_profile:
                if ("layout/activity_profile_0".equals(tag)) {
                    return new VehicleDetailsBindingImpl(component, view);
                }
                break;
            case R.layout.activity_splash:
                if ("layout/activity_splash_0".equals(tag)) {
                    return new ActionButtonBindingImpl(component, view);
                }
                break;
            case R.layout.app_bar_main:
                if ("layout/app_bar_main_0".equals(tag)) {
                    return new SupportToolbarBindingImpl(component, view);
                }
                break;
            case R.layout.banner_item:
                if ("layout/banner_item_0".equals(tag)) {
                    return new LogoTitleBindingImpl(component, view);
                }
                break;
            case R.layout.check_list_app_bar_main:
                if ("layout/check_list_app_bar_main_0".equals(tag)) {
                    return new ChecklistScreenBindingImpl(component, view);
                }
                break;
            case R.layout.fragment_active_job:
                if ("layout/fragment_active_job_0".equals(tag)) {
                    return new DriverHomeBinding(component, view);
                }
                break;
            case R.layout.fragment_charging_stations:
                if ("layout/fragment_charging_stations_0".equals(tag)) {
                    return new ChargingStationBinding(component, view);
                }
                break;
            case R.layout.fragment_driver_vehicle_check_in:
                if ("layout/fragment_driver_vehicle_check_in_0".equals(tag)) {
                    return new SignInBinding(component, view);
                }
                break;
            case R.layout.fragment_low_charge:
                if ("layout/fragment_low_charge_0".equals(tag)) {
                    return new LowChargeBinding(component, view);
                }
                break;
            case R.layout.fragment_rating:
                if ("layout/fragment_rating_0".equals(tag)) {
                    return new TripStartedRatingBinding(component, view);
                }
                break;
            case R.layout.fragment_network_error:
                if ("layout/fragment_network_error_0".equals(tag)) {
                    return new NoInternetBinding(component, view);
                }
                break;
            case R.layout.fragment_suspended:
                if ("layout/fragment_suspended_0".equals(tag)) {
                    return new SuspendedBinding(component, view);
                }
                break;
            case R.layout.job_child_list_item:
                if ("layout/job_child_list_item_0".equals(tag)) {
                    return new SeatItemBinding(component, view);
                }
                break;
            case R.layout.nav_header_main:
                if ("layout/nav_header_main_0".equals(tag)) {
                    return new DriverInfoBinding(component, view);
                }
                break;
            case R.layout.next_pick_up_list_item:
                if ("layout/next_pick_up_list_item_0".equals(tag)) {
                    return new CustomerEtaBinding(component, view);
                }
                break;
            case R.layout.retry_layout:
                if ("layout/retry_layout_0".equals(tag)) {
                    return new RetryBinding(component, view);
                }
                break;
            // A layout id that isn't listed returns null instead of throwing, as long as its root
            // passed the tag check above.
            default:
                return null;
        }
        // Reached only through a break, meaning a known layout whose root carries another layout's
        // tag. The message names the expected layout through the resources, e.g. "The tag for
        // activity_home is invalid. Received: layout/activity_login_0".
        throw new IllegalArgumentException("The tag for " + view.getResources().getResourceEntryName(layoutId) + " is invalid. Received: " + tag);
    }

    /**
     * Only single-root layouts are served; a layout inflated as several root views always gets
     * null here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Reverse lookup from tag to layout id. A null tag is handled before the map is read, so
        // it cannot reach HashMap.get.
        Integer id = tag == null ? null : LAYOUTS.get(tag);
        // Both a null tag and an unknown tag give 0, which is never a valid resource id.
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only BR._all (0) has a name; every other id gives null, since BR declares no other ids.
        return id == BR._all ? "_all" : null;
    }
}
