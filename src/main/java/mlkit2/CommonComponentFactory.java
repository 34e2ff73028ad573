package mlkit2;

import com.google.firebase.components.j_2;
import com.google.mlkit.common.sdkinternal.l_2;

public final class CommonComponentFactory implements j_2 {
    @Override
    public final Object a(com.google.firebase.components.g_2 container) {
        // A new object per call; the factory holds no fields of its own.
        return new com.google.mlkit.common.sdkinternal.f_2(container.e(l_2.class));
    }
}
