/*
 * Abstract type with no members that joins Hilt's ServiceComponent with the generated-component
 * marker.
 */
package ir.melrivia.app;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ServiceComponentBase implements ServiceComponent, GeneratedComponent {
}
