/*
 * Adds /sit and /stand to the server's command tree. Each handler resolves the calling player,
 * then queues a task on the server thread that checks the player's sit tag. The task either
 * rejects with a gray chat line or hands off to ChairborneTickHandler's doSit or standUp, which do
 * the state change, effects and confirmation.
 */
package com.torvirex.chairborne.command;

import com.torvirex.chairborne.ChairborneState;
import com.torvirex.chairborne.event.ChairborneTickHandler;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Registers /sit and /stand commands via Fabric's CommandRegistrationCallback.
 * /lay has been removed — it caused camera issues. Will return in a future update.
 */
public final class ChairborneCommands {
    private ChairborneCommands() {}

    public static void register() {
        // Commands are added through the callback, so they are registered each time the dispatcher
        // is built. The selection argument is ignored, so both commands exist in every
        // environment.
        CommandRegistrationCallback.EVENT.register(ChairborneCommands::registerCommands);
    }

    private static void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher,
                                          CommandBuildContext buildContext,
                                          Commands.CommandSelection selection) {
        dispatcher.register(Commands.literal("sit").executes(ChairborneCommands::sit));
        dispatcher.register(Commands.literal("stand").executes(ChairborneCommands::stand));
    }

    private static int sit(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        // getPlayerOrException throws CommandSyntaxException when the source is not a player, so
        // the command fails before anything is queued.
        ServerPlayer player = ctx.getSource().getPlayerOrException();
        // The sit check and action run later inside the queued task, so the tag is read when the
        // task executes, not at dispatch. The return value of 1 reports success even if the task
        // then rejects.
        player.level().getServer().execute(() -> {
            // isSittingOrLaying reduces to the sit tag check, so a tagged player is told they
            // already sit and no second seat is made.
            if (ChairborneState.isSittingOrLaying(player)) {
                player.sendSystemMessage(Component.literal("You are already sitting.")
                        .withStyle(ChatFormatting.GRAY));
                return;
            }
            ChairborneTickHandler.doSit(player);
        });
        return 1;
    }

    private static int stand(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().getPlayerOrException();
        player.level().getServer().execute(() -> {
            // Same deferred pattern as /sit, inverted: only a tagged player reaches standUp.
            if (!ChairborneState.isSittingOrLaying(player)) {
                player.sendSystemMessage(Component.literal("You are not sitting.")
                        .withStyle(ChatFormatting.GRAY));
                return;
            }
            ChairborneTickHandler.standUp(player);
        });
        return 1;
    }
}
