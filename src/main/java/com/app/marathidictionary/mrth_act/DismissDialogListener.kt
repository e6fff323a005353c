/*
 * A click listener that dismisses the dialog it was built with.
 */
package com.app.marathidictionary.mrth_act

import android.app.Dialog
import android.view.View

class DismissDialogListener(private val dialog: Dialog) : View.OnClickListener
{
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
