// Stand-in (stubs/) for the game's MobEffects: the effects the mod gives.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect BLINDNESS = new MobEffect("blindness");
    public static final MobEffect SLOW_FALLING = new MobEffect("slow_falling");

    private MobEffects() {
    }
}
