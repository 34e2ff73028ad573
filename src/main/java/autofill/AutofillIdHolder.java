/*
 * Wraps an AutofillId; the factory and getter require API level 26.
 */
package autofill;

import android.view.autofill.AutofillId;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * Wrapper for {@link AutofillId}.
 */
public class AutofillIdHolder {
    /**
     * Typed Object so the field names no API 26 class; the getter's cast holds since only an
     * AutofillId is ever stored.
     */
    private final Object autofillId;

    @RequiresApi(26)
    private AutofillIdHolder(@NonNull AutofillId id) {
        autofillId = id;
    }

    @RequiresApi(26)
    @NonNull
    public static AutofillIdHolder of(@NonNull AutofillId id) {
        return new AutofillIdHolder(id);
    }

    @RequiresApi(26)
    @NonNull
    public AutofillId getAutofillId() {
        return (AutofillId) autofillId;
    }
}
