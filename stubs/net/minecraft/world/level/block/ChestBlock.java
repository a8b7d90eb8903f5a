// Stand-in (stubs/) for the game's ChestBlock: its facing.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class ChestBlock extends Block {
    public static final EnumProperty<Direction> FACING = new EnumProperty<>("facing", Direction.class);

    public ChestBlock(Properties properties) {
        super(properties);
    }
}
