/*
 * Holds an image id and an optional label, both mutable.
 */
package com.bramevel.marshallbt.model.homescreen

class HomeScreenItemLinkResources(
    var imageId: Int,
    var label: String?
)
