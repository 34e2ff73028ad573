package mlkit2;

import com.google.firebase.components.j_2;

public final class ModelSourceFactory implements j_2 {
    @Override
    public final Object a(com.google.firebase.components.g_2 container) {
        // Builds a new instance per call; the factory itself keeps no state.
        return new com.google.mlkit.common.sdkinternal.c_2.a_2(container.a(com.google.mlkit.common.sdkinternal.a_2.class));
    }
}
