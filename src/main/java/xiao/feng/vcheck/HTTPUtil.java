/*
 * Fetches a URL with a plain GET and decodes the whole body in the given charset; the nested
 * finally blocks close the stream, then disconnect, even when reading throws.
 */
package xiao.feng.vcheck;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

public class HTTPUtil {
	public static String getURL(String url, Charset charset) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			// An error status (400 and up) makes getInputStream throw IOException, which reaches
			// the caller after disconnect.
			InputStream in = conn.getInputStream();
			try {
				return new String(in.readAllBytes(), charset);
			} finally {
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}
}
