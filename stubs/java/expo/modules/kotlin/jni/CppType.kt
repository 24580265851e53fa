// Stand-in for the native value kinds of Expo's module core (npm only, no Maven artifact); only the kind
// that url/converters/* name.
package expo.modules.kotlin.jni

enum class CppType {
    STRING
}
