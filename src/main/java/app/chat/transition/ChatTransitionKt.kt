package app.chat.transition

import A9.j_2
import android.app.Activity
import android.transition.PatternPathMotion
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import app.viewmodel.LayoutIds
import app.viewmodel.StringIds
import motion.animation.MotionInterpolators
import w9.a_2
import w9.c_2
import w9.i_2
import w9.k_2

public fun AppCompatActivity.setupSharedElementTransition(targetColor: Int) {
    val activity = this
    if (!activity.resources.getBoolean(LayoutIds.rootLayoutId)) {
        val rootView = activity.findViewById<ViewGroup>(android.R.id.content)
        // This name must equal the target string in createSharedElementTransition; if they differ,
        // the transition matches no view.
        rootView.transitionName = "ChatBubbleTransition"
        activity.setEnterSharedElementCallback(j_2())
        val startColor = activity.resources.getColor(StringIds.appTitleId)
        activity.window.setSharedElementEnterTransition(createSharedElementTransition(startColor, targetColor, i_2(0.5f), a_2(50.0f)))
        // The return transition passes the enter arguments in swapped order, so going back replays
        // the enter change in reverse.
        activity.window.setSharedElementReturnTransition(createSharedElementTransition(targetColor, startColor, a_2(50.0f), i_2(0.5f)))
    }
}

private fun createSharedElementTransition(startColor: Int, endColor: Int, startCornerRadius: c_2, endCornerRadius: c_2): A9.i_2 {
    return A9.i_2().apply {
        addTarget("ChatBubbleTransition")
        t(k_2.b_2().q(w9.j_2()).p(startCornerRadius).m())
        o(k_2.b_2().q(w9.j_2()).p(endCornerRadius).m())
        s(startColor)
        n(endColor)
        pathMotion = PatternPathMotion()
        duration = 450
        interpolator = MotionInterpolators.decelerateInterpolator()
        q(0)
    }
}

public fun Activity.setupExitTransition() {
    val activity = this
    // requestFeature must run before the content view is set, or the platform throws, so call this
    // early in onCreate.
    activity.window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
    activity.setExitSharedElementCallback(j_2())
    activity.window.setSharedElementsUseOverlay(false)
}
