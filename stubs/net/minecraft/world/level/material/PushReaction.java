// Stand-in (stubs/) for the game's PushReaction (pistons are not modelled).
package net.minecraft.world.level.material;

public enum PushReaction {
    DESTROY
}
