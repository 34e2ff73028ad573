package mlkit2;

import com.google.firebase.components.j_2;
import com.google.mlkit.common.sdkinternal.k_2;

public final class InternalModelFactory implements j_2 {
    @Override
    public final Object a(com.google.firebase.components.g_2 container) {
        // A fresh instance each call, built from the container's k_2 value.
        return new com.google.mlkit.common.internal.model.j_2(container.a(k_2.class));
    }
}
