// Plain stand-in for the fleet server: answers each request path with the JSON file of that path
// from a data folder, and 404 where the folder has no file. It commands no devices.
package com.melrodor.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Runs on 127.0.0.1. The app's server root is http://127.0.0.1:PORT/groupapp; the data folder holds
 * the paths under that root: GET or POST /groupapp/app/user/login answers with
 * FOLDER/app/user/login.json. Query and form parameters are not read; each request is logged on
 * standard error.
 */
public class FleetServerStandIn {

    /** The path that every server root of the app ends in; it is not part of the data folder. */
    public static final String ROOT = "/groupapp";

    private final HttpServer server;

    private FleetServerStandIn(final File folder, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(folder, exchange);
            }
        });
        server.start();
    }

    /** Starts the stand-in on the given port, or on a free port when port is 0. */
    public static FleetServerStandIn start(File folder, int port) throws IOException {
        return new FleetServerStandIn(folder, port);
    }

    /** The scheme, host and port to put in place of the app's server host, e.g. http://127.0.0.1:8080 */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(File folder, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = null;
        if (path.startsWith(ROOT + "/")) {
            file = new File(folder, path.substring(ROOT.length()) + ".json").getCanonicalFile();
            if (!file.getPath().startsWith(folder.getCanonicalPath() + File.separator) || !file.isFile()) {
                file = null;
            }
        }
        String query = exchange.getRequestURI().getRawQuery();
        System.err.println("fleet server stand-in: " + exchange.getRequestMethod() + " " + path
                + (query == null ? "" : "?" + query) + " -> " + (file == null ? "404" : file.getPath()));
        exchange.getRequestBody().close();
        if (file == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** java com.melrodor.standin.FleetServerStandIn FOLDER [PORT] */
    public static void main(String[] args) throws IOException {
        FleetServerStandIn standIn = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("fleet server stand-in at " + standIn.url() + ROOT + " answering from " + args[0]);
    }
}
