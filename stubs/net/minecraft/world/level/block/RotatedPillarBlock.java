// Stand-in (stubs/) for the game's RotatedPillarBlock: its axis.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class RotatedPillarBlock extends Block {
    public static final EnumProperty<Direction.Axis> AXIS = new EnumProperty<>("axis", Direction.Axis.class);

    /**
     * The default axis is unset here; the game sets it to Y.
     */
    public RotatedPillarBlock(Properties properties) {
        super(properties);
    }
}
