// Replacement of the vendor SDK's byte helper under this name (missing from the tree); the same helpers as HexUtils.
package com.lorvevel.libmmi158x.stage;

import app.util.bytes.HexUtils;

public class HexByteConverter extends HexUtils {
}
