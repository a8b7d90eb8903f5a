// Stand-in (stubs/) for the game's InteractionResult: whether a use did something.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, PASS
}
