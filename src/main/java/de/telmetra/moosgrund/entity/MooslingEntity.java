package de.telmetra.moosgrund.entity;

import de.telmetra.moosgrund.registry.ModEntities;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

/**
 * Moosling: ein kleines, scheues Wesen, das sich mit Moosteppich zähmen lässt.
 * Ab und zu stellt es sich wie ein Erdmännchen auf und hält Ausschau.
 */
public class MooslingEntity extends TamableAnimal {

    /** Dauer der Erdmännchen-Haltung in Ticks; MooslingRenderer rechnet mit denselben 60. */
    public static final int ERDMAENNCHEN_DAUER = 60;

    /** Event-Byte, mit dem die Clients vom Aufrichten erfahren. */
    public static final byte EVENT_ERDMAENNCHEN = 97;

    // > 0 while it stands upright; counts down on both sides
    private int erdmaennchenTicks;

    public MooslingEntity(EntityType<? extends MooslingEntity> type, Level level) {
        super(type, level);
        this.xpReward = 2;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 8.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.3D)
                .add(Attributes.TEMPT_RANGE, 10.0D);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new SitWhenOrderedToGoal(this));
        // Scheu: flieht schnell, sobald es getroffen wird
        this.goalSelector.addGoal(2, new PanicGoal(this, 1.8D));
        this.goalSelector.addGoal(3, new FollowOwnerGoal(this, 1.2D, 8.0F, 3.0F));
        // Tempting uses the same food as taming.
        this.goalSelector.addGoal(5, new TemptGoal(this, 1.1D, Ingredient.of(Items.MOSS_CARPET), false));
        this.goalSelector.addGoal(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this));
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return stack.is(Items.MOSS_CARPET);
    }

    @Override
    public @Nullable AgeableMob getBreedOffspring(ServerLevel stufe, AgeableMob partner) {
        return ModEntities.MOOSLING.create(stufe, EntitySpawnReason.BREEDING);
    }

    /** Ob der Moosling gezähmt ist. */
    public boolean istGezaehmt() {
        return this.isTame();
    }

    @Override
    public InteractionResult mobInteract(Player spieler, InteractionHand hand) {
        ItemStack getragen = spieler.getItemInHand(hand);

        // Zähmen mit Moosteppich: gelingt mit Wahrscheinlichkeit 1/3.
        if (!isTame() && isFood(getragen)) {
            if (level() instanceof ServerLevel stufe) {
                getragen.consume(1, spieler);
                // nextInt(3) yields 0..2, so one try in three tames. The food is used up either
                // way.
                if (random.nextInt(3) == 0) {
                    tame(spieler);
                    // A freshly tamed Moosling starts out standing.
                    setOrderedToSit(false);
                    stufe.broadcastEntityEvent(this, (byte) 7); // Herzen
                } else {
                    stufe.broadcastEntityEvent(this, (byte) 6); // Rauch
                }
            }
            return InteractionResult.SUCCESS;
        }

        // Der Besitzer lässt den zahmen Moosling mit leerer Hand sitzen oder aufstehen.
        if (isTame() && isOwnedBy(spieler) && getragen.isEmpty()) {
            if (!level().isClientSide()) {
                setOrderedToSit(!isOrderedToSit());
                // Clearing the jump and the path makes it stop where it is.
                this.jumping = false;
                navigation.stop();
            }
            return InteractionResult.SUCCESS;
        }

        return super.mobInteract(spieler, hand);
    }

    @Override
    public void tick() {
        super.tick();
        // Counted down on both sides, so the client's pose runs out on its own.
        if (this.erdmaennchenTicks > 0) {
            this.erdmaennchenTicks--;
        }
        if (!(level() instanceof ServerLevel stufe)) {
            return;
        }
        if (this.erdmaennchenTicks > 0) {
            // It stands still while it keeps watch; vertical motion is kept so it still falls.
            this.getNavigation().stop();
            this.setDeltaMovement(0.0D, this.getDeltaMovement().y, 0.0D);
        } else if (this.getNavigation().isDone() && this.random.nextInt(300) == 0) {
            // Only when idle, i.e. with no path to walk: about once in 15 seconds.
            this.erdmaennchenTicks = ERDMAENNCHEN_DAUER;
            stufe.broadcastEntityEvent(this, EVENT_ERDMAENNCHEN);
        }
    }

    @Override
    public void handleEntityEvent(byte ereignis) {
        // Client side of EVENT_ERDMAENNCHEN; the taming events 6 and 7 keep their default handling.
        if (ereignis == EVENT_ERDMAENNCHEN) {
            this.erdmaennchenTicks = ERDMAENNCHEN_DAUER;
        } else {
            super.handleEntityEvent(ereignis);
        }
    }

    /** Verbleibende Ticks der Erdmännchen-Haltung (0 = läuft normal). */
    public int getErdmaennchenTicks() {
        return this.erdmaennchenTicks;
    }
}
