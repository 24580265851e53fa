package app.theme

import Kp.k_2
import Kp.n_2
import Kp.q_2
import Kp.r_2
import Kp.t_2
import Kp.y_2
import b1.d_2
import b1.z_2
import g1.A_2
import g1.v_2

/**
 * Parses [this] string as markdown into an annotated string, styling links with [linkColor].
 * Surrounding whitespace is trimmed from the result.
 */
fun String.parseMarkdown(
    linkColor: Long,
): d_2 {
    val root = Lp.e_2.a().g().c(this)

    val builder = d_2.a_2()
    // Throws NullPointerException if the parse returns null.
    builder.appendNode(root!!, linkColor)
    return builder.n().trim() as d_2
}

private fun r_2.collectNextSiblings(): List<r_2> {
    val result = ArrayList<r_2>()

    var node = f()
    while (node != null) {
        result.add(node)
        node = node.f()
    }

    return result
}

private fun r_2.collectPreviousSiblings(): List<r_2> {
    val result = ArrayList<r_2>()

    var node = g()
    while (node != null) {
        result.add(node)
        node = node.g()
    }

    return result
}

private fun d_2.a_2.appendChildren(root: r_2, linkColor: Long) {
    var node = root.c()
    while (node != null) {
        appendNode(node, linkColor)

        node = node.e()
    }
}

private const val MarkdownUrlTag = "MarkdownUrlTag"

private fun d_2.a_2.appendNode(
    node: r_2,
    linkColor: Long,
) {
    when (node) {
        is Kp.f_2 -> {
            // The index from m reaches k in finally, so it runs even when appending children
            // throws.
            val styleIndex = m(z_2(fontStyle = v_2.b.a()))
            try {
                appendChildren(node, linkColor)
            } finally {
                k(styleIndex)
            }
        }

        is y_2 -> {
            val styleIndex = m(z_2(fontWeight = A_2.b.a()))
            try {
                appendChildren(node, linkColor)
            } finally {
                k(styleIndex)
            }
        }

        is Kp.z_2 -> {
            i(node.o())
            appendChildren(node, linkColor)
        }

        is Kp.v_2 -> i(" ")
        is Kp.h_2 -> append('\n')
        is k_2 -> {
            // Inline HTML is only honoured as a line break tag.
            val html = node.o().filter { !it.isWhitespace() }
            // Whitespace is stripped first, so "<br />" and "<br/>" both give a line break.
            if (html == "<br/>") append('\n')
        }

        is n_2 -> {
            val styleIndex = m(
                z_2(
                    linkColor, textDecoration = m1.k_2.b.d(),
                    fontWeight = A_2.b.c()
                )
            )
            // j runs after the children and before k, and k still runs if appending throws.
            try {
                l(MarkdownUrlTag, node.o())
                appendChildren(node, linkColor)
                j()
            } finally {
                k(styleIndex)
            }
        }

        is q_2 -> {
            // The prefix depends on later siblings: any c_2 gives a bullet, otherwise a later t_2
            // gives a number, and with neither there is no prefix.
            if (node.collectNextSiblings().any { it is Kp.c_2 }) {
                i("• ")
            } else {
                if (node.collectNextSiblings().any { it is t_2 }) {
                    val list = (node.collectNextSiblings().first { it is t_2 } as t_2)
                    val start = list.r()
                    // With start 1 and two earlier q_2 siblings this writes "3. ".
                    val index = start + node.collectPreviousSiblings().filterIsInstance<q_2>().size

                    i("$index. ")
                }
            }
            appendChildren(node, linkColor)
            // Every q_2 ends with its own line break.
            append('\n')
        }

        else -> appendChildren(node, linkColor)
    }
}
