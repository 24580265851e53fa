package app.di5

/**
 * The lambda hands its target to ModuleDefinition.defineModules for registration.
 */
val module: lq.a_2 = rq.c_2.b(false, { target: lq.a_2 -> ModuleDefinition.defineModules(target) }, 1, null)
