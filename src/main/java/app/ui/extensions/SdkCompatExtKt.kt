package app.ui.extensions

import a3.E_2
import a3.p_2
import android.os.Build
import j3.h_2

/**
 * Passes E_2.a_2() to e on API 28 and up, p_2.b_2() below, then returns the receiver for chaining.
 */
fun h_2.a_2.applySdkDefaults(): h_2.a_2 {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        e(E_2.a_2())
    } else {
        e(p_2.b_2())
    }
    return this
}
