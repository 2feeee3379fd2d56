/*
 * Stand-in servers for the app's outside world, started by the tests and the start command:
 * an HTTP server on 127.0.0.1:80 serving the feeds in stubs/feeds, a tiny image and the weather
 * stand-in (host names resolve here through stubs/hosts), and a GreenMail SMTP server on
 * 127.0.0.1:3025 that the BackgroundMail stand-in is pointed at.
 */
package stubs.server;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.concurrent.Executors;

public final class StubServers {

    private static final String HOST = "127.0.0.1";
    private static final int HTTP_PORT = 80;
    private static final int SMTP_PORT = 3025;

    private static boolean started;
    private static HttpServer http;
    private static GreenMail mail;

    private StubServers() {
    }

    /**
     * Starts both servers once per class loader; later calls do nothing. If port 80 is already
     * bound, another instance is assumed to serve the same files and only the mail server starts.
     */
    public static synchronized void start() {
        if (started) {
            return;
        }
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(HOST, HTTP_PORT), 0);
            server.createContext("/", StubServers::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-http");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            http = server;
        } catch (BindException e) {
            System.err.println("StubServers: port " + HTTP_PORT + " already bound, using that server");
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stub HTTP server", e);
        }

        GreenMail smtp = new GreenMail(new ServerSetup(SMTP_PORT, HOST, ServerSetup.PROTOCOL_SMTP))
                .withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
        try {
            smtp.start();
        } catch (RuntimeException e) {
            smtp.stop();
            throw new IllegalStateException("cannot start the stub SMTP server on " + HOST + ":" + SMTP_PORT
                    + " (is another StubServers running?)", e);
        }
        mail = smtp;
        System.setProperty("backgroundmail.smtp.host", HOST);
        System.setProperty("backgroundmail.smtp.port", Integer.toString(SMTP_PORT));
        started = true;
    }

    /** The SMTP server started by start(); tests read the received messages from it. */
    public static synchronized GreenMail mail() {
        if (mail == null) {
            throw new IllegalStateException("StubServers.start() has not been called");
        }
        return mail;
    }

    private static Path stubsDir() {
        return Paths.get(System.getProperty("stubs.dir", "stubs"));
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d*$", "").toLowerCase(Locale.ROOT);
            String path = ex.getRequestURI().getPath();
            String lower = path == null ? "" : path.toLowerCase(Locale.ROOT);

            if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                    || lower.endsWith(".gif")) {
                // Every request whose path ends in .png, .jpg, .jpeg or .gif gets the same
                // stubs/feeds/image.png, on any host and always labelled image/png, so the app
                // never receives the picture a feed's real site would send.
                send(ex, 200, "image/png", Files.readAllBytes(stubsDir().resolve("feeds/image.png")));
            } else if (host.equals("api.weather.example") && path.equals("/forecast")) {
                String location = queryParam(ex.getRequestURI().getRawQuery(), "location");
                if (location == null || location.trim().isEmpty()) {
                    send(ex, 400, "text/plain; charset=UTF-8",
                            "missing location".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=UTF-8",
                            WeatherAnswer.forecast(location).getBytes(StandardCharsets.UTF_8));
                }
            } else {
                // The feed file is chosen by host name alone and the path is ignored, so every URL
                // on a news host returns the same stubs/feeds/<host>.xml, whereas a real site
                // serves a separate resource for each path.
                Path feed = host.matches("[a-z0-9.-]+") && !host.contains("..")
                        ? stubsDir().resolve("feeds").resolve(host + ".xml") : null;
                if (feed != null && Files.isRegularFile(feed)) {
                    send(ex, 200, "application/rss+xml; charset=UTF-8", Files.readAllBytes(feed));
                } else {
                    send(ex, 404, "text/plain; charset=UTF-8",
                            ("no stand-in for " + host + path).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException | RuntimeException ignored) {
                // the answer had already begun; closing the exchange ends it
            }
        } finally {
            ex.close();
        }
    }

    private static String queryParam(String rawQuery, String name) {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (URLDecoder.decode(key, StandardCharsets.UTF_8).equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
