package url.converters

import com.facebook.react.bridge.Dynamic
import expo.modules.kotlin.jni.ExpectedType
import fm.a_2
import java.net.URI
import mm.m

internal class UriConverter(isOptional: Boolean) : m<URI>(isOptional) {
  override fun c(): ExpectedType {
    return ExpectedType(a_2.STRING)
  }

  override fun d(): kotlin.Boolean {
    return false
  }

  /**
   * A non-String value throws ClassCastException, and URI.create throws IllegalArgumentException
   * on invalid syntax.
   */
  override fun f(value: Any): URI {
    return URI.create(value as String)
  }

  override fun g(value: Dynamic): URI {
    return URI.create(value.asString())
  }
}
