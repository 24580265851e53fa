package com.lanmevia.ralvelio.resolution_feedback.model

import Je.h_2
import Je.m
import Je.r_2
import Je.u_2

import com.squareup.moshi.internal.Util

public class FeedbackOptionNetJsonAdapter(moshi: u_2) : h_2<FeedbackOptionNet>() {
  /**
   * Index 0 is "id" and index 1 is "content", matching the branches below.
   */
  private val options: m.a_2 = m.a_2.a("id", "content")

  private val stringAdapter: h_2<String> = moshi.f(String::class.java, emptySet(),
      "id")

  public override fun b(reader: m): FeedbackOptionNet {
    var id: String? = null
    var content: String? = null
    reader.b()
    while (reader.i()) {
      when (reader.N(options)) {
        // A null value throws, and a repeated key keeps the last value.
        0 -> id = stringAdapter.b(reader) ?: throw Util.x("id", "id", reader)
        1 -> content = stringAdapter.b(reader) ?: throw Util.x("content",
            "content", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.n0()
          reader.o0()
        }
      }
    }
    reader.d()
    // A missing id or content throws here rather than producing a default.
    return FeedbackOptionNet(
        id = id ?: throw Util.o("id", "id", reader),
        content = content ?: throw Util.o("content", "content", reader)
    )
  }

  public override fun g(writer: r_2, value_: FeedbackOptionNet?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.q("id")
    stringAdapter.g(writer, value_.id)
    writer.q("content")
    stringAdapter.g(writer, value_.content)
    writer.k()
  }

  /**
   * 39 = 21 for "GeneratedJsonAdapter(" + 17 for "FeedbackOptionNet" + 1 for ')'.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("FeedbackOptionNet").append(')')
  }
}
