// Stand-in (stubs/) for the game's Attributes: the gravity attribute the mod modifies.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute GRAVITY = new Attribute("gravity", 0.08);

    private Attributes() {
    }
}
