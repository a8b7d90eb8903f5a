/*
 * Adds a /bloodsky command whose ascend and descend subcommands move the executing entity between
 * realms through BloodskyDimension and then report the move. register only adds the listener; the
 * command tree itself is built when the command registration event fires.
 */
package com.valvinia.bloodsky;

import com.valvinia.bloodsky.world.BloodskyDimension;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.RegisterCommandsEvent;

/** Server-side admin controls for crossing between the Overworld and the Bloodsky. */
public final class BloodskyCommands {
    private BloodskyCommands() {
    }

    public static void register() {
        RegisterCommandsEvent.BUS.addListener(BloodskyCommands::onRegisterCommands);
    }

    private static void onRegisterCommands(final RegisterCommandsEvent event) {
        // Only sources at gamemaster permission level may run either subcommand, and the boolean
        // passed to cross picks the direction.
        event.getDispatcher().register(Commands.literal("bloodsky")
                .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                .then(Commands.literal("ascend")
                        .executes(context -> cross(context, true)))
                .then(Commands.literal("descend")
                        .executes(context -> cross(context, false))));
    }

    private static int cross(final CommandContext<CommandSourceStack> context, final boolean ascend)
            throws CommandSyntaxException {
        CommandSourceStack source = context.getSource();
        // Throws CommandSyntaxException when the source is not an entity, such as the server
        // console, so no crossing happens.
        Entity entity = source.getEntityOrException();
        MinecraftServer server = source.getServer();

        if (ascend) {
            BloodskyDimension.ascend(entity, server);
        } else {
            BloodskyDimension.descend(entity, server);
        }

        // For an entity named Zed that ascends, the message reads "Sent Zed into the Bloodsky";
        // passing true also lets it be broadcast to other operators.
        source.sendSuccess(
                () -> Component.literal((ascend ? "Sent " : "Returned ") + entity.getName().getString()
                        + (ascend ? " into the Bloodsky" : " to the Overworld")),
                true);

        // Returns 1 as the command's success count.
        return 1;
    }
}
