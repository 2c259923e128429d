/*
 * Renders a maintenance banner as one Compose row. The row holds a bold title, an optional
 * subtitle that can end in an underlined tappable link, and an optional close button. Screen
 * readers get one description for the whole row, built from the title and subtitle. A tap on the
 * subtitle calls onClick, and a tap on the close icon calls onClose.
 */
package nl.obleria.npo.presentation.maintenancemessage.ui

import accessibility.contentDescriptionOf
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import designsystem.BannerTextColor
import designsystem.DesignSystem
import nl.obleria.npo.presentation.ui.theme.NpoRadioTheme
import resources.R

/**
 * Both callbacks default to no-ops, so the caller only needs to pass a title. buttonText is never
 * shown; when it is non-blank, the link text from R.string.maintenance_link is appended instead.
 */
@Composable
public fun MaintenanceMessage(
    title: String,
    buttonText: String? = null,
    subtitle: String? = null,
    isCloseable: Boolean = false,
    onClick: () -> Unit = {},
    onClose: () -> Unit = {},
) {
    NpoRadioTheme {
        // The Context is read here because the semantics lambda below is not composable and cannot
        // read LocalContext itself.
        val context = LocalContext.current

        // The whole banner is announced as one description; the title itself is hidden below.
        Row(
            modifier = Modifier
                .semantics {
                    contentDescription = contentDescriptionOf(
                        context,
                        title,
                        subtitle
                    )
                }
                .background(DesignSystem.colors.maintenanceMessageBackground)
                .padding(dimensionResource(R.dimen.spacing_default))
                .safeDrawingPadding(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This column is the only weighted child, so it fills all the width the close button
            // leaves, whatever the weight value.
            Column(
                modifier = Modifier.weight(.1f),
            ) {
                Text(
                    text = title,
                    modifier = Modifier
                        .clearAndSetSemantics { },
                    style = DesignSystem.typography.bodyBold.copy(color = BannerTextColor),
                )

                // With a null or blank subtitle, only the title is shown and buttonText has no
                // effect.
                if (!subtitle.isNullOrBlank()) {
                    if (!buttonText.isNullOrBlank()) {
                        val message = buildAnnotatedString {
                            append(subtitle)
                            // The check looks for a period anywhere in the subtitle. "Storing
                            // bezig." gets a space before the link, and "Storing bezig" gets ". "
                            // before it.
                            append(if (subtitle?.contains(".") == true) " " else ". ")
                            withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                                append(stringResource(id = R.string.maintenance_link))
                            }
                        }

                        // This is resolved outside the semantics block for the same reason the
                        // Context is read early: stringResource must be called from composable
                        // scope.
                        val a11yMessage = stringResource(id = R.string.maintenance_link_description)

                        // The clickable area is the whole paragraph, not just the underlined link.
                        Text(
                            text = message,
                            modifier = Modifier
                                .clickable { onClick() }
                                .semantics {
                                    role = Role.Button
                                    // This description replaces the visible subtitle and link text
                                    // for screen readers.
                                    contentDescription = a11yMessage
                                }
                                .padding(top = dimensionResource(R.dimen.spacing_small)),
                            style = DesignSystem.typography.bodyRegular.copy(color = BannerTextColor),
                        )
                    } else {
                        Text(
                            text = subtitle ?: "",
                            style = DesignSystem.typography.bodyRegular.copy(color = BannerTextColor),
                        )
                    }
                }
            }
            if (isCloseable) {
                // The negative offset moves the button up by one default spacing without changing
                // the row's measured height.
                IconButton(
                    onClick = { onClose() },
                    modifier = Modifier
                        .offset(
                            y = -dimensionResource(id = R.dimen.spacing_default)
                        ),
                    colors = IconButtonDefaults.iconButtonColors(
                        containerColor = DesignSystem.colors.transparent
                    )
                ) {
                    // The icon has no description of its own, so the button carries no spoken
                    // label.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = null
                    )
                }
            }
        }
    }
}
