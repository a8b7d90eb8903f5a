// Stand-in (stubs/) for the game's BlockBehaviour: a block's properties. The id must be set, and random ticks
// reach only blocks that ask for them; strength, sound, light, colour and collision are accepted and not modelled.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

public abstract class BlockBehaviour {
    private final ResourceKey<Block> id;
    private final boolean randomTicks;

    protected BlockBehaviour(Properties properties) {
        if (properties.id == null) {
            throw new NullPointerException("Block id not set");
        }
        id = properties.id;
        randomTicks = properties.randomTicks;
    }

    public ResourceKey<Block> getId() {
        return id;
    }

    protected boolean isRandomlyTicking() {
        return randomTicks;
    }

    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    public static class Properties {
        private ResourceKey<Block> id;
        private boolean randomTicks;

        public static Properties of() {
            return new Properties();
        }

        public Properties setId(ResourceKey<Block> id) {
            this.id = id;
            return this;
        }

        public Properties randomTicks() {
            randomTicks = true;
            return this;
        }

        public Properties mapColor(MapColor color) {
            return this;
        }

        public Properties strength(float strength) {
            return this;
        }

        public Properties strength(float destroyTime, float explosionResistance) {
            return this;
        }

        public Properties instabreak() {
            return this;
        }

        public Properties sound(SoundType sound) {
            return this;
        }

        /**
         * This is ignored here; in the game, it lets the block drop only when mined with a correct
         * tool.
         */
        public Properties requiresCorrectToolForDrops() {
            return this;
        }

        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) {
            return this;
        }

        /**
         * This is ignored here; in the game, it keeps the block from hiding its neighbours' faces.
         */
        public Properties noOcclusion() {
            return this;
        }

        public Properties noCollision() {
            return this;
        }

        public Properties pushReaction(PushReaction reaction) {
            return this;
        }
    }
}
