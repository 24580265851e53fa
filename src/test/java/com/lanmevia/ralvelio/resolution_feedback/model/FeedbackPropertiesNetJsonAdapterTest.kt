/*
 * Reads server-shaped JSON with the adapter Moshi resolves for FeedbackPropertiesNet and checks
 * that snake_case keys land on their fields. It then writes the result back and reads it again.
 * Finally it checks that a renamed required key, or a null required value, fails with a
 * JsonDataException naming its JSON path.
 */
package com.lanmevia.ralvelio.resolution_feedback.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The hand-written adapters, found by Moshi through @JsonClass as the support layer's Moshi finds them. */
class FeedbackPropertiesNetJsonAdapterTest {

    private val adapter = Moshi.Builder().build().adapter(FeedbackPropertiesNet::class.java)

    /**
     * The unknown key holds an array, so reading has to skip a whole nested value that no field
     * takes.
     */
    private val response = """
        {"content": {"default": "Was this helpful?", "post_positive_feedback": "Glad to hear",
                     "post_negative_feedback": "Sorry", "pre_negative_feedback": "What went wrong?",
                     "unknown": [1, 2]},
         "feedback_buttons": {"positive": "Yes", "negative": "No"},
         "negative_feedback_options": [{"id": "slow", "content": "Too slow"}, {"id": "wrong", "content": "Wrong answer"}]}
    """

    @Test
    fun readsServerResponseAndWritesItBack() {
        val properties = adapter.fromJson(response)!!

        assertEquals("What went wrong?", properties.content.preNegativeFeedbackContent)
        assertEquals(FeedbackButtonsNet(positive = "Yes", negative = "No"), properties.feedbackButtonsNet)
        assertEquals(listOf("slow", "wrong"), properties.feedbackOptions.map { it.id })
        // Getting an equal object after toJson and fromJson shows that what is written is enough
        // to rebuild every field that was read.
        assertEquals(properties, adapter.fromJson(adapter.toJson(properties)))
    }

    @Test
    fun missingOrNullRequiredFieldsFail() {
        val missing = assertThrows(JsonDataException::class.java) {
            adapter.fromJson(response.replace("\"negative\": \"No\"", "\"other\": \"No\""))
        }
        assertEquals("Required value 'negative' missing at \$.feedback_buttons", missing.message)
        val nulled = assertThrows(JsonDataException::class.java) {
            // This nulls the first option's content, which is why the expected path has [0].
            adapter.fromJson(response.replace("\"Too slow\"", "null"))
        }
        assertEquals("Non-null value 'content' was null at \$.negative_feedback_options[0].content", nulled.message)
    }
}
