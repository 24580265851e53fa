package app.context

import android.content.Context
import android.content.ContextWrapper

object ContextUtils {
    /***
     * Traverses the given context and any potential context wrappers and returns first context entity which is instance of class clazz.
     * This method should be used when passed context cannot be directly cast to clazz. In that case method will try to unwrap passed context and if wrapped
     * context is not instance of clazz, it will try to unwrap context recursively base context until it finds and returns instance of clazz.
     */
    @JvmStatic
    fun findContextOfType(context: Context?, clazz: Class<*>): Any? {
        var context: Context? = context
        // A null context is never an instance, so it ends with null.
        while (!clazz.isInstance(context)) {
            if (context is ContextWrapper) {
                val baseContext = context.baseContext
                // A wrapper whose base is itself would loop forever, so the search stops there.
                if (context === baseContext) {
                    return null
                }
                context = baseContext
            } else {
                // A non-wrapper that does not match cannot be unwrapped further.
                return null
            }
        }
        return context
    }
}
