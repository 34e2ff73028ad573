package mlkit2;

import com.google.firebase.components.j_2;
import com.google.mlkit.common.sdkinternal.k_2;

/**
 * Builds a new instance on each call; this factory keeps no state.
 */
public final class ModelComponentFactory implements j_2 {
    @Override
    public final Object a(com.google.firebase.components.g_2 container) {
        return new com.google.mlkit.common.sdkinternal.model.d_2(container.a(k_2.class));
    }
}
