package com.ixsafen.android.sdk.capture.flow

/**
 * What one capture step of the flow captures (which document, which side).
 */
class CaptureStepDataBundle
