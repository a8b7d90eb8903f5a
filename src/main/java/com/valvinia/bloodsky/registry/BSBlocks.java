/*
 * Declares every block of the mod as a deferred registry entry and keeps a second list of the same
 * handles in declaration order. Each field goes through reg, either directly or via simple. reg
 * queues a supplier on BLOCKS and appends the returned handle to ORDERED while the class
 * initialises, so moving a field changes both registration order and the order in which BSItems
 * builds block items. The suppliers run only when BLOCKS fires: each creates Properties carrying
 * the block's registry key, applies the field's property lambda and passes the result to the block
 * factory.
 */
package com.valvinia.bloodsky.registry;

import com.valvinia.bloodsky.Bloodsky;
import com.valvinia.bloodsky.block.BloodPoolBlock;
import com.valvinia.bloodsky.block.HeartrootBlock;
import com.valvinia.bloodsky.block.PulsingHeartBlock;
import com.valvinia.bloodsky.block.RiftAnchorBlock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.function.UnaryOperator;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** All blocks. Ordering here drives block-item registration and the creative-tab listing. */
public final class BSBlocks {

    /**
     * Must stay above the block fields, because static initialisers run top to bottom and reg
     * calls BLOCKS.register while those fields are being set; declared any later, it would still
     * be null at that point.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, Bloodsky.MODID);

    /**
     * Same ordering rule as BLOCKS; reg fills this list as each field initialises, so it is
     * complete once the class has loaded, before any block supplier runs.
     */
    private static final List<RegistryObject<Block>> ORDERED = new ArrayList<>();

    private BSBlocks() {}

    /**
     * Hands out a read-only view, so callers such as BSItems.registerBlockItems can iterate the
     * entries but cannot reorder or extend them.
     */
    public static List<RegistryObject<Block>> ordered() {
        return Collections.unmodifiableList(ORDERED);
    }

    // --- Sky terrain ---
    public static final RegistryObject<Block> BLOOD_STONE = simple("blood_stone",
            p -> p.mapColor(MapColor.COLOR_RED).strength(1.6F, 8F).sound(SoundType.STONE).requiresCorrectToolForDrops());
    /**
     * A single strength value sets hardness and blast resistance alike, so coagulated blood is
     * 1.0/1.0, whereas blood stone above has hardness 1.6 with resistance 8.
     */
    public static final RegistryObject<Block> COAGULATED_BLOOD = simple("coagulated_blood",
            p -> p.mapColor(MapColor.NETHER).strength(1.0F).sound(SoundType.MUD));
    public static final RegistryObject<Block> BLOOD_FLESH = simple("blood_flesh",
            p -> p.mapColor(MapColor.CRIMSON_HYPHAE).strength(0.9F).sound(SoundType.SLIME_BLOCK));
    public static final RegistryObject<Block> FLESH_TURF = simple("flesh_turf",
            p -> p.mapColor(MapColor.CRIMSON_STEM).strength(0.7F).sound(SoundType.SLIME_BLOCK));
    public static final RegistryObject<Block> MARROW_BLOCK = simple("marrow_block",
            p -> p.mapColor(MapColor.SAND).strength(1.4F, 6F).sound(SoundType.BONE_BLOCK).requiresCorrectToolForDrops());

    // --- Structures ---
    public static final RegistryObject<Block> BONE_BRICKS = simple("bone_bricks",
            p -> p.mapColor(MapColor.SAND).strength(2.0F, 9F).sound(SoundType.BONE_BLOCK).requiresCorrectToolForDrops());
    /**
     * The stair factory calls BONE_BRICKS.get() inside the registration supplier, which works
     * because BONE_BRICKS is declared, and so queued, earlier. The properties are written out
     * again rather than copied from the base block, so a change to one must be mirrored in the
     * others.
     */
    public static final RegistryObject<Block> BONE_BRICK_STAIRS = reg("bone_brick_stairs",
            p -> new StairBlock(BONE_BRICKS.get().defaultBlockState(), p),
            p -> p.mapColor(MapColor.SAND).strength(2.0F, 9F).sound(SoundType.BONE_BLOCK).requiresCorrectToolForDrops());
    /**
     * Slabs need no base block, so the constructor reference alone serves as the factory.
     */
    public static final RegistryObject<Block> BONE_BRICK_SLAB = reg("bone_brick_slab",
            SlabBlock::new,
            p -> p.mapColor(MapColor.SAND).strength(2.0F, 9F).sound(SoundType.BONE_BLOCK).requiresCorrectToolForDrops());
    public static final RegistryObject<Block> CRIMSON_BRICKS = simple("crimson_bricks",
            p -> p.mapColor(MapColor.COLOR_RED).strength(2.2F, 9F).sound(SoundType.STONE).requiresCorrectToolForDrops());
    public static final RegistryObject<Block> CRIMSON_BRICK_STAIRS = reg("crimson_brick_stairs",
            p -> new StairBlock(CRIMSON_BRICKS.get().defaultBlockState(), p),
            p -> p.mapColor(MapColor.COLOR_RED).strength(2.2F, 9F).sound(SoundType.STONE).requiresCorrectToolForDrops());
    public static final RegistryObject<Block> CRIMSON_BRICK_SLAB = reg("crimson_brick_slab",
            SlabBlock::new,
            p -> p.mapColor(MapColor.COLOR_RED).strength(2.2F, 9F).sound(SoundType.STONE).requiresCorrectToolForDrops());

    // --- Ores ---
    public static final RegistryObject<Block> BLOOD_CRYSTAL_ORE = simple("blood_crystal_ore",
            p -> p.mapColor(MapColor.COLOR_RED).strength(3.0F, 9F).sound(SoundType.STONE).requiresCorrectToolForDrops());
    public static final RegistryObject<Block> ICHOR_ORE = simple("ichor_ore",
            p -> p.mapColor(MapColor.COLOR_RED).strength(3.0F, 9F).sound(SoundType.STONE).requiresCorrectToolForDrops());
    /**
     * The light lambda ignores the state, so every state emits level 5; the same pattern gives the
     * lantern a constant 15.
     */
    public static final RegistryObject<Block> BLOOD_CRYSTAL_BLOCK = simple("blood_crystal_block",
            p -> p.mapColor(MapColor.COLOR_RED).strength(4.0F, 10F).sound(SoundType.AMETHYST).lightLevel(s -> 5)
                    .requiresCorrectToolForDrops());
    public static final RegistryObject<Block> ICHOR_BLOCK = simple("ichor_block",
            p -> p.mapColor(MapColor.COLOR_ORANGE).strength(3.5F, 8F).sound(SoundType.HONEY_BLOCK).lightLevel(s -> 9)
                    .requiresCorrectToolForDrops());

    // --- Plants and misc ---
    public static final RegistryObject<Block> PULSING_HEART = reg("pulsing_heart",
            PulsingHeartBlock::new,
            p -> p.mapColor(MapColor.COLOR_RED).strength(2.0F).sound(SoundType.SLIME_BLOCK).lightLevel(s -> 11)
                    .randomTicks());
    public static final RegistryObject<Block> VEIN_BLOCK = simple("vein_block",
            p -> p.mapColor(MapColor.NETHER).strength(0.4F).sound(SoundType.WEEPING_VINES));
    public static final RegistryObject<Block> SINEW_LOG = reg("sinew_log",
            RotatedPillarBlock::new,
            p -> p.mapColor(MapColor.CRIMSON_STEM).strength(2.0F).sound(SoundType.NETHER_WOOD));
    public static final RegistryObject<Block> SINEW_LEAVES = simple("sinew_leaves",
            p -> p.mapColor(MapColor.CRIMSON_HYPHAE).strength(0.25F).sound(SoundType.WEEPING_VINES).noOcclusion());
    public static final RegistryObject<Block> MEMBRANE = simple("membrane",
            p -> p.mapColor(MapColor.CRIMSON_STEM).strength(0.4F).sound(SoundType.GLASS).noOcclusion());
    public static final RegistryObject<Block> BLOOD_LANTERN = simple("blood_lantern",
            p -> p.mapColor(MapColor.COLOR_RED).strength(0.5F).sound(SoundType.LANTERN).lightLevel(s -> 15));
    /**
     * No collision plus the DESTROY push reaction means entities pass through the pool and a
     * piston breaks it instead of moving it.
     */
    public static final RegistryObject<Block> BLOOD_POOL = reg("blood_pool",
            BloodPoolBlock::new,
            p -> p.mapColor(MapColor.COLOR_RED).strength(0.3F).sound(SoundType.SLIME_BLOCK)
                    .noCollision().noOcclusion().pushReaction(PushReaction.DESTROY));
    public static final RegistryObject<Block> HEARTROOT = reg("heartroot",
            HeartrootBlock::new,
            p -> p.mapColor(MapColor.COLOR_RED).instabreak().sound(SoundType.WEEPING_VINES)
                    .noCollision().noOcclusion().lightLevel(s -> 3).pushReaction(PushReaction.DESTROY));
    /**
     * Hardness 5 with resistance 1200 keeps it mineable with the right tool while making it far
     * harder to blow up than any other block here.
     */
    public static final RegistryObject<Block> RIFT_ANCHOR = reg("rift_anchor",
            RiftAnchorBlock::new,
            p -> p.mapColor(MapColor.COLOR_BLACK).strength(5.0F, 1200F).sound(SoundType.STONE).lightLevel(s -> 7)
                    .requiresCorrectToolForDrops());

    /**
     * Shortcut for blocks with no behaviour of their own: the factory is the plain Block
     * constructor.
     */
    private static RegistryObject<Block> simple(String id, UnaryOperator<BlockBehaviour.Properties> props) {
        return reg(id, Block::new, props);
    }

    private static RegistryObject<Block> reg(String id, Function<BlockBehaviour.Properties, ? extends Block> factory,
                                              UnaryOperator<BlockBehaviour.Properties> props) {
        // setId is applied to the fresh Properties first, so both the property lambda and the
        // block constructor receive properties that already carry this block's key; the whole
        // chain runs only when the registry event fires.
        RegistryObject<Block> block = BLOCKS.register(id,
                () -> factory.apply(props.apply(BlockBehaviour.Properties.of().setId(BLOCKS.key(id)))));
        // Recorded at declaration time rather than inside the supplier, so the list follows field
        // order even though the blocks are built later.
        ORDERED.add(block);
        return block;
    }
}
