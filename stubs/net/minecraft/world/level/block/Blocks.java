// Stand-in (stubs/) for the game's Blocks: the vanilla blocks the mod places.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Unlike the game's Blocks, this holds only two blocks, and neither is registered.
 */
public final class Blocks {
    public static final Block AIR = new Block(properties("air"));
    public static final Block CHEST = new ChestBlock(properties("chest"));

    private Blocks() {
    }

    private static BlockBehaviour.Properties properties(String path) {
        return BlockBehaviour.Properties.of()
                .setId(ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(path)));
    }
}
