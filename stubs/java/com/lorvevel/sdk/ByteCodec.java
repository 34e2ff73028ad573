// Replacement of the vendor SDK's byte helper under the name the sdk package imports (missing from the tree).
package com.lorvevel.sdk;

public class ByteCodec extends app.util.bytes.ByteCodec {
}
