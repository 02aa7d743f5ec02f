/*
 * Runs an HTTP/1.0 file server: the constructor binds port 5000 and starts a daemon accept loop,
 * each connection gets its own thread running serve, and resolve maps request paths under root.
 * stop ends the loop by closing the server socket.
 */
package com.galsaza.utils.FirmwareUpdateWithApp;

import android.util.Log;

import com.galsaza.store.device.ProgressEvent;
import com.galsaza.store.firmware.FirmwareApi;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;

/**
 * The app's own firmware server: a small HTTP server on port 5000 that hands the files under its
 * root (a folder, or one file) to the speakers, so a speaker with no Internet can take its update
 * from the phone. What each speaker fetches is posted to FirmwareApi as progress events (type 1,
 * type 2 when the transfer breaks).
 */
public final class FirmwareWorker implements Runnable {
	public static final int PORT = 5000;

	private final File root;
	private final ServerSocket serverSocket;
	private volatile boolean running = true;

	public FirmwareWorker(File root) throws IOException {
		this.root = root;
		// Binding happens before the thread starts, so a port already in use fails the constructor
		// with an IOException and no thread is left running.
		this.serverSocket = new ServerSocket(PORT);
		Thread thread = new Thread(this, "FirmwareWorker");
		thread.setDaemon(true);
		thread.start();
	}

	@Override
	public void run() {
		while (running) {
			try {
				final Socket socket = serverSocket.accept();
				new Thread(new Runnable() {
					@Override
					public void run() {
						serve(socket);
					}
				}, "FirmwareWorker-client").start();
			} catch (IOException e) {
				// Closing the server socket in stop makes accept throw; the flag keeps that
				// expected exception from being logged.
				if (running) {
					Log.w("FirmwareWorker", "accept failed", e);
				}
			}
		}
	}

	void serve(Socket socket) {
		String client = socket.getInetAddress().getHostAddress();
		long total = 0;
		long sent = 0;
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
			String requestLine = reader.readLine();
			String line;
			// Headers are read and discarded up to the blank line; a null requestLine later yields
			// an empty parts array and a 404.
			while ((line = reader.readLine()) != null && line.length() > 0) {
				// headers are not needed
			}
			OutputStream out = socket.getOutputStream();
			String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
			File file = parts.length < 2 ? null : resolve(URLDecoder.decode(parts[1], "UTF-8"));
			if (file == null || !file.isFile() || !(parts[0].equals("GET") || parts[0].equals("HEAD"))) {
				out.write("HTTP/1.0 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes("UTF-8"));
				return;
			}
			total = file.length();
			out.write(("HTTP/1.0 200 OK\r\nContent-Type: application/octet-stream\r\nContent-Length: " + total
					+ "\r\n\r\n").getBytes("UTF-8"));
			if (parts[0].equals("HEAD")) {
				return;
			}
			InputStream in = new FileInputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int n;
				int reported = -1;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
					sent += n;
					// Math.max guards against division by zero; reports go out only when the whole
					// percent changes, e.g. 20000 bytes in 8192-byte chunks gives 40, 81, then
					// 100.
					int percent = (int) (sent * 100 / Math.max(total, 1));
					if (percent != reported) {
						reported = percent;
						FirmwareApi.post(client, new ProgressEvent(1, 0, 0, total, percent, total));
					}
				}
			} finally {
				in.close();
			}
			out.flush();
		} catch (IOException e) {
			// Only a transfer that started and fell short posts the type 2 event; an error with
			// total 0 posts nothing.
			if (total > 0 && sent < total) {
				FirmwareApi.post(client, new ProgressEvent(2, 0, sent, total, (int) (sent * 100 / total), total));
			}
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
				// already closed
			}
		}
	}

	private File resolve(String path) throws IOException {
		if (root.isFile()) {
			return root;
		}
		File file = new File(root, path.startsWith("/") ? path.substring(1) : path);
		String rootPath = root.getCanonicalPath();
		if (!rootPath.endsWith(File.separator)) {
			rootPath += File.separator;
		}
		// Canonical paths fold .. and links, and the trailing separator stops a sibling like /fw2
		// from matching root /fw; a path outside root returns null and a 404.
		return file.getCanonicalPath().startsWith(rootPath) ? file : null;
	}

	/** Stops taking requests; transfers under way end with their sockets. */
	public void stop() {
		running = false;
		try {
			serverSocket.close();
		} catch (IOException e) {
			// already closed
		}
	}

	public void cancel() {
		stop();
	}
}
