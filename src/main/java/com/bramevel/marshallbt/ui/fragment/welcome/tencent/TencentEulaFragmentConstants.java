/*
 * Declares an empty final class; it holds no constants or methods.
 */
package com.bramevel.marshallbt.ui.fragment.welcome.tencent;

public final class TencentEulaFragmentConstants {
}
