// Stand-in (stubs/) for the game's CommandSourceStack: who runs a command (a player or the console, with no
// entity), their permission level, and where feedback goes.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final Entity entity;
    private final int permissionLevel;

    public CommandSourceStack(MinecraftServer server, Entity entity, int permissionLevel) {
        this.server = server;
        this.entity = entity;
        this.permissionLevel = permissionLevel;
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public Entity getEntityOrException() throws CommandSyntaxException {
        if (entity == null) {
            throw new CommandSyntaxException("An entity is required to run this command here");
        }
        return entity;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /** With allowLogging, other operators and the server log see it too, as [source: message]. */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        String text = message.get().getString();
        tell(text);
        // No game rules are read here. In the game, relaying to operators happens only while
        // sendCommandFeedback is on, and logging to the server only while logAdminCommands is on.
        if (allowLogging) {
            String relayed = "[" + (entity == null ? "Server" : entity.getName().getString()) + ": " + text + "]";
            for (ServerPlayer player : server.getPlayers()) {
                if (player != entity && server.isOp(player)) {
                    player.displayClientMessage(Component.literal(relayed), false);
                }
            }
            if (entity != null) {
                server.print("[console] " + relayed);
            }
        }
    }

    public void sendFailure(Component message) {
        tell("[error] " + message.getString());
    }

    private void tell(String text) {
        if (entity instanceof ServerPlayer player) {
            player.displayClientMessage(Component.literal(text), false);
        } else {
            server.print("[console] " + text);
        }
    }
}
