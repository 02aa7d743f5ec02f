/*
 * Keeps the one process-wide port value that MediaServer.start reads and may overwrite.
 */
package org.almenex.library;

/**
 * The port of the phone's media server, which the speaker plays phone tracks from
 * (http://phone:port/trackId). If the port is taken when the server starts, it moves to a free
 * one and this field tells which.
 */
public final class ServerConfig {
	/**
	 * Read once when the class loads, from the system property almenex.media.port, with 8192 as
	 * the default.
	 */
	public static int port = Integer.getInteger("almenex.media.port", 8192);

	private ServerConfig() {
	}
}
