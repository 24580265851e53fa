/*
 * Converts a network nav bar model into the app's NavBar, using empty text for a null title or
 * subtitle and turning the back and close flags into leading and trailing button types.
 */
package navbar.mapping

import app.navbar.NavBar
import app.navbar.NavBar.ButtonType
import com.lanmevia.ralvelio.nav_bar.model.NavBarNet

internal class NavBarNetMapper {

    fun toNavBar(
        navBarNet: NavBarNet,
    ): NavBar {
        return NavBar(
            id = navBarNet.id,
            title = navBarNet.props.title.orEmpty(),
            subtitle = navBarNet.props.subtitle.orEmpty(),
            leadingButton = if (navBarNet.props.hasBackButton) ButtonType.BACK else ButtonType.NONE,
            trailingButton = if (navBarNet.props.hasCloseButton) ButtonType.CLOSE else ButtonType.NONE,
        )
    }
}
