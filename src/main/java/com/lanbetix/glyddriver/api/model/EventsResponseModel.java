package com.lanbetix.glyddriver.api.model;

/**
 * Reply to the analytics upload; only its presence is checked.
 */
public class EventsResponseModel {
}
