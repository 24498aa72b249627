/*
 * Shows a non-cancelable alert built from a title, a message and up to two buttons. CommonDialog
 * keeps these values. show() moves the texts into the fragment's arguments Bundle and puts the
 * listeners straight onto CommonDialogFragment fields. The fragment reads both in onViewCreated,
 * fills alert_view and wires the buttons to the click handlers. Those handlers dismiss the dialog
 * and then run the matching ActionListener. Builder sets only the title, the message and the
 * positive button.
 */
package com.lanbetix.glyddriver.common

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lanbetix.glyddriver.customwidgets.CustomTextView
import myglyd.mahindra.driver.R

class CommonDialog(
    private val title: String?,
    private val message: String?,
    private val positiveButtonText: String?,
    private val positiveListener: ActionListener?,
    private val negativeButton: String?,
    private val negativeListener: ActionListener?
) {

    /**
     * Listeners are set on the fragment before show(), so they are already in place when
     * onViewCreated wires the buttons.
     */
    fun show(childFragmentManager: FragmentManager) {
        val alertViewFragment = CommonDialogFragment()
        val arguments = Bundle()
        arguments.putString("title", title)
        arguments.putString("message", message)
        arguments.putString("positiveButtonText", positiveButtonText)
        arguments.putString("negativeButton", negativeButton)

        alertViewFragment.positiveListener = positiveListener
        alertViewFragment.negativeListener = negativeListener

        alertViewFragment.arguments = arguments
        // Because the dialog is not cancelable, a back press or a touch outside does not close it.
        // Only a button click calls dismiss().
        alertViewFragment.setCancelable(false)
        alertViewFragment.show(childFragmentManager, "common-dialog")
    }

    /**
     * Builder has no setter for the negative text or listener, so build() always passes null for
     * both and the fragment hides the negative button.
     */
    data class Builder(private val title: String, private val message: String) {
        private var positiveButtonText: String? = null
        private var positiveListener: ActionListener? = null
        private var negativeButton: String? = null
        private var negativeListener: ActionListener? = null

        /**
         * Returns this so calls can be chained before build().
         */
        fun setPositiveButton(positiveButtonText: String, listener: ActionListener): Builder {
            this.positiveButtonText = positiveButtonText
            this.positiveListener = listener

            return this
        }

        fun build(): CommonDialog {
            return CommonDialog(
                title,
                message,
                positiveButtonText,
                positiveListener,
                negativeButton,
                negativeListener
            )
        }
    }

    class CommonDialogFragment : DialogFragment() {
        var positiveListener: ActionListener? = null
        var negativeListener: ActionListener? = null

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            return inflater.inflate(R.layout.alert_view, container)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // Drops the title bar and clears the window background, so only the alert_view layout
            // is visible.
            requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE)
            requireDialog().window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val title = view.findViewById<CustomTextView>(R.id.title)
            val message = view.findViewById<CustomTextView>(R.id.alert_view_description)
            // Missing arguments or missing keys fall back to an empty string rather than null.
            val titleText = arguments?.getString("title") ?: ""
            val messageText = arguments?.getString("message") ?: ""
            title.text = titleText
            message.text = messageText
            setCancelable(false)
            val positiveButtonText = arguments?.getString("positiveButtonText")
            val positiveButton = view.findViewById<Button>(R.id.positive_button)
            // The bold font is loaded from the app assets once and applied to both buttons.
            val typeface = Typeface.createFromAsset(context?.assets,"fonts/sf-ui-display-bold.otf")
            positiveButton.typeface = typeface

            // Without positive text, the button keeps its layout text and its click only calls
            // dismiss(), never a listener.
            if (null != positiveButtonText) {
                positiveButton.text = positiveButtonText
                positiveButton.setOnClickListener(PositiveButtonListener(this))
            } else {
                positiveButton.setOnClickListener(PositiveDismissListener(this))
            }

            val negativeButtonText = arguments?.getString("negativeButton")
            val negativeButton = view.findViewById<Button>(R.id.negative_button)

            negativeButton.typeface = typeface
            // With no negative text the button is set to GONE, which removes it from the layout
            // instead of just hiding it.
            if (null != negativeButtonText) {
                negativeButton.visibility = View.VISIBLE
                negativeButton.text = negativeButtonText
                negativeButton.setOnClickListener(NegativeButtonListener(this))
            } else {
                negativeButton.visibility = View.GONE
            }

        }
    }

    /**
     * The button handlers call this after dismiss() has been called.
     */
    interface ActionListener {
        fun onAction()
    }
}
