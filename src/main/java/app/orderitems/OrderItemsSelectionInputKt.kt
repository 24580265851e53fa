/*
 * Shows a scrollable list of order items, where each tap on a row raises that item's count,
 * followed by a free-text comment field, and reports the whole selection upward.
 * OrderItemsSelectionInputComponent remembers two states, a map from item id to count and the
 * comment text, and passes them to the LazyListScope extension that builds the rows and the
 * comment item. Each count change or comment edit updates those states first and then calls
 * emitSelectionChanged. That call sends one UiEvent.OnInputChanged carrying the full map and the
 * comment under uiState.inputKey. Counts start empty and are never seeded from uiState.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.orderitems

import strings.CsatStrings
import app.orderitems3.OrderItemsSelectionInputUiState
import app.orderitems3.OrderItemsSelectionInputUiState.OrderItemUiState
import app.theme.MaxLinesInputFilter
import com.lanmevia.ralvelio.ui.composable.AddRemoveButton
import com.lanmevia.ralvelio.ui.composable.ClearButton
import com.lanmevia.ralvelio.ui.composable.CounterRadioButtonWidget
import com.lanmevia.ralvelio.ui.composable.FadeAnimatedVisibility
import com.lanmevia.ralvelio.ui.composable.TextInputWidget
import feedback.UiEvent
import input.InputData
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import theme.AppTheme
import theme.captionStyle
import theme.emphasisStyle
import theme.primaryStyle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

@Composable
fun OrderItemsSelectionInputComponent(
    uiState: OrderItemsSelectionInputUiState,
    onUiEvent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // decrementQuantity removes a key when its count falls to zero, and toIntOrZero reads an
    // absent key as zero.
    val itemQuantities = remember { mutableStateOf(emptyMap<String, Int>()) }
    // This state is held outside the lazy item. If the comment item is disposed while scrolled
    // away, Comment is rebuilt from this value when it returns.
    val comment = remember { mutableStateOf("") }

    LazyColumn(
        modifier = modifier,
        state = rememberLazyListState(),
        content = { orderItemsSelectionInputComponent(uiState, onUiEvent, itemQuantities, comment) }
    )
}

/**
 * The callbacks read quantities.value and comment.value only when an event fires, so each change
 * builds on the latest map and text, not on values captured at composition.
 */
fun LazyListScope.orderItemsSelectionInputComponent(
    uiState: OrderItemsSelectionInputUiState,
    onUiEvent: (UiEvent) -> Unit,
    quantities: MutableState<Map<String, Int>>,
    comment: MutableState<String>
) {
    item { Spacer(Modifier.height(8.dp)) }
    // Each row passes its own item.maxSelection as the cap for incrementQuantity.
    items(uiState.items) { item ->
        OrderItemComponent(
            item = item,
            quantity = toIntOrZero(quantities.value[item.id]),
            onIncrease = { id ->
                quantities.value = incrementQuantity(quantities.value, id, item.maxSelection)
                emitSelectionChanged(onUiEvent, uiState, quantities, comment)
            },
            onDecrease = { id ->
                quantities.value = decrementQuantity(quantities.value, id)
                emitSelectionChanged(onUiEvent, uiState, quantities, comment)
            }
        )
    }
    item { Spacer(Modifier.height(26.dp)) }
    item {
        // initialText is read only when Comment first enters composition, so later writes to
        // comment.value do not reset the text being edited.
        Comment(
            placeholder = uiState.commentPlaceholder,
            initialText = comment.value,
            onValueChange = { newText ->
                comment.value = newText
                emitSelectionChanged(onUiEvent, uiState, quantities, comment)
            }
        )
    }
}

@Composable
private fun Comment(placeholder: String, initialText: String, onValueChange: (String) -> Unit = {}) {
    // The remember has no key, so the local TextFieldValue keeps its cursor and selection across
    // recompositions and ignores a new initialText.
    var text by remember { mutableStateOf(TextFieldValue(initialText)) }
    val interactionSource = remember { MutableInteractionSource() }
    // The clear button below is composed only while this field is focused.
    val isInputFocused = interactionSource.collectIsFocusedAsState().value

    TextInputWidget(
        placeholder = placeholder,
        text = text,
        onTextChanged = {
            text = it
            onValueChange(text.text)
        },
        modifier = Modifier.padding(horizontal = 16.dp),
        trailingDecorator = {
            if (isInputFocused) {
                ClearButton(text.text.isNotEmpty(), {
                    // The local field is cleared first. The empty text is then reported, so the
                    // outer comment state and the emitted event match what is shown.
                    text = TextFieldValue("")
                    onValueChange(text.text)
                })
            }
        },
        maxLines = 10,
        interactionSource = interactionSource,
        inputFilters = persistentListOf(MaxLinesInputFilter(maxLines = 10))
    )
}

@Composable
private fun OrderItemComponent(
    item: OrderItemUiState,
    quantity: Int,
    onIncrease: (String) -> Unit,
    onDecrease: (String) -> Unit,
) {
    val scope = rememberCoroutineScope()
    var showAddRemove by remember { mutableStateOf(false) }
    // This works as a one-shot trigger set on every change. It reruns the effect even when
    // showAddRemove is already true, which restarts the hide timer.
    var requireDecouple by remember { mutableStateOf(false) }
    val quantityContentDesc = stringResource(CsatStrings.quantityFormat, quantity)

    fun markQuantityChanged() {
        showAddRemove = true
        requireDecouple = true
    }

    fun decreaseQuantity() {
        onDecrease(item.id)
        markQuantityChanged()
    }

    fun increaseQuantity() {
        onIncrease(item.id)
        markQuantityChanged()
    }

    // Hides the add/remove buttons 3 seconds after the last quantity change
    LaunchedEffect(requireDecouple, showAddRemove) {
        // Setting requireDecouple to false reruns the effect, and this guard makes that rerun do
        // nothing. The timer uses the remembered scope rather than the effect's own scope, so that
        // restart does not cancel it. cancelChildren drops any pending hide first. For example,
        // taps at 0 s and 2 s hide the buttons at 5 s.
        if (requireDecouple) {
            requireDecouple = false
            scope.coroutineContext.cancelChildren()
            scope.launch { delay(3000); showAddRemove = false }
        }
    }

    // A tap anywhere on the row only increases the count, so the remove button that appears after
    // a change is the only way to decrease it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = rememberRipple(bounded = true, color = AppTheme.colors.ripple),
                role = Role.Button,
                onClick = ::increaseQuantity
            )
            .padding(horizontal = 16.dp, vertical = 10.dp)
            .semantics { contentDescription = "${item.itemName}. $quantityContentDesc" }
            .testTag(item.itemName),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CounterRadioButtonWidget(count = quantity)
        Spacer(modifier = Modifier.width(16.dp))

        Text(
            modifier = Modifier
                .fillMaxWidth(0.65f)
                .fillMaxHeight(),
            text = item.itemName,
            maxLines = 2,
            style = AppTheme.typography.captionStyle().emphasisStyle().primaryStyle()
        )

        Spacer(modifier = Modifier.height(8.dp))

        // After a change the add/remove buttons fade in and stay until the timer above sets
        // showAddRemove back to false.
        FadeAnimatedVisibility(visible = showAddRemove) {
            AddRemoveButton(
                onRemoveClick = ::decreaseQuantity,
                onAddClick = ::increaseQuantity
            )
        }
    }
}

/**
 * The increment is capped at max. With {a=2} and max 3, one call gives {a=3}, and a further call
 * still gives 3. A new map is returned, and the input map is left unchanged.
 */
private fun incrementQuantity(map: Map<String, Int>, id: String, max: Int): Map<String, Int> {
    val current = toIntOrZero(map[id]) + 1
    return map + (id to current.coerceAtMost(max))
}

/**
 * The count never goes below zero, and a result of zero removes the key. {a=1} becomes {}.
 * Decrementing an absent id gives -1, which is raised to 0, so the map is returned without that
 * id.
 */
private fun decrementQuantity(map: Map<String, Int>, id: String): Map<String, Int> {
    val current = toIntOrZero(map[id]) - 1
    val newQuantity = current.coerceAtLeast(0)
    return if (newQuantity == 0) map - id else map + (id to newQuantity)
}

private fun toIntOrZero(value: Int?): Int = value ?: 0

private fun emitSelectionChanged(
    onUiEvent: (UiEvent) -> Unit,
    uiState: OrderItemsSelectionInputUiState,
    quantities: MutableState<Map<String, Int>>,
    comment: MutableState<String>
) {
    // Each event carries the full current map and comment, not just the change. The receiver can
    // therefore replace its stored input for inputKey wholesale.
    onUiEvent(
        UiEvent.OnInputChanged(
            inputKey = uiState.inputKey,
            inputData = InputData.Selection(selectedOptions = quantities.value, comment = comment.value)
        )
    )
}
