package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Wire-format message classes built on protobuf nano. Each one resets to defaults in clear(), and
 * serializes only the fields that differ from those defaults.
 */
public interface WwWebmsg
{
	public final static class NewsArticle extends ExtendableMessageNano<NewsArticle>
	{

		private static volatile NewsArticle[] _emptyArray;

		/**
		 * The shared zero-length array is created lazily with double-checked locking. The volatile
		 * field ensures other threads see it fully built.
		 */
		public static NewsArticle[] emptyArray()
		{
			if (_emptyArray == null)
			{
				synchronized (InternalNano.LAZY_INIT_LOCK)
				{
					if (_emptyArray == null)
					{
						_emptyArray = new NewsArticle[0];
					}
				}
			}
			return _emptyArray;
		}

		public byte[] title;

		public byte[] description;

		public byte[] url;

		public byte[] picurl;

		public byte[] thumbMediaId;

		public byte[] btntxt;

		public NewsArticle()
		{
			clear();
		}

		/**
		 * cachedSize of -1 marks the serialized size as not yet computed. Every field is reset to
		 * the value that writeTo treats as absent.
		 */
		public NewsArticle clear()
		{
			title = WireFormatNano.EMPTY_BYTES;
			description = WireFormatNano.EMPTY_BYTES;
			url = WireFormatNano.EMPTY_BYTES;
			picurl = WireFormatNano.EMPTY_BYTES;
			thumbMediaId = WireFormatNano.EMPTY_BYTES;
			btntxt = WireFormatNano.EMPTY_BYTES;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		/**
		 * This must skip exactly the fields that writeTo skips, or the cached size will not match
		 * the bytes written. An empty byte array counts as unset and costs nothing.
		 */
		@Override
		public int computeSerializedSize()
		{
			int size = super.computeSerializedSize();
			if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES))
			{
				size += CodedOutputByteBufferNano.computeBytesSize(1, this.title);
			}
			if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES))
			{
				size += CodedOutputByteBufferNano.computeBytesSize(2, this.description);
			}
			if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES))
			{
				size += CodedOutputByteBufferNano.computeBytesSize(3, this.url);
			}
			if (!Arrays.equals(this.picurl, WireFormatNano.EMPTY_BYTES))
			{
				size += CodedOutputByteBufferNano.computeBytesSize(4, this.picurl);
			}
			if (!Arrays.equals(this.thumbMediaId, WireFormatNano.EMPTY_BYTES))
			{
				size += CodedOutputByteBufferNano.computeBytesSize(5, this.thumbMediaId);
			}
			if (!Arrays.equals(this.btntxt, WireFormatNano.EMPTY_BYTES))
			{
				size += CodedOutputByteBufferNano.computeBytesSize(6, this.btntxt);
			}
			return size;
		}

		/**
		 * Each tag is (field number << 3) | wire type. For example, 10 is field 1 with
		 * length-delimited type 2, and 50 is field 6. Fields that are read again overwrite earlier
		 * values.
		 */
		@Override
		public NewsArticle mergeFrom(CodedInputByteBufferNano input) throws IOException
		{
			while (true)
			{
				int tag = input.readTag();
				switch (tag)
				{
				// A tag of 0 means the input has ended.
				case 0:
					return this;
				default:
				{
					// Unrecognized tags are kept in unknownFieldData so they are written back out.
					// A false result ends parsing at an end-group tag.
					if (!super.storeUnknownField(input, tag))
					{
						return this;
					}
					break;
				}
				case 10:
				{
					this.title = input.readBytes();
					break;
				}
				case 18:
				{
					this.description = input.readBytes();
					break;
				}
				case 26:
				{
					this.url = input.readBytes();
					break;
				}
				case 34:
				{
					this.picurl = input.readBytes();
					break;
				}
				case 42:
				{
					this.thumbMediaId = input.readBytes();
					break;
				}
				case 50:
				{
					this.btntxt = input.readBytes();
					break;
				}
				}
			}
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException
		{
			if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES))
			{
				output.writeBytes(1, this.title);
			}
			if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES))
			{
				output.writeBytes(2, this.description);
			}
			if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES))
			{
				output.writeBytes(3, this.url);
			}
			if (!Arrays.equals(this.picurl, WireFormatNano.EMPTY_BYTES))
			{
				output.writeBytes(4, this.picurl);
			}
			if (!Arrays.equals(this.thumbMediaId, WireFormatNano.EMPTY_BYTES))
			{
				output.writeBytes(5, this.thumbMediaId);
			}
			if (!Arrays.equals(this.btntxt, WireFormatNano.EMPTY_BYTES))
			{
				output.writeBytes(6, this.btntxt);
			}
			// Unknown fields preserved from parsing are written after the known ones.
			super.writeTo(output);
		}

		public static NewsArticle parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
		{
			return MessageNano.mergeFrom(new NewsArticle(), data);
		}

		public static NewsArticle parseFrom(CodedInputByteBufferNano input) throws IOException
		{
			return new NewsArticle().mergeFrom(input);
		}
	}

	public final static class NewsMsg extends ExtendableMessageNano<NewsMsg>
	{

		private static volatile NewsMsg[] _emptyArray;

		public static NewsMsg[] emptyArray()
		{
			if (_emptyArray == null)
			{
				synchronized (InternalNano.LAZY_INIT_LOCK)
				{
					if (_emptyArray == null)
					{
						_emptyArray = new NewsMsg[0];
					}
				}
			}
			return _emptyArray;
		}

		public NewsArticle[] articles;

		/**
		 * This value is stored apart from articles.length, and nothing here checks that the two
		 * agree.
		 */
		public int articleCnt;

		public boolean safeFlag;

		public int linkType;

		public NewsMsg()
		{
			clear();
		}

		public NewsMsg clear()
		{
			articles = NewsArticle.emptyArray();
			articleCnt = 0;
			safeFlag = false;
			linkType = 0;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public int computeSerializedSize()
		{
			int size = super.computeSerializedSize();
			// Null entries are skipped here and also in writeTo, so both give the same size.
			if (this.articles != null && this.articles.length > 0)
			{
				for (int i = 0; i < this.articles.length; i++)
				{
					com.tencent.wework.foundation.model.pb.WwWebmsg.NewsArticle element = this.articles[i];
					if (element != null)
					{
						size += CodedOutputByteBufferNano.computeMessageSize(1, element);
					}
				}
			}
			if (this.articleCnt != 0)
			{
				size += CodedOutputByteBufferNano.computeInt32Size(2, this.articleCnt);
			}
			if (this.safeFlag != false)
			{
				size += CodedOutputByteBufferNano.computeBoolSize(3, this.safeFlag);
			}
			// Field 5 is encoded as a uint32 varint. Field 4 is not used by this message.
			if (this.linkType != 0)
			{
				size += CodedOutputByteBufferNano.computeUInt32Size(5, this.linkType);
			}
			return size;
		}

		@Override
		public NewsMsg mergeFrom(CodedInputByteBufferNano input) throws IOException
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
				// getRepeatedFieldArrayLength counts how many entries with this same tag follow in
				// a row. Parsed entries are appended after any existing ones, so merging twice
				// concatenates the two lists.
				case 10:
				{
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
					int i = this.articles == null ? 0 : this.articles.length;
					com.tencent.wework.foundation.model.pb.WwWebmsg.NewsArticle[] newArray = new com.tencent.wework.foundation.model.pb.WwWebmsg.NewsArticle[i + arrayLength];
					if (i != 0)
					{
						System.arraycopy(this.articles, 0, newArray, 0, i);
					}
					// Every entry except the last reads the following tag, which is already known
					// to be 10. The last one leaves the next tag for the outer loop.
					for (; i < newArray.length - 1; i++)
					{
						newArray[i] = new com.tencent.wework.foundation.model.pb.WwWebmsg.NewsArticle();
						input.readMessage(newArray[i]);
						input.readTag();
					}

					newArray[i] = new com.tencent.wework.foundation.model.pb.WwWebmsg.NewsArticle();
					input.readMessage(newArray[i]);
					this.articles = newArray;
					break;
				}
				// Tag 16 is field 2 as a varint. Tag 24 is field 3 and tag 40 is field 5, both
				// varints.
				case 16:
				{
					this.articleCnt = input.readInt32();
					break;
				}
				case 24:
				{
					this.safeFlag = input.readBool();
					break;
				}
				case 40:
				{
					this.linkType = input.readUInt32();
					break;
				}
				}
			}
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException
		{
			if (this.articles != null && this.articles.length > 0)
			{
				for (int i = 0; i < this.articles.length; i++)
				{
					com.tencent.wework.foundation.model.pb.WwWebmsg.NewsArticle element = this.articles[i];
					if (element != null)
					{
						output.writeMessage(1, element);
					}
				}
			}
			if (this.articleCnt != 0)
			{
				output.writeInt32(2, this.articleCnt);
			}
			if (this.safeFlag != false)
			{
				output.writeBool(3, this.safeFlag);
			}
			if (this.linkType != 0)
			{
				output.writeUInt32(5, this.linkType);
			}
			super.writeTo(output);
		}

		public static NewsMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
		{
			return MessageNano.mergeFrom(new NewsMsg(), data);
		}

		public static NewsMsg parseFrom(CodedInputByteBufferNano input) throws IOException
		{
			return new NewsMsg().mergeFrom(input);
		}
	}

	public final static class RichTextMsg extends ExtendableMessageNano<RichTextMsg>
	{

		private static volatile RichTextMsg[] _emptyArray;

		public static RichTextMsg[] emptyArray()
		{
			if (_emptyArray == null)
			{
				synchronized (InternalNano.LAZY_INIT_LOCK)
				{
					if (_emptyArray == null)
					{
						_emptyArray = new RichTextMsg[0];
					}
				}
			}
			return _emptyArray;
		}

		public byte[] content;

		/**
		 * This repeated bytes field is written as one tag plus a length-prefixed value per
		 * non-null element.
		 */
		public byte[][] images;

		public WwOpenapi.RichTextMsgAttach[] attach;

		public RichTextMsg()
		{
			clear();
		}

		public RichTextMsg clear()
		{
			content = WireFormatNano.EMPTY_BYTES;
			images = WireFormatNano.EMPTY_BYTES_ARRAY;
			attach = WwOpenapi.RichTextMsgAttach.emptyArray();
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public int computeSerializedSize()
		{
			int size = super.computeSerializedSize();
			if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES))
			{
				size += CodedOutputByteBufferNano.computeBytesSize(1, this.content);
			}
			if (this.images != null && this.images.length > 0)
			{
				int dataSize = 0;
				int dataCount = 0;
				for (int i = 0; i < this.images.length; i++)
				{
					byte[] element = this.images[i];
					if (element != null)
					{
						dataCount++;
						dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
					}
				}
				size += dataSize;
				// Field 2 with wire type 2 gives tag 18, which fits in a single varint byte. Each
				// element therefore adds exactly one tag byte. For example, two 3-byte images cost
				// 2 × (1 length + 3 data) + 2 tags = 10 bytes.
				size += 1 * dataCount;
			}
			if (this.attach != null && this.attach.length > 0)
			{
				for (int i = 0; i < this.attach.length; i++)
				{
					WwOpenapi.RichTextMsgAttach element = this.attach[i];
					if (element != null)
					{
						size += CodedOutputByteBufferNano.computeMessageSize(3, element);
					}
				}
			}
			return size;
		}

		@Override
		public RichTextMsg mergeFrom(CodedInputByteBufferNano input) throws IOException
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
					this.content = input.readBytes();
					break;
				}
				case 18:
				{
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
					int i = this.images == null ? 0 : this.images.length;
					byte[][] newArray = new byte[i + arrayLength][];
					if (i != 0)
					{
						System.arraycopy(this.images, 0, newArray, 0, i);
					}
					// The loop calls readTag only between consecutive entries. The tag after the
					// last image is consumed by the main loop instead.
					for (; i < newArray.length - 1; i++)
					{
						newArray[i] = input.readBytes();
						input.readTag();
					}

					newArray[i] = input.readBytes();
					this.images = newArray;
					break;
				}
				case 26:
				{
					// Same append-and-lookahead pattern as images. Each attachment is read as a
					// nested length-delimited message under tag 26.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
					int i = this.attach == null ? 0 : this.attach.length;
					WwOpenapi.RichTextMsgAttach[] newArray = new WwOpenapi.RichTextMsgAttach[i + arrayLength];
					if (i != 0)
					{
						System.arraycopy(this.attach, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++)
					{
						newArray[i] = new WwOpenapi.RichTextMsgAttach();
						input.readMessage(newArray[i]);
						input.readTag();
					}

					newArray[i] = new WwOpenapi.RichTextMsgAttach();
					input.readMessage(newArray[i]);
					this.attach = newArray;
					break;
				}
				}
			}
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException
		{
			if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES))
			{
				output.writeBytes(1, this.content);
			}
			if (this.images != null && this.images.length > 0)
			{
				for (int i = 0; i < this.images.length; i++)
				{
					byte[] element = this.images[i];
					if (element != null)
					{
						output.writeBytes(2, element);
					}
				}
			}
			if (this.attach != null && this.attach.length > 0)
			{
				for (int i = 0; i < this.attach.length; i++)
				{
					WwOpenapi.RichTextMsgAttach element = this.attach[i];
					if (element != null)
					{
						output.writeMessage(3, element);
					}
				}
			}
			super.writeTo(output);
		}

		/**
		 * Any parse failure is reported as InvalidProtocolBufferNanoException.
		 */
		public static RichTextMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
		{
			return MessageNano.mergeFrom(new RichTextMsg(), data);
		}

		public static RichTextMsg parseFrom(CodedInputByteBufferNano input) throws IOException
		{
			return new RichTextMsg().mergeFrom(input);
		}
	}
}
