// Replacement (missing from the tree): the read-only file system version a FOTA control may report; the controls in the tree report none.
package com.lorvevel.sdk.api.ota;

public class RofsInfo {
}
