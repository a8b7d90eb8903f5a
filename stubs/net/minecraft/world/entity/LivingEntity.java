// Stand-in (stubs/) for the game's LivingEntity: health, effects, the gravity attribute, and the living tick and
// jump that Forge turns into events.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingEvent;

public abstract class LivingEntity extends Entity {
    /** The game's jump power: the upward speed a jump starts with. */
    private static final double JUMP_POWER = 0.42;

    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health = 20.0f;

    protected LivingEntity(Level level, String name) {
        super(level, name);
        attributes.put(Attributes.GRAVITY, new AttributeInstance(Attributes.GRAVITY));
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.get(attribute);
    }

    public boolean addEffect(MobEffectInstance effect) {
        effects.put(effect.getEffect(), effect);
        // An effect of the same kind is simply replaced and true is always returned; the game
        // merges the new effect with the one already active and can refuse it.
        return true;
    }

    public List<MobEffectInstance> getActiveEffects() {
        return new ArrayList<>(effects.values());
    }

    public boolean hurt(DamageSource source, float amount) {
        health = Math.max(0.0f, health - amount);
        return true;
    }

    public float getHealth() {
        return health;
    }

    public EquipmentSlot getEquipmentSlotForItem(ItemStack stack) {
        return EquipmentSlot.MAINHAND;
    }

    public void jumpFromGround() {
        setDeltaMovement(getDeltaMovement().x, JUMP_POWER, getDeltaMovement().z);
        LivingEvent.LivingJumpEvent.BUS.post(new LivingEvent.LivingJumpEvent(this));
    }

    public void tick() {
        LivingEvent.LivingTickEvent.BUS.post(new LivingEvent.LivingTickEvent(this));
        effects.values().removeIf(effect -> !effect.tick());
    }
}
