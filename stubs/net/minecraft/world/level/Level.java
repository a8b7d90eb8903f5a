// Stand-in (stubs/) for the game's Level: its dimension key, height, server, game time and sounds.
package net.minecraft.world.level;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public abstract class Level implements LevelHeightAccessor {
    public static final ResourceKey<Level> OVERWORLD =
            ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));

    private final MinecraftServer server;
    private final ResourceKey<Level> dimension;
    private final int minY;
    private final int height;
    private final boolean clientSide;

    protected Level(MinecraftServer server, ResourceKey<Level> dimension, int minY, int height, boolean clientSide) {
        this.server = server;
        this.dimension = dimension;
        this.minY = minY;
        this.height = height;
        this.clientSide = clientSide;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /** Game time is the server's: every level shares it, as in the game. */
    public long getGameTime() {
        return server.getTickCount();
    }

    @Override
    public int getMinY() {
        return minY;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /** Printed as the players would hear it. */
    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Unlike the game, which sends the sound to the players near it, this stub only prints a
        // line through the server.
        server.print(String.format(Locale.ROOT, "[sound] %s at %s (%s, volume %.1f, pitch %.1f)",
                sound.location().getPath(), pos, source.name().toLowerCase(Locale.ROOT), volume, pitch));
    }
}
