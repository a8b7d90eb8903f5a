// Stand-in (stubs/) for the game's StairBlock: its properties; the base block's state it is built from is not modelled.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.StairsShape;

public class StairBlock extends Block {
    public static final EnumProperty<Direction> FACING = new EnumProperty<>("facing", Direction.class);
    public static final EnumProperty<Half> HALF = new EnumProperty<>("half", Half.class);
    public static final EnumProperty<StairsShape> SHAPE = new EnumProperty<>("shape", StairsShape.class);

    public StairBlock(BlockState baseState, Properties properties) {
        super(properties);
    }
}
