package url.converters

import com.facebook.react.bridge.Dynamic
import expo.modules.kotlin.jni.ExpectedType
import fm.a_2
import java.net.URL
import mm.m

internal class UrlConverter(isOptional: kotlin.Boolean) : m<URL>(isOptional) {
  override fun c(): ExpectedType = ExpectedType(a_2.STRING)
  override fun d() = false
  /**
   * A non-String value throws ClassCastException, and URL(String) throws MalformedURLException
   * without a known protocol.
   */
  override fun f(value: Any): URL = URL(value as String)
  override fun g(value: Dynamic): URL = URL(value.asString())
}
