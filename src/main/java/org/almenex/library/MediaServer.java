/*
 * Serves phone tracks over plain HTTP. start binds one shared listening socket, and an accept
 * thread hands each connection to its own MediaServer worker. The worker's run reads the request
 * line and headers, looks the id up in LibraryRegistry and passes the file to send, which writes
 * the headers and the asked bytes. Every response carries Connection: close and the socket is
 * closed afterwards, so each request needs a new connection.
 */
package org.almenex.library;

import android.util.Log;

import org.teleal.cling.support.model.Res;
import org.teleal.cling.support.model.item.Item;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * The phone's HTTP media server: GET or HEAD /trackId sends the file of a registered track, whole
 * or the asked byte range (Range: bytes=a-b), so the speaker can play and seek phone tracks.
 */
public final class MediaServer implements Runnable {

	/**
	 * Shared by all calls to start. Once it is set, later start calls return at once, so only one
	 * acceptor ever runs.
	 */
	private static ServerSocket serverSocket;

	private final Socket socket;

	private MediaServer(Socket socket) {
		this.socket = socket;
	}

	/** Listens on ServerConfig.port (or a free port, then written there) unless already listening. */
	public static synchronized void start() {
		if (serverSocket != null) {
			return;
		}
		try {
			try {
				serverSocket = new ServerSocket(ServerConfig.port);
			} catch (IOException e) {
				serverSocket = new ServerSocket(0);
				ServerConfig.port = serverSocket.getLocalPort();
			}
		} catch (IOException e) {
			Log.e("MediaServer", "cannot listen", e);
			return;
		}
		Thread acceptor = new Thread(new Runnable() {
			@Override
			public void run() {
				// The accept loop runs until this socket is closed. An accept failure is only
				// logged, and the loop tries again.
				ServerSocket server = serverSocket;
				while (!server.isClosed()) {
					try {
						// Each connection gets its own daemon thread, so a slow transfer never
						// blocks accepting, and none of these threads keeps the process alive.
						Thread worker = new Thread(new MediaServer(server.accept()), "MediaServer");
						worker.setDaemon(true);
						worker.start();
					} catch (IOException e) {
						Log.e("MediaServer", "accept", e);
					}
				}
			}
		}, "MediaServerAccept");
		acceptor.setDaemon(true);
		acceptor.start();
	}

	@Override
	public void run() {
		try {
			// ISO-8859-1 maps every byte to one char, so header bytes are read as they are,
			// without decoding errors.
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "ISO-8859-1"));
			String request = in.readLine();
			String range = null;
			// Headers are read up to the blank line that ends them. Only a Range header is kept,
			// matched without regard to case, and substring(6) drops the six characters of
			// "range:".
			for (String line = in.readLine(); line != null && line.length() > 0; line = in.readLine()) {
				if (line.toLowerCase().startsWith("range:")) {
					range = line.substring(6).trim();
				}
			}
			OutputStream out = socket.getOutputStream();
			// A request line such as "GET /tracks/42 HTTP/1.1" splits into method, path and
			// version. A missing or one-word line gets the 405 answer.
			String[] parts = request == null ? new String[0] : request.split(" ");
			if (parts.length < 2 || !(parts[0].equals("GET") || parts[0].equals("HEAD"))) {
				out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes("ISO-8859-1"));
				return;
			}
			// The id is everything after the last slash, so "/tracks/42" gives "42" and "/42"
			// gives "42" as well.
			String id = parts[1].substring(parts[1].lastIndexOf('/') + 1);
			TrackEntry entry = LibraryRegistry.get(id);
			// A registry entry without a filePath, such as a container, or a path that is not a
			// regular file, gets 404.
			File file = entry == null || entry.filePath == null ? null : new File(entry.filePath);
			if (file == null || !file.isFile()) {
				out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes("ISO-8859-1"));
				return;
			}
			send(out, file, mimeTypeOf(entry), range, parts[0].equals("HEAD"));
		} catch (Exception e) {
			Log.e("MediaServer", "request", e);
		} finally {
			try {
				// Runs on every path, including the early 405 and 404 returns, so each worker ends
				// with its socket closed.
				socket.close();
			} catch (IOException e) {
			}
		}
	}

	private static void send(OutputStream out, File file, String mimeType, String range, boolean headOnly)
			throws IOException {
		long length = file.length();
		long start = 0;
		// end is inclusive, so a 1000-byte file spans 0 to 999. An empty file gives end -1 and a
		// 200 answer with Content-Length 0.
		long end = length - 1;
		boolean partial = false;
		if (range != null && range.startsWith("bytes=")) {
			// The limit -1 keeps a trailing empty part, so "bytes=100-" splits into ["100", ""]
			// and the open end stays at the last byte.
			String[] r = range.substring(6).split("-", -1);
			try {
				// A suffix range asks for the last N bytes. For "bytes=-500" on a 1000-byte file,
				// start is 1000-500=500 and end is 999.
				if (r[0].length() == 0) {
					start = Math.max(0, length - Long.parseLong(r[1]));
				} else {
					start = Long.parseLong(r[0]);
					if (r.length > 1 && r[1].length() > 0) {
						// An end past the file is clamped, so "bytes=0-5000" on a 1000-byte file
						// ends at 999.
						end = Math.min(end, Long.parseLong(r[1]));
					}
				}
				// partial is set only after every number has parsed. A malformed range leaves it
				// false, and the whole file is sent with 200.
				partial = true;
			} catch (NumberFormatException e) {
				start = 0;
				end = length - 1;
			}
		}
		// A start past the last byte, for example "bytes=2000-" on a 1000-byte file, gets 416 with
		// the full length in Content-Range.
		if (partial && start > end) {
			out.write(("HTTP/1.1 416 Range Not Satisfiable\r\nContent-Range: bytes */" + length
					+ "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes("ISO-8859-1"));
			return;
		}
		StringBuilder head = new StringBuilder(partial ? "HTTP/1.1 206 Partial Content\r\n" : "HTTP/1.1 200 OK\r\n");
		head.append("Content-Type: ").append(mimeType).append("\r\n");
		head.append("Accept-Ranges: bytes\r\n");
		// Both bounds are inclusive, hence the +1: range 500 to 999 gives Content-Length 500.
		head.append("Content-Length: ").append(end - start + 1).append("\r\n");
		if (partial) {
			head.append("Content-Range: bytes ").append(start).append('-').append(end).append('/').append(length).append("\r\n");
		}
		head.append("Connection: close\r\n\r\n");
		out.write(head.toString().getBytes("ISO-8859-1"));
		// A HEAD request gets the same headers, Content-Length included, but no body.
		if (headOnly) {
			return;
		}
		RandomAccessFile raf = new RandomAccessFile(file, "r");
		try {
			raf.seek(start);
			byte[] buf = new byte[64 * 1024];
			long left = end - start + 1;
			while (left > 0) {
				// At most 64 KiB is read per pass, and never more than is left, so the int cast
				// cannot overflow. If the file ends early, the loop stops and fewer bytes go out
				// than were announced.
				int n = raf.read(buf, 0, (int) Math.min(buf.length, left));
				if (n < 0) {
					break;
				}
				out.write(buf, 0, n);
				left -= n;
			}
			out.flush();
		} finally {
			raf.close();
		}
	}

	/** The MIME type of the track's resource, e.g. audio/mpeg. */
	private static String mimeTypeOf(TrackEntry entry) {
		// Uses the MIME type of the first Res in the item's d() list. A non-Item object, an empty
		// list or a null type falls back to application/octet-stream.
		if (entry.object instanceof Item && !((Item) entry.object).d().isEmpty()) {
			Res res = ((Item) entry.object).d().get(0);
			if (res.getMimeType() != null) {
				return res.getMimeType().toString();
			}
		}
		return "application/octet-stream";
	}
}
