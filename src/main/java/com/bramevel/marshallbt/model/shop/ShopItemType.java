/*
 * Marks each shop list entry as either a section or a product.
 */
package com.bramevel.marshallbt.model.shop;

public enum ShopItemType {
    SECTION,
    PRODUCT
}
