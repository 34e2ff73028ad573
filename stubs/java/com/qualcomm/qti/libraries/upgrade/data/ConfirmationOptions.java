// Replacement of a GAIA upgrade library type (missing from the tree): the answers to a confirmation.
package com.qualcomm.qti.libraries.upgrade.data;

public enum ConfirmationOptions {
    CONFIRM,
    INTERACTIVE_COMMIT
}
