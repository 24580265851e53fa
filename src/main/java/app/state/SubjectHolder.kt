/*
 * Holds one BehaviorSubject seeded with StreamState.Initial, so each new subscriber first receives
 * the latest value.
 */
package app.state

import app.stream.StreamState
import io.reactivex.rxjava3.subjects.BehaviorSubject

class SubjectHolder {

    val subject = BehaviorSubject.createDefault(StreamState.Initial)
}
