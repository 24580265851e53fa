/*
 * Extensions on FqName for parent, subpackage and prefix-stripping relations, plus a validity
 * check for dotted Java-style names; findClosestValue combines isParentPackage and relativeTo.
 */
package fqname

infix fun <R> FqName.findClosestValue(values: Map<FqName, R?>): R? {
    // Only an exact match or the direct parent qualifies, so for a.b.c the key a is dropped.
    val ancestors = values.filterKeys {
        this == it || this isParentPackage it
    }
    if (ancestors.isEmpty()) return null
    // For a.b.c with keys a.b.c and a.b, the exact key becomes ROOT and the parent stays a.b, so
    // the exact match wins.
    return ancestors.minByOrNull { (it.key relativeTo this).asString().length }?.value
}

infix fun FqName.isParentPackage(packageName: FqName): Boolean {
    if (getParent() == packageName) return true
    return false
}

infix fun FqName.isSubpackageOf(packageName: FqName): Boolean {
    return (this == packageName) || packageName.isRoot ||
            asString().let { startsWithPackage(it, packageName.asString()) }
}

private fun startsWithPackage(packageName: String, possibleSubName: String): Boolean =
    packageName.startsWith(possibleSubName) && packageName[possibleSubName.length] == '.'

fun isValidQualifiedName(name: String?): Boolean {
    if (name == null) return false

    var state = IdentifierState.BEGINNING
    for (character in name) {
        when (state) {
            IdentifierState.BEGINNING, IdentifierState.AFTER_DOT -> {
                if (!Character.isJavaIdentifierStart(character)) return false
                state = IdentifierState.MIDDLE
            }
            // A second dot arrives in AFTER_DOT and fails the start check, so a..b is rejected.
            IdentifierState.MIDDLE -> if (character == '.') state = IdentifierState.AFTER_DOT
                else if (!Character.isJavaIdentifierPart(character)) return false
        }
    }

    // A trailing dot, as in a.b., is rejected.
    if (state == IdentifierState.AFTER_DOT) return false
    return true
}

/**
 * Returns the parent of this fqName, or null if this is the root.
 */
fun FqName.getParent(): FqName? {
    if (isRoot) return null
    return parent()
}

/** Returns the portion of this fqName relative to the prefix. */
infix fun FqName.relativeTo(prefix: FqName): FqName {
    if (this isSubpackageOf prefix && !prefix.isRoot) {
        if (this == prefix) {
            return FqName.ROOT
        } else {
            // For a.b.c relative to a, this skips a and its dot, giving b.c.
            return asString().substring(prefix.asString().length + 1).let { afterPrefix ->
                FqName(afterPrefix)
            }
        }
    } else {
        return this
    }
}
