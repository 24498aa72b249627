/*
 * Marker interface with no methods; SplashActivity implements it.
 */
package com.lanbetix.glyddriver.splash;

public interface SplashView {
}
