package app.device.ui;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.h_2;

/**
 * Every b_2 callback gets an empty default, so implementers override only what they need. Any
 * callback that isn't overridden is silently ignored.
 */
public interface TASystemServiceListener extends com.tellefen.tymappplatform.TAService.TASystemService.b_2 {
    @Override
    default void B(h_2 taSystem, String value) {
    }

    @Override
    default void D(h_2 taSystem, int value) {
    }

    @Override
    default void H(h_2 taSystem, int value) {
    }

    @Override
    default void J(h_2 taSystem, int[] values) {
    }

    @Override
    default void K(h_2 taSystem, int value) {
    }

    @Override
    default void L(h_2 taSystem, int value, String text) {
    }

    @Override
    default void M(h_2 taSystem, int value) {
    }

    @Override
    default void N(h_2 taSystem, String value) {
    }

    @Override
    default void P(h_2 taSystem, byte[] data, String value, byte[] extraData) {
    }

    /**
     * DeviceDiscoveryManager overrides a and b. Its D, H and P overrides stay empty.
     */
    @Override
    default void a(h_2 taSystem, int value, byte[] data) {
    }

    @Override
    default void b(h_2 taSystem, int value) {
    }

    @Override
    default void c(h_2 taSystem, byte[] data) {
    }

    @Override
    default void k(h_2 taSystem, int value) {
    }

    @Override
    default void o(h_2 taSystem, int[] values) {
    }

    @Override
    default void r(h_2 taSystem, int value) {
    }

    @Override
    default void v(h_2 taSystem, String value) {
    }
}
