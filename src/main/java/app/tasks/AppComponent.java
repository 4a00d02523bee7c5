/*
 * Builds one application-wide graph of consent, settings and form objects in the constructor, and
 * serves the form loader and consent state through BaseComponent overrides. Order matters:
 * appContext comes first because settings, the request factory, the helper and the loader all take
 * it. The settings provider is shared by the request factory, helper, coordinator, loader and
 * consent state factory. AppInfoSource, RequestFactory, FormCoordinator and ConsentLoader are
 * locals that live on only inside the objects built from them.
 */
package app.tasks;

import android.app.Application;

import di.provider.ScopedProvider;

import javax.inject.Provider;

import providers.ValueProvider;
import support.ConsentStateFactory;
import wrappers.FactoryAdapter;

/**
 * Builds the object graph once. Every wrapScoped source returns the same instance from each
 * get().
 */
public final class AppComponent extends BaseComponent {
    public final AppComponent self = this;
    public final ConsentHelper helper;
    public final ValueProvider appContext;
    public final Provider<ConsentData> dataProvider;
    public final Provider<StatusStore> statusProvider;
    public final Provider<AppSettings> settingsProvider;
    public final Provider<ConsentState> consentProvider;
    public final Provider<FormLoader> formProvider;

    public AppComponent(Application application) {
        this.appContext = new ValueProvider(application, 2);
        this.settingsProvider = ScopedProvider.wrapScoped(new ValueProvider(this.appContext, 1));
        this.dataProvider = ScopedProvider.wrapScoped(ConsentDataFactory.INSTANCE);
        // ComponentFactory receives this component before the constructor ends, so statusProvider,
        // helper and consentProvider are still null at this point.
        this.formProvider = ScopedProvider.wrapScoped(new FactoryAdapter(new ComponentFactory(this, 0), 3));
        AppInfoSource appInfoSource = new AppInfoSource(this.appContext);
        RequestFactory requestFactory = new RequestFactory(this.appContext, appInfoSource, this.settingsProvider);
        this.statusProvider = ScopedProvider.wrapScoped(new factories.StatusStoreFactory());
        this.helper = new ConsentHelper(this.appContext, this.settingsProvider);
        FormCoordinator formCoordinator = new FormCoordinator(this.statusProvider, this.helper, this.settingsProvider);
        ConsentLoader consentLoader = new ConsentLoader(this.appContext, this.dataProvider, this.settingsProvider, this.formProvider, requestFactory, formCoordinator, this.statusProvider);
        // Assigned last because its factory needs the loader, and the loader depends on almost
        // every earlier field.
        this.consentProvider = ScopedProvider.wrapScoped(new ConsentStateFactory(this.settingsProvider, consentLoader, this.formProvider));

    }


    /**
     * Returns the scoped instance, so repeated calls share one FormLoader.
     */
    @Override
    public final FormLoader formLoader() {
        return this.formProvider.get();
    }

    @Override
    public final ConsentState consentState() {
        return this.consentProvider.get();
    }
}
