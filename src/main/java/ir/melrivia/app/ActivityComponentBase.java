/*
 * Abstract type with no members of its own that joins Hilt's ActivityComponent with several entry
 * points: default view-model factories, the view-model factory creator, fragment and view
 * component builders, and MainActivityInjector.
 */
package ir.melrivia.app;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Including MainActivityInjector lets an object of this type satisfy the cast made in
 * BaseMainActivity.injectIfNeeded.
 */
public abstract class ActivityComponentBase
        implements
            ActivityComponent,
            DefaultViewModelFactories.ActivityEntryPoint,
            HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            ViewComponentManager.ViewComponentBuilderEntryPoint,
            GeneratedComponent,
            MainActivityInjector {
}
