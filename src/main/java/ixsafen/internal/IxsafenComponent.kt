package ixsafen.internal

import android.content.Context
import com.ixsafen.android.sdk.capture.common.SdkController
import com.ixsafen.android.sdk.capture.common.di.SdkComponent
import com.ixsafen.workflow.internal.ui.WorkflowFragment
import app.workflow.o_2

/**
 * Dependency injector component.
 */
internal interface IxsafenComponent {

    /**
     * Ixsafen component factory that is used to provide ixsafenComponent with SDK component.
     */
    interface ComponentFactory {
        fun create(sdkComponent: SdkComponent): IxsafenComponent
    }

    fun inject(workflowFragment: WorkflowFragment)

    fun injectWorkflow(workflowSession: o_2)

    companion object {
        private var component: IxsafenComponent? = null

        /**
         * Drops the cached component so that the next call creates a new one.
         */
        internal fun reset() {
            component = null
        }

        internal fun getComponent(context: Context): IxsafenComponent {
            // The component is built once, from the first caller's context. Later calls reuse it
            // whatever context they pass, until reset() clears it.
            if (component == null) {
                component = ComponentFactoryProvider.factory().create(
                    SdkController.getInstance().getSdkComponent(context)
                )
            }
            // checkNotNull is needed because the mutable property cannot be smart-cast after the
            // assignment.
            return checkNotNull(component)
        }
    }
}
