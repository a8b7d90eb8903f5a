package com.valvinia.bloodsky;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/** The start, as a user runs it: a server in its own folder, driven by console lines. */
final class Console {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final Main main;

    private Console(Path dir, long seed) throws Exception {
        main = Main.start(dir, seed, new PrintStream(out, true, StandardCharsets.UTF_8));
    }

    /** Starts in dir; any lines given are written to config/bloodsky-common.toml first. */
    static Console start(Path dir, long seed, String... config) throws Exception {
        if (config.length > 0) {
            Files.createDirectories(dir.resolve("config"));
            Files.write(dir.resolve("config/bloodsky-common.toml"), List.of(config));
        }
        return new Console(dir, seed);
    }

    /** Runs the lines and returns what they printed. */
    String run(String... lines) {
        int from = out.size();
        for (String line : lines) {
            main.run(line);
        }
        return out.toString(StandardCharsets.UTF_8).substring(from);
    }

    ServerPlayer player() {
        return main.player();
    }

    ServerLevel level() {
        return main.player().level();
    }

    String dimension() {
        return level().dimension().toString();
    }
}
