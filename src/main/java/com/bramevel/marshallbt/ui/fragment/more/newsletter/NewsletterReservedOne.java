/*
 * Declares an empty final class with no fields or methods.
 */
package com.bramevel.marshallbt.ui.fragment.more.newsletter;

public final class NewsletterReservedOne {

}
