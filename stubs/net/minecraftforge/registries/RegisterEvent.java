// Stand-in (stubs/) for Forge's RegisterEvent: posted on each mod's bus once for each registry.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;

public record RegisterEvent(ResourceKey<?> registryKey) {
}
