package com.jalnedex.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the game's login server, not the real one: on 127.0.0.1 it answers
 * GET /api/get_tp_user_info with the ad and module flags it was started with. pointAppHere makes it
 * the JVM's HTTP proxy, so the app's own addresses reach it.
 */
public class LoginServer {
    private final HttpServer server;

    public LoginServer(int adFlag, int moduleFlag) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/get_tp_user_info", exchange -> {
            System.out.println("LoginServer: " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] body = ("{\"ad_flag\": " + adFlag + ", \"module_flag\": " + moduleFlag + "}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public void pointAppHere() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }
}
