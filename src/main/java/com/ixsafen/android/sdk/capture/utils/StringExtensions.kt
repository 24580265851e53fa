/*
 * True for a non-null, non-empty string; whitespace-only strings also count.
 */
package com.ixsafen.android.sdk.capture.utils

fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()
