package com.valvinia.bloodsky.block;

import net.minecraft.world.level.block.Block;

/** A shallow pool of blood; BSBlocks gives it no collision and breaks it when pushed. */
public class BloodPoolBlock extends Block {
    public BloodPoolBlock(Block.Properties properties) {
        super(properties);
    }
}
