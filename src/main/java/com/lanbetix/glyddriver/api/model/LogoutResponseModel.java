package com.lanbetix.glyddriver.api.model;

/**
 * Reply to logout; only its presence is checked.
 */
public class LogoutResponseModel {
}
