/*
 * Abstract type with no members that joins Hilt's ViewWithFragmentComponent with the
 * generated-component marker.
 */
package ir.melrivia.app;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewWithFragmentComponentBase
        implements
            ViewWithFragmentComponent,
            GeneratedComponent {
}
