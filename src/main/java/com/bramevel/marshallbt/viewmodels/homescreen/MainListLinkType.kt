/*
 * Kinds of shortcut links that MainListLinksFactory turns into row resources.
 */
package com.bramevel.marshallbt.viewmodels.homescreen

enum class MainListLinkType {
    TRA,
    ANC,
    EQ,
}
