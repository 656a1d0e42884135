package com.tencent.wework.plugin.bluetooth.sdk.ble.profileParser;

/**
 * Base of the BLE profile parsers: the characteristic a parser reads or writes next (mUuid), the
 * GATT property used for it (mProperty, a BluetoothGattCharacteristic.PROPERTY_* value) and the
 * profile type it handles (mProfileType).
 */
public abstract class BaseProfileParser {
    protected String mUuid;
    protected int mProperty;
    protected long mProfileType;

    /** Parses data received from characteristicUuid; false when it can't be read. */
    public abstract boolean parseFromRecvData(String characteristicUuid, byte[] data);

    /** The bytes to write to the device for mUuid, or null when there is nothing to write. */
    public abstract byte[] createSendDeviceData();
}
