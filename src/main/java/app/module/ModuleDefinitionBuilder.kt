/*
 * Collects a module's name, view manager, view factory, event listeners and class data. build
 * combines them with the inherited object definition into a ModuleDefinition.
 */
package app.module

import app.objects.ObjectDefinitionBuilder
import expo.modules.kotlin.views.m

class ModuleDefinitionBuilder(private val module: ModuleBase?) : ObjectDefinitionBuilder() {
    private var name: String? = null
    var viewManager: m? = null
    private var viewFactory: Function2<*, *, *>? = null
    val eventListeners = mutableMapOf<String, Function1<*, Unit>>()
    private var classData = mutableListOf<Any?>()

    fun setName(name: String) {
        this.name = name;
    }

    fun build(): ModuleDefinition {
        // Falls back to the module's class name when no name was set
        val moduleName: String = requireNotNull(name ?: module?.javaClass?.simpleName)

        // The mutable eventListeners map is passed as is, so listeners added after build also
        // appear in the definition.
        return ModuleDefinition(
            name = moduleName,
            objectDefinition = this.buildObjectDefinition(),
            viewManager = viewManager,
            eventListeners = eventListeners,
            viewFactory = viewFactory,
            classData = classData
        )
    }
}
