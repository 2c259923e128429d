package nl.obleria.npo.presentation.update.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import nl.obleria.npo.R

/**
 * The More menu's last row while an update is available; a tap starts the update.
 */
@Composable
fun UpdateBanner(onClick: () -> Unit) {
    Text(
        text = stringResource(R.string.update_banner_title),
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(dimensionResource(R.dimen.spacing_default)),
    )
}
