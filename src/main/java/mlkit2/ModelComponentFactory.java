package mlkit2;

import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.MlKitContext;

public final class ModelComponentFactory implements ComponentFactory {
    @Override
    public final Object create(com.google.firebase.components.ComponentContainer container) {
        // Each create call returns a new ModelFileHelper built from the MlKitContext that the
        // component container resolves.
        return new com.google.mlkit.common.sdkinternal.model.ModelFileHelper(container.get(MlKitContext.class));
    }
}
