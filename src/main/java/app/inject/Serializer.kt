package app.inject

import kotlinx.serialization.json.Json

/**
 * Encodes and decodes the capture workflow's data with [json].
 */
class Serializer(private val json: Json)
