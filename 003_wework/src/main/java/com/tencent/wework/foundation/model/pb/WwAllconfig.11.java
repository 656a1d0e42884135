package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public interface WwAllconfig
{
	public static final class updateAlertInfo extends
			ExtendableMessageNano<updateAlertInfo>
	{
		private static volatile updateAlertInfo[] _emptyArray;
		public int lastAlertTime;
		public int showAlertTimes;

		public updateAlertInfo()
		{
			clear();
		}

		public static updateAlertInfo[] emptyArray()
		{
			// Double-checked locking; the volatile field publishes the shared array safely.
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new updateAlertInfo[0];
					}
				}
			}
			return _emptyArray;
		}

		public static updateAlertInfo parseFrom(
				CodedInputByteBufferNano input)
				throws IOException
		{
			return new updateAlertInfo()
					.mergeFrom(input);
		}

		public static updateAlertInfo parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException
		{
			return (updateAlertInfo) MessageNano.mergeFrom(
					new updateAlertInfo(), data);
		}

		public updateAlertInfo clear()
		{
			this.showAlertTimes = 0;
			this.lastAlertTime = 0;
			this.unknownFieldData = null;
			// -1 marks the size as not yet computed.
			this.cachedSize = -1;
			return this;
		}

		@Override
		public int computeSerializedSize()
		{
			int size = super.computeSerializedSize();
			// Zero fields are never written, so they read back as the cleared default; these
			// checks must match writeTo.
			if (this.showAlertTimes != 0)
				size += CodedOutputByteBufferNano.computeUInt32Size(1,
						this.showAlertTimes);
			if (this.lastAlertTime != 0)
				size += CodedOutputByteBufferNano.computeUInt32Size(2,
						this.lastAlertTime);
			return size;
		}

		@Override
		public updateAlertInfo mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException
		{
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				// Unrecognised tags are kept as unknown fields; if storeUnknownField declines one
				// (such as an end-group tag), control falls into case 0 and parsing stops.
				default:
					if (super.storeUnknownField(input,
							tag))
						continue;
				case 0:
					return this;
				// Tag 8 is field 1 with varint wire type (1 << 3 | 0); tag 16 is field 2.
				case 8:
					this.showAlertTimes = input
							.readUInt32();
					break;
				case 16:
					this.lastAlertTime = input
							.readUInt32();
					break;
				}
			}
		}

		@Override
		public void writeTo(
				CodedOutputByteBufferNano output)
				throws IOException
		{
			if (this.showAlertTimes != 0)
				output.writeUInt32(1,
						this.showAlertTimes);
			if (this.lastAlertTime != 0)
				output.writeUInt32(2, this.lastAlertTime);
			super.writeTo(output);
		}
	}
}
