/*
 * Screen contract the presenter drives: progress, checklist display, messages, and the trip or
 * no-trip outcome.
 */
package com.lanbetix.glyddriver.checklist;

import com.lanbetix.glyddriver.models.CheckList;

import java.util.List;

public interface CheckListView {

    void showProgress();

    void hideProgress();

    void showCheckList(List<CheckList> models);

    void showMessage(String message);

    void showNoTrip();

    void openTrip(String tripId);

}
