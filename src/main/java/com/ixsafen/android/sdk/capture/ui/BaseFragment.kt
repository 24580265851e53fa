package com.ixsafen.android.sdk.capture.ui

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.common.preferences.SharedPreferencesDataSource

/**
 * Base of the SDK's screens; the injectors set [storage].
 */
abstract class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {
    lateinit var storage: SharedPreferencesDataSource
}
