/*
 * Holds ready-made composable lambdas for previewing a screen in different states: a centered
 * spinner placed inside given padding, and calls to RalveLioScreenPreview with failure, loading
 * and success data. The success lambda assembles a full PageUiState with a nav bar header, a
 * heading body and a large primary button footer wired to a server action, so each page section
 * has sample content. The lambdas are vals of a singleton object, created once and reused by every
 * caller.
 */
package app.support.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.button.model.ButtonUiState
import app.heading.HeadingUiState
import app.navbar.NavBarUiState
import page.PageUiState
import actions.ActionUiState
import app.theme.DataState
import com.lanmevia.ralvelio.ui.composable.ButtonSize
import com.lanmevia.ralvelio.ui.composable.ButtonType
import com.lanmevia.ralvelio.ui.composable.SpinnerWidget
import feedback.UiEvent

internal object RalveLioSingletons {
    /**
     * Padding from the caller is applied after fillMaxWidth, so the spinner is centered within the
     * padded area; height wraps the spinner, so Center only has visible effect horizontally.
     */
    val screenPreview: @Composable (PaddingValues) -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().padding(it),
            contentAlignment = Alignment.Center,
        ) {
            SpinnerWidget()
        }
    }

    /**
     * Wraps a plain Exception with a fixed message in DataState.Failure so RalveLioScreenPreview
     * takes its failure branch.
     */
    val errorPreview: @Composable () -> Unit = {
        RalveLioScreenPreview(
            state = DataState.Failure(
                exception = Exception("Error"),
            ),
        )
    }
    /**
     * Passes Loading, so this renders whatever RalveLioScreenPreview shows while loading.
     */
    val emptyPreview: @Composable () -> Unit = {
        RalveLioScreenPreview(
            state = DataState.Loading,
        )
    }

    /**
     * The bare null after footer is a positional argument among named ones, which Kotlin only
     * accepts in its own position, so it fills the fourth parameter of PageUiState's constructor.
     * The button event pairs a ServerActionUiState actionId with a separate buttonId, and both
     * tree modes are off in the shared state.
     */
    val contentPreview: @Composable () -> Unit = {
        RalveLioScreenPreview(
            state = DataState.Success(
                data = PageUiState(
                    header = listOf(
                        NavBarUiState(
                            id = "id",
                            name = "Support",
                            description = "Order #1323211",
                            backButtonUiState = NavBarUiState.ButtonUiState.BackButtonUiState(
                                event = UiEvent.OnBackButtonClicked,
                            ),
                            closeButtonUiState = NavBarUiState.ButtonUiState.CloseButtonUiState(
                                event = UiEvent.OnCloseButtonClicked,
                            ),
                        ),
                    ),
                    body = listOf(
                        HeadingUiState(
                            id = "id",
                            title = "",
                            text = "Something was missing",
                        ),
                    ),
                    footer = listOf(
                        ButtonUiState(
                            id = "id",
                            text = "Request refund",
                            type = ButtonType.PRIMARY,
                            size = ButtonSize.LARGE,
                            event = UiEvent.ActionEvent.OnButtonClicked(
                                action = ActionUiState.ServerActionUiState(
                                    actionId = "actionId",
                                ),
                                buttonId = "buttonId",
                            ),
                        ),
                    ),
                    null,
                    analyticsMetadata = PageUiState.AnalyticsMetadata(
                        pageId = "pageId",
                        sessionId = "sessionId",
                        isNewSession = true,
                        slug = "nodeSlug",
                        pageIncrement = 1,
                    ),
                    sharedState = PageUiState.ComponentsSharedUiState(
                        decisionTreeMode = false,
                        plainTreeMode = false,
                    ),
                ),
            ),
        )
    }
}
