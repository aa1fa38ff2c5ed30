/*
 * Abstract type with no members that joins Hilt's ViewComponent with the generated-component
 * marker.
 */
package ir.melrivia.app;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewComponentBase implements ViewComponent, GeneratedComponent {
}
