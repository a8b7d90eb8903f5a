package com.valvinia.bloodsky.block;

import net.minecraft.world.level.block.Block;

/** A nearly blast-proof anchor stone; BSBlocks sets its strength and light. */
public class RiftAnchorBlock extends Block {
    public RiftAnchorBlock(Block.Properties properties) {
        super(properties);
    }
}
