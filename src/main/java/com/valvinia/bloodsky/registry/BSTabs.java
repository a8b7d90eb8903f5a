/*
 * Registers the mod's single creative tab, placed after the spawn-egg tab, which reads its
 * contents from BSItems.ordered() whenever it fills its display list.
 */
package com.valvinia.bloodsky.registry;

import com.valvinia.bloodsky.Bloodsky;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/** Creative tab. */
public final class BSTabs {

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, Bloodsky.MODID);

    public static final RegistryObject<CreativeModeTab> BLOODSKY_TAB = TABS.register("bloodsky",
            () -> CreativeModeTab.builder()
                    .withTabsBefore(CreativeModeTabs.SPAWN_EGGS)
                    .title(Component.translatable("itemGroup.bloodsky"))
                    .icon(() -> BSItems.BLOOD_CRYSTAL.get().getDefaultInstance())
                    .displayItems((params, output) -> {
                        // Accepts items in ORDERED sequence, so standalone items appear first and
                        // block items after them, because registerBlockItems appends them last.
                        BSItems.ordered().forEach(item -> output.accept(item.get()));
                    })
                    .build());

    private BSTabs() {}
}
