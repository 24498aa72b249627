package com.lanbetix.glyddriver.retrofit.service;

import com.google.gson.y;
import com.lanbetix.glyddriver.api.model.GetTripDataResponseModel;
import com.lanbetix.glyddriver.api.model.GoogleDirectionsResponse;
import com.lanbetix.glyddriver.api.model.NoShowCautionRequestModel;
import com.lanbetix.glyddriver.api.model.NoShowRequestModel;
import com.lanbetix.glyddriver.api.model.UpdateTripStatuRequest;

import h.b_2;
import h.b.a_2;
import h.b.e_2;
import h.b.l;
import h.b.p;
import h.b.q;

import java.util.List;

/**
 * Trip-flow paths start with a slash and resolve from the host root. The directions paths have
 * none and resolve under the base URL's path, e.g. ".../maps/" + "api/directions/json".
 */
public interface TripService {
    @e_2("/api/v1/trip-flow/{tripId}/")
    b_2<GetTripDataResponseModel> getTripData(@p("tripId") String tripId
    );

    @e_2("/api/v1/current-time")
    b_2<y> getCurrentTime();

    /**
     * Status updates and no-show updates share this trip-flow path, and only the body type tells
     * them apart. Both reply with a list of strings.
     */
    @l("/api/v1/trip-flow/{tripId}/")
    b_2<List<String>> updateTripStatus(@p("tripId") String tripId,
                                       @a_2 UpdateTripStatuRequest updateTripStatuRequest
    );

    @l("/api/v1/no-show-caution-message/")
    b_2<Void> sendNoShowCaution(@a_2 NoShowCautionRequestModel noShowCautionRequestModel);

    @l("/api/v1/trip-flow/{tripId}/")
    b_2<List<String>> updateNoShow(@p("tripId") String tripId,
                                   @a_2 NoShowRequestModel noShowRequestModel
    );

    @e_2("api/directions/json")
    b_2<GoogleDirectionsResponse> getDirections(@q("origin") String origin,
                                                @q("destination") String destination,
                                                @q("key") String key);

    /**
     * "waypoints" is passed as one preformatted string.
     */
    @e_2("api/directions/json")
    b_2<GoogleDirectionsResponse> getDirectionsWithWaypoints(@q("origin") String origin,
                                                             @q("destination") String destination,
                                                             @q("waypoints") String waypoints,
                                                             @q("key") String key);
}
