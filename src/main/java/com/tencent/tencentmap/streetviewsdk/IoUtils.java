/*
 * Static file and stream helpers. They cover free space for a path, a one-byte length-prefixed
 * string format that writeString and readString share, a files folder under the data directory,
 * and reading a stream to its end.
 */
package com.tencent.tencentmap.streetviewsdk;

import android.os.Environment;
import android.os.StatFs;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtils {
	/**
	 * Returns 0 when the path cannot be queried.
	 */
	public static long availableStorage(String path) {
		// 获取block的SIZE
		long blockSize;
		// 可使用的Block的数量
		int availableBlocks;
		// 将一些值转化为long类型，不然还会丢失精度
		try {
			StatFs stat = new StatFs(path);
			blockSize = stat.getBlockSize();
			availableBlocks = stat.getAvailableBlocks();
		} catch (Exception e) {
			return 0;
		}
		return blockSize * availableBlocks;
	}

	/**
	 * Reads one length byte (0–255), then up to that many bytes. End of stream or a length of 0
	 * gives "". A short stream returns only the bytes actually read.
	 */
	public static String readString(InputStream in) throws Exception {
		int length = in.read();
		if (length <= 0)
			return "";
		byte[] bytes = new byte[length];
		int off = 0;
		while (off < length) {
			int n = in.read(bytes, off, length - off);
			if (n < 0)
				break;
			off += n;
		}
		return new String(bytes, 0, off);
	}

	/**
	 * The length is written as a single byte, keeping only its low 8 bits. Strings up to 255 bytes
	 * round-trip through readString; a 300-byte string records 44. Null and empty both write 0.
	 */
	public static void writeString(OutputStream out, String text) throws Exception {
		if (text == null || text.length() == 0) {
			out.write(0);
		} else {
			byte[] bytes = text.getBytes();
			out.write(bytes.length);
			out.write(bytes);
		}
	}

	/**
	 * Builds <data dir>/data/<package>/files, creating the folders if needed. The returned file
	 * itself is not created.
	 */
	public static File getDataFile(String name) {
		File file = Environment.getDataDirectory();
		StringBuilder fileNames = new StringBuilder();
		fileNames.append("/data/").append(
				StreetViewLayout.getViewContext().getPackageName())
				.append("/files");
		file = new File(file, fileNames.toString());
		if (!file.exists()) {
			file.mkdirs();
		}
		return new File(file, name);
	}

	/**
	 * Reads in 10 KB chunks until end of stream. Closing a ByteArrayOutputStream has no effect, so
	 * toByteArray still works after the finally block.
	 */
	public static byte[] readAllBytes(InputStream in) throws IOException {
		byte[] tempbytes = new byte[10240];
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			int byteread = 0;
			while ((byteread = in.read(tempbytes)) != -1) {
				out.write(tempbytes, 0, byteread);
			}
		} catch (EOFException e) {
			// end of stream: keep what was read so far
		} finally {
			out.close();
		}
		return out.toByteArray();
	}
}
