/*
 * Application base that injects the MelriViaApplication subclass before the platform's own
 * onCreate work runs. The ApplicationComponentManager holds a supplier that builds
 * DaggerAppComponent with this application as its context module. generatedComponent forwards to
 * that manager, and injectIfNeeded casts the result to ApplicationInjector.
 */
package ir.melrivia.app;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseHiltApplication extends Application
        implements
            GeneratedComponentManagerHolder {
    /**
     * Guards injectIfNeeded so that inject runs at most once per application instance.
     */
    private boolean injected = false;
    private final ApplicationComponentManager applicationComponentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public Object get() {
                    return DaggerAppComponent.builder()
                            .applicationContextModule(new ApplicationContextModule(BaseHiltApplication.this))
                            .build();
                }
            });

    @Override
    public final ApplicationComponentManager componentManager() {
        return applicationComponentManager;
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so a repeated call made during injection does not
            // inject again.
            injected = true;
            ((ApplicationInjector)generatedComponent()).inject(
                    (MelriViaApplication) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate, so a subclass that calls super first already has
        // its members set.
        injectIfNeeded();
        super.onCreate();
    }
}
