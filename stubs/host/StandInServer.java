// Stand-in for Fabric Loader: loads the mods named by each fabric.mod.json on the classpath.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;

import net.fabricmc.api.ModInitializer;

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
}
