package app.di7

import app.textblock.TextBlockHtmlMapper
import app.textblock.TextBlockNetMapper
import gq.d_2
import gq.e_2
import rq.c_2

// Registers both text block mappers as factory definitions in the root scope
val module: lq.a_2 = c_2.b(false, { koinModule: lq.a_2 ->
    val scopeRegistry = pq.c_2.e
    val kind = d_2.Factory

    // The factory ignores both lambda arguments, so each mapper is built without dependencies.
    val netMapperFactory = jq.a_2(
        gq.a_2(
            scopeRegistry.a(),
            TextBlockNetMapper::class,
            null,
            { _: qq.a_2, _: nq.a_2 -> TextBlockNetMapper() },
            kind,
            emptyList()
        )
    )
    koinModule.g(netMapperFactory)
    mq.a_2.a(e_2(koinModule, netMapperFactory), null)

    // Same registration as above; the null and the empty list leave it keyed by its class alone.
    val htmlMapperFactory = jq.a_2(
        gq.a_2(
            scopeRegistry.a(),
            TextBlockHtmlMapper::class,
            null,
            { _: qq.a_2, _: nq.a_2 -> TextBlockHtmlMapper() },
            kind,
            emptyList()
        )
    )
    koinModule.g(htmlMapperFactory)
    mq.a_2.a(e_2(koinModule, htmlMapperFactory), null)
}, 1, null)
