// Stand-in for the on-device language identification library, which no registry reached here serves.
// It has the members the SDK calls and a small detector of its own: the script of the letters,
// then, for Latin script, the most frequent common words. "und" when nothing decides.
package com.google.mlkit.nl.languageid

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object LanguageIdentification {
    @JvmStatic
    fun getClient(): LanguageIdentifier = LanguageIdentifier()
}

class LanguageIdentifier internal constructor() {

    /**
     * The Task is already complete when returned, whereas ML Kit's client identifies the text in
     * the background and completes its Task later.
     */
    fun identifyLanguage(text: String): Task<String> = Tasks.forResult(identify(text))

    internal fun identify(text: String): String {
        val scripts = text.filter(Char::isLetter).groupingBy { Character.UnicodeScript.of(it.code) }.eachCount()
        val script = scripts.maxByOrNull { it.value }?.key ?: return UNDETERMINED
        if (script != Character.UnicodeScript.LATIN) {
            if (script == Character.UnicodeScript.HAN && (scripts[Character.UnicodeScript.HIRAGANA] ?: 0) + (scripts[Character.UnicodeScript.KATAKANA] ?: 0) > 0) return "ja"
            // Each script gives a single language here, so all Cyrillic text is "ru", whereas ML
            // Kit also tells apart other languages written in one script.
            return SCRIPTS[script] ?: UNDETERMINED
        }
        val words = text.lowercase().split(Regex("[^\\p{L}']+")).filter(String::isNotEmpty)
        val scores = COMMON_WORDS.mapValues { (_, common) -> words.count { it in common } }
        val best = scores.maxByOrNull { it.value } ?: return UNDETERMINED
        return if (best.value > 0 && scores.values.count { it == best.value } == 1) best.key else UNDETERMINED
    }

    private companion object {
        const val UNDETERMINED = "und"

        val SCRIPTS = mapOf(
            Character.UnicodeScript.ARABIC to "ar", Character.UnicodeScript.CYRILLIC to "ru",
            Character.UnicodeScript.GREEK to "el", Character.UnicodeScript.HEBREW to "he",
            Character.UnicodeScript.HAN to "zh", Character.UnicodeScript.HIRAGANA to "ja",
            Character.UnicodeScript.KATAKANA to "ja", Character.UnicodeScript.HANGUL to "ko",
            Character.UnicodeScript.THAI to "th", Character.UnicodeScript.DEVANAGARI to "hi",
        )

        val COMMON_WORDS = mapOf(
            "en" to setOf("the", "and", "is", "are", "you", "my", "i", "to", "of", "it", "was", "not", "where", "what", "have", "this",
                "your", "we", "our", "will", "can", "be", "for", "with", "within", "on", "at", "that", "from", "by", "has", "do",
                "please", "thanks", "thank", "hello", "order", "when", "how", "there", "here", "would", "could", "just"),
            "es" to setOf("el", "la", "los", "las", "y", "es", "mi", "que", "de", "no", "donde", "está", "por", "pedido", "hola"),
            "fr" to setOf("le", "la", "les", "et", "est", "je", "mon", "ma", "que", "pas", "de", "où", "bonjour", "une", "commande"),
            "de" to setOf("der", "die", "das", "und", "ist", "ich", "mein", "nicht", "wo", "ein", "eine", "bestellung", "hallo"),
            "pt" to setOf("o", "os", "e", "é", "eu", "meu", "não", "onde", "está", "um", "uma", "pedido", "olá"),
            "it" to setOf("il", "lo", "gli", "e", "è", "io", "mio", "non", "dove", "un", "una", "ordine", "ciao"),
            "nl" to setOf("de", "het", "en", "is", "ik", "mijn", "niet", "waar", "een", "bestelling", "hallo"),
        )
    }
}
