// Stand-in (stubs/) for Forge's LivingEvent: a living entity's tick and jump.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class LivingEvent {
    private final LivingEntity entity;

    public LivingEvent(LivingEntity entity) {
        this.entity = entity;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public static final class LivingTickEvent extends LivingEvent {
        public static final EventBus<LivingTickEvent> BUS = new EventBus<>();

        public LivingTickEvent(LivingEntity entity) {
            super(entity);
        }
    }

    /** Posted once a jump has set the entity's upward motion. */
    public static final class LivingJumpEvent extends LivingEvent {
        public static final EventBus<LivingJumpEvent> BUS = new EventBus<>();

        public LivingJumpEvent(LivingEntity entity) {
            super(entity);
        }
    }
}
