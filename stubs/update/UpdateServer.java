// Stand-in for the game's update server (update.example): not the game's server, it serves one
// answer file, byte for byte, to every GET on 127.0.0.1 and prints each request's URL.
// Run: java stubs/update/UpdateServer.java PORT FILE
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class UpdateServer {
	public static void main(String[] args) throws IOException {
		byte[] answer = Files.readAllBytes(Paths.get(args[1]));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
		System.out.println("serving " + args[1] + " on 127.0.0.1:" + args[0]);
	}
}
