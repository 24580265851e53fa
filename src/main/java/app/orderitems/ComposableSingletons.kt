/*
 * Keeps composable lambdas in an object so each one is created once and then reused. They are two
 * lambdas over a c_2 receiver that differ only in their number, and one sample order items
 * selection input.
 */
package app.orderitems

import androidx.compose.foundation.layout.o_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.e_2
import app.orderitems3.OrderItemsSelectionInputUiState
import app.orderitems3.OrderItemsSelectionInputUiState.OrderItemUiState
import Eo.a_2
import f0.M_2
import g0.c_2
import o1.g_2

internal object ComposableSingletons {
    /**
     * The c_2 receiver means this lambda can only be invoked inside a c_2 scope.
     */
    val spacer8Lambda: @Composable c_2.() -> Unit =  { M_2.a(o_2.i(e_2.b_5, g_2.g(8))) }
    /**
     * Same as spacer8Lambda except that g_2.g gets 26.
     */
    val spacer26Lambda: @Composable c_2.() -> Unit =  { M_2.a(o_2.i(e_2.b_5, g_2.g(26))) }
    /**
     * Five items share one title but have distinct ids and quantities from 1 to 5. The change
     * callback does nothing, so the fixed uiState never updates.
     */
    val inputWithItemsLambda: @Composable () -> Unit =  {
        orderItemsSelectionInput(
            uiState = OrderItemsSelectionInputUiState(
                inputValue = "",
                items = a_2.b(
                    OrderItemUiState(id = "id1",title = "Coke zero", quantity = 1),
                    OrderItemUiState(id = "id2",title = "Coke zero", quantity = 2),
                    OrderItemUiState(id = "id3",title = "Coke zero", quantity = 3),
                    OrderItemUiState(id = "id4",title = "Coke zero", quantity = 4),
                    OrderItemUiState(id = "id5",title = "Coke zero", quantity = 5)
                ),
                placeholder = "Add comment",
                inputKey = "inputKey"
            ),
            onInputValueChanged = {},
        )
    }
}
