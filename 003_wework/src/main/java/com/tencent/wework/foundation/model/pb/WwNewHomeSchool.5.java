package com.tencent.wework.foundation.model.pb;

public interface WwNewHomeSchool
{
	/**
	 * Messages nest: subinfoes holds further ModStaffInfo entries, each one written under field
	 * 200.
	 */
	final class ModStaffInfo extends com.google.protobuf.nano.ExtendableMessageNano<ModStaffInfo>
	{

		private static volatile ModStaffInfo[] _emptyArray;

		/**
		 * Double-checked locking on a volatile field. All callers share the one zero-length array
		 * that results.
		 */
		public static ModStaffInfo[] emptyArray()
		{
			// Lazily initializes the empty array
			if (_emptyArray == null)
			{
				synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK)
				{
					if (_emptyArray == null)
					{
						_emptyArray = new ModStaffInfo[0];
					}
				}
			}
			return _emptyArray;
		}

		// optional uint32 op=1;
		public int op;

		// optional uint32 type=2;
		public int type;

		// optional uint64 staffid=9;
		public long staffid;

		// optional uint64 partyid=10;
		public long partyid;

		// optional uint64 parentid=11;
		public long parentid;

		// optional uint32 gradetype=12;
		public int gradetype;

		// optional bool editgrade=13;
		public boolean editgrade;

		// optional string staffname=101;
		public String staffname;

		// optional uint64 vid=102;
		public long vid;

		// optional string subjectname=103;
		public String subjectname;

		// repeated ModStaffInfo subinfoes=200;
		public ModStaffInfo[] subinfoes;

		public ModStaffInfo()
		{
			clear();
		}

		public ModStaffInfo clear()
		{
			op = 0;
			type = 0;
			staffid = 0L;
			partyid = 0L;
			parentid = 0L;
			gradetype = 0;
			editgrade = false;
			staffname = "";
			vid = 0L;
			subjectname = "";
			subinfoes = emptyArray();
			unknownFieldData = null;
			// -1 marks the cached size as stale, so it is recomputed before next use.
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException
		{
			// Fields at their default value are not written. After a round trip, 0, false and ""
			// cannot be told apart from an unset field.
			if (op != 0)
			{
				output.writeUInt32(1, op);
			}
			if (type != 0)
			{
				output.writeUInt32(2, type);
			}
			if (staffid != 0L)
			{
				output.writeUInt64(9, staffid);
			}
			if (partyid != 0L)
			{
				output.writeUInt64(10, partyid);
			}
			if (parentid != 0L)
			{
				output.writeUInt64(11, parentid);
			}
			if (gradetype != 0)
			{
				output.writeUInt32(12, gradetype);
			}
			if (editgrade != false)
			{
				output.writeBool(13, editgrade);
			}
			// staffname and subjectname must be non-null here, since equals on null throws; clear
			// sets both to "".
			if (!staffname.equals(""))
			{
				output.writeString(101, staffname);
			}
			if (vid != 0L)
			{
				output.writeUInt64(102, vid);
			}
			if (!subjectname.equals(""))
			{
				output.writeString(103, subjectname);
			}
			if (subinfoes != null && subinfoes.length > 0)
			{
				for (int i = 0; i < subinfoes.length; i++)
				{
					ModStaffInfo element = subinfoes[i];
					if (element != null)
					{
						output.writeMessage(200, element);
					}
				}
			}
			// Unknown fields kept from parsing are written after the known ones.
			super.writeTo(output);
		}

		/**
		 * Must skip exactly the same defaults and null elements as writeTo. Otherwise the length
		 * prefix written for an enclosing message would not match its bytes.
		 */
		@Override
		public int computeSerializedSize()
		{
			int size = super.computeSerializedSize();
			if (op != 0)
			{
				size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt32Size(1, op);
			}
			if (type != 0)
			{
				size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt32Size(2, type);
			}
			if (staffid != 0L)
			{
				size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(9, staffid);
			}
			if (partyid != 0L)
			{
				size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(10, partyid);
			}
			if (parentid != 0L)
			{
				size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(11, parentid);
			}
			if (gradetype != 0)
			{
				size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt32Size(12, gradetype);
			}
			if (editgrade != false)
			{
				size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(13, editgrade);
			}
			if (!staffname.equals(""))
			{
				size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(101, staffname);
			}
			if (vid != 0L)
			{
				size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(102, vid);
			}
			if (!subjectname.equals(""))
			{
				size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(103, subjectname);
			}
			if (subinfoes != null && subinfoes.length > 0)
			{
				for (int i = 0; i < subinfoes.length; i++)
				{
					ModStaffInfo element = subinfoes[i];
					if (element != null)
					{
						size += com.google.protobuf.nano.CodedOutputByteBufferNano
								.computeMessageSize(200, element);
					}
				}
			}
			return size;
		}

		@Override
		public ModStaffInfo mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException
		{
			while (true)
			{
				int tag = input.readTag();
				switch (tag)
				{
					// Tag 0 means the input or the current limit is exhausted.
					case 0:
						return this;
					default:
					{
						// Unrecognized fields are kept, so super.writeTo writes them out again. A
						// false result ends this message.
						if (!super.storeUnknownField(input, tag))
						{
							return this;
						}
						break;
					}
					case 8:
					{
						// uint32 values are held in a Java int, so anything above 2147483647 reads
						// back negative. uint64 values in long behave the same way above
						// Long.MAX_VALUE.
						op = input.readUInt32();
						break;
					}
					case 16:
					{
						type = input.readUInt32();
						break;
					}
					case 72:
					{
						staffid = input.readUInt64();
						break;
					}
					case 80:
					{
						partyid = input.readUInt64();
						break;
					}
					case 88:
					{
						parentid = input.readUInt64();
						break;
					}
					case 96:
					{
						gradetype = input.readUInt32();
						break;
					}
					case 104:
					{
						editgrade = input.readBool();
						break;
					}
					// A tag is the field number times 8 plus the wire type. Here 101 * 8 + 2
					// (length-delimited) gives 810.
					case 810:
					{
						staffname = input.readString();
						break;
					}
					// 102 * 8 + 0 (varint) gives 816.
					case 816:
					{
						vid = input.readUInt64();
						break;
					}
					// 103 * 8 + 2 gives 826.
					case 826:
					{
						subjectname = input.readString();
						break;
					}
					// 200 * 8 + 2 gives 1602. Each entry is a nested ModStaffInfo sent as
					// length-delimited bytes.
					case 1602:
					{
						int arrayLength = com.google.protobuf.nano.WireFormatNano
								.getRepeatedFieldArrayLength(input, 1602);
						// Entries already present are kept and new ones are appended. Merging
						// twice accumulates elements rather than replacing them.
						int i = subinfoes == null ? 0 : subinfoes.length;
						ModStaffInfo[] newArray = new ModStaffInfo[i + arrayLength];
						if (i != 0)
						{
							java.lang.System.arraycopy(subinfoes, 0, newArray, 0, i);
						}
						// getRepeatedFieldArrayLength counted the consecutive fields tagged 1602.
						// Every element except the last is therefore followed by a repeat tag,
						// which must be consumed here.
						for (; i < newArray.length - 1; i++)
						{
							newArray[i] = new ModStaffInfo();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						// Last one without readTag.
						newArray[i] = new ModStaffInfo();
						// The tag after the last element belongs to the outer loop. Reading it
						// here would drop whatever field comes next.
						input.readMessage(newArray[i]);
						subinfoes = newArray;
						break;
					}
				}
			}
		}

		public static ModStaffInfo parseFrom(byte[] data)
				throws com.google.protobuf.nano.InvalidProtocolBufferNanoException
		{
			return com.google.protobuf.nano.MessageNano.mergeFrom(new ModStaffInfo(), data);
		}

		public static ModStaffInfo parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException
		{
			return new ModStaffInfo().mergeFrom(input);
		}
	}

	final class ModStudentInfo extends com.google.protobuf.nano.ExtendableMessageNano<ModStudentInfo>
	{

		private static volatile ModStudentInfo[] _emptyArray;

		public static ModStudentInfo[] emptyArray()
		{
			// Lazily initializes the empty array
			if (_emptyArray == null)
			{
				synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK)
				{
					if (_emptyArray == null)
					{
						_emptyArray = new ModStudentInfo[0];
					}
				}
			}
			return _emptyArray;
		}

		// optional uint32 op=1;
		public int op;

		// optional string studentname=2;
		public String studentname;

		// optional uint64 staffid=4;
		public long staffid;

		// optional uint64 partyid=5;
		public long partyid;

		// optional uint64 classpartyid=6;
		public long classpartyid;

		// repeated uint64 allclasspartyids=7;
		public long[] allclasspartyids;

		public ModStudentInfo()
		{
			clear();
		}

		public ModStudentInfo clear()
		{
			op = 0;
			studentname = "";
			staffid = 0L;
			partyid = 0L;
			classpartyid = 0L;
			allclasspartyids = com.google.protobuf.nano.WireFormatNano.EMPTY_LONG_ARRAY;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException
		{
			if (op != 0)
			{
				output.writeUInt32(1, op);
			}
			if (!studentname.equals(""))
			{
				output.writeString(2, studentname);
			}
			if (staffid != 0L)
			{
				output.writeUInt64(4, staffid);
			}
			if (partyid != 0L)
			{
				output.writeUInt64(5, partyid);
			}
			if (classpartyid != 0L)
			{
				output.writeUInt64(6, classpartyid);
			}
			if (allclasspartyids != null && allclasspartyids.length > 0)
			{
				for (int i = 0; i < allclasspartyids.length; i++)
				{
					output.writeUInt64(7, allclasspartyids[i]);
				}
			}
			super.writeTo(output);
		}

		@Override
		public int computeSerializedSize()
		{
			int size = super.computeSerializedSize();
			if (op != 0)
			{
				size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt32Size(1, op);
			}
			if (!studentname.equals(""))
			{
				size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, studentname);
			}
			if (staffid != 0L)
			{
				size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(4, staffid);
			}
			if (partyid != 0L)
			{
				size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(5, partyid);
			}
			if (classpartyid != 0L)
			{
				size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(6, classpartyid);
			}
			if (allclasspartyids != null && allclasspartyids.length > 0)
			{
				int dataSize = 0;
				for (int i = 0; i < allclasspartyids.length; i++)
				{
					dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
							.computeUInt64SizeNoTag(allclasspartyids[i]);
				}
				size += dataSize;
				// In the unpacked form every value carries its own tag, and tag 56 (field 7,
				// varint) fits in one byte. That adds one byte per element, so three ids add 3
				// bytes on top of their varint sizes.
				size += 1 * allclasspartyids.length;
			}
			return size;
		}

		@Override
		public ModStudentInfo mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException
		{
			while (true)
			{
				int tag = input.readTag();
				switch (tag)
				{
					case 0:
						return this;
					default:
					{
						if (!super.storeUnknownField(input, tag))
						{
							return this;
						}
						break;
					}
					case 8:
					{
						op = input.readUInt32();
						break;
					}
					case 18:
					{
						studentname = input.readString();
						break;
					}
					case 32:
					{
						staffid = input.readUInt64();
						break;
					}
					case 40:
					{
						partyid = input.readUInt64();
						break;
					}
					case 48:
					{
						classpartyid = input.readUInt64();
						break;
					}
					// 7 * 8 + 0 gives 56: one varint value per tag.
					case 56:
					{
						int arrayLength = com.google.protobuf.nano.WireFormatNano
								.getRepeatedFieldArrayLength(input, 56);
						int i = allclasspartyids == null ? 0 : allclasspartyids.length;
						long[] newArray = new long[i + arrayLength];
						if (i != 0)
						{
							java.lang.System.arraycopy(allclasspartyids, 0, newArray, 0, i);
						}
						// Same pattern as the message arrays. Tags between values are consumed
						// inside the loop, and the one after the last value is left for the outer
						// loop.
						for (; i < newArray.length - 1; i++)
						{
							newArray[i] = input.readUInt64();
							input.readTag();
						}
						// Last one without readTag.
						newArray[i] = input.readUInt64();
						allclasspartyids = newArray;
						break;
					}
					// 7 * 8 + 2 gives 58: all values packed behind a single length prefix.
					case 58:
					{
						// Packed form: count the values first, then rewind and read them.
						int length = input.readRawVarint32();
						// Keeps reads inside the packed payload. popLimit must run after the last
						// value is read, so that the outer limit comes back.
						int limit = input.pushLimit(length);
						int arrayLength = 0;
						int startPos = input.getPosition();
						while (input.getBytesUntilLimit() > 0)
						{
							input.readUInt64();
							arrayLength++;
						}
						// Counting consumed the values once. Rewinding lets the second pass store
						// them into an array of exactly the counted size.
						input.rewindToPosition(startPos);
						int i = allclasspartyids == null ? 0 : allclasspartyids.length;
						// Packed and unpacked forms both append to the values already held. A
						// field split across both forms keeps every value, in arrival order.
						long[] newArray = new long[i + arrayLength];
						if (i != 0)
						{
							java.lang.System.arraycopy(allclasspartyids, 0, newArray, 0, i);
						}
						for (; i < newArray.length; i++)
						{
							newArray[i] = input.readUInt64();
						}
						allclasspartyids = newArray;
						input.popLimit(limit);
						break;
					}
				}
			}
		}

		public static ModStudentInfo parseFrom(byte[] data)
				throws com.google.protobuf.nano.InvalidProtocolBufferNanoException
		{
			return com.google.protobuf.nano.MessageNano.mergeFrom(new ModStudentInfo(), data);
		}

		public static ModStudentInfo parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException
		{
			return new ModStudentInfo().mergeFrom(input);
		}
	}

	final class ModStudentReq extends com.google.protobuf.nano.ExtendableMessageNano<ModStudentReq>
	{

		private static volatile ModStudentReq[] _emptyArray;

		public static ModStudentReq[] emptyArray()
		{
			// Lazily initializes the empty array
			if (_emptyArray == null)
			{
				synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK)
				{
					if (_emptyArray == null)
					{
						_emptyArray = new ModStudentReq[0];
					}
				}
			}
			return _emptyArray;
		}

		// optional StudentInfo student=1;
		public StudentInfo student;

		// optional bool bModParent=2;
		public boolean bModParent;

		// repeated ParentInfo parent=3;
		public ParentInfo[] parent;

		public ModStudentReq()
		{
			clear();
		}

		public ModStudentReq clear()
		{
			student = null;
			bModParent = false;
			parent = ParentInfo.emptyArray();
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException
		{
			if (student != null)
			{
				output.writeMessage(1, student);
			}
			if (bModParent != false)
			{
				output.writeBool(2, bModParent);
			}
			if (parent != null && parent.length > 0)
			{
				for (int i = 0; i < parent.length; i++)
				{
					ParentInfo element = parent[i];
					if (element != null)
					{
						output.writeMessage(3, element);
					}
				}
			}
			super.writeTo(output);
		}

		@Override
		public int computeSerializedSize()
		{
			int size = super.computeSerializedSize();
			if (student != null)
			{
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeMessageSize(1, student);
			}
			if (bModParent != false)
			{
				size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(2, bModParent);
			}
			if (parent != null && parent.length > 0)
			{
				for (int i = 0; i < parent.length; i++)
				{
					ParentInfo element = parent[i];
					if (element != null)
					{
						size += com.google.protobuf.nano.CodedOutputByteBufferNano
								.computeMessageSize(3, element);
					}
				}
			}
			return size;
		}

		@Override
		public ModStudentReq mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException
		{
			while (true)
			{
				int tag = input.readTag();
				switch (tag)
				{
					case 0:
						return this;
					default:
					{
						if (!super.storeUnknownField(input, tag))
						{
							return this;
						}
						break;
					}
					case 10:
					{
						// A repeated field 1 merges into the existing StudentInfo instead of
						// replacing it.
						if (student == null)
						{
							student = new StudentInfo();
						}
						input.readMessage(student);
						break;
					}
					case 16:
					{
						bModParent = input.readBool();
						break;
					}
					case 26:
					{
						int arrayLength = com.google.protobuf.nano.WireFormatNano
								.getRepeatedFieldArrayLength(input, 26);
						int i = parent == null ? 0 : parent.length;
						ParentInfo[] newArray = new ParentInfo[i + arrayLength];
						if (i != 0)
						{
							java.lang.System.arraycopy(parent, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; i++)
						{
							newArray[i] = new ParentInfo();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						// Last one without readTag.
						newArray[i] = new ParentInfo();
						input.readMessage(newArray[i]);
						parent = newArray;
						break;
					}
				}
			}
		}

		public static ModStudentReq parseFrom(byte[] data)
				throws com.google.protobuf.nano.InvalidProtocolBufferNanoException
		{
			return com.google.protobuf.nano.MessageNano.mergeFrom(new ModStudentReq(), data);
		}

		public static ModStudentReq parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException
		{
			return new ModStudentReq().mergeFrom(input);
		}
	}

}
