/*
 * Holds fixed composable lambdas for outage UI that take no input and share no state. One shows a
 * loading indicator, one fills a button row, and two render OutageStateScreen with a set success
 * model or a loading model.
 */
package outage2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.extensions.ContextExtensions
import app.outage.OutageStateModel
import outage.state.ui.ChatAccessUiModel
import app.strings.CsatStrings
import app.theme.DataState
import com.lanmevia.ralvelio.ui.composable.WoltButtonIcon as ButtonIcon
import com.lanmevia.ralvelio.ui.composable.WoltIconSpace as ButtonSpacer
import com.lanmevia.ralvelio.ui.composable.WoltButtonText as ButtonText
import com.lanmevia.ralvelio.ui.composable.buttonTextModifier

object OutageComposables {

  /**
   * The AnimatedVisibilityScope receiver lets this be passed as AnimatedVisibility content; it
   * draws only Loading.
   */
  val fadeVisibilityLambda: @Composable AnimatedVisibilityScope.() -> Unit = { Loading() }

  /**
   * Weight 1f makes the text take the row's leftover width between the icon and the trailing
   * spacer.
   */
  val buttonContentLambda: @Composable RowScope.() -> Unit = {
    ButtonIcon(ContextExtensions.icon)
    ButtonText(
      text = stringResource(CsatStrings.buttonText),
      modifier = buttonTextModifier(modifier = Modifier.weight(1f))
    )
    ButtonSpacer()
  }

  /**
   * Fixed success state with the outage title and description, and the chat button shown.
   */
  val statusLambda: @Composable () -> Unit = {
    OutageStateScreen(
      model = ChatAccessUiModel(
        value = DataState.Success(
          data = OutageStateModel(
            title = CsatStrings.outageTitle,
            description = CsatStrings.outageDescription,
            isChatButtonVisible = true
          )
        )
      )
    )
  }

  /**
   * This is the same screen as statusLambda but with DataState.Loading, so it supplies no title,
   * description or button flag.
   */
  val settingsLambda: @Composable () -> Unit = {
    OutageStateScreen(
      model = ChatAccessUiModel(value = DataState.Loading)
    )
  }
}
