// Stand-in for Fabric API's ServerPlayerEvents: fired by the server when a player joins or leaves.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayerEvents {
    private ServerPlayerEvents() {}

    public static final Event<PlayerEvent> JOIN = playerEvent();
    public static final Event<PlayerEvent> LEAVE = playerEvent();

    private static Event<PlayerEvent> playerEvent() {
        return new Event<>(listeners -> player -> listeners.forEach(l -> l.on(player)));
    }

    public interface PlayerEvent {
        void on(ServerPlayer player);
    }
}
