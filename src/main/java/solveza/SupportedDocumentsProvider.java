/*
 * Dependency-injection factory for WorkflowSupportedDocumentsRepository: create() hands out one
 * shared factory held in Holder, while get() and newInstance() build a new repository on every
 * call, so nothing is cached.
 */
package solveza;

import com.ixsafen.android.sdk.workflow.internal.workflow.tasks.documentupload.WorkflowSupportedDocumentsRepository;

import dagger.internal.Factory;

public final class SupportedDocumentsProvider implements Factory {

    public static SupportedDocumentsProvider create() {
        return Holder.instance();
    }

    public static WorkflowSupportedDocumentsRepository newInstance() {
        return new WorkflowSupportedDocumentsRepository();
    }

    @Override
    public WorkflowSupportedDocumentsRepository get() {
        return newInstance();
    }

    // Holds the shared factory instance, created on first use.
    private abstract static class Holder {
        /**
         * The JVM initialises Holder, and so this field, only when instance() is first reached
         * through create().
         */
        private static final SupportedDocumentsProvider INSTANCE = new SupportedDocumentsProvider();

        static SupportedDocumentsProvider instance() {
            return INSTANCE;
        }
    }
}
