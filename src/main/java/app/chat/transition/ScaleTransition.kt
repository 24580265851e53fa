package app.chat.transition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionValues
import androidx.transition.Visibility

// Custom scale transition: enter scale tu gia tri ban dau (mac dinh 0, 1 thanh 0) len 1, exit scale tu gia tri ban dau (mac dinh 1) xuong 0
// Reset scale ve 1 sau animation
public class ScaleTransition : Visibility() {
    private fun createScaleAnimator(
        view: View?,
        startScaleX: Float,
        startScaleY: Float,
        endScaleX: Float,
        endScaleY: Float
    ): Animator {
        // Tao animators cho X va Y scale cung luc
        val scaleXAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
            view,
            View.SCALE_X,
            startScaleX,
            endScaleX
        )
        val scaleYAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
            view,
            View.SCALE_Y,
            startScaleY,
            endScaleY
        )
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
        // Reset scale ve 1 sau animation
        if (view != null) {
            // The scale is reset to 1 both when the animator ends and on the transition callback,
            // so a view shrunk to 0 is not left invisible if it is shown again.
            animatorSet.addListener(createEndListener(view))
            this.addListener(createTransitionListener(view))
        }
        return animatorSet
    }

    /**
     * Reset scale of the view to 1.
     *
     * @param view The view whose scale needs to be reset.
     */
    private fun setScaleToOne(view: View) {
        view.setScaleX(1.0f)
        view.setScaleY(1.0f)
    }

    private fun createEndListener(b: View): AnimatorListenerAdapter {
        return object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                setScaleToOne(b)
            }
        }
    }

    /**
     * Lấy giá trị kiểu Float từ s_2 hoặc trả về giá trị mặc định nếu không có.
     *
     * @param transitionValues    s_2 chứa dữ liệu.
     * @param key        Khóa để lấy giá trị Float.
     * @param defaultValue Giá trị mặc định nếu không tìm thấy khóa hoặc không hợp lệ.
     * @return Giá trị Float hoặc giá trị mặc định.
     */
    private fun getFloatValue(
        transitionValues: TransitionValues?,
        key: String?,
        defaultValue: Float
    ): Float {
        // A missing key, or a value that is not a Float such as a Double, yields the default.
        return (transitionValues?.values?.get(key) as? Float) ?: defaultValue
    }

    private fun createTransitionListener(b: View): TransitionListenerAdapter {
        return object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                setScaleToOne(b)
                transition.removeListener(this)
            }
        }
    }

    override fun onAppear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator {
        val startScaleX: Float = getFloatValue(startValues, "transition:scale:scaleX", 0.0f)
        val startScaleY: Float = getFloatValue(startValues, "transition:scale:scaleY", 0.0f)
        // A captured scale of 1, or none at all, starts from 0, so a fully visible view still
        // grows in; any other value, such as 0.5, animates from 0.5 to 1.
        return createScaleAnimator(
            view,
            (if (startScaleX == 1.0f) 0.0f else startScaleX),
            (if (startScaleY == 1.0f) 0.0f else startScaleY),
            1.0f,
            1.0f
        )
    }

    override fun onDisappear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator {
        // With no captured value the exit starts at full size, and it always shrinks to 0.
        val startScaleX: Float = getFloatValue(startValues, "transition:scale:scaleX", 1.0f)
        val startScaleY: Float = getFloatValue(startValues, "transition:scale:scaleY", 1.0f)
        return createScaleAnimator(view, startScaleX, startScaleY, 0.0f, 0.0f)
    }

    companion object
}
