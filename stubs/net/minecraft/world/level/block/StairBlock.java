// Stand-in (stubs/) for the game's StairBlock: built from its base block's state.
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

    protected final BlockState baseState;

    public StairBlock(BlockState baseState, Properties properties) {
        super(properties);
        this.baseState = baseState;
    }
}
