// Stand-in for Expo's module core description of the value a converter takes from JS (npm only, no Maven
// artifact).
package expo.modules.kotlin.jni

class ExpectedType(val type: CppType)
