/*
 * Stand-in for the weather feed servers, which can't be had here: a small HTTP server that answers
 * the three requests the app sends from the data files beside it (stations.txt, measurements.txt),
 * computed per request. The app's host names are pointed at this machine by the JVM's hosts file
 * (target/hosts, written by the build).
 */
package feed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FeedServer {
    static final Path DATA = Paths.get("stubs", "feed");
    static final String[] STATION_TAGS = {"ID", "NAME", "COUNTRY", "START", "STOP", "STARTG", "STOPG", "COUNTRY_NAME"};
    static final String[] MEASUREMENT_TAGS = {"id", "date", "time", "dir", "gust", "speed", "temp", "humidity", "valid", "pressure"};

    private final HttpServer server;

    public FeedServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/en/takeit/xml/feed/stations.xml", exchange -> {
            StringBuilder xml = new StringBuilder("<STATIONS>");
            for (String[] station : rows("stations.txt")) {
                xml.append(element("STATION", STATION_TAGS, station));
            }
            send(exchange, xml.append("</STATIONS>"));
        });
        // The latest measurement of each station named, ids separated by commas.
        server.createContext("/en/takeit/xml/feed/test.php", exchange -> {
            List<String[]> measurements = rows("measurements.txt");
            StringBuilder xml = new StringBuilder("<WeatherMeasurements>");
            for (String id : param(exchange, "station").split(",")) {
                List<String[]> history = history(measurements, id);
                if (!id.isEmpty() && !history.isEmpty()) xml.append(element("WeatherMeasurement", MEASUREMENT_TAGS, history.get(0)));
            }
            send(exchange, xml.append("</WeatherMeasurements>"));
        });
        // The cnt newest measurements of one station, newest first.
        server.createContext("/en/takeit/xml/dezso/data.php", exchange -> {
            List<String[]> history = history(rows("measurements.txt"), param(exchange, "station"));
            int count = Math.min(Integer.parseInt(param(exchange, "cnt")), history.size());
            StringBuilder xml = new StringBuilder("<WeatherMeasurements>");
            for (String[] row : history.subList(0, count)) {
                xml.append(element("WeatherMeasurement", MEASUREMENT_TAGS, row));
            }
            send(exchange, xml.append("</WeatherMeasurements>"));
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The lines of a data file, split into fields; # starts a comment. */
    static List<String[]> rows(String file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(DATA.resolve(file), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) rows.add(line.split("\\|"));
        }
        return rows;
    }

    /** A station's measurements, newest first (the file keeps them oldest first). */
    static List<String[]> history(List<String[]> measurements, String id) {
        List<String[]> history = new ArrayList<>();
        for (String[] row : measurements) {
            if (row[0].equals(id)) history.add(row);
        }
        Collections.reverse(history);
        return history;
    }

    static String param(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) return pair.substring(name.length() + 1);
        }
        return "";
    }

    static String element(String name, String[] tags, String[] values) {
        StringBuilder xml = new StringBuilder("<" + name + ">");
        for (int i = 0; i < tags.length; i++) {
            xml.append('<').append(tags[i]).append('>').append(values[i]).append("</").append(tags[i]).append('>');
        }
        return xml.append("</").append(name).append('>').toString();
    }

    static void send(HttpExchange exchange, CharSequence body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        new FeedServer(args.length > 0 ? Integer.parseInt(args[0]) : 80).start();
        System.out.println("Feed stand-in listening on 127.0.0.1:" + (args.length > 0 ? args[0] : "80"));
    }
}
