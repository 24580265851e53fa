/*
 * An empty abstract class with no members, never directly instantiated.
 */
package com.ixsafen.android.sdk.capture.common.di;

public abstract class DependencyMarkerE {
}
