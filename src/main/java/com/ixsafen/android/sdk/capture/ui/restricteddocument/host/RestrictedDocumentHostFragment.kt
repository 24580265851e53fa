package com.ixsafen.android.sdk.capture.ui.restricteddocument.host

import com.ixsafen.android.sdk.capture.ui.BaseFragment

/**
 * Hosts the restricted-document selection; its view model comes from [factory].
 */
class RestrictedDocumentHostFragment : BaseFragment(0) {
    lateinit var factory: RestrictedDocumentHostViewModel.Factory
}
