package com.valvinia.bloodsky.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** The core of a heart chamber. BSBlocks gives it random ticks, and each one is a heartbeat. */
public class PulsingHeartBlock extends Block {
    public PulsingHeartBlock(Block.Properties properties) {
        super(properties);
    }

    @Override
    protected void randomTick(final BlockState state, final ServerLevel level, final BlockPos pos,
                              final RandomSource random) {
        // The same heartbeat that greets an arrival in the Bloodsky, sounded from the heart itself.
        level.playSound(null, pos, SoundEvents.WARDEN_HEARTBEAT, SoundSource.BLOCKS, 1.0f, 1.0f);
    }
}
