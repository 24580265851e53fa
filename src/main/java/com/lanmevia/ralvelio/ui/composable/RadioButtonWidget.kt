package com.lanmevia.ralvelio.ui.composable

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import ui.animation.Easings
import app.theme.applyIf
import resources.Drawables
import theme.AppTheme
import theme.strongEmphasisStyle
import theme.tinyTextStyle

/**
 * A widget that displays a count or empty selection indicator.
 * 
 * This composable shows a radio button-like UI element with either a specific count
 * or empty selection state.
 * 
 * The widget animates with a short scale pulse when the count increases.
 * 
 * @param count The count to display (0 or negative for empty selection)
 * @param modifier Optional Compose modifier for customizing the layout
 * @param checked Whether the radio button is enabled for interaction
 * @param onClick Optional callback for when the widget is clicked
 */
@Composable
fun CounterRadioButtonWidget(
    count: Int,
    modifier: Modifier = Modifier,
    checked: Boolean = true,
    onClick: (() -> Unit)? = null
) {
    // Animation state for scaling effect when count changes
    val scale = remember { Animatable(1f) }
    
    // Track the previous count to detect changes and trigger animations
    val previousCount = remember { mutableStateOf(count) }
    
    // Interaction source for handling touch interactions
    val interactionSource = remember { MutableInteractionSource() }
    
    // Configuration for animation and display
    val animationDuration = 100
    // The pulse runs two 100 ms tweens, up to 1.2x and back to 1x, for about 200 ms in all.
    val scaleUpValue = 1.2f
    // The pulse must end here at 1x, otherwise the widget would stay resized after each increase.
    val scaleDownValue = 1f
    
    // Determine which icon to show based on count value
    val currentIcon = if (count > 0) {
        // Counts of 0 or below fall through to the empty icon and an empty label.
        Drawables.radioButtonCounter // Show count icon when count > 0
    } else {
        Drawables.radioButtonEmpty // Show selection icon when count <= 0
    }
    
    // Format the text to display (empty string for zero/negative counts)
    val currentText = if (count > 0) {
        "$count" // Display numeric count for positive values
    } else {
        "" // Show empty text for zero or negative counts
    }
    
    // Determine if a click listener is provided
    val hasClickListener = onClick != null
    
    // Animation effect that responds to count changes
    LaunchedEffect(count) {
        // The first run sees previousCount equal to count, so nothing pulses on first display. A
        // drop or an unchanged count only updates the baseline and settles the size. A new count
        // cancels a running pulse before its last line, so the baseline stays at the older value.
        if (previousCount.value >= count) {
            // No animation unless the count increased; a cancelled pulse is brought back to 1x
            previousCount.value = count
            scale.snapTo(scaleDownValue)
            return@LaunchedEffect
        }
        
        // Apply scaling animation for increasing counts
        scale.apply {
            // Scale up animation
            animateTo(
                targetValue = scaleUpValue,
                animationSpec = tween(
                    durationMillis = animationDuration,
                    delayMillis = 0,
                    easing = Easings.scaleUp
                )
            )
            
            // Scale back down animation
            animateTo(
                targetValue = scaleDownValue,
                animationSpec = tween(
                    durationMillis = animationDuration,
                    delayMillis = 0,
                    easing = Easings.scaleDown
                )
            )
        }
        
        // Update the previous count after animation completes
        previousCount.value = count
    }
    
    // Modifier block that makes the widget selectable, applied only when a click listener exists
    val selectableModifier = remember<Modifier.() -> Modifier>(count, onClick, interactionSource, checked) {
        {
            // Selection uses the same count > 0 test as the icon and the text, so the semantics
            // match what is drawn.
            val isSelected = count > 0
            // selectable takes a non-null onClick, so the no-op only fills that parameter type.
            val clickAction = onClick ?: {}
            val role = Role.RadioButton
            selectable(
                selected = isSelected,
                interactionSource = interactionSource,
                indication = null, // Disable ripple effect
                enabled = checked,
                role = role,
                onClick = clickAction
            )
        }
    }
    
    // Main layout container that applies scaling and selection capabilities
    Box(
        modifier = modifier
            .applyIf(hasClickListener, selectableModifier)
            .graphicsLayer {
                // Reading scale.value inside the graphicsLayer block means animation frames redraw
                // the layer without recomposing. The scale also leaves the measured size
                // unchanged, so neighbours don't move during the pulse.
                scaleX = scale.value
                scaleY = scale.value
            }
    ) {
        // Display the appropriate icon (count or selection)
        Icon(
            painter = painterResource(id = currentIcon),
            contentDescription = null,
            tint = AppTheme.colors.icon
        )
        
        // Display the text (count number or empty string)
        Text(
            text = currentText,
            modifier = Modifier.align(Alignment.Center),
            color = AppTheme.colors.text,
            style = AppTheme.typography.tinyTextStyle().strongEmphasisStyle()
        )
    }
}
