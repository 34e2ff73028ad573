package app.device.ui;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.DeviceInfo2;

/**
 * Every TASystemServiceListener callback gets an empty default, so implementers override only what they need. Any
 * callback that isn't overridden is silently ignored.
 */
public interface TASystemServiceListener extends com.tellefen.tymappplatform.TAService.TASystemService.TASystemServiceListener {
    @Override
    default void B(DeviceInfo2 taSystem, String value) {
    }

    @Override
    default void D(DeviceInfo2 taSystem, int value) {
    }

    @Override
    default void H(DeviceInfo2 taSystem, int value) {
    }

    @Override
    default void J(DeviceInfo2 taSystem, int[] values) {
    }

    @Override
    default void K(DeviceInfo2 taSystem, int value) {
    }

    @Override
    default void L(DeviceInfo2 taSystem, int value, String text) {
    }

    @Override
    default void M(DeviceInfo2 taSystem, int value) {
    }

    @Override
    default void N(DeviceInfo2 taSystem, String value) {
    }

    @Override
    default void P(DeviceInfo2 taSystem, byte[] data, String value, byte[] extraData) {
    }

    /**
     * DeviceDiscoveryManager overrides a and b. Its D, H and P overrides stay empty.
     */
    @Override
    default void a(DeviceInfo2 taSystem, int value, byte[] data) {
    }

    @Override
    default void b(DeviceInfo2 taSystem, int value) {
    }

    @Override
    default void c(DeviceInfo2 taSystem, byte[] data) {
    }

    @Override
    default void k(DeviceInfo2 taSystem, int value) {
    }

    @Override
    default void o(DeviceInfo2 taSystem, int[] values) {
    }

    @Override
    default void r(DeviceInfo2 taSystem, int value) {
    }

    @Override
    default void v(DeviceInfo2 taSystem, String value) {
    }
}
