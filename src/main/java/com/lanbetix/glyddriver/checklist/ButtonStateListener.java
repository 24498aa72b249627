/*
 * Implements LoadingListener so that each toggle switches one button between an enabled look and a
 * disabled look, using drawables and colors from the owning CheckListActivity's resources, then
 * records an analytics event in the app database.
 */
package com.lanbetix.glyddriver.checklist;

import android.widget.Button;

import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.activity.LoadingListener;
import com.lanbetix.glyddriver.daos.model.AnalyticsEvent;

import myglyd.mahindra.driver.R;

class ButtonStateListener implements LoadingListener {

    final CheckListActivity activity;

    final Button button;

    ButtonStateListener(CheckListActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onToggled(boolean state) {
        if (state) {
            button.setEnabled(true);
            button.setBackground(activity.getResources().getDrawable(R.drawable.otp_button_bg));
            button.setTextColor(activity.getResources().getColor(R.color.glyde_button_color));
        } else {
            button.setEnabled(false);
            button.setBackground(activity.getResources().getDrawable(R.drawable.otp_button_bg_disabled));
            button.setTextColor(activity.getResources().getColor(R.color.glyd_disabled_text_color));
        }
        // Logged on every toggle, whether enabling or disabling, so the event counts state changes
        // rather than only enables.
        SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("CHECK_LIST_SCREEN_TAB_SELECTION_DIALOGUE_TABS_CLICKED"));
    }
}
