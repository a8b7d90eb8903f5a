// Stand-in (stubs/) for the game's MobEffect: an effect's name.
package net.minecraft.world.effect;

public record MobEffect(String name) {
}
