/*
 * Converts an input of one type into an output of another; lambdas can implement it.
 */
package com.ixsafen.android.sdk.capture.utils.mapper

fun interface Mapper<I, O> {
    fun map(input: I): O
}
