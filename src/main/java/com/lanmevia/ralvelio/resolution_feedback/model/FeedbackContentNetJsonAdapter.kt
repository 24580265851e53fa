package com.lanmevia.ralvelio.resolution_feedback.model

import Je.h_2
import Je.m
import Je.r_2
import Je.u_2

import com.squareup.moshi.internal.Util

public class FeedbackContentNetJsonAdapter(moshi: u_2) : h_2<FeedbackContentNet>() {
  /**
   * Key order must match branches 0 to 3 below.
   */
  private val options: m.a_2 =
      m.a_2.a("default", "post_positive_feedback", "post_negative_feedback",
      "pre_negative_feedback")

  /**
   * One String adapter serves all four fields, since every field is a String.
   */
  private val stringAdapter: h_2<String> = moshi.f(String::class.java, emptySet(),
      "defaultContent")

  public override fun b(reader: m): FeedbackContentNet {
    var defaultContent: String? = null
    var postPositiveFeedbackContent: String? = null
    var postNegativeFeedbackContent: String? = null
    var preNegativeFeedbackContent: String? = null
    reader.b()
    while (reader.i()) {
      when (reader.N(options)) {
        // A null value fails at once and names both the property and the key. A repeated key
        // overwrites the earlier value.
        0 -> defaultContent = stringAdapter.b(reader) ?: throw
            Util.x("defaultContent", "default", reader)
        1 -> postPositiveFeedbackContent = stringAdapter.b(reader) ?:
            throw Util.x("postPositiveFeedbackContent", "post_positive_feedback",
            reader)
        2 -> postNegativeFeedbackContent = stringAdapter.b(reader) ?:
            throw Util.x("postNegativeFeedbackContent", "post_negative_feedback",
            reader)
        3 -> preNegativeFeedbackContent = stringAdapter.b(reader) ?:
            throw Util.x("preNegativeFeedbackContent", "pre_negative_feedback", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.n0()
          reader.o0()
        }
      }
    }
    reader.d()
    // Each key absent from the object leaves its field null, so construction throws before any
    // partly filled instance exists.
    return FeedbackContentNet(
        defaultContent = defaultContent ?: throw Util.o("defaultContent", "default",
                reader),
        postPositiveFeedbackContent = postPositiveFeedbackContent ?: throw
                Util.o("postPositiveFeedbackContent", "post_positive_feedback",
        reader),
        postNegativeFeedbackContent = postNegativeFeedbackContent ?: throw
                Util.o("postNegativeFeedbackContent", "post_negative_feedback",
        reader),
        preNegativeFeedbackContent = preNegativeFeedbackContent ?: throw
                Util.o("preNegativeFeedbackContent", "pre_negative_feedback", reader)
    )
  }

  /**
   * All four keys are always written, in this fixed order, whatever order they were read in.
   */
  public override fun g(writer: r_2, value_: FeedbackContentNet?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.q("default")
    stringAdapter.g(writer, value_.defaultContent)
    writer.q("post_positive_feedback")
    stringAdapter.g(writer, value_.postPositiveFeedbackContent)
    writer.q("post_negative_feedback")
    stringAdapter.g(writer, value_.postNegativeFeedbackContent)
    writer.q("pre_negative_feedback")
    stringAdapter.g(writer, value_.preNegativeFeedbackContent)
    writer.k()
  }

  /**
   * 40 = 21 for "GeneratedJsonAdapter(" + 18 for "FeedbackContentNet" + 1 for ')'.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("FeedbackContentNet").append(')')
  }
}
