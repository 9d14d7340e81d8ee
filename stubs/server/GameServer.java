/*
 * Stand-in for the game's server (stubs/, not the real server): answers the ad layer's QueryServ
 * calls on this machine. Run from the project folder:
 *     java stubs/server/GameServer.java [port, 8787] [channel config, stubs/server/channel.conf]
 * GET /channel/<gamecode>/<channelid>  that channel's line from the config file, "" when none
 * GET /uevent/<userid>/<data>          user 0 gets a new id as "<id>_new"; other events are logged, "ok"
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

public class GameServer {
    private static final AtomicInteger lastUserid = new AtomicInteger(1000);

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        Path conf = Paths.get(args.length > 1 ? args[1] : "stubs/server/channel.conf");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> answer(exchange, conf));
        server.start();
        System.out.println("game server stand-in on port " + port + ", channels from " + conf);
    }

    private static void answer(HttpExchange exchange, Path conf) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/", -1);
        String answer = null;
        if (parts.length == 4 && parts[1].equals("channel")) {
            answer = channelLine(conf, parts[2], parts[3]);
        } else if (parts.length == 4 && parts[1].equals("uevent")) {
            answer = parts[2].equals("0") ? lastUserid.incrementAndGet() + "_new" : "ok";
            System.out.println("uevent user=" + parts[2] + " data=" + parts[3] + " -> " + answer);
        }
        byte[] body = (answer == null ? "" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Lines of the config file: "<gamecode> <channelid> <config line>"; # starts a comment. */
    private static String channelLine(Path conf, String gamecode, String channelid) throws IOException {
        for (String line : Files.readAllLines(conf, StandardCharsets.UTF_8)) {
            String[] fields = line.trim().split("\\s+", 3);
            if (fields.length == 3 && !fields[0].startsWith("#") && fields[0].equals(gamecode) && fields[1].equals(channelid)) {
                return fields[2];
            }
        }
        return "";
    }
}
