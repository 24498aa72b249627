package com.lanbetix.glyddriver.common

import android.view.View

internal class PositiveButtonListener(private val dialog: CommonDialog.CommonDialogFragment) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // Calls dismiss() first, then the caller's listener. A null listener means only dismiss() runs.
        dialog.dismiss()
        dialog.positiveListener?.onAction()
    }
}
