package com.ixsafen.android.sdk.capture.internal.usecase

/**
 * Checks whether a class of a dynamic feature module is installed.
 */
class DFMClassCheckUseCase
