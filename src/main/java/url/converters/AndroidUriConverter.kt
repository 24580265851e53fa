package url.converters

import android.net.Uri
import com.facebook.react.bridge.Dynamic
import expo.modules.kotlin.jni.ExpectedType
import fm.a_2
import mm.m

internal class AndroidUriConverter(isOptional: Boolean) : m<Uri>(isOptional) {
  override fun c(): ExpectedType {
    return ExpectedType(a_2.STRING)
  }

  override fun d() = false

  /**
   * Uri.parse does not validate, so malformed text still yields a Uri instead of an exception.
   */
  override fun f(value: Any): Uri {
    return Uri.parse(value as String)
  }

  override fun g(value: Dynamic): Uri {
    return Uri.parse(value.asString())
  }
}
