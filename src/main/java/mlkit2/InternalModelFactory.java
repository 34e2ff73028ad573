package mlkit2;

import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.MlKitContext;

public final class InternalModelFactory implements ComponentFactory {
    @Override
    public final Object create(com.google.firebase.components.ComponentContainer container) {
        // A fresh instance each call, built from the container's MlKitContext value.
        return new com.google.mlkit.common.internal.model.zzg(container.get(MlKitContext.class));
    }
}
