/*
 * Fabric entry point that logs startup and hooks the mod into the server. It registers the tick
 * loop, the player join and leave events, and the commands.
 */
package com.torvirex.chairborne;

import com.torvirex.chairborne.command.ChairborneCommands;
import com.torvirex.chairborne.event.ChairbornePlayerHandler;
import com.torvirex.chairborne.event.ChairborneTickHandler;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ChairborneMod implements ModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger(ChairborneConfig.MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("[Chairborne] Initializing Acme Crafters Chairborne v1.0.0 (Java Edition)");

        // Each register call only subscribes to a Fabric event, so none of this logic runs until
        // the server fires those events.
        ChairborneTickHandler.register();
        ChairbornePlayerHandler.register();
        ChairborneCommands.register();

        LOGGER.info("[Chairborne] Ready! /sit + sneak gestures. /lay removed (will return).");
    }
}
