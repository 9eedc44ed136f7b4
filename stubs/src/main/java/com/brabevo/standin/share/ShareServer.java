// Stand-in for the cloud profile share service: keeps each uploaded profile in memory under a new
// random six-character code. POST /profiles (body: the profile's JSON) answers the code as text;
// GET /profiles/CODE answers the JSON, or 404 for an unknown code. Usage: ShareServer [PORT] (8787).
package com.brabevo.standin.share;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Listens on the loopback address only, so other machines cannot reach it. Profiles are lost when
 * the process ends. A drawn code that is already stored is drawn again until putIfAbsent accepts
 * it.
 */
public final class ShareServer {
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    private final Map<String, String> profiles = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    private ShareServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/profiles", this::handle);
    }

    public static void main(String[] args) throws IOException {
        ShareServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
        System.out.println("Profile share server on http://127.0.0.1:" + server.port());
    }

    /** Starts a server on the loopback address; port 0 picks a free one. */
    public static ShareServer start(int port) throws IOException {
        ShareServer share = new ShareServer(port);
        share.server.start();
        return share;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        int status = 200;
        String body;
        if (method.equals("POST") && path.equals("/profiles")) {
            String json = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            do {
                body = newCode();
            } while (profiles.putIfAbsent(body, json) != null);
        } else if (method.equals("GET") && path.startsWith("/profiles/")) {
            body = profiles.get(path.substring("/profiles/".length()));
            if (body == null) {
                status = 404;
                body = "unknown code";
            }
        } else {
            status = 404;
            body = "not found";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String newCode() {
        StringBuilder code = new StringBuilder(6);
        for (int i = 0; i < 6; i++) code.append(ALPHABET.charAt(random.nextInt(ALPHABET.length())));
        return code.toString();
    }
}
