/*
 * Requests RatingFragment sends its presenter: load commuters, submit a rating.
 */
package com.lanbetix.glyddriver.rating;

public interface RatingActions {
    void submitRating(Long value, int rating, String reason, String comment);
    void loadCommuters(String tripId);
}
