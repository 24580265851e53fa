package com.ixsafen.android.sdk.capture.core.config

import androidx.annotation.LayoutRes
import com.ixsafen.android.sdk.capture.ui.BaseFragment

/**
 * A screen that is one step of a capture flow.
 */
abstract class FlowFragment(@LayoutRes layoutId: Int) : BaseFragment(layoutId)
