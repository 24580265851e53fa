/*
 * Sets up the Material container-transform animations between a chat screen and the screen that
 * opens it. The launching activity calls setupExitTransition, and the opened activity calls
 * setupSharedElementTransition with its target color. The opened activity tags its content root
 * with a transition name that createSharedElementTransition targets, then morphs its color and
 * corner shape on enter and reverses them on return.
 */
package app.chat.transition

import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import android.app.Activity
import android.transition.PatternPathMotion
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import app.viewmodel.LayoutIds
import app.viewmodel.StringIds
import motion.animation.MotionInterpolators
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.transition.platform.MaterialContainerTransform

public fun AppCompatActivity.setupSharedElementTransition(targetColor: Int) {
    val activity = this
    // Nothing is configured when this boolean resource is true, so the default window transitions
    // apply.
    if (!activity.resources.getBoolean(LayoutIds.rootLayoutId)) {
        val rootView = activity.findViewById<ViewGroup>(android.R.id.content)!!
        // This name must match addTarget in createSharedElementTransition, or the transform has no
        // view to animate.
        rootView.transitionName = "ChatBubbleTransition"
        activity.setEnterSharedElementCallback(MaterialContainerTransformSharedElementCallback())
        val startColor = activity.resources.getColor(StringIds.appTitleId)
        // On enter, corners go from a 0.5 relative size (fully rounded ends) to 50 px and the
        // color goes to targetColor; the return transition swaps both pairs.
        activity.window.setSharedElementEnterTransition(createSharedElementTransition(startColor, targetColor, RelativeCornerSize(0.5f), AbsoluteCornerSize(50.0f)))
        activity.window.setSharedElementReturnTransition(createSharedElementTransition(targetColor, startColor, AbsoluteCornerSize(50.0f), RelativeCornerSize(0.5f)))
    }
}

private fun createSharedElementTransition(startColor: Int, endColor: Int, startCornerRadius: CornerSize, endCornerRadius: CornerSize): MaterialContainerTransform {
    return MaterialContainerTransform().apply {
        addTarget("ChatBubbleTransition")
        startShapeAppearanceModel = ShapeAppearanceModel.builder().setAllCorners(RoundedCornerTreatment()).setAllCornerSizes(startCornerRadius).build()
        endShapeAppearanceModel = ShapeAppearanceModel.builder().setAllCorners(RoundedCornerTreatment()).setAllCornerSizes(endCornerRadius).build()
        startContainerColor = startColor
        endContainerColor = endColor
        pathMotion = PatternPathMotion()
        duration = 450
        interpolator = MotionInterpolators.decelerateInterpolator()
        // A zero scrim color leaves the background undimmed during the transform.
        scrimColor = 0
    }
}

public fun Activity.setupExitTransition() {
    val activity = this
    // requestFeature must be called before the activity's content is set, or the window throws.
    activity.window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
    activity.setExitSharedElementCallback(MaterialContainerTransformSharedElementCallback())
    activity.window.setSharedElementsUseOverlay(false)
}
