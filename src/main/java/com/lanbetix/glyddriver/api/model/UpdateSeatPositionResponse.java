package com.lanbetix.glyddriver.api.model;

/**
 * Reply to a seat allocation, deallocation or swap; only its presence is checked.
 */
public class UpdateSeatPositionResponse {
}
