/*
 * Asks for the POST_NOTIFICATIONS runtime permission and calls onGranted once it is held. A
 * denial, or a case where the system suggests a rationale, goes to showRationale instead.
 */
package notification2

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

/**
 * Registers its ActivityResultLauncher when constructed.
 **/
class NotificationPermissionRequester(
    private val activity: AppCompatActivity,
    private val onGranted: () -> Unit = {}
) {

    // registerForActivityResult has to run before the activity reaches STARTED, so this object
    // must be constructed during activity creation.
    private val launcher = activity.registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            onGranted()
        } else {
            showRationale()
        }
    }

    fun requestPermission() {
        // Below API 33 there is no such runtime permission, and this returns without calling
        // onGranted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return

        when {
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED -> {
                onGranted()
            }

            activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {
                showRationale()
            }

            else -> {
                launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    private fun showRationale() {
    }
}
