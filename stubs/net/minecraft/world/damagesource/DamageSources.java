// Stand-in (stubs/) for the game's DamageSources: the damage kinds the mod deals.
package net.minecraft.world.damagesource;

public class DamageSources {
    public DamageSource fall() {
        return new DamageSource("fall");
    }
}
