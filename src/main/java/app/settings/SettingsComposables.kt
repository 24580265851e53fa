/*
 * Groups composable lambdas for a settings screen. Three run with a g0.c_2 receiver: one shows
 * Loading, and two pass a modifier to a, the first a fixed 16 dp height and the second built from
 * T_2.d(). The preview draws the settings content inside a padded box on the theme's surface
 * colour.
 */
package app.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import f0.T_2
import f0.a
import f0.d
import app.language.LanguageOption
import language.LanguageSettings
import o0.Y_2
import theme.getColors
import ui.Loading

object SettingsComposables {
    val headerItem: @Composable g0.c_2.() -> Unit = {
        Loading()
    }

    val spacerItem: @Composable g0.c_2.() -> Unit = {
        a(
          Modifier.height(16.dp)
        )
    }

    val insetsSpacerItem: @Composable g0.c_2.() -> Unit =
        {
            a(
              Modifier.a(T_2.d())
            )
        }

    // Preview with a single Finnish language option
    val previewContent: @Composable () -> Unit =
        {
            Box(
              modifier = Modifier
                  .background(color = Y_2.getColors().palette.surface)
                  .padding(
                    all = 8.dp,
                  )
            ) {
                // Empty lambdas fill both callback parameters, so taps in the preview have no
                // effect.
                RenderSettingsContent(
                  LanguageSettings.Loaded(
                    listOf(
                      LanguageOption.Language(
                        "\ud83c\uddeb\ud83c\uddee Finnish",
                      )
                    )
                  ),
                  {},
                  {},
                )
            }
        }
}
