// Replacement of the vendor SDK's 1562 MMI event record (missing from the tree): the listener type
// names it; nothing in the tree builds or reads one.
package com.lorvevel.libmmi1562.model;

public class MmiEventInfo {
}
