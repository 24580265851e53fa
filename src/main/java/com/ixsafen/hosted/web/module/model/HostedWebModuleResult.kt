package com.ixsafen.hosted.web.module.model

import android.os.Parcelable

/**
 * A result of the hosted web module, passed back to the host.
 */
interface HostedWebModuleResult : Parcelable
