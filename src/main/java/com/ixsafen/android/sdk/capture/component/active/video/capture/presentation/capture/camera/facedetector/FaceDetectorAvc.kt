package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.facedetector

/**
 * Finds the face in the motion capture's frames.
 */
interface FaceDetectorAvc
