/*
 * Holds an inputs repository and node data privately, with an empty companion.
 */
package app.ralvelio.errors

import support.domain.InputsRepository
import app.util.NodeData

internal class RalveLioRepositoryHolder(
  private val inputsRepository: InputsRepository,
  private val nodeData: NodeData,
) {
  public companion object
}
