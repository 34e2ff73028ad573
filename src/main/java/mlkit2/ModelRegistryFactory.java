package mlkit2;

import com.google.firebase.components.ComponentFactory;

public final class ModelRegistryFactory implements ComponentFactory {
    @Override
    public final Object create(com.google.firebase.components.ComponentContainer container) {
        // Pairs the model.a_2 class token with the j_2 value from container.e.
        return new com.google.mlkit.common.model.RemoteModelManager.RemoteModelManagerRegistration(com.google.mlkit.common.model.CustomRemoteModel.class,
                container.getProvider(com.google.mlkit.common.internal.model.zzg.class));
    }
}
