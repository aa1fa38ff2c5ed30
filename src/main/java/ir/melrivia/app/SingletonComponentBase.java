/*
 * Abstract type with no members that gathers the app-wide singleton component contract and entry
 * points for the fragment context fix, the activity-retained and service component builders, and
 * ApplicationInjector.
 */
package ir.melrivia.app;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Including ApplicationInjector lets an object of this type satisfy the cast made in
 * BaseHiltApplication.injectIfNeeded.
 */
public abstract class SingletonComponentBase
        implements
            FragmentGetContextFix.FragmentGetContextFixEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
            ServiceComponentManager.ServiceComponentBuilderEntryPoint,
            SingletonComponent,
            GeneratedComponent,
            ApplicationInjector {
}
