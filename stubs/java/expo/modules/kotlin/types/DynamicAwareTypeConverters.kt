// Stand-in for the base of the JS-to-Kotlin type converters of Expo's module core (npm only, no Maven
// artifact): the members that url/converters/* implement.
package expo.modules.kotlin.types

import com.facebook.react.bridge.Dynamic
import expo.modules.kotlin.jni.ExpectedType

abstract class DynamicAwareTypeConverters<T : Any>(val isOptional: Boolean) {
    abstract fun getCppRequiredTypes(): ExpectedType
    abstract fun isTrivial(): Boolean
    abstract fun convertFromAny(value: Any): T
    abstract fun convertFromDynamic(value: Dynamic): T
}
