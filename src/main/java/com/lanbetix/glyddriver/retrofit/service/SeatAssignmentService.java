package com.lanbetix.glyddriver.retrofit.service;

import com.lanbetix.glyddriver.api.model.SeatDeallocationModel;
import com.lanbetix.glyddriver.api.model.SwapSeatPositionRequestModel;
import com.lanbetix.glyddriver.api.model.UpdateSeatPositionRequestModel;
import com.lanbetix.glyddriver.api.model.UpdateSeatPositionResponse;

import h.b_2;
import h.b.a_2;
import h.b.m;

/**
 * Swap, allocate and deallocate all return UpdateSeatPositionResponse, so one handler can process
 * any of their replies.
 */
public interface SeatAssignmentService {

    @m("/api/v1/seat-assignment/seat-swap/")
    b_2<UpdateSeatPositionResponse> swapSeatPosition(@a_2 SwapSeatPositionRequestModel swapSeatPositionRequestModel
    );

    @m("/api/v1/seat-assignment/seat-allocate/")
    b_2<UpdateSeatPositionResponse> allocateSeat(@a_2 UpdateSeatPositionRequestModel updateSeatPositionRequestModel);

    @m("/api/v1/seat-assignment/seat-deallocate/")
    b_2<UpdateSeatPositionResponse> deallocateSeat(@a_2 SeatDeallocationModel seatDeallocationModel);
}
