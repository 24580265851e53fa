/*
 * Hosts a Compose chat bubble inside a padded frame that the user can drag within the root view,
 * between the status bar and navigation bar insets. On release it snaps to the nearer horizontal
 * edge with an overshoot, and a touch that stays within the touch slop counts as a click with a
 * brief press-scale. New states go through updateState into stateFlow, which triggers
 * recomposition. The value replaced just before is copied into the plain field state and passed
 * alongside it. Starting a drag rotates the bubble toward its snap side, and releasing clears the
 * rotation.
 */
package chatbubble

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowInsetsCompat
import app.rotation.MessageState
import chat.bubble.animation.ChatBubble
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import motion.animation.MotionInterpolators
import ui.theme.ConverseTheme as Theme
import kotlin.math.abs
import kotlin.math.roundToInt

@SuppressLint("ViewConstructor")
internal class DraggableChatBubbleView(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private companion object {
        private val snapInterpolator = MotionInterpolators.overshootInterpolator()
    }

    private var onClick: (() -> Unit)? = null
    private var dragging = false
    private var downX = 0f
    private var downY = 0f
    private val margin: Int = dpToPx(16F, context)
    private val bubbleSize: Int = dpToPx(72F, context)
    /**
     * Full frame size, bubble plus padding on both sides; at density 2 that is 144 + 32 + 32 = 208
     * px with halfWidth 104. clampY also uses it as the height, so the frame is treated as square.
     */
    private val totalWidth = bubbleSize + margin + margin
    private val halfWidth = totalWidth / 2

    private var state: MessageState = MessageState.DefaultState()

    private val stateFlow = MutableStateFlow<MessageState>(MessageState.DefaultState())

    val composeView = ComposeView(context).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            Theme {
                ChatBubble(
                    state,
                    stateFlow.asStateFlow().collectAsState().value
                )
            }
        }
    }

    /**
     * Each call replaces the click callback, so until the first call a click only plays the scale
     * animation.
     */
    fun updateState(state: MessageState, onClick: () -> Unit) {
        // Keep the previous state so the bubble can animate from it
        this.state = stateFlow.value
        stateFlow.update { state }
        this.onClick = onClick
    }

    // A touch slop value to distinguish drags vs. clicks
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Rounds to the nearest pixel, for example 16 dp at density 2.625 gives 42 px.
     */
    private fun dpToPx(dp: Float, context: Context): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density).roundToInt()
    }

    /**
     * dx is the finger's offset from the ACTION_DOWN point in view-local coordinates, so adding it
     * to x moves the view with the finger. The result is clamped to the root's horizontal span,
     * for example [0, 872] for a 1080 px root and a 208 px frame.
     */
    private fun clampX(dx: Float): Float {
        return when {
            x + dx < rootView.x -> rootView.x
            x + dx > rootView.x + rootView.width - totalWidth -> rootView.x + rootView.width - totalWidth
            else -> x + dx
        }
    }

    /**
     * On API 30 and later this reads the status bar inset by type; older levels fall back to the
     * combined system window top inset.
     */
    private val windowInsetTop: Int
        get() {
            return if (Build.VERSION.SDK_INT >= 30) {
                rootWindowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            } else {
                rootWindowInsets.systemWindowInsetTop
            }
        }

    private val windowInsetBottom: Int
        get() {
            return if (Build.VERSION.SDK_INT >= 30) {
                rootWindowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            } else {
                rootWindowInsets.systemWindowInsetBottom
            }
        }

    /**
     * The top bound sits below the status bar inset, and the bottom bound subtracts both insets.
     * For example, a height of 2000, top 60 and bottom 120 give a maximum y of 2000 − 208 − 60 −
     * 120 = 1612.
     */
    private fun clampY(dy: Float): Float {
        return when {
            y + dy < rootView.y + windowInsetTop -> rootView.y + windowInsetTop
            y + dy > rootView.y + rootView.height - totalWidth - windowInsetTop - windowInsetBottom -> {
                rootView.y + rootView.height - totalWidth - windowInsetTop - windowInsetBottom
            }
            else -> y + dy
        }
    }

    /**
     * Animates a view's scale around the view's pivot point.
     *
     * @param fromScale the initial scale factor
     * @param toScale the final scale factor
     * @param duration the duration of the animation
     * @param startOffset the delay before the animation starts
     */
    private fun animateScale(
        view: View,
        fromScale: Float,
        toScale: Float,
        duration: Long,
        startOffset: Long
    ) {
        // ABSOLUTE pivots take the view's current pivotX and pivotY in pixels, so the scale stays
        // centred on whatever pivot the view has.
        val scaleAnimation = ScaleAnimation(
            fromScale, toScale,
            fromScale, toScale,
            Animation.ABSOLUTE,
            view.pivotX, Animation.ABSOLUTE, view.pivotY
        )
        scaleAnimation.duration = duration
        // Keeps the final scale once the animation ends, so the bubble stays at 0.94 until the
        // restore animation replaces it.
        scaleAnimation.fillAfter = true
        scaleAnimation.startOffset = startOffset
        scaleAnimation.interpolator = MotionInterpolators.standardInterpolator()
        view.startAnimation(scaleAnimation)
    }

    /**
     * Only x is animated, so the vertical position chosen while dragging is kept, and a null side
     * leaves the view where it was dropped.
     */
    private fun snapToEdge(side: SnapSide?) {
        when (side) {
            SnapSide.LEFT -> {
                animate()
                    .x(rootView.x)
                    .setDuration(300L)
                    .setInterpolator(snapInterpolator)
            }
            SnapSide.RIGHT -> {
                animate()
                    .x(rootView.x + rootView.width - totalWidth)
                    .setDuration(300L)
                    .setInterpolator(snapInterpolator)
            }
            else -> Unit // do nothing
        }
    }

    /**
     * Compares the horizontal centres of the frame and the root; with a 1080 px root and x = 400,
     * 400 + 104 = 504 < 540 gives LEFT. The two comparisons cover every non-NaN value, so null
     * needs a NaN coordinate.
     */
    private val snappingPosition: SnapSide?
        get() {
            val parentCenter = rootView.x + rootView.width/2
            val bubbleCenter = x + halfWidth

            return when {
                bubbleCenter < parentCenter -> SnapSide.LEFT
                bubbleCenter >= parentCenter -> SnapSide.RIGHT
                else -> null
            }
        }

    /**
     * Left snaps rotate counter-clockwise, right snaps clockwise, and no side means no rotation.
     */
    private fun snapDirection(snappingPosition: SnapSide?): MessageState.Rotation {
        return when (snappingPosition) {
            SnapSide.LEFT -> MessageState.Rotation.CCW
            SnapSide.RIGHT -> MessageState.Rotation.CW
            else -> MessageState.Rotation.NONE
        }
    }

    /**
     * Turning off clipping lets the composed bubble draw past its bounds, and the padding puts the
     * margin around it.
     */
    init {
        clipChildren = false
        clipToPadding = false
        setPadding(margin, margin, margin, margin)
        addView(composeView)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Capture the starting coordinates for checking drag distance
                downX = event.x
                downY = event.y
                // Each gesture starts as a potential click until a move exceeds the slop.
                dragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                val dy = event.y - downY

                // If we moved enough, treat this as a drag
                if (dragging || abs(dx) > touchSlop || abs(dy) > touchSlop) {
                    x = clampX(dx)
                    y = clampY(dy)

                    // When a drag starts, rotate towards the side the bubble would snap to
                    if (!dragging) {
                        // This runs only on the first drag move, storing the outgoing state before
                        // the rotation is applied.
                        state = stateFlow.value
                        stateFlow.update { state ->
                            state.withRotation(snapDirection(snappingPosition))
                        }
                    }
                    dragging = true
                }
            }

            // A CANCEL without dragging does nothing, so only a completed tap clicks.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // If we never exceeded the touch slop, consider this a click
                if (!dragging) {
                    if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
                } else {
                    // Otherwise, snap to the nearest side only when we were dragging
                    state = stateFlow.value
                    stateFlow.update { state ->
                        state.withRotation(MessageState.Rotation.NONE)
                    }

                    // The rotation is cleared before the edge is picked, so the snap side comes
                    // from where the finger released the bubble.
                    snapToEdge(snappingPosition)
                }
            }
        }
        // Consuming every event, including DOWN, is what keeps the MOVE and UP events coming to
        // this view.
        return true
    }

    /**
     * The callback runs immediately, so it does not wait for the press animation to finish.
     */
    override fun performClick(): Boolean {
        super.performClick()
        // The restore's 100 ms delay matches the shrink's 100 ms duration.
        animateScale(composeView, 1.0F, 0.94F, 100, 0)
        composeView.postDelayed({ animateScale(composeView, 0.94F, 1.0F, 200, 0) }, 100)
        onClick?.invoke()
        return true
    }

    private enum class SnapSide {
        LEFT, RIGHT
    }
}
