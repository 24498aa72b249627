/*
 * Builds the app's custom dialogs from layouts over a transparent window and wires their buttons.
 * The seat-swap, trip-update, trip-cancel and alert dialogs share one static Dialog slot. Each of
 * them first dismisses whatever is showing there, then puts its own dialog in the slot, so at most
 * one of them is on screen. The trip-update dialog also starts a looping sound through
 * RawSoundPlayer, which is why the others stop that player when they take over the slot.
 */
package com.lanbetix.glyddriver.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import myglyd.mahindra.driver.R;

public class DialogHelper {

    /**
     * The shared slot keeps the last dialog created by the four slot-using methods, even after
     * that dialog has been dismissed.
     */
    private static Dialog dialog;

    /**
     * Uses a local Dialog, not the shared slot, so it neither dismisses nor is dismissed by the
     * other dialogs. It is not cancelable, and its button opens the store page in a new task while
     * the dialog stays open.
     */
    public static void showUpdateAvailableDialog(final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background removes the default dialog frame, so only the layout's
        // drawn content is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.updates_available_view);
        dialog.setCancelable(false);

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/sf-ui-display-bold.otf");
        Button button = dialog.findViewById(R.id.update_button);
        button.setTypeface(typeface);

        dialog.findViewById(R.id.update_button).setOnClickListener(v -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_PACKAGE"));
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(browserIntent);
        });

        dialog.show();
    }

    /**
     * Any exception while dismissing the old dialog is ignored, so the new one is still shown.
     */
    public static void showSeatSwapSuccessDialog(Context context) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
                // A trip update's looping alert stops with its dialog.
                if (RawSoundPlayer.exoPlayer != null)
                    RawSoundPlayer.stopRawSound(context);
            }
        } catch (Exception e) {
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.seat_swap_success_view);

        dialog.findViewById(R.id.close_button).setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Stops the sound unconditionally, even when no dialog was showing, so players left from an
     * earlier alert are released before new ones are created.
     */
    public static void showTripUpdateDialog(Context context) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
        }
        RawSoundPlayer.stopRawSound(context);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.trip_update_view);
        // Back presses and outside taps cannot close it; the sound stops only when OK is pressed
        // or another slot dialog replaces this one.
        dialog.setCancelable(false);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/sf-ui-display-bold.otf");
        Button button = dialog.findViewById(R.id.ok_button);
        button.setTypeface(typeface);

        dialog.findViewById(R.id.ok_button).setOnClickListener(v -> {
            dialog.dismiss();
            RawSoundPlayer.stopRawSound(context);
        });

        dialog.show();
        // Passing true sets repeatEnabled, which PlaybackListener reads to restart the sound at
        // the end of each play.
        RawSoundPlayer.playRawSound(context, R.raw.job_alert, true);
    }

    /**
     * Unlike the trip-update dialog, this one stays cancelable, so back or an outside tap also
     * closes it.
     */
    public static void showTripCancelDialog(Context context) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
                // A trip update's looping alert stops with its dialog.
                if (RawSoundPlayer.exoPlayer != null)
                    RawSoundPlayer.stopRawSound(context);
            }
        } catch (Exception e) {
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.trip_cancel_view);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/sf-ui-display-bold.otf");
        Button button = dialog.findViewById(R.id.ok_button);
        button.setTypeface(typeface);

        dialog.findViewById(R.id.ok_button).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Shows the message text exactly as given; like the cancel dialog, it can be dismissed with
     * back.
     */
    public static void showAlertDialog(Context context, String message) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
                // A trip update's looping alert stops with its dialog.
                if (RawSoundPlayer.exoPlayer != null)
                    RawSoundPlayer.stopRawSound(context);
            }
        } catch (Exception e) {
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.alert_view);
        TextView textView = dialog.findViewById(R.id.alert_view_description);
        textView.setText(message);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/sf-ui-display-bold.otf");
        Button button = dialog.findViewById(R.id.positive_button);
        button.setTypeface(typeface);

        dialog.findViewById(R.id.positive_button).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }
}
