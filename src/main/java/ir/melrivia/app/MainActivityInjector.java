/*
 * Entry point installed in the activity component. BaseMainActivity casts its generated component
 * to this type and calls inject on the activity once.
 */
package ir.melrivia.app;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MainActivity.class
)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface MainActivityInjector {
    void inject(MainActivity activity);
}
