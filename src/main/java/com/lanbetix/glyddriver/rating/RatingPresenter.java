/*
 * Passes rating-screen requests to RatingRepositoryImpl and relays its RatingCallback calls to the
 * view, each behind a null check on view. The view is assigned only in the constructor, so every
 * check has the same result for this presenter's whole lifetime.
 */
package com.lanbetix.glyddriver.rating;

import com.lanbetix.glyddriver.daos.model.SeatPositionAddOn;

import java.util.List;

public class RatingPresenter implements RatingActions, RatingRepository.RatingCallback {
        private RatingView view = null;
        private RatingRepository repository = null;

        public RatingPresenter(RatingView view) {
                repository = new RatingRepositoryImpl();
                this.view = view;
        }
        @Override
        public void showProgress() {
                if(view != null){
                        view.showProgress();
                }
        }

        @Override
        public void hideProgress() {
                if(view != null){
                        view.hideProgress();
                }
        }

        @Override
        public void showNoTrips() {
                if(view != null){
                        view.showNoTrips();
                }
        }

        @Override
        public void showError(String string) {
                if(view != null){
                        view.showError(string);
                }
        }

        @Override
        public void showCommuters(List<SeatPositionAddOn> commuters) {
                if(view != null){
                        view.showCommuters(commuters);
                }
        }

        @Override
        public void showLowCharge(float charge) {
                if(view != null){
                        view.showLowCharge(charge);
                }
        }

        @Override
        public void loadCommuters(String tripId) {
                // With no view, nothing is requested, so no progress or result callbacks follow.
                if(view != null){
                        repository.loadCommuters(tripId, this);
                }
        }

        @Override
        public void submitRating(Long value, int rating, String reason, String comment) {
                // This presenter is the repository callback, so the progress, error and navigation
                // outcomes of the submit come back through the show methods above.
                if(view != null){
                        repository.submitRating(value, rating, reason, comment, this);
                }
        }

}
