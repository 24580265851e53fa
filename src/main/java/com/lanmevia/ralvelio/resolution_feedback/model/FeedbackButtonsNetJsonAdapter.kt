package com.lanmevia.ralvelio.resolution_feedback.model

import Je.h_2
import Je.m
import Je.r_2
import Je.u_2

import com.squareup.moshi.internal.Util

public class FeedbackButtonsNetJsonAdapter(moshi: u_2) : h_2<FeedbackButtonsNet>() {
  /**
   * Keep this order in step with the branches in b: 0 is positive, 1 is negative.
   */
  private val options: m.a_2 = m.a_2.a("positive", "negative")

  private val stringAdapter: h_2<String> = moshi.f(String::class.java, emptySet(),
      "positive")

  public override fun b(reader: m): FeedbackButtonsNet {
    var positive: String? = null
    var negative: String? = null
    reader.b()
    while (reader.i()) {
      when (reader.N(options)) {
        // A null value throws here, while an absent key throws after the loop. A repeated key
        // keeps its last value.
        0 -> positive = stringAdapter.b(reader) ?: throw Util.x("positive",
            "positive", reader)
        1 -> negative = stringAdapter.b(reader) ?: throw Util.x("negative",
            "negative", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.n0()
          reader.o0()
        }
      }
    }
    reader.d()
    // A field still null here means its key never appeared.
    return FeedbackButtonsNet(
        positive = positive ?: throw Util.o("positive", "positive", reader),
        negative = negative ?: throw Util.o("negative", "negative", reader)
    )
  }

  public override fun g(writer: r_2, value_: FeedbackButtonsNet?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.q("positive")
    stringAdapter.g(writer, value_.positive)
    writer.q("negative")
    stringAdapter.g(writer, value_.negative)
    writer.k()
  }

  /**
   * 40 = 21 for "GeneratedJsonAdapter(" + 18 for the class name + 1 for ')'.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("FeedbackButtonsNet").append(')')
  }
}
