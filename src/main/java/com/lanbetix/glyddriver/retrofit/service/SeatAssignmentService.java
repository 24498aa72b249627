/*
 * Three PUT calls that change seat assignments: swap positions, allocate a seat and deallocate
 * one, each with its own request model.
 */
package com.lanbetix.glyddriver.retrofit.service;

import com.lanbetix.glyddriver.api.model.SeatDeallocationModel;
import com.lanbetix.glyddriver.api.model.SwapSeatPositionRequestModel;
import com.lanbetix.glyddriver.api.model.UpdateSeatPositionRequestModel;
import com.lanbetix.glyddriver.api.model.UpdateSeatPositionResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;

public interface SeatAssignmentService {

    @PUT("/api/v1/seat-assignment/seat-swap/")
    Call<UpdateSeatPositionResponse> swapSeatPosition(@Body SwapSeatPositionRequestModel swapSeatPositionRequestModel
    );

    @PUT("/api/v1/seat-assignment/seat-allocate/")
    Call<UpdateSeatPositionResponse> allocateSeat(@Body UpdateSeatPositionRequestModel updateSeatPositionRequestModel);

    /**
     * All three calls return UpdateSeatPositionResponse, so callers can share one reply handler
     * whichever change was made.
     */
    @PUT("/api/v1/seat-assignment/seat-deallocate/")
    Call<UpdateSeatPositionResponse> deallocateSeat(@Body SeatDeallocationModel seatDeallocationModel);
}
