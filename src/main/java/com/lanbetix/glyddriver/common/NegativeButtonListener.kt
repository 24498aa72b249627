package com.lanbetix.glyddriver.common

import android.view.View

internal class NegativeButtonListener(private val dialog: CommonDialog.CommonDialogFragment) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // Same order as the positive handler: dismiss() first, then negativeListener if one is set.
        dialog.dismiss()
        dialog.negativeListener?.onAction()
    }
}
