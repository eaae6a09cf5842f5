// Stand-in for Minecraft's ServerPlayer: a player online, with the sneak key and the chat and
// action bar the player reads, both shown on the server console.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public boolean shiftKeyDown;
    public String actionBar = "";
    private int actionBarTick;

    /** A player joins standing at 0 64 0; the same name keeps the same UUID, as offline. */
    public ServerPlayer(ServerLevel level, String name) {
        this.level = level;
        this.name = name;
        this.y = 64;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void sendSystemMessage(Component message) {
        sendSystemMessage(message, false);
    }

    /** An action bar text is shown when it changes, or when it was not sent the tick before. */
    public void sendSystemMessage(Component message, boolean actionBar) {
        String text = message.getString();
        MinecraftServer server = level.getServer();
        if (!actionBar) {
            server.show("[" + name + " chat] " + text);
            return;
        }
        if (!text.equals(this.actionBar) || actionBarTick < server.getTickCount() - 1) {
            server.show("[" + name + " action bar] " + text);
        }
        this.actionBar = text;
        actionBarTick = server.getTickCount();
    }
}
