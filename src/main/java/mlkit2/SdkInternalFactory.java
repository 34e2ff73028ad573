package mlkit2;

import com.google.firebase.components.j_2;
import com.google.mlkit.common.sdkinternal.l_2;

public final class SdkInternalFactory implements j_2 {
    @Override
    public final Object a(com.google.firebase.components.g_2 container) {
        // A new l_2 on every call, with nothing taken from the container.
        return new l_2();
    }
}
