/*
 * Plain stand-in for the game's server (coh.php and gates6.json), which is not rebuilt: a small
 * HTTP server on localhost. GET coh.php?name=N answers the blob stored for N (empty when none),
 * POST coh.php with name=N&blob=B stores B, and gates6.json is served as shipped beside it.
 */
package com.garralor.banisher.server;

import com.garralor.banisher.desktop.DesktopLauncher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

public class CohServer {
    private HttpServer mServer;
    private File mDataDir;

    /**
     * Serves on 127.0.0.1 at the given port (0 takes a free one) and keeps the blobs in dataDir.
     */
    public CohServer(int port, File dataDir) throws IOException {
        mDataDir = dataDir;
        mDataDir.mkdirs();
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/coh/", this::handle);
        mServer.start();
    }

    /** The address Banisher.URL is set to. */
    public String getUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/coh/";
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] answer = new byte[0];
        int status = 200;
        if (path.endsWith("/gates6.json")) {
            answer = readAll(CohServer.class.getResourceAsStream("/gates6.json"));
        } else if (path.endsWith("/coh.php") && exchange.getRequestMethod().equals("POST")) {
            HashMap<String, String> form = parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            Files.write(blobFile(form.get("name")).toPath(), form.get("blob").getBytes(StandardCharsets.UTF_8));
        } else if (path.endsWith("/coh.php")) {
            File blob = blobFile(parse(exchange.getRequestURI().getRawQuery()).get("name"));
            if (blob.exists()) {
                answer = Files.readAllBytes(blob.toPath());
            }
        } else {
            status = 404;
        }
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        OutputStream out = exchange.getResponseBody();
        out.write(answer);
        out.close();
    }

    private File blobFile(String name) throws IOException {
        return new File(mDataDir, URLEncoder.encode(name, "UTF-8") + ".json");
    }

    private static HashMap<String, String> parse(String form) throws IOException {
        HashMap<String, String> values = new HashMap<String, String>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return values;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        in.close();
        return out.toByteArray();
    }

    /**
     * Starts the stand-in at banisher.port (8080), points banisher.url at it, runs the desktop
     * game and stops the server when it closes. Blobs stay in banisher.data (target/coh-server)
     * between runs.
     */
    public static void main(String[] args) throws Exception {
        CohServer server = new CohServer(Integer.getInteger("banisher.port", 8080),
                new File(System.getProperty("banisher.data", "target/coh-server")));
        System.setProperty("banisher.url", server.getUrl());
        try {
            DesktopLauncher.main(args);
        } finally {
            server.stop();
        }
    }
}
