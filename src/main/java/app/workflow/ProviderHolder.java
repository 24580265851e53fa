package app.workflow;

import javax.inject.Provider;

/**
 * Holds a provider set by ProviderFieldInjector.
 */
public class ProviderHolder {
    public Provider provider;
}
