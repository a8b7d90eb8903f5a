/*
 * Checks each server-side, non-spectator player after its tick. In the Overworld, reaching the
 * configured ascension height sends the player up through BloodskyDimension.ascend. In the
 * Bloodsky, crossing either escape height sends it back through descend. Players in any other
 * dimension are left alone, and each crossing first shows a translated action-bar message.
 */
package com.valvinia.bloodsky.event;

import com.valvinia.bloodsky.BloodskyConfig;
import com.valvinia.bloodsky.world.BloodskyDimension;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;

/**
 * Moves players between the realms: climbing past the ascension height in the
 * Overworld sends them into the Bloodsky, and leaving the Bloodsky's vertical
 * bounds returns them to the Overworld.
 */
public final class TravelHandler {
    private TravelHandler() {
    }

    public static void register() {
        TickEvent.PlayerTickEvent.Post.BUS.addListener(TravelHandler::onPlayerTick);
    }

    private static void onPlayerTick(final TickEvent.PlayerTickEvent.Post event) {
        Player player = event.player();
        // Client copies of players are skipped, so only the server moves players; spectators pass
        // the bounds without being moved.
        if (!(player instanceof ServerPlayer serverPlayer) || serverPlayer.isSpectator()) {
            return;
        }

        MinecraftServer server = serverPlayer.level().getServer();
        if (server == null) {
            return;
        }

        Level level = serverPlayer.level();

        if (level.dimension().equals(Level.OVERWORLD)) {
            // The test is inclusive: with the default height of 640, a player at exactly Y 640.0
            // ascends.
            if (serverPlayer.getY() >= BloodskyConfig.ascensionHeight) {
                serverPlayer.displayClientMessage(
                        Component.translatable("bloodsky.message.ascend"), true);
                BloodskyDimension.ascend(serverPlayer, server);
            }
            return;
        }

        if (!BloodskyDimension.isBloodsky(level)) {
            return;
        }

        // Either bound triggers a return, so both rising above the sky limit and dropping below
        // the void limit lead to the Overworld.
        if (serverPlayer.getY() >= BloodskyDimension.SKY_ESCAPE_Y
                || serverPlayer.getY() <= BloodskyDimension.VOID_ESCAPE_Y) {
            serverPlayer.displayClientMessage(
                    Component.translatable("bloodsky.message.descend"), true);
            BloodskyDimension.descend(serverPlayer, server);
        }
    }
}
