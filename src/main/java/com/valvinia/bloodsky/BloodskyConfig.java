/*
 * Declares the common config spec with three bounded values and mirrors them into public static
 * fields that the rest of the mod reads directly. The spec is built once, at class load, from the
 * builder. onLoad copies the values whenever a config event for this spec arrives.
 */
package com.valvinia.bloodsky;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = Bloodsky.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class BloodskyConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    private static final ForgeConfigSpec.IntValue ASCENSION_HEIGHT = BUILDER
            .comment("Y level in the Overworld you must climb past to be pulled into the Bloodsky.",
                    "The default, 640, is exactly double the Overworld's build height of 320.")
            .defineInRange("ascensionHeight", 640, 64, 2000);

    private static final ForgeConfigSpec.DoubleValue GRAVITY_SCALE = BUILDER
            .comment("How strongly an active Gravity Sigil pulls upward, as a multiple of normal gravity.")
            .defineInRange("gravityScale", 0.85, 0.1, 3.0);

    private static final ForgeConfigSpec.DoubleValue STRUCTURE_RARITY = BUILDER
            .comment("Chance that any given chunk anchors a structure. Higher means a more crowded realm.")
            .defineInRange("structureRarity", 0.055, 0.0, 1.0);

    public static final ForgeConfigSpec SPEC = BUILDER.build();

    /** Cached copies of the config values, refreshed whenever the config loads. */
    public static int ascensionHeight = 640;
    /**
     * These fields start at the spec defaults, so readers see sensible values before the first
     * load event.
     */
    public static double gravityScale = 0.85;
    public static double structureRarity = 0.055;

    private BloodskyConfig() {
    }

    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        // The handler can receive config events for other specs of this mod, so those are ignored.
        if (event.getConfig().getSpec() != SPEC) {
            return;
        }
        // Copying the values here lets the rest of the mod read plain fields instead of going
        // through the config lookup each time.
        ascensionHeight = ASCENSION_HEIGHT.get();
        gravityScale = GRAVITY_SCALE.get();
        structureRarity = STRUCTURE_RARITY.get();
    }
}
