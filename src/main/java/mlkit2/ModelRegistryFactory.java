/*
 * Produces a RemoteModelManagerRegistration for CustomRemoteModel, the same registration type that
 * ModelManagerFactory collects with setOf; the zzg instance is reached only through the
 * container's Provider, not resolved while this registration is created.
 */
package mlkit2;

import com.google.firebase.components.ComponentFactory;

public final class ModelRegistryFactory implements ComponentFactory {
    @Override
    public final Object create(com.google.firebase.components.ComponentContainer container) {
        // Pairs the CustomRemoteModel class token with the zzg provider from container.getProvider.
        return new com.google.mlkit.common.model.RemoteModelManager.RemoteModelManagerRegistration(com.google.mlkit.common.model.CustomRemoteModel.class,
                (com.google.firebase.inject.Provider) container.getProvider(com.google.mlkit.common.internal.model.zzg.class));
    }
}
