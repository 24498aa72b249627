/*
 * Click handler for a positive button that was given no text; it only dismisses the dialog.
 */
package com.lanbetix.glyddriver.common

import android.view.View

internal class PositiveDismissListener(private val dialog: CommonDialog.CommonDialogFragment) :
    View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
