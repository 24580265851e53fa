/*
 * Declares a suspending lookup that returns a model as the caller-chosen type T.
 */
package com.ixsafen.android.sdk.capture.utils.mlmodel

interface IxsafenMlModelProvider {
    suspend fun <T> getModel(model: IxsafenMlModels): T
}
