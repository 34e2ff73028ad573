// Replacement of a GAIA client type (missing from the tree): a subscription, the key under which listeners are published to.
package com.qualcomm.qti.gaiaclient.core.publications.core;

public interface Subscription {
}
