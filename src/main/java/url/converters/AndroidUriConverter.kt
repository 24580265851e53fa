/*
 * Turns a value passed in from JavaScript into an android.net.Uri and declares a string as the
 * required native type.
 */
package url.converters

import android.net.Uri
import com.facebook.react.bridge.Dynamic
import expo.modules.kotlin.jni.CppType
import expo.modules.kotlin.jni.ExpectedType
import expo.modules.kotlin.types.DynamicAwareTypeConverters

internal class AndroidUriConverter(isOptional: Boolean) : DynamicAwareTypeConverters<Uri>(isOptional) {
  override fun getCppRequiredTypes(): ExpectedType {
    return ExpectedType(CppType.STRING)
  }

  override fun isTrivial() = false

  override fun convertFromAny(value: Any): Uri {
    // A value that is not a String fails the cast with ClassCastException, and Uri.parse does not
    // check the syntax, so malformed text still yields a Uri.
    return Uri.parse(value as String)
  }

  override fun convertFromDynamic(value: Dynamic): Uri {
    return Uri.parse(value.asString())
  }
}
