package mlkit2;

import com.google.firebase.components.j_2;

import java.util.Set;

public final class ModelManagerFactory implements j_2 {
    @Override
    public final Object a(com.google.firebase.components.g_2 container) {
        // The set from container.d is handed directly to the constructor.
        Set set = container.d(com.google.mlkit.common.model.e_2.a_2.class);
        return new com.google.mlkit.common.model.e_2(set);
    }
}
