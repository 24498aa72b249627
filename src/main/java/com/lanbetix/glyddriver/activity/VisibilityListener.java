/*
 * One visibility flag; RatingFragment treats it as its binding's loading flag.
 */
package com.lanbetix.glyddriver.activity;

public interface VisibilityListener {
    void setVisible(boolean isVisible);
}
