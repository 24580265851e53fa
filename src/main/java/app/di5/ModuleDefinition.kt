package app.di5

import app.banner.NotificationBannerNetConverter
import app.banner.SecondServiceImpl

internal object ModuleDefinition {
    fun defineModules(module: lq.a_2) {
        val qualifier1 = pq.c_2.a()
        // Registered as Factory with no extra types; the lambda ignores both parameters and builds
        // a new converter.
        val definition1 = gq.a_2(
            qualifier1,
            NotificationBannerNetConverter::class,
            null,
            { _: qq.a_2, _: nq.a_2 -> NotificationBannerNetConverter() },
            gq.d_2.Factory,
            emptyList()
        )

        // The definition is wrapped, added to the module, then passed on. The second service
        // repeats these three steps.
        val holder1 = jq.a_2(definition1)
        module.g(holder1)
        mq.a_2.a(gq.e_2(module, holder1), null)

        val qualifier2 = pq.c_2.a()
        val definition2 = gq.a_2(
            qualifier2,
            SecondServiceImpl::class,
            null,
            { _: qq.a_2, _: nq.a_2 -> SecondServiceImpl() },
            gq.d_2.Factory,
            emptyList()
        )

        val holder2 = jq.a_2(definition2)
        module.g(holder2)
        mq.a_2.a(gq.e_2(module, holder2), null)
    }
}
