// Replacement of the vendor SDK's byte helper under this name (missing from the tree); the same helpers as HexUtils.
package com.lorvevel.libmmi158x.stage;

public class EndianConverter extends app.util.bytes.ByteCodec {
}
