package app.text

object EmojiChecker {

    // True when the text is exactly one character outside the Basic Multilingual Plane, as most emoji are.
    fun isSingleEmoji(content: String): Boolean {
        // Plain letters like "ab" also have length 2, hence the surrogate check.
        return content.length == 2 && Character.isSurrogatePair(content[0], content[1])
    }

}
