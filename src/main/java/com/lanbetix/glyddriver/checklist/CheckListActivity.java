/*
 * Runs the vehicle check-in checklist screen. It loads checklist items either from the local
 * database cache or through the presenter, shows them in a list, and submits the driver's answers
 * before opening the home screen. The presenter and adapters call back through the view methods,
 * which set data-binding flags; onClick reads those flags to decide whether to submit or show an
 * error. A photo for the other-issues item follows a fixed chain: onUploadPhoto, then
 * launchCamera, then onActivityResult, then ImageEncodeTask, which scales the photo off the UI
 * thread and stores it Base64-encoded in the database and on the item. The adapter field holds the
 * list that gets submitted, with the checkLists field as the fallback, and checkInStarted moves
 * progress and message handling from the inline retry layout to dialogs once submission begins.
 */
package com.lanbetix.glyddriver.checklist;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.activity.ScreenListener;
import com.lanbetix.glyddriver.activity.ToggleListener;
import com.lanbetix.glyddriver.adapters.CheckListAdapter;
import com.lanbetix.glyddriver.adapters.DrawerMenuAdapter;
import com.lanbetix.glyddriver.adapters.TabletSelectionAdapter;
import com.lanbetix.glyddriver.api.model.LogOutRequestModel;
import com.lanbetix.glyddriver.base.BaseActivity;
import com.lanbetix.glyddriver.binding.AppBarDrawerBinding;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.common.DialogHelper;
import com.lanbetix.glyddriver.common.FakeLocationDetector;
import com.lanbetix.glyddriver.daos.model.AnalyticsEvent;
import com.lanbetix.glyddriver.home.HomeActivity;
import com.lanbetix.glyddriver.models.CheckList;
import com.lanbetix.glyddriver.models.SeatData;
import com.lanbetix.glyddriver.profile.ProfileActivity;
import com.lanbetix.glyddriver.qrcode.QRCodeScaningActivity;
import com.lanbetix.glyddriver.api.RetrofitClients;
import com.lanbetix.glyddriver.retrofit.service.LoginService;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import myglyd.mahindra.driver.R;

public class CheckListActivity extends BaseActivity implements ScreenListener, CheckListView, View.OnClickListener, ToggleListener {
    /**
     * Created in onCreate; every checklist load and submission goes through it, and its results
     * come back through the view callbacks below.
     */
    private CheckListPresenter presenter = null;
    private AppBarDrawerBinding binding = null;
    /**
     * Taken from the launching intent's "qrcode" extra and passed unchanged to every loadCheckList
     * call, so it is null when the extra is absent.
     */
    private String qrCode = null;
    /**
     * Set to true on the first submit and never reset, so from then on showProgress, hideProgress
     * and showMessage use the dialog and error paths instead of the retry layout.
     */
    private boolean checkInStarted = false;
    /**
     * Fixed name at the external storage root. The camera writes here, and onCreate and
     * onActivityResult look for it, so each new capture replaces the previous one.
     */
    private String imageFileName = "car_issue.jpg";
    /**
     * Null until the list is first drawn. It is replaced rather than updated each time the list is
     * redrawn (showCheckList, the tablet dialog, ImageEncodeTask), and its getCheckLists is what
     * onClick submits.
     */
    private CheckListAdapter adapter = null;
    /**
     * Holds the database cache set in onCreate. It is used only when no adapter exists yet, both
     * for submitting and for attaching an encoded photo.
     */
    private List<CheckList> checkLists = new ArrayList<>();
    /**
     * At most one progress dialog is referenced at a time: showProgressDialog replaces it and
     * hideProgressDialog clears it.
     */
    private Dialog progressDialog = null;

    /**
     * Needs camera permission. Without it, the method only requests the permission with code 100,
     * and onRequestPermissionsResult repeats these capture steps once it is granted. With
     * permission, it starts the camera with request code 101, asking it to write the photo to
     * imageFileName.
     */
    private void launchCamera() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
            }
        } else {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                try {
                    // Any earlier capture at this path is deleted first, so an old photo does not
                    // stay where the camera is about to write.
                    File file = new File(Environment.getExternalStorageDirectory(), imageFileName);
                    if (file.exists() && file.canWrite()) {
                        file.delete();
                    }
                    Uri outputFileUri;
                    // Above API 21 the file is passed to the camera as a FileProvider content URI;
                    // on 21 and below a plain file URI is used.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                        outputFileUri = FileProvider.getUriForFile(this, "myglyd.mahindra.driver.provider", file);
                    } else {
                        outputFileUri = Uri.fromFile(file);
                    }
                    cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                    cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    startActivityForResult(cameraIntent, 101);
                } catch (ActivityNotFoundException ex) {
                } catch (Exception ex) {
                    Toast.makeText(this, getString(R.string.error_failed_to_launch_camera), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, getString(R.string.error_failed_to_launch_camera), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Ensures the MyFolder/Images directory exists under external storage and returns a path there
     * named by the current time in milliseconds, such as <millis>.jpg. loadScaledBitmap writes its
     * JPEG copy to this path.
     */
    public String createImageFilePath() {
        final File root = new File(Environment.getExternalStorageDirectory().getPath(), "MyFolder/Images");
        if (!root.exists()) {
            root.mkdirs();
        }
        String path = root.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        return path;
    }

    /**
     * Dismisses the dialog only while it is showing, then drops the reference. It does nothing
     * once the activity is finishing.
     */
    public void hideProgressDialog() {
        if (!isFinishing()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    /**
     * Builds a fresh dialog every time and dismisses any dialog that is still showing, so progress
     * windows never stack. It does nothing once the activity is finishing.
     */
    public void showProgressDialog() {
        if (!isFinishing()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = new Dialog(this, R.style.Theme_Dialog);
            // The no-title feature is requested before setContentView, because Android rejects
            // requestFeature after content has been added.
            progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.progress_view);
            progressDialog.setCancelable(false);
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            progressDialog.show();

            // The loading indicator in progress_view is looked up only after show() and is started
            // explicitly.
            AVLoadingIndicatorView indicatorView = progressDialog.findViewById(R.id.loading_indicator);
            indicatorView.show();
        }
    }

    @Override
    public void onAllMandatorySelected(boolean isEnabled) {
        binding.appBarBinding.setSubmitEnabled(isEnabled);
    }

    @Override
    public void openTrip(String tripId) {
        // The check-in is recorded before leaving. The clear-task flags replace the whole task
        // with HomeActivity, so Back cannot return to this screen.
        AppPreferences.getInstance(this).putBoolean("VEHICLE_CHECKED_IN", true);
        Intent tripIntent = new Intent(this, HomeActivity.class);
        tripIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        tripIntent.putExtra("tripId", tripId);
        startActivity(tripIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        switch (requestCode) {
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    // The adapter is first reloaded from the database so that it shows the latest
                    // saved answers before the photo is attached to them.
                    List<CheckList> serverCheckList = SSMSApplication.getDbHelper().getCheckLists();
                    if (serverCheckList != null && adapter != null) {
                        adapter.setCheckLists(serverCheckList);
                    }
                    File sdCardDirectory = new File(Environment.getExternalStorageDirectory().toString());
                    File image = new File(sdCardDirectory, imageFileName);
                    // Searches for the captured file by exact name. When it is absent or the folder
                    // can't be listed, image keeps the path built above and the exists check decides.
                    File[] files = sdCardDirectory.listFiles();
                    for (File file : files != null ? files : new File[0]) {
                        if (file.getName().equals(imageFileName)) {
                            image = file;
                            break;
                        }
                    }
                    if (image.exists()) {
                        Integer.parseInt(String.valueOf(image.length() / 1024));
                        // Decoding and encoding run off the UI thread; onPostExecute attaches the
                        // result to the other-issues item and redraws the list.
                        ImageEncodeTask task = new ImageEncodeTask(image.getAbsolutePath(), this);
                        task.execute();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.check_in_button) {
            if (binding.appBarBinding.isLoading()
                    && !binding.appBarBinding.isRetryVisible()
                    && !binding.appBarBinding.isError()) {
                // Set before submitting so that progress and messages from the submission go to
                // dialogs rather than to the retry layout.
                checkInStarted = true;
                // Submits the adapter's list, which holds the on-screen edits. The checkLists
                // field is used only when no adapter exists.
                if (adapter != null && adapter.getCheckLists() != null) {
                    presenter.submitVehicleCheck(AppPreferences.getInstance(this).getString("VEHICLE_ID")
                            , AppPreferences.getInstance(this).getString("DRIVER_ID")
                            , adapter.getCheckLists()
                            , AppPreferences.getInstance(this)
                            , binding.appBarBinding.isSubmitEnabled());
                } else {
                    presenter.submitVehicleCheck(AppPreferences.getInstance(this).getString("VEHICLE_ID")
                            , AppPreferences.getInstance(this).getString("DRIVER_ID")
                            , checkLists
                            , AppPreferences.getInstance(this)
                            , binding.appBarBinding.isSubmitEnabled());
                }
            } else {
                if (binding.appBarBinding.isRetryVisible()) {
                    showError(getString(R.string.select_the_tablets_which_are_not_working), this);
                } else if (binding.appBarBinding.isError()) {
                    showError(getString(R.string.select_the_issue_and_take_a_picture), this);
                } else {
                    // When no list is shown yet, the click is only logged.
                    SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("CHECK_LIST_SCREEN_NEXT_BUTTON__CLICKED"));
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_check_list);
        presenter = new CheckListPresenterImpl(this);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/sf-ui-display-bold.otf");
        binding.appBarBinding.submitButton.setTypeface(typeface);
        binding.versionText.setText("v" + getAppVersion());
        qrCode = getIntent().getStringExtra("qrcode");
        List<CheckList> serverCheckList = SSMSApplication.getDbHelper().getCheckLists();
        if (serverCheckList != null && serverCheckList.size() > 0) {
            checkLists = serverCheckList;
            File sdCardDirectory = new File(Environment.getExternalStorageDirectory().toString());
            File image = new File(sdCardDirectory, imageFileName);
            File[] files = sdCardDirectory.listFiles();
            for (File file : files != null ? files : new File[0]) {
                if (file.getName().equals(imageFileName)) {
                    image = file;
                    break;
                }
            }
            if (image.exists()) {
                Integer.parseInt(String.valueOf(image.length() / 1024));
                ImageEncodeTask task = new ImageEncodeTask(image.getAbsolutePath(), this);
                task.execute();
            }
        } else {
            presenter.loadCheckList(qrCode, AppPreferences.getInstance(this).getString("DRIVER_ID"), AppPreferences.getInstance(this));
        }
        // A visible retry layout means a reload with the same QR code. Otherwise the button
        // returns to the QR scanner and finishes this screen.
        binding.appBarBinding.retryLayout.retryButton.setOnClickListener(view -> {
            if (binding.appBarBinding.retryLayout.retryLayout.getVisibility() == View.VISIBLE) {
                presenter.loadCheckList(qrCode, AppPreferences.getInstance(this).getString("DRIVER_ID")
                        , AppPreferences.getInstance(this));
            } else {
                startActivity(new Intent(this, QRCodeScaningActivity.class));
                finish();
            }
        });
        binding.appBarBinding.callSupportLayout.setOnClickListener(view -> {
            FakeLocationDetector.callNumber(AppPreferences.getInstance(this).getString("SUPPORT_NUMBER"), this);
        });
        // Toggles the drawer at the START edge.
        binding.appBarBinding.menuRightIcon.setOnClickListener(view -> {
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                binding.drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                binding.drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        // Marks the tapped navigation item as checked and closes the drawer. The drawer's own
        // entries are drawn by DrawerMenuAdapter, which receives this activity as its listener.
        binding.navView.setNavigationItemSelectedListener(menuItem -> {
            menuItem.setChecked(true);
            binding.drawerLayout.closeDrawers();
            return true;
        });
        String[] menuArray = getResources().getStringArray(R.array.checklist_drawer_menu);
        // This local adapter belongs to the drawer and shadows the checklist adapter field, which
        // is left untouched here.
        DrawerMenuAdapter adapter = new DrawerMenuAdapter(this, menuArray, this);
        binding.drawerMenu.setAdapter(adapter);
        binding.navHeaderBinding.driverNameText.setText(AppPreferences.getInstance(this).getString("DRIVER_NAME"));
        binding.navHeaderBinding.driverPhoneText.setText(getString(R.string.driver_mobile_number_text, AppPreferences.getInstance(this).getString("USER_MOBILE_NUMBER")));
        binding.navHeaderBinding.ratingText.setText(AppPreferences.getInstance(this).getString("DRIVER_RATING"));
        binding.navHeaderBinding.nameLayout.setOnClickListener(view -> {
            binding.drawerLayout.closeDrawers();
            startActivity(new Intent(this, ProfileActivity.class));
            SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("CHECK_LIST_SCREEN_PROFILE_MENU_CLICKED"));
        });
        SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("NAVIGATE_TO_CHECKLIST_SCREEN"));
    }

    /**
     * Code 100 is the camera permission from launchCamera, and code 123 is the storage permission
     * from onUploadPhoto.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Case 100 runs launchCamera's capture steps directly because the permission is now
        // granted, and it shows a toast when the request was denied or cancelled (empty
        // grantResults). Case 123 calls launchCamera whatever the storage result was, and
        // launchCamera then checks camera permission itself.
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                        try {
                            File file = new File(Environment.getExternalStorageDirectory(), imageFileName);
                            if (file.exists() && file.canWrite()) {
                                file.delete();
                            }
                            Uri outputFileUri;
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                                outputFileUri = FileProvider.getUriForFile(this, "myglyd.mahindra.driver.provider", file);
                            } else {
                                outputFileUri = Uri.fromFile(file);
                            }
                            cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                            cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                            startActivityForResult(cameraIntent, 101);
                        } catch (ActivityNotFoundException ex) {
                        } catch (Exception ex) {
                            Toast.makeText(this, getString(R.string.error_failed_to_launch_camera), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, getString(R.string.error_failed_to_launch_camera), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.error_camera_permission_not_granted), Toast.LENGTH_SHORT).show();
                }
                break;
            case 123:
                launchCamera();
                break;
        }
    }


    @Override
    public void showNoTrip() {
        // Same as openTrip, but with no tripId extra: records the check-in and replaces the task
        // with HomeActivity.
        AppPreferences.getInstance(this).putBoolean("VEHICLE_CHECKED_IN", true);
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    /**
     * Does nothing on this screen.
     */
    @Override
    public void onChargingStationsSelected() {

    }

    @Override
    public void onSignOutSelected() {
        binding.drawerLayout.closeDrawers();
        AppPreferences.getInstance(this).getBoolean("VEHICLE_CHECKED_IN");
        String cabStatus = AppPreferences.getInstance(this).getString("CURRENT_DRIVER_STATUS");
        if (!TextUtils.isEmpty(cabStatus)) {
            DialogHelper.showAlertDialog(this, getString(R.string.you_cannot_logout_while_in_trip));
        } else {
            showProgressDialog();
            LogOutRequestModel logOutRequestModel = new LogOutRequestModel();
            logOutRequestModel.setMobileNumber(AppPreferences.getInstance(this).getString("USER_MOBILE_NUMBER"));
            logOutRequestModel.setImeiNumber(FakeLocationDetector.getDeviceId(this));
            RetrofitClients.getAuthClient().create(LoginService.class)
                    .logout(logOutRequestModel)
                    .enqueue(new LogoutCallback(this));
        }
        SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("CHECK_LIST_SCREEN_SIGNOUT_MENU_CLICKED"));
    }

    @Override
    public void onUploadPhoto() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
            }
        } else {
            launchCamera();
        }
    }

    @Override
    public void showProgress() {
        if (!checkInStarted) {
            binding.appBarBinding.retryLayout.setLoading(true);
        }
        showProgressDialog();
    }

    @Override
    public void onHelpSelected() {
        binding.drawerLayout.closeDrawers();
        FakeLocationDetector.callNumber(AppPreferences.getInstance(this).getString("SUPPORT_NUMBER"), this);
        SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("CHECK_LIST_SCREEN_HELP_MENU_CLICKED"));
    }

    @Override
    public void onSelectTablet() {
        SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("CHECK_LIST_SCREEN_TAB_SELECTION_DIALOGUE_SHOWN"));
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.tab_complaint_view);
        List<SeatData> seats = new ArrayList<>();
        seats.add(new SeatData("FRONT", false, "", ""));
        seats.add(new SeatData("DRIVER", true, "DRIVER", ""));
        seats.add(new SeatData("BACKLEFT", false, "", ""));
        seats.add(new SeatData("BACKRIGHT", false, "", ""));
        dialog.findViewById(R.id.close_button).setOnClickListener(view -> {
            dialog.dismiss();
        });
        Button selectButton = dialog.findViewById(R.id.select_button);
        selectButton.setEnabled(false);
        selectButton.setBackground(getResources().getDrawable(R.drawable.otp_button_bg_disabled));
        selectButton.setTextColor(getResources().getColor(R.color.glyd_disabled_text_color));
        selectButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sf-ui-display-bold.otf"));
        TabletSelectionAdapter tabletSelectionAdapter = new TabletSelectionAdapter(seats, this, new ButtonStateListener(this, selectButton));
        selectButton.setOnClickListener(view -> {
            // Collects the positions of the selected seats in list order. They are stored joined
            // by spaces: FRONT and BACKLEFT become "FRONT BACKLEFT", and no selection stores an
            // empty string.
            List<SeatData> finalSeats = tabletSelectionAdapter.getSeats();
            List<String> selectedTabs = new ArrayList<>();
            for (SeatData seatData : finalSeats) {
                if (seatData.isSelected()) {
                    selectedTabs.add(seatData.getSeatPosition());
                }
            }
            // The list is read from the database, not from the adapter. Each item whose name
            // contains "tabs are working" gets the tab list and is unselected, both in memory and
            // in the database.
            List<CheckList> checkLists = SSMSApplication.getDbHelper().getCheckLists();
            for (CheckList checkList : checkLists) {
                if (checkList.getName().toLowerCase().contains("tabs are working")) {
                    checkList.setTablist(selectedTabs);
                    checkList.setSelected(false);
                    String finalTabs = "";
                    for (String tab : selectedTabs) {
                        finalTabs = finalTabs + tab + " ";
                    }
                    finalTabs = finalTabs.trim();
                    SSMSApplication.getDbHelper().updateCheckListField(checkList.getId(), "selected_tab", finalTabs);
                    SSMSApplication.getDbHelper().updateCheckListField(checkList.getId(), "is_selected", "0");
                }
            }
            // The list is rebuilt from this database copy, and the new adapter becomes the list
            // that onClick submits.
            adapter = new CheckListAdapter(checkLists, this, this);
            binding.appBarBinding.checkListRecycler.setAdapter(adapter);
            binding.appBarBinding.checkListRecycler.getLayoutManager().scrollToPosition(4);
            dialog.dismiss();
            SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("CHECK_LIST_SCREEN_TAB_SELECTION_DIALOGUE_SELECT_CLICKED"));
        });
        RecyclerView recyclerView = dialog.findViewById(R.id.tablet_position_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(tabletSelectionAdapter);
        dialog.show();
    }

    @Override
    public void showCheckList(List<CheckList> checkLists) {
        Collections.sort(checkLists, (checkList, t1) -> checkList.getOrder() - t1.getOrder());
        boolean isSubmitEnabled = false;
        boolean isIssueDialogShown = false;
        boolean isTabComplaintDialogShown = false;

        // Starts true and becomes false at the first item that is not updated, so an empty list
        // counts as synced.
        boolean isServerSync = true;
        for (CheckList checkList : checkLists) {
            if (!checkList.isUpdated()) {
                isServerSync = false;
            }
            if (checkList.getName().toLowerCase().contains("tabs are working") && !checkList.isSelected() && checkList.isClicked() && checkList.getTablist() == null) {
                isTabComplaintDialogShown = true;
            }
            if (checkList.isClicked()) {
                isSubmitEnabled = true;
            }

            if (checkList.getName().toLowerCase().contains("other issues") && checkList.isSelected() && checkList.isClicked() && checkList.getIssueImageEncoded() == null) {
                isIssueDialogShown = true;
            }
        }
        binding.appBarBinding.setButtonEnabled(isSubmitEnabled);
        binding.appBarBinding.setError(isIssueDialogShown);
        binding.appBarBinding.setRetryVisible(isTabComplaintDialogShown);
        binding.appBarBinding.setReady(isServerSync);
        // Marks the list as shown, which onClick requires before it will submit.
        binding.appBarBinding.setLoading(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.appBarBinding.checkListRecycler.setLayoutManager(layoutManager);
        adapter = new CheckListAdapter(checkLists, this, this);
        binding.appBarBinding.checkListRecycler.setAdapter(adapter);
        binding.appBarBinding.submitButton.setOnClickListener(this);
        // The database cache is replaced with the sorted list, so that the cache path in onCreate
        // and later reads see the same order and flags.
        SSMSApplication.getDbHelper().clearCheckLists();
        SSMSApplication.getDbHelper().insertCheckLists(adapter.getCheckLists());

    }

    @Override
    public void onTabSelectionPending(boolean isEnabled) {
        binding.appBarBinding.setRetryVisible(isEnabled);
    }

    @Override
    public void hideProgress() {
        if (!checkInStarted) {
            binding.appBarBinding.retryLayout.setLoading(false);
        }
        hideProgressDialog();
    }

    @Override
    public void onAnyClicked(boolean isEnabled) {
        binding.appBarBinding.setButtonEnabled(isEnabled);
    }

    /**
     * Parses the string as a URI and queries it. With no cursor, the URI's own path is returned;
     * otherwise the DATA column of the first row is returned.
     */
    private String resolveImagePath(String fileUriString, Context context) {
        Uri fileUri = Uri.parse(fileUriString);
        Cursor cursor = context.getContentResolver()
                .query(fileUri, null, null, null, null);
        if (cursor == null) {
            return fileUri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(idx);
        }
    }

    @Override
    public void showMessage(String message) {
        if (!checkInStarted) {
            if (!TextUtils.isEmpty(message)) {
                binding.appBarBinding.retryLayout.retryMessage.setText(message);
                binding.appBarBinding.retryLayout.retryLayout.setVisibility(View.GONE);
            } else {
                binding.appBarBinding.retryLayout.retryMessage.setText("");
                binding.appBarBinding.retryLayout.retryLayout.setVisibility(View.VISIBLE);
            }
            binding.appBarBinding.setLoading(false);
        } else {
            binding.appBarBinding.retryLayout.retryMessage.setText("");
            showError(message, this);
        }
    }

    /**
     * An inner class, so it reads and replaces the activity's adapter. onPreExecute shows the
     * dialog and onPostExecute updates the list on the UI thread, while doInBackground does the
     * decoding.
     */
    class ImageEncodeTask extends AsyncTask<Void, Void, Bitmap> {
        private String imagePath = null;
        private Context context = null;

        ImageEncodeTask(String imagePath, Context context) {
            this.imagePath = imagePath;
            this.context = context;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            return loadScaledBitmap(imagePath, context);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            hideProgressDialog();
            super.onPostExecute(bitmap);
            List<CheckList> currentCheckList = null;
            // Attaches the photo to the adapter's list, or to the checkLists cache when no adapter
            // exists.
            if (adapter != null && adapter.getCheckLists() != null) {
                currentCheckList = adapter.getCheckLists();
            } else {
                currentCheckList = checkLists;
            }
            // Without a bitmap (an unreadable photo) nothing is stored and the photo stays missing.
            for (CheckList checkList : currentCheckList) {
                // Each selected item whose name contains "other issues" gets the image as a Base64
                // PNG string, saved both to the database and on the item. The quality argument has
                // no effect for PNG.
                if (bitmap != null && checkList.getName().toLowerCase().contains("other issues") && checkList.isSelected()) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] imageBytes = baos.toByteArray();
                    String imageString = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                    SSMSApplication.getDbHelper().updateCheckListField(checkList.getId(), "encoded_image", imageString);
                    checkList.setIssueImageEncoded(imageString);
                }
            }
            // The new adapter shows the attached image and becomes the list that onClick submits.
            adapter = new CheckListAdapter(currentCheckList, CheckListActivity.this, CheckListActivity.this);
            binding.appBarBinding.checkListRecycler.setAdapter(adapter);
            binding.appBarBinding.checkListRecycler.getLayoutManager().scrollToPosition(4);
        }
    }

    @Override
    public void onOtherIssuesPending(boolean isEnabled) {
        binding.appBarBinding.setError(isEnabled);
    }


    @Override
    public void onAllUpdated(boolean isEnabled) {
        binding.appBarBinding.setReady(isEnabled);
    }


    /**
     * Decodes the photo at roughly the target size, scales it exactly to that size, rotates it by
     * its EXIF orientation, saves a JPEG copy and returns the bitmap. The first decode reads only
     * the dimensions. The box is 612x816, whose aspect 612/816 = 0.75 is the threshold below.
     */
    public Bitmap loadScaledBitmap(String imagePath, Context context) {
        Bitmap scaledBitmap = null;
        float requiredWidth = 612, requiredHeight = 816;
        imagePath = resolveImagePath(imagePath, context);
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        bmpFactoryOptions.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, bmpFactoryOptions);
        int heightRatio = 0;
        int widthRatio = 0;
        float imageHeight = bmpFactoryOptions.outHeight;
        float imageWidth = bmpFactoryOptions.outWidth;

        float ratio = (float) bmpFactoryOptions.outWidth / bmpFactoryOptions.outHeight;

        // Fit the image into 612x816 while keeping its aspect ratio
        if (imageHeight > requiredHeight || imageWidth > requiredWidth) {
            // A ratio below 0.75 is taller than the box, so the height is pinned: 1000x2000 (ratio
            // 0.5) gives a width of (int)(816/2000*1000) = 408 and a height of 816. For 4000x3000
            // (ratio 1.33) the width is pinned at 612 and the height becomes 459. Images within
            // the box in both dimensions keep their size.
            if (ratio < 0.75) {
                imageWidth = (int) (requiredHeight / imageHeight * imageWidth);
                imageHeight = requiredHeight;
            } else if (ratio > 0.75) {
                imageHeight = (int) (requiredWidth / imageWidth * imageHeight);
                imageWidth = requiredWidth;
            } else {
                imageWidth = requiredWidth;
                imageHeight = requiredHeight;
            }
        }

        // The target size, truncated to whole pixels, is used both for sampling and as the size of
        // the output bitmap.
        heightRatio = (int) imageHeight;
        widthRatio = (int) imageWidth;
        // The sample size is computed from the original bounds: for 4000x3000 to 612x459, both
        // ratios round to 7.
        bmpFactoryOptions.inSampleSize = calculateInSampleSize(bmpFactoryOptions, widthRatio, heightRatio);
        // The second pass decodes the pixels. Afterwards outWidth and outHeight hold the decoded,
        // subsampled size, which ratioX and ratioY below rely on.
        bmpFactoryOptions.inJustDecodeBounds = false;
        bmpFactoryOptions.inPurgeable = true;
        bmpFactoryOptions.inInputShareable = true;
        bmpFactoryOptions.inTempStorage = new byte[16 * 1024];
        try {
            bitmap = BitmapFactory.decodeFile(imagePath, bmpFactoryOptions);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();

        }
        // A file that can't be decoded gives no bitmap, and neither does running out of memory.
        if (bitmap == null) {
            return null;
        }
        try {
            // An out-of-memory failure here returns null, like a failed decode.
            scaledBitmap = Bitmap.createBitmap(widthRatio, heightRatio, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
            return null;
        }
        // The scale factors map the decoded size onto the target. Because the matrix scales around
        // the target's centre and the bitmap is drawn centred there, the scaled image fills the
        // target exactly.
        float ratioX = widthRatio / (float) bmpFactoryOptions.outWidth;
        float ratioY = heightRatio / (float) bmpFactoryOptions.outHeight;
        float middleX = widthRatio / 2.0f;
        float middleY = heightRatio / 2.0f;
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bitmap, middleX - bitmap.getWidth() / 2, middleY - bitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
        try {
            // The orientation is read from the original file: 6, 3 and 8 rotate by 90, 180 and 270
            // degrees, and any other value leaves the image unrotated. An unreadable EXIF block is
            // only logged and keeps the unrotated bitmap.
            ExifInterface exifInterface = new ExifInterface(imagePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Matrix matrix = new Matrix();
            if (orientation == 6) {
                matrix.postRotate(90);
            } else if (orientation == 3) {
                matrix.postRotate(180);
            } else if (orientation == 8) {
                matrix.postRotate(270);
            }
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
        } catch (IOException exception) {
            exception.printStackTrace();
        }
        FileOutputStream out = null;
        // Also writes an 80-quality JPEG to a fresh timestamped path. A write failure is only
        // logged, and the bitmap is still returned.
        String filename = createImageFilePath();
        try {
            out = new FileOutputStream(filename);
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (IOException exception) {
            exception.printStackTrace();
        }
        return scaledBitmap;
    }

    /**
     * Returns 1 when the image already fits. Otherwise it starts from the smaller of the two
     * rounded ratios and increases it while the decoded pixel count would exceed twice the
     * requested count. For 3000x4000 to 612x816, both ratios are round(4.90) = 5, and 12,000,000 /
     * 25 = 480,000 is within 998,784, so the result is 5.
     */
    public int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            final float totalPixels = width * height;
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;
            inSampleSize = heightRatio >= widthRatio ? widthRatio : heightRatio;
            // Keep the decoded image at most twice the requested pixel count
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

}
