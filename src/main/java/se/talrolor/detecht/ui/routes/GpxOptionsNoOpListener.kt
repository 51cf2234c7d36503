package se.talrolor.detecht.ui.routes

import android.content.DialogInterface

/**
 * The no-op action button press handler for the GPX export dialog.
 */
object GpxOptionsNoOpListener : DialogInterface.OnClickListener {
    /**
     * Clicks do nothing here. Any dismissal comes from the dialog itself.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) { /* No-op */ }
}
