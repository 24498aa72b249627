package com.lanbetix.glyddriver.api.model;

/**
 * Reply to the arriving notice; only its presence is checked.
 */
public class DriverArrivingResponseModel {
}
