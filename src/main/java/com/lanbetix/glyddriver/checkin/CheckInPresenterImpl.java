/*
 * Connects the check-in screen to a repository that the presenter creates itself. It forwards
 * check-in and check-out requests with itself as the callback, and passes each outcome on to the
 * view. Every path checks view for null, so after detachView no new request is sent and late
 * outcomes are dropped.
 */
package com.lanbetix.glyddriver.checkin;

public class CheckInPresenterImpl implements CheckInPresenter, CheckInRepository.CheckInCallback {
    CheckInView view;
    CheckInRepository repository;

    public CheckInPresenterImpl(CheckInView view) {
        this.view = view;
        repository = new CheckInRepositoryImpl();
    }

    @Override
    public void checkOut(String driverId) {
        // A detached presenter sends nothing, so no progress callback starts either.
        if(view!=null)
            repository.checkOut(driverId,this);
    }

    @Override
    public void onCheckOutError(String message) {
        if(view!=null)
        view.showCheckOutError(message);
    }

    @Override
    public void checkIn(String driverId) {
        if(view!=null)
            repository.checkIn(driverId,this);
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void onRequestStarted() {
        if(view!=null)
        view.showProgress();
    }

    @Override
    public void onRequestFinished() {
        if(view!=null)
        view.hideProgress();
    }

    @Override
    public void onCheckOutSuccess() {
        if(view!=null)
        view.onCheckOutSuccess();
    }

    @Override
    public void onCheckInSuccess() {
        if(view!=null)
        view.onCheckInSuccess();
    }

    @Override
    public void onCheckInError(String message) {
        if(view!=null)
        view.showCheckInError(message);
    }


}
