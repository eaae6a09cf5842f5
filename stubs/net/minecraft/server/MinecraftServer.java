// Stand-in for Minecraft's server: one level, its players, its command dispatcher and its ticks,
// firing Fabric's events where a server does. What players see or hear is shown by show(): printed
// as one line and kept in shown.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    public final List<String> shown = new ArrayList<>();
    private final ServerLevel level = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private int tickCount;

    /** Starting the server creates its dispatcher, and mods register their commands on it. */
    public MinecraftServer() {
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new CommandBuildContext(),
                Commands.CommandSelection.DEDICATED);
    }

    public int getTickCount() {
        return tickCount;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    /** Queues a task for the server thread; it runs at the start of the next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void tick() {
        for (int queued = tasks.size(); queued > 0; queued--) tasks.poll().run();
        tickCount++;
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public ServerPlayer join(String name) {
        ServerPlayer player = new ServerPlayer(level, name);
        playerList.getPlayers().add(player);
        show(name + " joined the game");
        ServerPlayerEvents.JOIN.invoker().on(player);
        return player;
    }

    public void leave(ServerPlayer player) {
        ServerPlayerEvents.LEAVE.invoker().on(player);
        playerList.getPlayers().remove(player);
        show(player.name + " left the game");
    }

    /** Runs a command line such as "/sit" for a player, or for the console when player is null. */
    public int command(ServerPlayer player, String line) throws CommandSyntaxException {
        return dispatcher.execute(line.substring(line.startsWith("/") ? 1 : 0), new CommandSourceStack(player));
    }

    public void show(String line) {
        shown.add(line);
        System.out.println(line);
    }
}
