/*
 * Holds five composable lambdas as fields of a singleton object, so each is created once when the
 * object is first loaded and the same instance is reused by every caller. The first three emit
 * vertical spacers of 32, 8 and 8 dp as lazy-list items. The fourth draws one CalneNexComponent
 * for a given item, and the fifth builds a fixed example Section with one button and two cards,
 * passing the fourth lambda into it. Each body opens a trace event only while tracing is running
 * and closes it at the end. All but the fourth can skip their body through skipToGroupEnd when the
 * change-flag check passes and the composer is skipping.
 */
package section.composable

import actions.ActionUiState.ServerActionUiState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.asset.ParcelableMediaAsset
import app.button.model.ButtonUiState
import com.lanmevia.ralvelio.ui.composable.ButtonSize
import com.lanmevia.ralvelio.ui.composable.ButtonType
import csat.BraveVexState
import feedback.ActionEvent
import calnenex.CalneNexComponent
import app.orderinfo.CalneNexUiState
import support.section.SectionUiState

object SectionComponentSingletons {
    /**
     * Adds 32 dp of vertical gap as a lazy-list item; the LazyItemScope receiver is accepted to
     * fit the item signature but is never used.
     */
    val lambda1 =
        composableLambdaInstance(
            2025078543,
            false,
        ) { _: LazyItemScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                // Jumping to the group end leaves the Spacer from the previous composition in
                // place without re-running the body, which is only correct because the body
                // depends on no inputs.
                composer.skipToGroupEnd()
            } else {
                // traceEventStart runs only while a trace is in progress, and the matching
                // traceEventEnd below checks the same condition, so start and end calls stay
                // paired.
                if (isTraceInProgress()) {
                    traceEventStart(2025078543, changed, -1, "com.lanmevia.ralvelio.section.composable.ComposableSingletons\$SectionComponentKt.lambda-1.<anonymous> (SectionComponent.kt:69)")
                }
                Spacer(Modifier.height(32.dp), composer, 6)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * Same structure as lambda1 but with an 8 dp gap; lambda3 produces identical output and is
     * kept as a separate instance.
     */
    val lambda2 =
        composableLambdaInstance(
            -563873468,
            false,
        ) { _: LazyItemScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(-563873468, changed, -1, "com.lanmevia.ralvelio.section.composable.ComposableSingletons\$SectionComponentKt.lambda-2.<anonymous> (SectionComponent.kt:139)")
                }
                Spacer(Modifier.height(8.dp), composer, 6)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function3<LazyItemScope, Composer, Int, Unit>

    val lambda3 =
        composableLambdaInstance(
            544941731,
            false,
        ) { _: LazyItemScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(544941731, changed, -1, "com.lanmevia.ralvelio.section.composable.ComposableSingletons\$SectionComponentKt.lambda-3.<anonymous> (SectionComponent.kt:153)")
                }
                Spacer(Modifier.height(8.dp), composer, 6)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * Renders a single item through CalneNexComponent; lambda5 hands this lambda to Section, so it
     * serves as the renderer for that section's cards.
     */
    val lambda4 =
        composableLambdaInstance(
            1324331983,
            false,
        ) { item: BraveVexState, composer: Composer, changed: Int ->
            if (isTraceInProgress()) {
                traceEventStart(1324331983, changed, -1, "com.lanmevia.ralvelio.section.composable.ComposableSingletons\$SectionComponentKt.lambda-4.<anonymous> (SectionComponent.kt:219)")
            }
            // This lambda has no skip check, so it renders on every invocation. The cast requires
            // every item passed here to be an CalneNexUiState; any other BraveVexState
            // throws ClassCastException. The empty handler means card events are dropped.
            CalneNexComponent(
                item as CalneNexUiState,
                { _: ActionEvent ->
                },
                null,
                composer,
                CalneNexUiState.`$stable` or 0x30,
                4,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } as Function3<BraveVexState, Composer, Int, Unit>

    /**
     * Unlike the lazy-item lambdas, this one takes no receiver or item, only the composer and
     * change flags, and uses its own mask in the skip check before building a hard-coded example
     * section.
     */
    val lambda5 =
        composableLambdaInstance(
            212657911,
            false,
        ) { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(212657911, changed, -1, "com.lanmevia.ralvelio.section.composable.ComposableSingletons\$SectionComponentKt.lambda-5.<anonymous> (SectionComponent.kt:164)")
                }
                // The SectionUiState is built inline with a title, one small secondary "See more"
                // button and two cards that differ only in id ("id1", "id2") and nthCard (0 and
                // 1). Every click event targets actionId "actionId", and the event handler passed
                // to Section does nothing, so clicks have no effect here.
                Section(
                    SectionUiState(
                        "id",
                        "Help with an order and other issues",
                        listOf(
                            ButtonUiState(
                                id = "id",
                                text = "See more",
                                type = ButtonType.SECONDARY,
                                size = ButtonSize.SMALL,
                                event = ActionEvent.Interaction.OnButtonClicked(
                                    action = ServerActionUiState(actionId = "actionId"),
                                    inputKey = "id",
                                ),
                            ),
                        ),
                        listOf(
                            CalneNexUiState(
                                id = "id1",
                                title = "Example Grill",
                                subtitle = "12.12.2022 11:13",
                                price = "13,90 €",
                                logo = ParcelableMediaAsset.Unknown(assetRes = -1),
                                showFeedback = true,
                                inputKey = "inputKey",
                                event = ActionEvent.Interaction.OnCalneNexClicked(
                                    action = ServerActionUiState(actionId = "actionId"),
                                    inputKey = "id",
                                    nthCard = 0,
                                ),
                            ),
                            CalneNexUiState(
                                id = "id2",
                                title = "Example Grill",
                                subtitle = "12.12.2022 11:13",
                                price = "13,90 €",
                                logo = ParcelableMediaAsset.Unknown(assetRes = -1),
                                showFeedback = true,
                                inputKey = "inputKey",
                                event = ActionEvent.Interaction.OnCalneNexClicked(
                                    action = ServerActionUiState(actionId = "actionId"),
                                    inputKey = "id",
                                    nthCard = 1,
                                ),
                            ),
                        ),
                    ),
                    { _: ActionEvent ->
                    },
                    null,
                    lambda4,
                    composer,
                    3128,
                    4,
                )
                // Closes the trace event opened before Section, under the same isTraceInProgress
                // check, so the trace stays balanced even when the section composes nothing new.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function2<Composer, Int, Unit>
}
