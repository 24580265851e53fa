package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import org.commonmark.node.BulletList
import org.commonmark.node.Emphasis
import org.commonmark.node.HardLineBreak
import org.commonmark.node.HtmlInline
import org.commonmark.node.Link
import org.commonmark.node.ListItem
import org.commonmark.node.Node
import org.commonmark.node.OrderedList
import org.commonmark.node.SoftLineBreak
import org.commonmark.node.StrongEmphasis
import org.commonmark.node.Text
import org.commonmark.parser.Parser

/**
 * Parses [this] string as markdown into an annotated string, styling links with [linkColor].
 * Surrounding whitespace is trimmed from the result.
 */
fun String.parseMarkdown(
    linkColor: Color,
): AnnotatedString {
    val root = Parser.builder().build().parse(this)

    val builder = AnnotatedString.Builder()
    // Throws NullPointerException if the parse returns null.
    builder.appendNode(root!!, linkColor)
    return builder.toAnnotatedString().trim() as AnnotatedString
}

private fun Node.collectParents(): List<Node> {
    val result = ArrayList<Node>()

    var node = parent
    while (node != null) {
        result.add(node)
        node = node.parent
    }

    return result
}

private fun Node.collectPreviousSiblings(): List<Node> {
    val result = ArrayList<Node>()

    var node = previous
    while (node != null) {
        result.add(node)
        node = node.previous
    }

    return result
}

private fun AnnotatedString.Builder.appendChildren(root: Node, linkColor: Color) {
    var node = root.firstChild
    while (node != null) {
        appendNode(node, linkColor)

        node = node.next
    }
}

private const val MarkdownUrlTag = "MarkdownUrlTag"

private fun AnnotatedString.Builder.appendNode(
    node: Node,
    linkColor: Color,
) {
    when (node) {
        is Emphasis -> {
            // The index from pushStyle reaches pop in finally, so it runs even when appending children
            // throws.
            val styleIndex = pushStyle(SpanStyle(fontStyle = FontStyle.Italic))
            try {
                appendChildren(node, linkColor)
            } finally {
                pop(styleIndex)
            }
        }

        is StrongEmphasis -> {
            val styleIndex = pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
            try {
                appendChildren(node, linkColor)
            } finally {
                pop(styleIndex)
            }
        }

        is Text -> {
            append(node.literal)
            appendChildren(node, linkColor)
        }

        is SoftLineBreak -> append(" ")
        is HardLineBreak -> append('\n')
        is HtmlInline -> {
            // Inline HTML is only honoured as a line break tag.
            val html = node.literal.filter { !it.isWhitespace() }
            // Whitespace is stripped first, so "<br />" and "<br/>" both give a line break.
            if (html == "<br/>") append('\n')
        }

        is Link -> {
            val styleIndex = pushStyle(
                SpanStyle(
                    linkColor, textDecoration = TextDecoration.Underline,
                    fontWeight = FontWeight.SemiBold
                )
            )
            // pop() runs after the children and before pop(styleIndex), which still runs if appending throws.
            try {
                pushStringAnnotation(MarkdownUrlTag, node.destination)
                appendChildren(node, linkColor)
                pop()
            } finally {
                pop(styleIndex)
            }
        }

        is ListItem -> {
            // The prefix depends on the enclosing lists: any BulletList gives a bullet, otherwise the
            // nearest OrderedList gives a number, and with neither there is no prefix.
            if (node.collectParents().any { it is BulletList }) {
                append("• ")
            } else {
                if (node.collectParents().any { it is OrderedList }) {
                    val list = (node.collectParents().first { it is OrderedList } as OrderedList)
                    val start = list.startNumber
                    // With start 1 and two earlier ListItem siblings this writes "3. ".
                    val index = start + node.collectPreviousSiblings().filterIsInstance<ListItem>().size

                    append("$index. ")
                }
            }
            appendChildren(node, linkColor)
            // Every ListItem ends with its own line break.
            append('\n')
        }

        else -> appendChildren(node, linkColor)
    }
}
