package app.theme

import b1.d_2

fun d_2.inlineIcons(requests: Eo.ItemsWrapper<InlineIconSpec>): InlinedTextIcon {
    val content = LinkedHashMap<String, Any>()
    var text = this
    // Each request rewrites the text left by the previous one, and ids take the request's
    // position, so content keys never repeat.
    requests.forEachIndexed { index, request ->
        val inlined = createInlinedIcon(text, request, "inlinedIcon$index")
        text = inlined.text
        content.putAll(inlined.content)
    }
    return InlinedTextIcon(text, content)
}

private fun createInlinedIcon(text: d_2, spec: InlineIconSpec?, iconId: String): InlinedTextIcon {
    // No icon content can be built for a spec, so every request fails here.
    throw NullPointerException()
}
