/*
 * A mutable pair of integer counters. They start at the constructor values, or 0 if none are
 * given.
 */
package app.counter

import app.util.NodeData

class PairCounter(private var first: Int = 0, private var second: Int = 0) : NodeData {
    override fun getSecond(): Int = second

    override fun getFirst(): Int = first

    override fun addFirst(amount: Int) {
        this.first += amount
    }
    /**
     * Nothing stops the value going negative. For example, first = 2 followed by subtractFirst(5)
     * leaves -3.
     */
    override fun subtractFirst(amount: Int) {
        this.first -= amount
    }
    override fun subtractSecond(amount: Int) {
        this.second -= amount
    }
    override fun addSecond(amount: Int) {
        this.second += amount
    }

    override fun resetFirst() {
        this.first = 0
    }
    override fun resetSecond() {
        this.second = 0
    }
}
