/*
 * Entry point installed in the singleton component. BaseHiltApplication casts its generated
 * component to this type and calls inject on the application once.
 */
package ir.melrivia.app;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MelriViaApplication.class
)
@InstallIn({SingletonComponent.class})
@GeneratedEntryPoint
public interface ApplicationInjector {
    void inject(MelriViaApplication application);
}
