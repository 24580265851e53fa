/*
 * Builds a set of six ids with b_2.m, one further id from B_2.j, and a check on a t_2 through its
 * e method.
 */
package app.metadata

import In.A_2
import In.B_2
import Rn.t_2
import Yn.b_2
import zn.a0_2

object KotlinMetadataScanner {

    val knownClassIds: Set<b_2> = listOf(
        B_2.a,
        B_2.l,
        B_2.m,
        B_2.d,
        B_2.f,
        B_2.i,
    ).mapTo(mutableSetOf()) { b_2.m(it) }

    val metadataClassId: b_2 = b_2.m(B_2.j)

    fun hasMetadataAnnotation(klass: t_2): Boolean {
        var hasMetadata = false
        // The visitor only records matches and returns null from c; the flag is read after e
        // returns, so only callbacks made during that call count.
        klass.e(object : t_2.c_2 {
            override fun c(classId: b_2, source: a0_2): t_2.a_2? {
                if (classId == A_2.a.a()) {
                    hasMetadata = true
                }
                return null
            }

            override fun a() {}
        }, null)
        return hasMetadata
    }
}
