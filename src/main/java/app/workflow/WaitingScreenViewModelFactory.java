/*
 * Dagger factory for WaitingScreenViewModel. The four providers are stored at construction. Each
 * get() call pulls one value from each provider, casts it to the matching constructor argument
 * type and passes the values through newInstance, so every call builds a fresh view model. create
 * is a static shorthand for the constructor.
 */
package app.workflow;

import dagger.internal.Factory;
import app.state.SubjectHolder;
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.trackers.WaitingScreenTracker;
import com.ixsafen.android.sdk.capture.internal.config.IxsafenRemoteConfig;
import com.ixsafen.android.sdk.capture.internal.ui.waiting.WaitingScreenViewModel;
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider;
import javax.inject.Provider;

/**
 * Builds a WaitingScreenViewModel from four providers, one per constructor argument.
 */
public final class WaitingScreenViewModelFactory implements Factory {
    /**
     * Supplies the SubjectHolder that get() passes as the first constructor argument.
     */
    private final Provider viewModelProvider;
    private final Provider configProvider;
    private final Provider schedulersProvider;
    private final Provider trackerProvider;

    public WaitingScreenViewModelFactory(Provider viewModelProvider, Provider configProvider, Provider schedulersProvider, Provider trackerProvider) {
        this.viewModelProvider = viewModelProvider;
        this.configProvider = configProvider;
        this.schedulersProvider = schedulersProvider;
        this.trackerProvider = trackerProvider;
    }

    public static WaitingScreenViewModelFactory create(Provider viewModelProvider, Provider configProvider, Provider schedulersProvider, Provider trackerProvider) {
        return new WaitingScreenViewModelFactory(viewModelProvider, configProvider, schedulersProvider, trackerProvider);
    }

    /**
     * Argument order must match the WaitingScreenViewModel constructor: subject holder, config,
     * schedulers, tracker.
     */
    public static WaitingScreenViewModel newInstance(SubjectHolder subjectHolder, IxsafenRemoteConfig config, SchedulersProvider schedulersProvider, WaitingScreenTracker tracker) {
        return new WaitingScreenViewModel(subjectHolder, config, schedulersProvider, tracker);
    }

    @Override
    public WaitingScreenViewModel get() {
        // The providers are read in argument order. A provider that yields an object of the wrong
        // type fails here with ClassCastException, not when the factory is constructed.
        return newInstance((SubjectHolder)this.viewModelProvider.get(), (IxsafenRemoteConfig)this.configProvider.get(), (SchedulersProvider)this.schedulersProvider.get(), (WaitingScreenTracker)this.trackerProvider.get());
    }
}
