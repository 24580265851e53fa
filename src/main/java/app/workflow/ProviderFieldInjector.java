/*
 * Writes the given provider straight into a ProviderHolder's provider field.
 */
package app.workflow;

import dagger.MembersInjector;
import javax.inject.Provider;

public abstract class ProviderFieldInjector implements MembersInjector {
    public static void injectProvider(ProviderHolder instance, Provider provider) {
        instance.provider = provider;
    }
}
