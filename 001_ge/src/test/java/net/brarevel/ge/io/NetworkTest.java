/*
 * Tests the network helpers against servers on the loopback address. An HttpServer serves a fixed
 * level file at one path and echoes the request body at another, for Downloader and URLStream. A
 * ServerSocket with one echo thread answers BufferedClient.
 */
package net.brarevel.ge.io;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

class NetworkTest {

    private static void reply(HttpExchange exchange, byte[] body) throws java.io.IOException {
        // The length is sent before the body, so the client knows where the body ends.
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    @Test
    void downloaderAndUrlStreamTalkHttp(@TempDir Path dir) throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/level.sav", ex -> reply(ex, "world-size:2,2\nspawn:0,0\n".getBytes()));
        // Echoing the body lets the test see exactly what URLStream posted.
        server.createContext("/post", ex -> reply(ex, ex.getRequestBody().readAllBytes()));
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            Downloader downloader = new Downloader();
            // The levels folder does not exist beforehand; the test expects the file inside it
            // afterwards.
            downloader.addEntry(url + "/level.sav", dir + "/levels/", "level.sav");
            downloader.download(4);
            assertEquals("world-size:2,2\nspawn:0,0\n", Files.readString(dir.resolve("levels/level.sav")));

            URLStream stream = new URLStream(url + "/post");
            stream.post("name", "sam");
            stream.post("level", 3);
            stream.flush();
            // The pairs come back joined by '&' in the order they were posted, with the int 3
            // written as "3".
            assertEquals("name=sam&level=3", stream.readLine());
            stream.close();
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    void bufferedClientWritesALineAndReadsTheAnswer() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread echo = new Thread(() -> {
                try (Socket s = server.accept()) {
                    String line = new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
                    // Autoflush makes println send the answer at once.
                    new PrintWriter(s.getOutputStream(), true).println("echo " + line);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            echo.start();

            BufferedClient client = new BufferedClient();
            client.connect("127.0.0.1", server.getLocalPort(), true);
            client.write("hello");
            client.newLine();
            client.flush();
            assertEquals("echo hello", client.readLine());
            client.disconnect();
            // Joining makes sure the echo thread has finished before the server socket closes.
            echo.join();
        }
    }
}
