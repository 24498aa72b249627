/*
 * Shows checklist items as rows answered Yes or No through a two-button radio group. Each answer
 * is written into the CheckList object and, field by field, into the local database. Two kinds of
 * row, recognised by text in their names, carry extra inputs. A "tabs are working" row answered No
 * asks for a tablet selection, which is shown as a picture. An "other issues" row answered Yes
 * shows an issue-type spinner and a photo. After every answer the adapter rescans the whole list
 * and reports five aggregate flags to the ToggleListener. Picking tablets and uploading photos are
 * handed to that listener, and their results appear when the row is bound again.
 */
package com.lanbetix.glyddriver.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.activity.ToggleListener;
import com.lanbetix.glyddriver.daos.model.AnalyticsEvent;
import com.lanbetix.glyddriver.models.CheckList;

import java.util.List;

import myglyd.mahindra.driver.R;

public class CheckListAdapter extends RecyclerView.Adapter<CheckListAdapter.CheckListViewHolder> {

    /**
     * Shared with the caller through getCheckLists. The row and radio handlers change these
     * objects in place.
     */
    private List<CheckList> checkLists;
    Context context;
    /**
     * Receives the aggregate flags, and the requests to select tablets or upload a photo.
     */
    private ToggleListener callback;


    public CheckListAdapter(List<CheckList> checkLists, Context context, ToggleListener callback) {
        this.checkLists = checkLists;
        this.context = context;
        this.callback = callback;
    }

    /**
     * True when no mandatory item is unselected. An empty list, or one with no mandatory items,
     * gives true. The loop does not stop at the first miss.
     */
    private boolean allMandatorySelected() {
        boolean areAllMandatoryChecked = true;
        for (CheckList checkList : checkLists) {
            if (checkList.isMandatory()) {
                if (!checkList.isSelected())
                    areAllMandatoryChecked = false;
            }
        }
        return areAllMandatoryChecked;
    }

    /**
     * True only if every item has been answered through the radio group, the only place here that
     * sets isUpdated. An empty list gives true.
     */
    private boolean allUpdated() {
        boolean areAllUpdated = true;
        for (CheckList checkList : checkLists) {
            if (!checkList.isUpdated())
                areAllUpdated = false;
        }
        return areAllUpdated;
    }

    /**
     * Finds a "tabs are working" item (case-insensitive substring match) that was answered No,
     * meaning clicked but not selected, and still has no tablet list. An unanswered item does not
     * count as pending.
     */
    private boolean tabSelectionPending() {
        boolean anyPending = false;
        for (CheckList checkList : checkLists) {
            if (checkList.getName().toLowerCase().contains("tabs are working"))
                if (!checkList.isSelected()) {
                    if (checkList.isClicked()) {
                        if (checkList.getTablist() == null)
                            anyPending = true;
                    }
                }
        }
        return anyPending;
    }

    /**
     * Finds an "other issues" item answered Yes, meaning selected and clicked, that has no encoded
     * photo. Choosing an issue type alone does not clear this flag; only an image does.
     */
    private boolean otherIssuesPending() {
        boolean anyPending = false;
        for (CheckList checkList : checkLists) {
            if (checkList.getName().toLowerCase().contains("other issues"))
                if (checkList.isSelected()) {
                    if (checkList.isClicked()) {
                        if (checkList.getIssueImageEncoded() == null) {
                            anyPending = true;
                        }
                    }
                }
        }
        return anyPending;
    }


    /**
     * Returns the live list, not a copy, so the caller sees every answer made in this adapter.
     */
    public List<CheckList> getCheckLists() {
        return checkLists;
    }

    /**
     * True once any item has been answered at least once.
     */
    public boolean anyClicked() {
        boolean anyClicked = false;
        for (CheckList checkList : checkLists) {
            if (checkList.isClicked())
                anyClicked = true;
        }
        return anyClicked;
    }

    @Override
    public int getItemCount() {
        return checkLists.size();
    }


    @Override
    public void onBindViewHolder(final CheckListViewHolder checkListViewHolder, final int i) {
        final CheckList checkList = checkLists.get(i);
        // The labels are reset because an "other issues" row swaps them at the end of this method,
        // and a recycled holder may have last shown such a row.
        checkListViewHolder.yesButton.setText("Yes");
        checkListViewHolder.noButton.setText("No");
        // The previous row's radio listener goes before its check is cleared, and what that row
        // showed is hidden; this row's state is set again below.
        checkListViewHolder.radioGroup.setOnCheckedChangeListener(null);
        // With the listener removed, neither this clear nor the checks set below runs the answer
        // handler. That handler holds the previous item, so running it would write answers,
        // database fields and callbacks for the wrong item.
        checkListViewHolder.radioGroup.clearCheck();
        checkListViewHolder.selectTabletText.setVisibility(View.GONE);
        checkListViewHolder.tabImage.setVisibility(View.GONE);
        checkListViewHolder.anyIssuesLayout.setVisibility(View.GONE);
        checkListViewHolder.issueImage.setVisibility(View.GONE);

        // A mandatory name gets a red "*" appended, and the span covers only that character. For
        // "Brakes", start is 6 and end is 7.
        if (checkList.isMandatory()) {
            //Make custom spannable to highlight mandatory checklists
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(checkList.getName());
            int start = builder.length();
            builder.append("*");
            int end = builder.length();
            builder.setSpan(new ForegroundColorSpan(Color.RED), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            checkListViewHolder.nameText.setText(builder);
        } else
            checkListViewHolder.nameText.setText(checkList.getName());
        //Set radio group selection as per data
        if (checkList.isSelected() && checkList.isClicked()) {
            // Selected and clicked means the item was answered Yes. An "other issues" row uses the
            // opposite child index, because its button labels are swapped at the end of this
            // method. An item that was never clicked leaves the group cleared.
            if (checkList.getName().toLowerCase().contains("other issues")) {

                RadioButton radioButton = (RadioButton) checkListViewHolder.radioGroup.getChildAt(1);
                radioButton.setChecked(true);
            } else {

                RadioButton radioButton = (RadioButton) checkListViewHolder.radioGroup.getChildAt(0);
                radioButton.setChecked(true);
            }
        } else {
            // Clicked but not selected means the item was answered No.
            if (checkList.isClicked()) {
                if (checkList.getName().toLowerCase().contains("other issues")) {
                    RadioButton radioButton = (RadioButton) checkListViewHolder.radioGroup.getChildAt(0);
                    radioButton.setChecked(true);
                } else {
                    RadioButton radioButton = (RadioButton) checkListViewHolder.radioGroup.getChildAt(1);
                    radioButton.setChecked(true);
                }


            }
        }
        //Set tablet image and tab selection text appropriately
        if (checkList.getName().toLowerCase().contains("tabs are working")) {
            // Tablet controls appear only on a "tabs are working" row not answered Yes. A row
            // answered Yes keeps them hidden by the reset above.
            if (!checkList.isSelected()) {
                // A saved tablet list turns the prompt into a "change selection" link and picks a
                // picture of the chosen tablets.
                if (checkList.getTablist() != null) {
                    checkListViewHolder.selectTabletText.setVisibility(View.VISIBLE);
                    checkListViewHolder.selectTabletText.setText(context.getString(R.string.change_selection));
                    checkListViewHolder.selectTabletText.setPaintFlags(checkListViewHolder.selectTabletText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    // Three entries show the all-tablets picture without their names being
                    // checked. Two entries match one of three pairs in either order, so [BACKLEFT,
                    // FRONT] shows the same picture as [FRONT, BACKLEFT]. Any other size, pair or
                    // name leaves the picture hidden.
                    if (checkList.getTablist().size() == 3) {
                        checkListViewHolder.tabImage.setVisibility(View.VISIBLE);
                        checkListViewHolder.tabImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tab_front_back_left_right_selected));
                    } else if (checkList.getTablist().size() == 2) {
                        if (checkList.getTablist().get(0).equalsIgnoreCase("FRONT") && checkList.getTablist().get(1).equalsIgnoreCase("BACKLEFT")) {

                            checkListViewHolder.tabImage.setVisibility(View.VISIBLE);
                            checkListViewHolder.tabImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tab_front_back_left_selected));
                        } else if (checkList.getTablist().get(0).equalsIgnoreCase("BACKLEFT") && checkList.getTablist().get(1).equalsIgnoreCase("FRONT")) {
                            checkListViewHolder.tabImage.setVisibility(View.VISIBLE);
                            checkListViewHolder.tabImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tab_front_back_left_selected));

                        } else if (checkList.getTablist().get(0).equalsIgnoreCase("FRONT") && checkList.getTablist().get(1).equalsIgnoreCase("BACKRIGHT")) {
                            checkListViewHolder.tabImage.setVisibility(View.VISIBLE);
                            checkListViewHolder.tabImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tab_front_back_right_selected));
                        } else if (checkList.getTablist().get(1).equalsIgnoreCase("FRONT") && checkList.getTablist().get(0).equalsIgnoreCase("BACKRIGHT")) {
                            checkListViewHolder.tabImage.setVisibility(View.VISIBLE);
                            checkListViewHolder.tabImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tab_front_back_right_selected));

                        } else if (checkList.getTablist().get(0).equalsIgnoreCase("BACKRIGHT") && checkList.getTablist().get(1).equalsIgnoreCase("BACKLEFT")) {
                            checkListViewHolder.tabImage.setVisibility(View.VISIBLE);
                            checkListViewHolder.tabImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tab_back_left_right_selected));

                        } else if (checkList.getTablist().get(1).equalsIgnoreCase("BACKRIGHT") && checkList.getTablist().get(0).equalsIgnoreCase("BACKLEFT")) {
                            checkListViewHolder.tabImage.setVisibility(View.VISIBLE);
                            checkListViewHolder.tabImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tab_back_left_right_selected));
                        }
                    } else if (checkList.getTablist().size() == 1) {
                        if (checkList.getTablist().get(0).equalsIgnoreCase("FRONT")) {

                            checkListViewHolder.tabImage.setVisibility(View.VISIBLE);
                            checkListViewHolder.tabImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tab_front_selected));
                        } else if (checkList.getTablist().get(0).equalsIgnoreCase("BACKLEFT")) {
                            checkListViewHolder.tabImage.setVisibility(View.VISIBLE);
                            checkListViewHolder.tabImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tab_back_left_selected));

                        } else if (checkList.getTablist().get(0).equalsIgnoreCase("BACKRIGHT")) {
                            checkListViewHolder.tabImage.setVisibility(View.VISIBLE);
                            checkListViewHolder.tabImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tab_back_right_selected));
                        }
                    } else
                        checkListViewHolder.tabImage.setVisibility(View.GONE);


                } else {
                    // With no tablet list, an answered row shows the "select tablet" prompt. An
                    // unanswered row gets the text set, but it stays hidden from the reset.
                    if (checkList.isClicked()) {
                        checkListViewHolder.selectTabletText.setVisibility(View.VISIBLE);
                        checkListViewHolder.selectTabletText.setText(context.getString(R.string.select_tablet));
                        checkListViewHolder.selectTabletText.setPaintFlags(checkListViewHolder.selectTabletText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    } else {
                        checkListViewHolder.tabImage.setVisibility(View.GONE);
                        checkListViewHolder.selectTabletText.setText(context.getString(R.string.select_tablet));
                        checkListViewHolder.selectTabletText.setPaintFlags(checkListViewHolder.selectTabletText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    }
                }
                // Rescans the whole list, so binding one row can report a pending tablet selection
                // on another.
                callback.onTabSelectionPending(tabSelectionPending());
            }
        }
        //Set other issues layout with spinner value and image if selected

        if (checkList.getName().toLowerCase().contains("other issues") && checkList.isSelected()) {
            checkListViewHolder.anyIssuesLayout.setVisibility(View.VISIBLE);
            // On each bind the spinner is rebuilt with CheckListIssueSelectListener. The answer
            // handler below installs CheckListIssueHideListener instead.
            final String[] array = context.getResources().getStringArray(R.array.check_list_any_other_issues);
            ArrayAdapter arrayAdapter = new ArrayAdapter(context, R.layout.spinner_text_item, array);
            arrayAdapter.setDropDownViewResource(R.layout.spinner_text_item);
            IssueTypeSpinnerAdapter spinnerAdapter = new IssueTypeSpinnerAdapter(arrayAdapter, R.layout.spinner_text_item, context);
            checkListViewHolder.issueSpinner.setAdapter(spinnerAdapter);
            checkListViewHolder.issueSpinner.setOnItemSelectedListener(new CheckListIssueSelectListener(CheckListAdapter.this, checkListViewHolder, checkList));
            // A saved issue type is restored at its array index plus one; a match at index 2
            // selects position 3. If setSelection throws, the index itself is used, and every
            // later entry shifts down by one because the counter is not restored. The loop does
            // not stop at a match, so with case-insensitive duplicates the last match stays
            // selected.
            if (!TextUtils.isEmpty(checkList.getIssueType())) {
                int spinnerPosition = 1;
                for (String issue : array) {
                    if (issue.equalsIgnoreCase(checkList.getIssueType())) {
                        try {
                            checkListViewHolder.issueSpinner.setSelection(spinnerPosition);
                        } catch (Exception e) {
                            spinnerPosition--;
                            checkListViewHolder.issueSpinner.setSelection(spinnerPosition);
                        }
                        checkListViewHolder.uploadPhotoText.setVisibility(View.VISIBLE);
                    }
                    spinnerPosition++;
                }
            }

            // A saved photo is decoded and shown, and the link is relabelled so that it offers to
            // change the issue.
            if (checkList.getIssueImageEncoded() != null) {
                checkListViewHolder.issueImage.setVisibility(View.VISIBLE);
                showIssueImage(checkList.getIssueImageEncoded(), checkListViewHolder.issueImage, checkList);
                checkListViewHolder.uploadPhotoText.setVisibility(View.VISIBLE);
                checkListViewHolder.uploadPhotoText.setText(context.getString(R.string.change_issue));
                checkListViewHolder.uploadPhotoText.setPaintFlags(checkListViewHolder.selectTabletText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            } else {
                checkListViewHolder.issueImage.setVisibility(View.GONE);
            }
            // Like the tablet flag, this rescans every item, not just this row.
            callback.onOtherIssuesPending(otherIssuesPending());
        }
        //item click listeners set for each check list item
        checkListViewHolder.listLayout.setOnClickListener(v -> {
            // Tapping the row flips the stored answer and saves it as "true" or "false", then
            // marks the item clicked. An unanswered item is stored as not selected, so its first
            // tap answers Yes.
            if (checkList.isSelected()) {
                checkList.setSelected(false);
                SSMSApplication.getDbHelper().updateCheckListField(checkList.getId(),"is_selected","false");
            } else {
                checkList.setSelected(true);
                SSMSApplication.getDbHelper().updateCheckListField(checkList.getId(),"is_selected","true");
            }
            checkList.setClicked(true);
            SSMSApplication.getDbHelper().updateCheckListField(checkList.getId(),"is_clicked","true");
            // The event name is the item name with spaces turned into underscores and upper-cased;
            // "Tabs are working" gives "CHECK_LIST_SCREEN_TABS_ARE_WORKING_RADIO_CLICKED". The
            // radio handler logs the same name again, so one row tap records two events.
            SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("CHECK_LIST_SCREEN_" + checkList.getName().replaceAll(" ", "_").toUpperCase() + "_RADIO_CLICKED"));
            // The button reading the new answer is checked, so its listener updates the rest.
            (checkList.isSelected() == checkListViewHolder.yesButton.getText().toString().equalsIgnoreCase("Yes")
                    ? checkListViewHolder.yesButton : checkListViewHolder.noButton).setChecked(true);
        });
        // These prompts only ask the listener to act. Their results show when the item is bound
        // again.
        checkListViewHolder.selectTabletText.setOnClickListener(v -> callback.onSelectTablet());
        checkListViewHolder.uploadPhotoText.setOnClickListener(v -> callback.onUploadPhoto());
        checkListViewHolder.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The answer comes from the checked button's label, not its position, so a "Yes" label
            // on either button marks the item selected.
            int selectedId = group.getCheckedRadioButtonId();
            RadioButton radioButton = checkListViewHolder.listLayout.findViewById(selectedId);
            checkList.setSelected(radioButton.getText().toString().equalsIgnoreCase("Yes"));
            SSMSApplication.getDbHelper().updateCheckListField(checkList.getId(),"is_selected",radioButton.getText().toString());
            if (checkList.getName().toLowerCase().contains("other issues")) {
                // Answering Yes shows a freshly built spinner with the hide listener. The photo
                // link and image stay hidden until an issue type is chosen.
                if (radioButton.getText().toString().equalsIgnoreCase("Yes")) {
                    checkListViewHolder.anyIssuesLayout.setVisibility(View.VISIBLE);
                    checkListViewHolder.uploadPhotoText.setVisibility(View.GONE);
                    checkListViewHolder.issueImage.setVisibility(View.GONE);
                    final String[] array = context.getResources().getStringArray(R.array.check_list_any_other_issues);
                    ArrayAdapter arrayAdapter = new ArrayAdapter(context, R.layout.spinner_text_item, array);
                    arrayAdapter.setDropDownViewResource(R.layout.spinner_text_item);
                    IssueTypeSpinnerAdapter spinnerAdapter = new IssueTypeSpinnerAdapter(arrayAdapter, R.layout.spinner_text_item, context);
                    checkListViewHolder.issueSpinner.setAdapter(spinnerAdapter);
                    checkListViewHolder.issueSpinner.setOnItemSelectedListener(new CheckListIssueHideListener(CheckListAdapter.this, checkListViewHolder, checkList));
                } else {
                    // Answering No discards the photo in memory and clears both the issue type and
                    // the photo in the database. It also restores the link text for the next Yes.
                    checkListViewHolder.anyIssuesLayout.setVisibility(View.GONE);
                    checkListViewHolder.uploadPhotoText.setVisibility(View.GONE);
                    checkListViewHolder.issueImage.setVisibility(View.GONE);
                    checkListViewHolder.uploadPhotoText.setText(context.getString(R.string.upload_photo_of_your_issue));
                    checkListViewHolder.uploadPhotoText.setPaintFlags(checkListViewHolder.selectTabletText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    checkList.setIssueImageEncoded(null);
                    SSMSApplication.getDbHelper().updateCheckListField(checkList.getId(),"issue_type",null);
                    SSMSApplication.getDbHelper().updateCheckListField(checkList.getId(),"encoded_image",null);
                }
            } else {
                // For every other row, only the in-memory photo is cleared.
                checkListViewHolder.anyIssuesLayout.setVisibility(View.GONE);
                checkListViewHolder.uploadPhotoText.setVisibility(View.GONE);
                checkListViewHolder.issueImage.setVisibility(View.GONE);
                checkListViewHolder.uploadPhotoText.setText(context.getString(R.string.upload_photo_of_your_issue));
                checkListViewHolder.uploadPhotoText.setPaintFlags(checkListViewHolder.selectTabletText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                checkList.setIssueImageEncoded(null);
            }
            if (checkList.getName().toLowerCase().contains("tabs are working")) {
                // Answering No shows the tablet prompt and keeps any saved tablet list. Answering
                // Yes drops the list and stores an empty string for it.
                if (radioButton.getText().toString().equalsIgnoreCase("No")) {
                    checkListViewHolder.selectTabletText.setVisibility(View.VISIBLE);
                    checkListViewHolder.tabImage.setVisibility(View.GONE);
                    checkListViewHolder.selectTabletText.setText(context.getString(R.string.select_tablet));
                    checkListViewHolder.selectTabletText.setPaintFlags(checkListViewHolder.selectTabletText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                } else {
                    checkList.setTablist(null);
                    SSMSApplication.getDbHelper().updateCheckListField(checkList.getId(),"selected_tab","");
                    checkListViewHolder.selectTabletText.setVisibility(View.GONE);
                    checkListViewHolder.tabImage.setVisibility(View.GONE);
                }
            } else {
                // A row that is not a tablet row also has its tablet list cleared in memory and in
                // the database.
                checkList.setTablist(null);
                SSMSApplication.getDbHelper().updateCheckListField(checkList.getId(),"selected_tab","");
                checkListViewHolder.selectTabletText.setVisibility(View.GONE);
                checkListViewHolder.tabImage.setVisibility(View.GONE);
            }
            // Marks the item as answered and updated; allUpdated depends on the updated flag.
            checkList.setClicked(true);
            checkList.setUpdated(true);
            SSMSApplication.getDbHelper().updateCheckListField(checkList.getId(),"is_clicked","true");
            SSMSApplication.getDbHelper().updateCheckListField(checkList.getId(),"is_updated","true");
            SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("CHECK_LIST_SCREEN_" + checkList.getName().replaceAll(" ", "_").toUpperCase() + "_RADIO_CLICKED"));
            // All five flags are recomputed over the whole list after each answer, so the listener
            // always receives current values.
            callback.onAllMandatorySelected(allMandatorySelected());
            callback.onAnyClicked(anyClicked());
            callback.onTabSelectionPending(tabSelectionPending());
            callback.onOtherIssuesPending(otherIssuesPending());
            callback.onAllUpdated(allUpdated());
        });

        if (checkList.getName().toLowerCase().contains("other issues")) {
            // The labels are swapped after the checks and the handler are in place, so nothing
            // fires. Because the handler reads labels, choosing the button labelled "Yes" still
            // selects the item.
            checkListViewHolder.yesButton.setText("No");
            checkListViewHolder.noButton.setText("Yes");

        }
    }

    @Override
    public CheckListViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
        // The row is inflated against the parent for its layout params; RecyclerView attaches it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.checklist_item, viewGroup, false);
        return new CheckListViewHolder(view);
    }

    /**
     * Replaces only the list reference and does not notify the RecyclerView, so the caller has to
     * notify it before rows are redrawn.
     */
    public void setCheckLists(List<CheckList> checkLists) {
        this.checkLists = checkLists;
    }

    /**
     * The root view is given this holder as its click listener, and onClick does nothing. Answers
     * come only through listLayout, the radio group and the two prompt texts.
     */
    public class CheckListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameText;
        public RadioButton yesButton;
        public RadioButton noButton;
        public RelativeLayout listLayout;
        public RadioGroup radioGroup;
        public TextView uploadPhotoText;
        public TextView selectTabletText;
        public ImageView tabImage;
        public LinearLayout anyIssuesLayout;
        public Spinner issueSpinner;
        public ImageView issueImage;

        public CheckListViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.checkListName);
            listLayout = view.findViewById(R.id.list_layout);
            radioGroup = view.findViewById(R.id.check_list_radio);
            uploadPhotoText = view.findViewById(R.id.upload_photo);
            selectTabletText = view.findViewById(R.id.select_tablet);
            tabImage = view.findViewById(R.id.tab_image);
            anyIssuesLayout = view.findViewById(R.id.any_issues_layout);
            issueImage = view.findViewById(R.id.issue_image);
            issueSpinner = view.findViewById(R.id.issue_spinner);
            yesButton = view.findViewById(R.id.yesButton);
            noButton = view.findViewById(R.id.noButton);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * Decodes the Base64 text (DEFAULT flags) into bytes and then into a bitmap. Clearing the
     * drawable first drops the previous image. Base64.decode throws IllegalArgumentException on
     * malformed text, and BitmapFactory returns null for bytes that are not an image, which leaves
     * the view blank.
     */
    private void showIssueImage(String encodeImage, ImageView issuePreview, CheckList
            checkList) {
        byte[] decodedString = Base64.decode(encodeImage, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        issuePreview.setImageDrawable(null);
        issuePreview.setImageBitmap(decodedByte);
        issuePreview.setVisibility(View.VISIBLE);
    }
}
