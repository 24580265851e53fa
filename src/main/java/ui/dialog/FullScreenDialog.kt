/*
 * Shows a full-screen, non-cancelable dialog bound to an activity. Its show and dismiss skip when
 * the dialog is already in the target state and swallow platform failures. showThen and
 * dismissThen run a callback once the dialog is shown or dismissed. They run it at once if the
 * dialog already is in that state or if the platform call throws. Back press sends the owner task
 * to the background instead of closing the dialog.
 */
package ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup

class FullScreenDialog constructor(
    activity: Activity,
    themeId: Int,
    private val animated: Boolean
) : Dialog(activity, themeId) {

    init {
        setOwnerActivity(activity)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    fun showThen(callback: () -> Unit) {
        if (isShowing) callback.invoke()
        else {
            // The listener stays set after this call, so a later plain show() also runs this
            // callback again.
            setOnShowListener { callback.invoke() }
            runCatching {
                super.show()
            }.onFailure {
                callback.invoke()
            }
        }
    }

    override fun show() {
        if (!isShowing) {
            runCatching {
                super.show()
            }
        }
    }

    override fun onBackPressed() {
        ownerActivity?.moveTaskToBack(true)
    }

    override fun dismiss() {
        if (isShowing) {
            runCatching {
                super.dismiss()
            }
        }
    }

    fun dismissThen(callback: () -> Unit) {
        if (!isShowing) callback.invoke()
        else {
            setOnDismissListener { callback.invoke() }
            runCatching { super.dismiss() }
                .onFailure { callback.invoke() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setWindowAnimations(
                if (animated)
                    R.style.FullScreenDialogAnimation
                else
                    R.style.FullScreenDialogNoAnimation
            )

            // The window layout, animation and optional background are applied before
            // super.onCreate runs.
            if (FullScreenTheme.isBackgroundRequired()) {
                setBackgroundDrawableResource(R.drawable.full_screen_dialog_background)
            }
        }
        super.onCreate(savedInstanceState)
    }
}
