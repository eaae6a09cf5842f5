// Stand-in for a Minecraft server running Fabric Loader, played from standard input. It loads the
// mods named by each fabric.mod.json on the classpath, starts a server and reads one line at a time:
//   join NAME | leave NAME | NAME /COMMAND | /COMMAND (console) | NAME sneak | NAME unsneak
//   | NAME look PITCH | tick N
// Every line but "tick N" is followed by one server tick.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;

import net.fabricmc.api.ModInitializer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class StandInServer {
    private StandInServer() {}

    private static boolean loaded;

    /** Calls onInitialize on each class under entrypoints.main, once per process, as the loader does. */
    public static synchronized void loadMods() throws IOException, ReflectiveOperationException {
        if (loaded) return;
        loaded = true;
        Enumeration<URL> files = StandInServer.class.getClassLoader().getResources("fabric.mod.json");
        while (files.hasMoreElements()) {
            try (Reader in = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                JsonObject entrypoints = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("entrypoints");
                for (JsonElement entrypoint : entrypoints.getAsJsonArray("main")) {
                    Object initializer = Class.forName(entrypoint.getAsString()).getConstructor().newInstance();
                    ((ModInitializer) initializer).onInitialize();
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        // The mod's log lines go to standard output, at info even under Maven's -q.
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        loadMods();
        MinecraftServer server = new MinecraftServer();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            try {
                if (words[0].equals("tick") && words.length == 2) {
                    for (int n = Integer.parseInt(words[1]); n > 0; n--) server.tick();
                    continue;
                }
                if (words[0].startsWith("/")) {
                    server.command(null, line.trim());
                } else if (words[0].equals("join") && words.length == 2) {
                    server.join(words[1]);
                } else if (words[0].equals("leave") && words.length == 2) {
                    server.leave(online(server, words[1]));
                } else if (words.length > 1 && words[1].startsWith("/")) {
                    server.command(online(server, words[0]), line.substring(line.indexOf('/')));
                } else if (words.length == 2 && words[1].matches("sneak|unsneak")) {
                    online(server, words[0]).shiftKeyDown = words[1].equals("sneak");
                } else if (words.length == 3 && words[1].equals("look")) {
                    online(server, words[0]).xRot = Float.parseFloat(words[2]);
                } else {
                    System.out.println("Cannot read: " + line);
                }
            } catch (NumberFormatException e) {
                System.out.println("Cannot read: " + line);
            } catch (CommandSyntaxException | IllegalArgumentException e) {
                System.out.println(e.getMessage());
            }
            server.tick();
        }
    }

    private static ServerPlayer online(MinecraftServer server, String name) {
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            if (player.name.equals(name)) return player;
        }
        throw new IllegalArgumentException(name + " is not online");
    }
}
