// Stand-in (stubs/) for the game's DamageSource: the kind of a hurt.
package net.minecraft.world.damagesource;

public record DamageSource(String msgId) {
}
