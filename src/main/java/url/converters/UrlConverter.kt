/*
 * Parses a string from JavaScript into java.net.URL, either from a plain value or from a Dynamic.
 */
package url.converters

import com.facebook.react.bridge.Dynamic
import expo.modules.kotlin.jni.CppType
import expo.modules.kotlin.jni.ExpectedType
import java.net.URL
import expo.modules.kotlin.types.DynamicAwareTypeConverters

internal class UrlConverter(isOptional: kotlin.Boolean) : DynamicAwareTypeConverters<URL>(isOptional) {
  override fun getCppRequiredTypes(): ExpectedType = ExpectedType(CppType.STRING)
  override fun isTrivial() = false
  /**
   * The URL constructor needs a known protocol, so "abc" throws MalformedURLException, and a value
   * that is not a String throws ClassCastException.
   */
  override fun convertFromAny(value: Any): URL = URL(value as String)
  override fun convertFromDynamic(value: Dynamic): URL = URL(value.asString())
}
