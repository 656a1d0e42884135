package unnamed

import android.os.Parcel
import com.google.protobuf.nano.MessageNano

/** Reads a proto message written by writeProto. */
fun <T : MessageNano> Parcel.readProto(type: Class<T>): T? = ProtobufUtil.readFromParcel(this, type)

/** Writes a proto message (null allowed) for readProto. */
fun Parcel.writeProto(message: MessageNano?) = ProtobufUtil.writeToParcel(this, message)

/** The bytes as UTF-8 text; "" for none. */
fun ByteArray.toStr(): String = StringUtil.toStr(this)
