/*
 * Defines a Singleton-scoped Hilt component that has no members.
 */
package app.hilt;

import javax.inject.Singleton;

import dagger.hilt.DefineComponent;

@DefineComponent
@Singleton
public interface HiltInstallMarker {
}
