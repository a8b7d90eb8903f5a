package com.valvinia.bloodsky.block;

import net.minecraft.world.level.block.Block;

/** A glowing root that hangs under the crust; BSBlocks makes it instantly breakable. */
public class HeartrootBlock extends Block {
    public HeartrootBlock(Block.Properties properties) {
        super(properties);
    }
}
