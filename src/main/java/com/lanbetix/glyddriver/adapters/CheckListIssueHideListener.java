/*
 * Reacts to a spinner choice for one checklist row. The first entry clears the row's issue, and
 * any other entry records the shown label as the issue type, both on the CheckList model and
 * through updateCheckListField. It also sets the visibility of the row's photo prompt and photo
 * views to match the choice. It colours the chosen text using the owning adapter's context.
 */
package com.lanbetix.glyddriver.adapters;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.models.CheckList;

import myglyd.mahindra.driver.R;

    /**
     * Each instance keeps the holder and CheckList it was built with, so every selection is
     * written to that one item.
     */
    class CheckListIssueHideListener implements AdapterView.OnItemSelectedListener {

        final CheckListAdapter owner;
        final CheckListAdapter.CheckListViewHolder holder;
        final CheckList checkList;

        CheckListIssueHideListener(CheckListAdapter owner, CheckListAdapter.CheckListViewHolder holder, CheckList checkList) {
                this.owner = owner;
                this.holder = holder;
                this.checkList = checkList;
            }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

            }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the placeholder entry: clear the issue
                if (i == 0) {
                    ((TextView) view).setTextColor(ContextCompat.getColor(owner.context, R.color.gray));
                    holder.uploadPhotoText.setVisibility(View.GONE);
                    holder.issueImage.setVisibility(View.GONE);
                    // The photo is dropped here, and the issue type in the model and the store.
                    checkList.setIssueImageEncoded(null);
                    checkList.setIssueType(null);
                    // Only the issue_type column is written to the store; the encoded image is
                    // cleared on the model object alone.
                    SSMSApplication.getDbHelper().updateCheckListField(checkList.getId(), "issue_type", null);
                } else {
                    ((TextView) view).setTextColor(ContextCompat.getColor(owner.context, R.color.glyde_text_color));
                    checkList.setIssueType(((TextView) view).getText().toString());
                    SSMSApplication.getDbHelper().updateCheckListField(checkList.getId(), "issue_type", ((TextView) view).getText().toString());
                    holder.uploadPhotoText.setVisibility(View.VISIBLE);
                    // Any earlier photo preview is hidden too, so a newly chosen issue starts with
                    // only the upload prompt showing.
                    holder.issueImage.setVisibility(View.GONE);
                }
            }
    }
