/*
 * Holds one private limit constant, set to 3, and nothing else.
 */
package com.bramevel.marshallbt.ui.fragment.more.newsletter;

public final class NewsletterDefaults {

  private static final int DEFAULT_LIMIT = 3;
}
