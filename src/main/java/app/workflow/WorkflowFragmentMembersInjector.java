/*
 * Dagger members-injection helpers for WorkflowFragment. Each static method assigns one dependency
 * straight into the fragment's matching field. None of them checks its argument, so a null value
 * is stored as given, and the order of the calls does not affect the result.
 */
package app.workflow;

import com.ixsafen.android.sdk.capture.internal.navigation.navigator.NavigationManagerHolder;
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider;
import dagger.MembersInjector;
import com.ixsafen.workflow.internal.ui.WorkflowFragment;

public abstract class WorkflowFragmentMembersInjector implements MembersInjector {
    public static void injectNavigationManagerHolder(WorkflowFragment instance, NavigationManagerHolder navigationManagerHolder) {
        instance.navigationManagerHolder = navigationManagerHolder;
    }

    public static void injectSchedulersProvider(WorkflowFragment instance, SchedulersProvider schedulersProvider) {
        instance.schedulersProvider = schedulersProvider;
    }

    public static void injectWorkflowIntentFactory(WorkflowFragment instance, com.ixsafen.workflow.internal.utils.a_2.b_2 workflowIntentFactory) {
        instance.workflowIntentFactory = workflowIntentFactory;
    }

    public static void injectWorkflowViewModel(WorkflowFragment instance, WorkflowViewModel workflowViewModel) {
        instance.workflowViewModel = workflowViewModel;
    }
}
