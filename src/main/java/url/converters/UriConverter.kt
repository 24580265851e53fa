/*
 * Turns a JavaScript string into java.net.URI, either from a plain value or from a React Native
 * Dynamic, and requires a string on the native side.
 */
package url.converters

import com.facebook.react.bridge.Dynamic
import expo.modules.kotlin.jni.CppType
import expo.modules.kotlin.jni.ExpectedType
import java.net.URI
import expo.modules.kotlin.types.DynamicAwareTypeConverters

internal class UriConverter(isOptional: Boolean) : DynamicAwareTypeConverters<URI>(isOptional) {
  override fun getCppRequiredTypes(): ExpectedType {
    return ExpectedType(CppType.STRING)
  }

  override fun isTrivial(): kotlin.Boolean {
    return false
  }

  override fun convertFromAny(value: Any): URI {
    // URI.create throws IllegalArgumentException for text that breaks URI syntax, such as "a b"
    // with its space, and a value that is not a String fails the cast.
    return URI.create(value as String)
  }

  override fun convertFromDynamic(value: Dynamic): URI {
    return URI.create(value.asString())
  }
}
