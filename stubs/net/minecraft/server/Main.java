// Stand-in (stubs/) for the dedicated server's main: starts the server in the working folder, joins one
// operator player in the Overworld and runs console verbs (see README.md) until quit or end of input.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

public final class Main {
    private final MinecraftServer server;
    private final ServerPlayer player;

    private Main(MinecraftServer server) {
        this.server = server;
        // The game's server starts with no players. Here one player joins at startup at 0.5 64 0.5
        // and is made an operator.
        player = new ServerPlayer(server.overworld(), "Player");
        player.setPos(0.5, 64, 0.5);
        server.addPlayer(player);
        server.setOp(player, true);
        server.print("Player joined the game");
    }

    public static void main(String[] args) throws Exception {
        // The seed comes from --seed here, whereas the game's dedicated server reads it from
        // level-seed in server.properties.
        long seed = args.length == 2 && args[0].equals("--seed") ? Long.parseLong(args[1]) : new Random().nextLong();
        Main main = start(Path.of(""), seed, System.out);
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Input ends at "quit" or at end of stream, whereas the game's console stops the server
        // with the stop command.
        for (String line = console.readLine(); line != null && !line.trim().equals("quit"); line = console.readLine()) {
            main.run(line.trim());
        }
    }

    public static Main start(Path gameDir, long seed, PrintStream out) throws Exception {
        MinecraftServer server = new MinecraftServer(gameDir, seed, out);
        server.print("Seed: " + seed);
        return new Main(server);
    }

    public MinecraftServer server() {
        return server;
    }

    public ServerPlayer player() {
        return player;
    }

    /**
     * Plain lines here are verbs, and a slash line runs as the joined player. The game's console
     * runs every line as a command from the server.
     */
    public void run(String line) {
        String[] words = line.split(" +");
        try {
            if (line.startsWith("/")) {
                server.performCommand(player.createCommandSourceStack(), line.substring(1));
                return;
            }
            switch (words[0]) {
                case "" -> {
                }
                case "console" -> server.performCommand(server.createCommandSourceStack(),
                        line.substring("console".length()).trim());
                case "op", "deop" -> {
                    server.setOp(player, words[0].equals("op"));
                    server.print(words[0].equals("op") ? "Made Player a server operator"
                            : "Made Player no longer a server operator");
                }
                case "tp" -> {
                    player.setPos(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                    server.print("Teleported Player to " + player.position());
                }
                case "tick" -> {
                    // The world advances only through this verb, whereas the game's server ticks
                    // by itself, twenty times a second.
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                        server.tick();
                    }
                }
                case "jump" -> {
                    player.jumpFromGround();
                    server.print("Motion " + player.getDeltaMovement());
                }
                case "use" -> use();
                case "give" -> give(words[1]);
                case "tab" -> tab();
                case "where" -> where();
                case "block" -> block(new BlockPos(
                        Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])));
                case "debug" -> debug();
                default -> server.print("Unknown verb: " + words[0]);
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            server.print("Incomplete or malformed: " + line);
        }
    }

    private static String name(Item item) {
        return Component.translatable(item.getDescriptionId()).getString();
    }

    private void use() {
        ItemStack stack = player.getItemInHand(InteractionHand.MAIN_HAND);
        if (stack == null || stack.isEmpty()) {
            server.print("Nothing in hand");
        } else if (player.getCooldowns().isOnCooldown(stack)) {
            server.print(name(stack.getItem()) + " is cooling down");
        } else {
            stack.getItem().use(player.level(), player, InteractionHand.MAIN_HAND);
        }
    }

    private void give(String id) {
        Item item = Registry.of(Registries.ITEM).get(Identifier.parse(id));
        if (item == null) {
            server.print("Unknown item: " + id);
            return;
        }
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        server.print("Gave Player " + name(item));
    }

    private void tab() {
        for (CreativeModeTab tab : Registry.of(Registries.CREATIVE_MODE_TAB).entries().values()) {
            server.print(tab.getDisplayName().getString() + " (icon " + tab.getIconItem().getItem() + ")");
            for (ItemStack stack : tab.getDisplayItems()) {
                server.print("  " + stack.getItem() + " " + name(stack.getItem()));
            }
        }
    }

    private void where() {
        AttributeInstance gravity = player.getAttribute(Attributes.GRAVITY);
        ItemStack hand = player.getItemInHand(InteractionHand.MAIN_HAND);
        server.print(player.level().dimension() + " at " + player.position() + ", health " + player.getHealth()
                + ", effects " + player.getActiveEffects() + ", gravity " + gravity.getValue() + " " + gravity.getModifiers()
                + ", hand " + (hand == null || hand.isEmpty() ? "empty"
                : hand.getItem() + " damage " + hand.getDamageValue() + "/" + hand.getItem().getMaxDamage()));
    }

    private void block(BlockPos pos) {
        ServerLevel level = player.level();
        Holder<Biome> biome = level.getBiome(pos);
        ChestBlockEntity chest = level.getChunk(pos.getX() >> 4, pos.getZ() >> 4).getBlockEntity(pos);
        server.print(level.getBlockState(pos) + (biome == null ? "" : ", biome " + biome.key())
                + (chest == null ? "" : ", loot " + chest.getLootTable() + " seed " + chest.getLootTableSeed()));
    }

    private void debug() {
        ServerLevel level = player.level();
        if (level.getGenerator() == null) {
            server.print("No generator in " + level.dimension());
            return;
        }
        List<String> info = new ArrayList<>();
        level.getGenerator().addDebugScreenInfo(info, level.getRandomState(), player.blockPosition());
        info.forEach(server::print);
    }
}
