/*
 * Static file helpers shared by the checker and the download thread: whole-file text writes and
 * whole-file byte reads. lockObject is the monitor both sides hold around each read-modify-write
 * of the download record.
 */
package com.galsaza.utils.FirmwareUpdateWithApp;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

public final class FileTool {
	public static Object lockObject = new Object();

	public static void writeText(String text, String path) {
		try {
			// FileWriter without append truncates, so the text replaces the whole file.
			FileWriter recordFileWriter = new FileWriter(path);
			int length = text.length();
			recordFileWriter.write(text, 0, length);
			recordFileWriter.flush();
			recordFileWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static ReentrantLock fileLock = new ReentrantLock();

	public static byte[] readBytes(String filePath) {
		// A missing or unreadable file yields this empty array rather than null.
		byte[] bytes = new byte[0];
		try {
			BufferedInputStream input = new BufferedInputStream(
					new FileInputStream(filePath));
			ByteArrayOutputStream output = new ByteArrayOutputStream(
					1024);
			// Reads in 1 KB chunks until -1 marks the end of the stream.
			byte[] buffer = new byte[1024];
			while (true) {
				int read = input.read(buffer);
				if (read == -1) {
					input.close();
					bytes = output.toByteArray();
					output.close();
					return bytes;
				}
				output.write(buffer, 0, read);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bytes;

	}

}
