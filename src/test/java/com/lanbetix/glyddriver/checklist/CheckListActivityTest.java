/*
 * Drives the vehicle checklist, opened from a scanned QR string for driver 101. It covers loading
 * four items into the app database, answering rows, the checks on submit, state kept across
 * recycled rows, an unknown vehicle code, and the camera photo for the issue row. Answers go
 * through the rows' radio buttons and are read back from SSMSApplication's database helper, so
 * both the screen and the stored items are checked. A full submit ends on Home with trip 501, and
 * the vehicle checked in on the server.
 */
package com.lanbetix.glyddriver.checklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Button;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.StubbedAppTest;
import com.lanbetix.glyddriver.home.HomeActivity;
import com.lanbetix.glyddriver.models.CheckList;
import com.lanbetix.glyddriver.qrcode.QRCodeScaningActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import myglyd.mahindra.driver.R;

@RunWith(RobolectricTestRunner.class)
public class CheckListActivityTest extends StubbedAppTest {

    /**
     * Marks driver 101 as CHECKED_IN on the server and in preferences before opening, then waits
     * for the adapter and idles so the rows get bound.
     */
    private CheckListActivity checklistFor(String qr) {
        server.driver(101).addProperty("status", "CHECKED_IN");
        signIn(101, "9876543210");
        prefs().putBoolean("DRIVER_CHECKED_IN", true);
        CheckListActivity screen = open(CheckListActivity.class,
                new Intent(context(), CheckListActivity.class).putExtra("qrcode", qr));
        waitFor("the checklist", () -> recycler(screen).getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static RecyclerView recycler(CheckListActivity screen) {
        return screen.findViewById(R.id.check_list_recycler);
    }

    /** Answers item i by pressing the button that reads the answer. */
    private static void answer(CheckListActivity screen, int i, String label) {
        RecyclerView list = recycler(screen);
        list.scrollToPosition(i);
        list.measure(0, 0);
        // Scrolls, measures and lays out in a 720 by 4000 area, so row i has a holder; without a
        // layout findViewHolderForAdapterPosition can return null.
        list.layout(0, 0, 720, 4000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
        // Compares the label of both buttons, because the text on a button, not its id, decides
        // which one is clicked.
        for (int id : new int[]{R.id.yesButton, R.id.noButton}) {
            RadioButton button = row.itemView.findViewById(id);
            if (button.getText().toString().equals(label)) {
                button.performClick();
            }
        }
        // Idling lets work posted by the click handler finish before the next answer or assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCompleteChecklistAssignsTheVehicleAndOpensHomeWithTheTrip() {
        CheckListActivity screen = checklistFor("GLYD-VEHICLE-201");
        // Opening the checklist stores four items and sets VEHICLE_ID to "201".
        assertEquals(4, SSMSApplication.getDbHelper().getCheckLists().size());
        assertEquals("201", prefs().getString("VEHICLE_ID"));
        // Yes on the first three items and No on the fourth is a mix that needs neither an issue
        // photo nor a tablet pick, as the refusals tested below show.
        String[] answers = {"Yes", "Yes", "Yes", "No"};
        for (int i = 0; i < answers.length; i++) {
            answer(screen, i, answers[i]);
        }
        List<CheckList> stored = SSMSApplication.getDbHelper().getCheckLists();
        // A Yes answer stores item 0 as both clicked and selected.
        assertTrue(stored.get(0).isClicked() && stored.get(0).isSelected());

        screen.findViewById(R.id.check_in_button).performClick();
        waitFor("home", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The Home intent carries trip 501 as its tripId extra.
        assertEquals("501", home.getStringExtra("tripId"));
        assertTrue(prefs().getBoolean("VEHICLE_CHECKED_IN"));
        assertEquals("CHECKED_IN", server.vehicle(201).get("status").getAsString());
    }

    @Test
    public void submitIsRefusedWhileAnIssuePhotoOrATabletPickIsMissing() {
        CheckListActivity screen = checklistFor("GLYD-VEHICLE-201");
        answer(screen, 0, "Yes");
        answer(screen, 1, "Yes");
        answer(screen, 2, "Yes");
        answer(screen, 3, "Yes");
        screen.findViewById(R.id.check_in_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With all four items at Yes, the fourth item needs a photo, so submit is refused with the
        // issue-and-picture message.
        assertEquals(screen.getString(R.string.select_the_issue_and_take_a_picture), dialogMessage(screen));

        answer(screen, 3, "No");
        answer(screen, 2, "No");
        screen.findViewById(R.id.check_in_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With item 3 at No and item 2 at No, submit then asks which tablets are not working.
        assertEquals(screen.getString(R.string.select_the_tablets_which_are_not_working), dialogMessage(screen));
        // Neither refusal sent the assign request.
        assertTrue(!server.requests().contains("POST /api/v1/vehicle/assign/"));
    }

    @Test
    public void eachRowKeepsItsOwnAnswerWhenTappedPickedOrRecycled() {
        CheckListActivity screen = checklistFor("GLYD-VEHICLE-201");
        RecyclerView list = recycler(screen);
        answer(screen, 0, "Yes");
        RecyclerView.ViewHolder seatBelts = list.findViewHolderForAdapterPosition(1);
        // Tapping the body of row 1 checks its Yes button and stores the item as selected.
        seatBelts.itemView.findViewById(R.id.list_layout).performClick();
        assertEquals(R.id.yesButton, ((RadioGroup) seatBelts.itemView.findViewById(R.id.check_list_radio)).getCheckedRadioButtonId());
        assertTrue(SSMSApplication.getDbHelper().getCheckLists().get(1).isSelected());

        answer(screen, 3, "Yes");
        RecyclerView.ViewHolder issues = list.findViewHolderForAdapterPosition(3);
        Spinner issueType = issues.itemView.findViewById(R.id.issue_spinner);
        // Choice 1 stores an issue type and choice 0 clears it to null; layout and idle after each
        // let the spinner's listener run.
        for (int choice : new int[]{1, 0}) {
            issueType.setSelection(choice, false);
            list.measure(0, 0);
            list.layout(0, 0, 720, 4000);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(choice == 1, SSMSApplication.getDbHelper().getCheckLists().get(3).getIssueType() != null);
        }

        // Scrolling hands the first row's holder to "Other issues", and that one's to "Tabs".
        list.getAdapter().bindViewHolder(list.findViewHolderForAdapterPosition(0), 3);
        // Binding row 0's holder to item 3 leaves item 0's stored selection as it was.
        assertTrue(SSMSApplication.getDbHelper().getCheckLists().get(0).isSelected());
        list.getAdapter().bindViewHolder(issues, 2);
        // After its holder is rebound to item 2, no radio button is checked (-1) and the issue
        // area is hidden, so nothing carries over from item 3.
        assertEquals(-1, ((RadioGroup) issues.itemView.findViewById(R.id.check_list_radio)).getCheckedRadioButtonId());
        assertEquals(View.GONE, issues.itemView.findViewById(R.id.any_issues_layout).getVisibility());
    }

    @Test
    public void anUnknownVehicleCodeShowsTheServersMessageAndLeadsBackToScanning() {
        server.driver(101).addProperty("status", "CHECKED_IN");
        signIn(101, "9876543210");
        CheckListActivity screen = open(CheckListActivity.class,
                new Intent(context(), CheckListActivity.class).putExtra("qrcode", "GLYD-VEHICLE-777"));
        String refusal = "This QR code does not belong to a vehicle";
        // Code 777 gets the server's refusal text shown on screen instead of a checklist.
        waitFor("the refusal", () -> find(screen.getWindow().getDecorView(), TextView.class, text -> text.getText().toString().equals(refusal)) != null);

        find(screen.getWindow().getDecorView(), Button.class, button -> button.getText().toString().equals(screen.getString(R.string.retry))).performClick();
        assertEquals(QRCodeScaningActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Retry starts QRCodeScaningActivity and finishes this screen.
        assertTrue(screen.isFinishing());
    }

    /**
     * Native graphics mode gives Bitmap real pixels, so compressing and decoding the photo produce
     * real image data.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theIssuePhotoFromTheCameraIsEncodedAndLetsTheChecklistThrough() throws Exception {
        shadowOf((Application) context()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(context().getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        // Camera permission and a camera activity registered for ACTION_IMAGE_CAPTURE let the
        // upload button's intent resolve.
        shadowOf(context().getPackageManager()).addIntentFilterForActivity(camera, capture);
        CheckListActivity screen = checklistFor("GLYD-VEHICLE-201");
        for (int i = 0; i < 4; i++) {
            answer(screen, i, "Yes");
        }
        recycler(screen).findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.upload_photo).performClick();
        Intent shot = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());

        // The camera writes its picture where the app asked.
        Bitmap picture = Bitmap.createBitmap(1200, 1600, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        // A 1200 by 1600 red JPEG at quality 90 is written to car_issue.jpg in external storage,
        // the file this test treats as the camera's output.
        try (OutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "car_issue.jpg"))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result has no data, so the screen has to read the photo from that file.
        shadowOf(screen).receiveResult(shot, Activity.RESULT_OK, null);
        waitFor("the encoded photo", () -> SSMSApplication.getDbHelper().getCheckLists().get(3).getIssueImageEncoded() != null);

        screen.findViewById(R.id.check_in_button).performClick();
        // With the photo stored, submit gets past the checks and sends the assign request.
        waitFor("the vehicle", () -> server.requests().contains("POST /api/v1/vehicle/assign/"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoThatCantBeReadLeavesThePhotoMissing() throws Exception {
        CheckListActivity screen = checklistFor("GLYD-VEHICLE-201");
        answer(screen, 3, "Yes");
        File storage = Environment.getExternalStorageDirectory();
        try (OutputStream out = new FileOutputStream(new File(storage, "car_issue.jpg"))) {
            // Text bytes in place of an image mean the file cannot be decoded as a picture.
            out.write("the camera stopped before the picture".getBytes());
        }
        // Calls onActivityResult directly with request code 101 and no data, the same path a
        // camera result takes here.
        screen.onActivityResult(101, Activity.RESULT_OK, null);
        // The progress dialog closing marks the end of the encoding attempt.
        waitFor("the photo's encoding to end", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(SSMSApplication.getDbHelper().getCheckLists().get(3).getIssueImageEncoded());
    }
}
