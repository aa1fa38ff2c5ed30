/*
 * Abstract type with no members that joins Hilt's ViewModelComponent with the view-model factories
 * entry point and the generated-component marker.
 */
package ir.melrivia.app;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelComponentBase
        implements
            ViewModelComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint,
            GeneratedComponent {
}
