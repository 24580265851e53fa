/*
 * Creates RestrictedDocumentHostViewModel for a given SavedStateHandle. create makes the factory,
 * while get and the static newInstance each build a new view model on every call, with nothing
 * cached.
 */
package com.ixsafen.android.sdk.capture.ui.restricteddocument.host;

import androidx.lifecycle.SavedStateHandle;

/**
 * Assisted factory of RestrictedDocumentHostViewModel, written as Dagger generates it.
 */
public final class RestrictedDocumentHostViewModel_Factory {

    public RestrictedDocumentHostViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance(savedStateHandle);
    }

    public static RestrictedDocumentHostViewModel_Factory create() {
        return new RestrictedDocumentHostViewModel_Factory();
    }

    public static RestrictedDocumentHostViewModel newInstance(SavedStateHandle savedStateHandle) {
        return new RestrictedDocumentHostViewModel(savedStateHandle);
    }
}
