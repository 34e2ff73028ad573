package mlkit2;

import com.google.firebase.components.j_2;

public final class ModelRegistryFactory implements j_2 {
    @Override
    public final Object a(com.google.firebase.components.g_2 container) {
        // Pairs the model.a_2 class token with the j_2 value from container.e.
        return new com.google.mlkit.common.model.e_2.a_2(com.google.mlkit.common.model.a_2.class,
                container.e(com.google.mlkit.common.internal.model.j_2.class));
    }
}
