// Stand-in (stubs/) for the game's dedicated server: it has Forge load the mods and their configs, reads the
// data, makes the levels, registers the commands, ticks, and prints what its players and console would see.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.MapCodec;

import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class MinecraftServer {
    private final PrintStream out;
    private final long seed;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<UUID> ops = new HashSet<>();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private long tickCount;

    /** The mods (once per process), their configs from gameDir/config, the data, the levels, the commands. */
    public MinecraftServer(Path gameDir, long seed, PrintStream out) throws Exception {
        this.out = out;
        this.seed = seed;
        List<FMLJavaModLoadingContext> mods = ModLoader.load();
        ModLoader.loadConfigs(gameDir.resolve("config"));
        // The overworld gets a fixed floor of -64, a height of 384 and no generator, so its chunks
        // are never filled and it has no biomes; in the game the overworld is generated like any
        // other dimension.
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, -64, 384, null, null, seed));
        for (FMLJavaModLoadingContext mod : mods) {
            readData(mod.getRoot());
        }
        RegisterCommandsEvent.BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    private void readData(Path root) throws IOException {
        read(root, "assets", "lang").forEach((id, json) -> {
            if (id.getPath().equals("en_us")) {
                json.entrySet().forEach(entry -> Component.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
            }
        });
        // Like registered entries, biomes stay loaded for the process.
        Registry<Biome> biomes = Registry.of(Registries.BIOME);
        for (Identifier id : read(root, "data", "worldgen/biome").keySet()) {
            if (biomes.get(id) == null) {
                // Each biome file adds only its id: an empty Biome is registered and the file's
                // JSON contents are ignored, unlike the game, which decodes the biome's settings
                // from them.
                biomes.register(id, new Biome());
            }
        }
        for (Map.Entry<Identifier, JsonObject> dimension : read(root, "data", "dimension").entrySet()) {
            Identifier typeId = Identifier.parse(dimension.getValue().get("type").getAsString());
            JsonObject type = JsonParser.parseString(Files.readString(root.resolve(
                    "data/" + typeId.getNamespace() + "/dimension_type/" + typeId.getPath() + ".json"))).getAsJsonObject();
            JsonObject generator = dimension.getValue().getAsJsonObject("generator");
            Identifier generatorType = Identifier.parse(generator.get("type").getAsString());
            MapCodec<? extends ChunkGenerator> codec = Registry.of(Registries.CHUNK_GENERATOR).get(generatorType);
            if (codec == null) {
                throw new IllegalStateException("Unknown chunk generator type: " + generatorType);
            }
            ResourceKey<Level> key = ResourceKey.create(Registries.DIMENSION, dimension.getKey());
            // Only min_y and height are taken from the dimension type, which is read from this
            // mod's own root; the game decodes the whole dimension type.
            levels.put(key, new ServerLevel(this, key, type.get("min_y").getAsInt(), type.get("height").getAsInt(),
                    codec.decode(generator), RandomState.create(seed), seed));
        }
    }

    /** Each JSON file in root/kind/namespace/folder, by namespace:name. */
    private static Map<Identifier, JsonObject> read(Path root, String kind, String folder) throws IOException {
        Map<Identifier, JsonObject> found = new LinkedHashMap<>();
        if (!Files.isDirectory(root.resolve(kind))) {
            return found;
        }
        try (Stream<Path> namespaces = Files.list(root.resolve(kind))) {
            for (Path namespace : namespaces.sorted().toList()) {
                if (!Files.isDirectory(namespace.resolve(folder))) {
                    continue;
                }
                try (Stream<Path> files = Files.list(namespace.resolve(folder))) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
                        String name = file.getFileName().toString();
                        found.put(Identifier.fromNamespaceAndPath(namespace.getFileName().toString(),
                                        name.substring(0, name.length() - ".json".length())),
                                JsonParser.parseString(Files.readString(file)).getAsJsonObject());
                    }
                }
            }
        }
        return found;
    }

    public ServerLevel getLevel(ResourceKey<Level> key) {
        return levels.get(key);
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    public List<ServerPlayer> getPlayers() {
        return new ArrayList<>(players);
    }

    public void addPlayer(ServerPlayer player) {
        players.add(player);
    }

    public boolean isOp(ServerPlayer player) {
        return ops.contains(player.getUUID());
    }

    public void setOp(ServerPlayer player, boolean op) {
        if (op) {
            ops.add(player.getUUID());
        } else {
            ops.remove(player.getUUID());
        }
    }

    public long getTickCount() {
        return tickCount;
    }

    public void print(String line) {
        out.println(line);
    }

    /** The server console: no entity, every permission. */
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, null, 4);
    }

    public void performCommand(CommandSourceStack source, String command) {
        try {
            dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
        } catch (RuntimeException e) {
            source.sendFailure(Component.literal("An unexpected error occurred trying to execute that command"));
        }
    }

    /** One tick: game time, then each player's tick, then random ticks in each level's loaded chunks. */
    public void tick() {
        tickCount++;
        for (ServerPlayer player : getPlayers()) {
            player.tick();
        }
        for (ServerLevel level : new ArrayList<>(levels.values())) {
            level.tickChunks();
        }
    }
}
