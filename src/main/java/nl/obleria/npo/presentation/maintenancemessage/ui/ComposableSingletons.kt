/*
 * Holds one reusable composable lambda that draws the maintenance message icon, with a localized
 * content description and a white tint from the theme colours.
 */
package nl.obleria.npo.presentation.maintenancemessage.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import resources.R
import theme.BaseColors

internal object ComposableSingletons {
    val maintenanceMessageIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.maintenance_message_icon),
            contentDescription = stringResource(R.string.maintenance_message_icon_description),
            tint = Color(BaseColors.getWhite().toULong())
        )
    }
}
