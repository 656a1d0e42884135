/*
 * Decodes Bluetooth LE blood pressure data into plain Java values. parseFromRecvData takes a
 * characteristic UUID and its raw bytes. It picks one of three layouts by comparing the UUID with
 * the three public UUID fields. It stores the result in a fresh parameter object or, for the
 * feature characteristic, in an int. Both measurement layouts read a flag byte first, whose bits
 * decide which optional fields follow and how far a running index moves; pressures and pulse rate
 * go through calculateSFloat, timestamps through Timestamp.parseTimestamp.
 */
package com.tencent.wework.plugin.bluetooth.sdk.ble.profileParser;

import android.bluetooth.BluetoothGattCharacteristic;

import unnamed.GattUuids;
import unnamed.Logger;

/**
 * 处理血压设备的数据解析
 */
public class BloodPressureProfileParser  extends BaseProfileParser {

    private static final String TAG = BloodPressureProfileParser.class.getName();
    /**
     * Incoming UUIDs are compared with these three case-insensitively; a UUID matching none of
     * them is accepted without parsing.
     */
    public static String MEASUREMENT_CHARACTERISTIC = GattUuids.BLOOD_PRESSURE_MEASUREMENT;
    public static String INTERMEDIATE_CUFF_PRESSURE_CHARACTERISTIC = GattUuids.INTERMEDIATE_CUFF_PRESSURE;
    public static String FEATURE_CHARACTERISTIC= GattUuids.BLOOD_PRESSURE_FEATURE;
    
    // 使用mmHg(0x00)作为默认，如果值为0x01则表示使用kPa
    private final int UnitskPa = 0x01;
    /**
     * Flag byte bits 1 to 4 mark the optional timestamp, pulse rate, user ID and measurement
     * status fields, which follow the fixed values in that order.
     */
    private final int TimeStampPresent = 0x02;
    private final int PulseRatePresent = 0x04;
    private final int UserIdPresent = 0x08;
    private final int MeasurementStatusPresent = 0x10;

    /**
     * Holds one decoded measurement; fields whose flag is clear or whose bytes are missing keep
     * their zero defaults, and timestamp is always a non-null Timestamp.
     */
    class BloodPressureMeasurementParameters
    {
        public boolean kPaUnit = false;
        public double systolicPressure = 0.0;
        public double diastolicPressure = 0.0;
        public double meanArterialPressure = 0.0;
        public int pulseRate = 0;
        public int userId = 0;
        public int measurementStatus = 0;
        public Timestamp timestamp = new Timestamp();
    }

    /**
     * Same role as the measurement holder, but for the intermediate cuff pressure layout, which
     * carries one pressure value instead of three.
     */
    class IntermediateCuffPressureParameters
    {
        public boolean kPaUnit = false;
        public double cuffPressure = 0.0;
        public int pulseRate = 0;
        public int userId = 0;
        public int measurementStatus = 0;
        public Timestamp timestamp = new Timestamp();
    }

    /**
     * Each matching notification replaces these with a new object, so each holds only the latest
     * value of its kind; they stay null until one arrives.
     */
    BloodPressureMeasurementParameters bloodPressureParameters;
    IntermediateCuffPressureParameters bloodPressureCullPressureParameters;
    /**
     * Raw 16-bit little-endian value of the feature characteristic, kept as read without decoding
     * its bits.
     */
    private int bloodPressureFeatureParameters;
    
    /**
     * Date and time taken from seven bytes; all fields stay zero if parseTimestamp rejects its
     * input.
     */
    public static class Timestamp {
        public int mYear = 0;
        public int mMonth = 0;
        public int mDay = 0;
        public int hours = 0;
        public int minutes = 0;
        public int seconds = 0;

        // 日期时间char对应的uint8_t数组，格式如下：
        // offset:  0-1  年份
        // offset:  2  月份 (1 – 12)
        // offset:  3  天数 (1 – 31)
        // offset:  4  小时 (0 – 23)
        // offset:  5  分钟 (0 – 59)
        // offset:  6  秒钟 (0 – 59)
        public boolean parseTimestamp(byte[] data, int offset, int length) {
            Logger.d(TAG, "data size = %d, offset = %d, lenght = %d", data == null ? 0 : data.length, offset, length);

            // Needs at least seven bytes inside the array from offset; on failure the fields keep
            // their earlier values and false is returned, which both callers here ignore.
            if (data == null || offset < 0 || length < 7 || data.length < (offset + length)) {
                Logger.e(TAG, "data input error");
                return false;
            }

            // Year is little-endian: bytes 0x10, 0x02 give 16 + (2 << 8) = 528; masking with 0xff
            // stops negative bytes from sign-extending.
            mYear = (0x00ff & data[offset]) + ((0x00ff & data[offset+1]) << 8);
            mMonth = 0x00ff & data[offset+2];
            mDay = 0x00ff & data[offset+3];
            hours = 0x00ff & data[offset+4];
            minutes = 0x00ff & data[offset+5];
            seconds = 0x00ff & data[offset+6];

            Logger.d(TAG, "year = %d, month = %d, day = %d, hours = %d, minutes = %d, seconds = %d", mYear, mMonth, mDay, hours, minutes, seconds);

            return true;
        }
    }

    /**
     * Starts with no UUID and no parsed measurement; mUuid, mProperty and mProfileType are
     * inherited fields.
     */
    public BloodPressureProfileParser() {
        mUuid = null;
        //血压参数只支持读功能
        mProperty = BluetoothGattCharacteristic.PROPERTY_READ;
        mProfileType = 8L;
        bloodPressureParameters = null;
    }

    /* 
     * from SFLOAT type to double
     */
    private static double calculateSFloat(byte[] data, int offset) {
        // Reads two bytes little-endian: the top four bits of the second byte form the exponent
        // and the other twelve bits the mantissa; the 0xff00 mask drops the sign extension of the
        // shifted byte.
        int hbyte = data[offset+1]<< 8 & 0xff00;
        // hbyte >> 12 is 0 to 15, so subtracting 16 gives an exponent from -16 to -1; the short
        // cast does not change a value in that range.
        int exp = (short) ((hbyte >> 12) - 0x0010);  // Right shift 12 bits, to get the exp value
        int hvalue = hbyte & 0x0f00;
        int value = hvalue + (data[offset] & 0xff);
        // Example: bytes 0x78, 0xF0 give hbyte 0xF000, exp 15 - 16 = -1 and value 0x78 = 120, so
        // the result is 12.0.
        double doubleValue = value * Math.pow(10, exp);

        Logger.d(TAG, "hbyte=" + hbyte + " hvalue=" + hvalue +
                " value=" + value + " exp=" + exp);

        return doubleValue;
    }

    /**
     * Returns false only for a null or empty UUID, a null array, or a known characteristic whose
     * data is shorter than its fixed part; any other input, including an unknown UUID, returns
     * true.
     */
    @Override
    public boolean parseFromRecvData(String characteristicUuid, byte[] data) {
        if (characteristicUuid == null || characteristicUuid.length() <= 0
                || data == null) {
            Logger.e(TAG, "characteristicUuid or data is null");
            return false;
        }

        // Overwritten even when the UUID matches no known characteristic, so it holds the last
        // UUID passed in.
        mUuid = characteristicUuid;
        int dataLen = data.length;

        if (mUuid.equalsIgnoreCase(MEASUREMENT_CHARACTERISTIC)) {
            //血压测量数据
            if (dataLen < 7) {
                Logger.e(TAG, "data len is not right.");
                return false;
            }

            // Byte 0 is the flags and bytes 1-6 hold systolic, diastolic and mean arterial
            // pressure at two bytes each, so optional fields start at index 7.
            int dataIndex = 7;
            bloodPressureParameters = new BloodPressureMeasurementParameters();

            byte flagByteValue = data[0];
            Logger.d(TAG, "flag=" + flagByteValue);

            // Bit 0 only records the unit; values are not converted between mmHg and kPa.
            if((flagByteValue & UnitskPa) != 0) {
                Logger.d(TAG, "the value unit is kPa.");
                bloodPressureParameters.kPaUnit = true;
            } else {
                Logger.d(TAG, "the value unit is mmHg.");
                bloodPressureParameters.kPaUnit = false;
            }

            bloodPressureParameters.systolicPressure = calculateSFloat(data, 1);
            bloodPressureParameters.diastolicPressure = calculateSFloat(data, 3);
            bloodPressureParameters.meanArterialPressure = calculateSFloat(data, 5);
            // The timestamp takes bytes 7-13 and moves the index to 14; if the flag is set but
            // fewer than 14 bytes arrived, the index stays at 7.
            if((flagByteValue & TimeStampPresent) != 0) {
                if (dataLen >= 14) {
                    dataIndex = 14;
                    Logger.d(TAG, "TimeStamp Present.");
                    bloodPressureParameters.timestamp.parseTimestamp(data, 7, 7);
                } else {
                    Logger.d(TAG, "TimeStamp not Present.");
                }
            } else {
                Logger.d(TAG, "TimeStamp not Present.");
            }
            // Each optional field is read only when its flag is set and enough bytes remain, and
            // the index then moves past it. Example: flags 0x0E with 17 bytes puts the pulse rate
            // at 14-15 and the user ID at 16.
            if((flagByteValue & PulseRatePresent) != 0) {
                if (dataLen >= dataIndex + 2) {
                    Logger.d(TAG, "PulseRate Present.");
                    // Pulse rate uses the same two-byte float format as the pressures and is
                    // truncated to int.
                    bloodPressureParameters.pulseRate = (int)calculateSFloat(data, dataIndex);
                    Logger.d(TAG, "PulseRate =" + bloodPressureParameters.pulseRate);
                    dataIndex += 2;
                } else {
                    Logger.d(TAG, "PulseRate not Present.");
                }
            } else {
                Logger.d(TAG, "PulseRate not Present.");
            }
            if((flagByteValue & UserIdPresent) != 0 && dataLen >= dataIndex + 1) {
                Logger.d(TAG, "UserId Present.");
                bloodPressureParameters.userId = data[dataIndex];
                Logger.d(TAG, "UserId = " + bloodPressureParameters.userId);
                dataIndex += 1;
            } else {
                Logger.d(TAG, "UserId not Present.");
            }
            if((flagByteValue & MeasurementStatusPresent) != 0 && dataLen >= dataIndex + 2) {
                Logger.d(TAG, "MeasurementStatus Present.");
                // Little-endian 16-bit status; the index is not advanced because this is the last
                // optional field.
                bloodPressureParameters.measurementStatus = (0x00ff & data[dataIndex]) + ( ( (data[dataIndex+1] << 8) & 0xff00 & 0xff00 ));
                Logger.d(TAG, "MeasurementStatus = " + bloodPressureParameters.measurementStatus);
            } else {
                Logger.d(TAG, "MeasurementStatus not Present.");
            }
        } else if (mUuid.equalsIgnoreCase(INTERMEDIATE_CUFF_PRESSURE_CHARACTERISTIC)) {
            //中间测量血压数据
            if (dataLen < 3) {
                Logger.e(TAG, "data len is not right.");
                return false;
            }

            // Byte 0 is the flags and bytes 1-2 the cuff pressure, so optional fields start at 3;
            // a timestamp fills 3-9 and moves the index to 10.
            int dataIndex = 3;
            bloodPressureCullPressureParameters = new IntermediateCuffPressureParameters();

            byte flagByteValue = data[0];
            Logger.d(TAG, "flag=" + flagByteValue);

            if((flagByteValue & UnitskPa) != 0) {
                Logger.d(TAG, "the value unit is kPa.");
                bloodPressureCullPressureParameters.kPaUnit = true;
            } else {
                Logger.d(TAG, "the value unit is mmHg.");
                bloodPressureCullPressureParameters.kPaUnit = false;
            }

            bloodPressureCullPressureParameters.cuffPressure = calculateSFloat(data, 1);
            if((flagByteValue & TimeStampPresent) != 0 && dataLen >= 10) {
                dataIndex = 10;
                Logger.d(TAG, "TimeStamp Present.");
                bloodPressureCullPressureParameters.timestamp.parseTimestamp(data, 3, 7);
            } else {
                Logger.d(TAG, "TimeStamp not Present.");
            }
            if((flagByteValue & PulseRatePresent) != 0) {
                if (dataLen >= dataIndex + 2) {
                    Logger.d(TAG, "PulseRate Present.");
                    bloodPressureCullPressureParameters.pulseRate = (int)calculateSFloat(data, dataIndex);
                    Logger.d(TAG, "PulseRate =" + bloodPressureCullPressureParameters.pulseRate);
                    dataIndex += 2;
                } else {
                    Logger.d(TAG, "PulseRate not Present.");
                }
            } else {
                Logger.d(TAG, "PulseRate not Present.");
            }
            if((flagByteValue & UserIdPresent) != 0 && dataLen >= dataIndex + 1) {
                Logger.d(TAG, "UserId Present.");
                bloodPressureCullPressureParameters.userId = data[dataIndex];
                Logger.d(TAG, "UserId = " + bloodPressureCullPressureParameters.userId);
                dataIndex += 1;
            } else {
                Logger.d(TAG, "UserId not Present.");
            }
            if((flagByteValue & MeasurementStatusPresent) != 0 && dataLen >= dataIndex + 2) {
                Logger.d(TAG, "MeasurementStatus Present.");
                bloodPressureCullPressureParameters.measurementStatus = (0x00ff & data[dataIndex]) + ( ( (data[dataIndex+1] << 8) & 0xff00 & 0xff00 ));
                Logger.d(TAG, "MeasurementStatus = " + bloodPressureCullPressureParameters.measurementStatus);
            } else {
                Logger.d(TAG, "MeasurementStatus not Present.");
            }
        } else if (mUuid.equalsIgnoreCase(FEATURE_CHARACTERISTIC)) {
        	Logger.d(TAG, "Blood Pressure Feature Characteristic.");
            if (dataLen < 2) {
                Logger.e(TAG, "data len is not right.");
                return false;
            }
    		// Low byte plus the high byte shifted left by eight, both masked so negative bytes do
    		// not sign-extend.
    		bloodPressureFeatureParameters = (0x00ff & data[0]) + ( ( (data[1] << 8) & 0xff00 & 0xff00 ));
            Logger.d(TAG, "bloodPressureFeatureParameters=" + bloodPressureFeatureParameters);
        }
        
        return true;
    }

    /**
     * Always returns null, because this parser only decodes data received from the device.
     */
    @Override
    public byte[] createSendDeviceData() {
        byte[] sendDeviceData = null;
        return sendDeviceData;
    }
}
