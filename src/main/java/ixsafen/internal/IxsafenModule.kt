/*
 * Supplies injectable values: the fetcher builds the two API interfaces, and the config decides
 * the repository, the workflow config and the optional result callback.
 */
package ixsafen.internal

import android.os.ResultReceiver
import com.ixsafen.android.sdk.capture.IxsafenConfig
import com.ixsafen.api.client.IxsafenFetcher
import com.ixsafen.workflow.WorkflowConfig
import te.a_2
import te.q_2
import ye.d_2
import ye.h_2
import ye.j_2

interface IxsafenModule {

    companion object {

        fun provideTokenApi(ixsafenFetcher: IxsafenFetcher): a_2 = ixsafenFetcher.a(te.a_2::class.java)

        /**
         * A non-null biometricTokenCallback selects externalRepository. A null callback selects
         * internalRepository.
         */
        fun provideRepository(
            ixsafenConfig: IxsafenConfig, internalRepository: h_2, externalRepository: d_2
        ): j_2 = if (ixsafenConfig.biometricTokenCallback != null) externalRepository else internalRepository

        /**
         * The unchecked cast throws ClassCastException if workflowConfig is not a WorkflowConfig.
         */
        fun provideWorkflowConfig(ixsafenConfig: IxsafenConfig): WorkflowConfig =
            ixsafenConfig.workflowConfig as WorkflowConfig

        fun provideWorkflowApi(ixsafenFetcher: IxsafenFetcher): q_2 = ixsafenFetcher.a(q_2::class.java)

        fun provideBiometricTokenCallback(ixsafenConfig: IxsafenConfig): ResultReceiver? =
            ixsafenConfig.biometricTokenCallback
    }
}
