package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.facedetector

/**
 * Works out how far a detected face is turned sideways.
 */
class YawAngleCalculator
