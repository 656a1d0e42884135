/*
 * Decodes Bluetooth LE heart rate data into plain Java values. parseFromRecvData records the
 * characteristic UUID, then either decodes a measurement into a new HeartRateMeasurementParameters
 * object or maps a body sensor location byte to a name in bodySensorPosition. In a measurement,
 * the flag byte decides whether the heart rate takes one or two bytes and which optional fields
 * follow, and a running index tracks where the next field starts. setReadFeatureParams sets the
 * inherited UUID and property for a location read, and createSendDeviceData returns null.
 */
package com.tencent.wework.plugin.bluetooth.sdk.ble.profileParser;

import android.bluetooth.BluetoothGattCharacteristic;

import unnamed.GattUuids;
import unnamed.Logger;

/**
 * 处理心跳设备的数据解析
 */
public class HeartRateProfileParser  extends BaseProfileParser {

    private static final String TAG = HeartRateProfileParser.class.getName();
    /**
     * Incoming UUIDs are compared with the first two case-insensitively; the control point UUID
     * and any unknown one pass through without parsing and return true.
     */
    public static String MEASUREMENT_CHARACTERISTIC = GattUuids.HEART_RATE_MEASUREMENT;
    public static String BODY_SENSOR_LOCATION_CHARACTERISTIC = GattUuids.BODY_SENSOR_LOCATION;
    public static String CONTROL_POINT_CHARACTERISTIC = GattUuids.HEART_RATE_CONTROL_POINT;
    
    // Bit 0: Heart Rate Value Format,
    // 0 = HR value format is UINT8
    // 1 = HR value format is UINT16
    private final int ValueFormatU16 = 0x01;
    // Bit 2-1: Sensor Contact Status bits
    // 00 or 01 = Sensor Contact feature is not supported in the current connection.
    // 10 = Sensor Contact feature is supported, but contact is not detected.
    // 11 = Sensor Contact feature is supported and contact is detected.
    private final int SensorContactSurpportNotDetect = 0x04;
    /**
     * Masking the flags with 0x06 and comparing to 0x04 or 0x06 separates the two supported states
     * from the unsupported values 0x00 and 0x02.
     */
    private final int SensorContactSurpportAndDetect = 0x06;
    // Bit 3: Energy expend status, 0: absent, 1: present
    private final int EnergyExpendPresent = 0x08;
    // Bit 4: RR-Interval, 0: absent, 1: present
    private final int RRIntervalPresent = 0x10;

    /**
     * Holds one decoded measurement; absent fields keep zero, and rrInterval holds only the first
     * RR value in the packet.
     */
    class HeartRateMeasurementParameters
    {
        public int heartRateValue = 0;
        public int sensorContactStatus = 0;
        public int energyExpended = 0;
        public int rrInterval = 0;
    }

    /**
     * Replaced by a new object on every measurement, so it holds only the latest one; null until
     * the first arrives.
     */
    private HeartRateMeasurementParameters heartRateMeasurementParameters;
    /**
     * Stays empty until a location byte is parsed, then keeps the last decoded name.
     */
    private String bodySensorPosition = "";

    /**
     * mUuid, mProperty and mProfileType are inherited; the measurement holder is null until data
     * arrives.
     */
    public HeartRateProfileParser() {
        mUuid = null;
        //心跳参数只支持读功能
        mProperty = BluetoothGattCharacteristic.PROPERTY_READ;
        mProfileType = 4L;
        heartRateMeasurementParameters = null;
    }

    @Override
    public boolean parseFromRecvData(String characteristicUuid, byte[] data) {
        if (characteristicUuid == null || characteristicUuid.length() <= 0
                || data == null) {
            Logger.e(TAG, "characteristicUuid or data is null");
            return false;
        }

        mUuid = characteristicUuid;
        int dataLen = data.length;

        if (mUuid.equalsIgnoreCase(MEASUREMENT_CHARACTERISTIC)) {
            //心跳测量数据
            if (data.length < 2) {
                Logger.e(TAG, "Received data length is not right:"+dataLen);
                return false;
            }

            // Optional fields start at index 2 after the flag byte and an 8-bit heart rate; a
            // 16-bit rate pushes the start to 3.
            int dataIndex = 2;
            heartRateMeasurementParameters = new HeartRateMeasurementParameters();

            byte flagByteValue = data[0];
            Logger.d(TAG, "flag=" + flagByteValue);
            // Set only when bit 0 asks for a 16-bit rate and a third byte exists; with bit 0 set
            // but only two bytes, the 8-bit read is used instead.
            boolean HeartRateU16 = false;

            // first bit of flag, 0: A HR value in UINT8, 1: A HR value in UINT16
            if((flagByteValue & ValueFormatU16) == ValueFormatU16 && dataLen >= 3) {
                Logger.d(TAG, "Value Format = uint16");
                dataIndex = 3;
                HeartRateU16 = true;
            } else if (dataLen < 2) {
                Logger.d(TAG, "receive data error");
                return false;
            } else {
                Logger.d(TAG, "Value Format = uint8");
            }

            if (HeartRateU16) {
                // Little-endian: bytes 0x2C, 0x01 give 44 + 256 = 300.
                heartRateMeasurementParameters.heartRateValue =
                        (0x00ff & data[1])
                                + (((data[2] << 8) & 0xff00 & 0xff00));
            } else {
                heartRateMeasurementParameters.heartRateValue = 0x00ff & data[1];
            }
            Logger.u(TAG, "Data received from HR " + heartRateMeasurementParameters.heartRateValue);

            // 6   = 0000 0110
            // 4   = 0000 0100
            // and mask to detect if Sensor Contact feature is supported
            if((flagByteValue & SensorContactSurpportAndDetect) == SensorContactSurpportNotDetect) {
                Logger.d(TAG, "Sensor Contact feature is supported, but contact is not detected");
                heartRateMeasurementParameters.sensorContactStatus = 1; // 1-Supported not detected.
            } else if((flagByteValue & SensorContactSurpportAndDetect) == SensorContactSurpportAndDetect) {
                Logger.d(TAG, "Sensor Contact feature is supported and contact is detected");
                heartRateMeasurementParameters.sensorContactStatus = 2; // 2-Supported and detected.
            } else {
                Logger.d(TAG, "Sensor Contact feature is not supported in the current connection");
                heartRateMeasurementParameters.sensorContactStatus = 0; // 0-Not supported.
            }
            
            // Energy expended is two little-endian bytes. The index is advanced first, so the
            // reads use dataIndex - 2 and dataIndex - 1, and the RR check below starts after them.
            if((flagByteValue & EnergyExpendPresent) == EnergyExpendPresent
                    && dataLen >= dataIndex + 2) {
                Logger.d(TAG, "Energy Expend Present");
                dataIndex += 2;
                int energyExph = ((0x00ff & data[dataIndex - 1]) << 8)&0xff00;
                heartRateMeasurementParameters.energyExpended = 
                        (0x00ff & data[dataIndex - 2]) + (energyExph & 0xff00);
                Logger.u("H7ConnectThread", "energyExp from HR energyExph " + energyExph + " " + heartRateMeasurementParameters.energyExpended);
            }
            
            // Only the RR interval at the current index is decoded. Example: flags 0x19 with 7
            // bytes put the rate at 1-2, energy at 3-4 and the RR interval at 5-6.
            if((flagByteValue & RRIntervalPresent) == RRIntervalPresent
                    && dataLen >= dataIndex + 2) {
                Logger.d(TAG, "RR Interval Present");
                int rrIntervalh = (0x00ff & data[dataIndex + 1]) << 8;
                heartRateMeasurementParameters.rrInterval =
                        (0x00ff & data[dataIndex]) + (rrIntervalh & 0xff00);
                Logger.u(TAG, "rrInterval from HR rrIntervalh" + rrIntervalh + " " + heartRateMeasurementParameters.rrInterval);
            }
        } else if (mUuid.equalsIgnoreCase(BODY_SENSOR_LOCATION_CHARACTERISTIC)) {
            //如果是心跳位置参数的读操作，则返回部位信息
            if (dataLen < 1) {
                Logger.e(TAG, "Received data length is not right:"+dataLen);
                return false;
            }
            // Codes 0 to 6 map to fixed names; any other byte, including a negative one, becomes
            // Unknown.
            switch(data[0]) {
                case 0:
                    bodySensorPosition = "Other";
                    break;
                case 1:
                    bodySensorPosition = "Chest";
                    break;
                case 2:
                    bodySensorPosition = "Wrist";
                    break;
                case 3:
                    bodySensorPosition = "Finger";
                    break;
                case 4:
                    bodySensorPosition = "Hand";
                    break;
                case 5:
                    bodySensorPosition = "Ear Lobe";
                    break;
                case 6:
                    bodySensorPosition = "Foot";
                    break;
                default:
                    bodySensorPosition = "Unknown";
                    break;
            }
            Logger.d(TAG, "position=" + bodySensorPosition);
        }
        
        // Reached for a measurement, a location or any other UUID, so true does not mean a field
        // was decoded.
        return true;
    }

    //如果要读取BODY_SENSOR_LOCATION位置信息，需要设置好读数据的UUID以及property字段
    public void setReadFeatureParams() {
        // Sets the inherited UUID and property to describe a read of the body sensor location
        // characteristic; no read happens here.
        mUuid = BODY_SENSOR_LOCATION_CHARACTERISTIC;
        mProperty = BluetoothGattCharacteristic.PROPERTY_READ;
    }

    /**
     * Always returns null, because this parser only decodes incoming data.
     */
    @Override
    public byte[] createSendDeviceData() {
        byte[] sendDeviceData = null;
        return sendDeviceData;
    }
}
