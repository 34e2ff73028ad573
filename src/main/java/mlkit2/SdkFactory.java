package mlkit2;

import com.google.firebase.components.j_2;

public final class SdkFactory implements j_2 {
    @Override
    public final Object a(com.google.firebase.components.g_2 container) {
        // Returns the result of a_2.a() rather than constructing an object here.
        return com.google.mlkit.common.sdkinternal.a_2.a();
    }
}
