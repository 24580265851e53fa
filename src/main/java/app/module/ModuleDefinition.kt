/*
 * Bundles what ModuleDefinitionBuilder.build collects: the module name, view and event setup, and
 * fields taken from the object definition.
 */
package app.module

import app.objects.ObjectDefinition
import expo.modules.kotlin.views.m

class ModuleDefinition(
    val name: String,
    val objectDefinition: ObjectDefinition,
    val viewManager: m?,
    val eventListeners: Map<String, Function1<*, Unit>>,
    val viewFactory: Function2<*, *, *>?,
    val classData: List<Any?>,
) {
    /**
     * These are read once, at construction, from objectDefinition.
     */
    private val constantsProvider = objectDefinition.constantsProvider
    private val asyncFunctions = objectDefinition.asyncFunctions
    val syncFunctions = objectDefinition.syncFunctions
    val classDescriptor = objectDefinition.classDescriptor
    private val constants = objectDefinition.constants
    private val moduleRegistry = objectDefinition.moduleRegistry
}
