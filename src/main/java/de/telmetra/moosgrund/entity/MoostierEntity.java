/*
 * A tamable animal whose movement, pathfinding, AI goals, food, breeding, special powers, sounds
 * and reaction to falls and water are all chosen from one Bauplan. The constructor receives the
 * Bauplan, but every other method reads it through bauplan(), which can also look it up by entity
 * type. On the server, tick() counts down a single shared cooldown; when it reaches zero it runs
 * the one power that matches the Sonderart, and that power sets the next cooldown. A colour
 * variant from 0 to 2 is synchronised to clients, rolled at spawn and saved under the key
 * "Farbschlag".
 */
package de.telmetra.moosgrund.entity;

import de.telmetra.moosgrund.entity.basis.Bauplaene;
import de.telmetra.moosgrund.entity.basis.Bauplan;
import de.telmetra.moosgrund.entity.basis.HatFarbschlag;
import de.telmetra.moosgrund.registry.ModBlocks;
import de.telmetra.moosgrund.registry.ModItems;
import de.telmetra.moosgrund.sound.ModSounds;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;

import org.jspecify.annotations.Nullable;

/**
 * Ein generisches Wesen, dessen Eigenschaften und Verhalten aus seinem
 * Bauplan kommen (Art, Sonderart, Zaehmbarkeit, Zucht, Kennzahlen).
 */
public class MoostierEntity extends TamableAnimal implements HatFarbschlag {

    /**
     * Bauplan des Wesens; fehlt er, wird er nach dem EntityType nachgeschlagen.
     */
    private Bauplan bauplanSpeicher;

    /** Server-seitige Abklingzeit fuer die Sonderkraefte. */
    private int abklingzeit;

    public MoostierEntity(EntityType<? extends MoostierEntity> typ, Level welt,
                          Bauplan bauplan) {
        // In the Minecraft Mob constructor, super already calls createNavigation and
        // registerGoals. bauplanSpeicher is still null at that point, so those methods must go
        // through bauplan(), which looks the Bauplan up by type.
        super(typ, welt);
        this.bauplanSpeicher = bauplan;
        this.xpReward = bauplan.erfahrung();
        if (bauplan.art() == Bauplan.Art.FLIEGER) {
            // Turns at most 12 degrees per tick, and the true flag lets the flier hover in place
            // instead of sinking.
            this.moveControl = new FlyingMoveControl(this, 12, true);
            // A malus of -1 marks water as impassable, so paths for fliers route around it.
            this.setPathfindingMalus(PathType.WATER, -1.0F);
        } else if (bauplan.art() == Bauplan.Art.WASSER) {
            this.moveControl = new MoveControl(this);
            // A malus of 0 gives water an ordinary cost, so swimmers path through it. Every other
            // Art keeps the default move control and malus.
            this.setPathfindingMalus(PathType.WATER, 0.0F);
        }
    }

    /** Den Bauplan lesen; fehlt er, wird er nach dem Typ nachgeschlagen. */
    public Bauplan bauplan() {
        // The lookup runs only once; after that the cached Bauplan is returned.
        if (bauplanSpeicher == null) {
            bauplanSpeicher = Bauplaene.nachTyp(getType());
        }
        return bauplanSpeicher;
    }

    /** Die Kennzahlen kommen aus dem Bauplan, nicht fest verdrahtet. */
    public static AttributeSupplier.Builder attribute(Bauplan bauplan) {
        // Health, speed and follow range come from the Bauplan. The tempt range is fixed at 10
        // blocks for every kind.
        AttributeSupplier.Builder baukasten = Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, bauplan.leben())
                .add(Attributes.MOVEMENT_SPEED, bauplan.tempo())
                .add(Attributes.FOLLOW_RANGE, bauplan.folgeweite())
                .add(Attributes.TEMPT_RANGE, 10.0);
        // Only fliers get FLYING_SPEED, and it uses the same value as their ground speed.
        if (bauplan.art() == Bauplan.Art.FLIEGER) {
            baukasten = baukasten.add(Attributes.FLYING_SPEED, bauplan.tempo());
        }
        return baukasten;
    }

    @Override
    protected PathNavigation createNavigation(Level welt) {
        // The Art chooses the navigator. Ground animals, and any other Art, get the default one
        // from the superclass.
        return switch (bauplan().art()) {
            case FLIEGER -> {
                FlyingPathNavigation luftweg = new FlyingPathNavigation(this, welt);
                luftweg.setCanOpenDoors(false);
                // Fliers can float, so their paths are not broken off when they end up over water.
                luftweg.setCanFloat(true);
                yield luftweg;
            }
            case WASSER -> new WaterBoundPathNavigation(this, welt);
            default -> super.createNavigation(welt);
        };
    }

    /* ---------- Verhalten aus Flags ---------- */

    @Override
    protected void registerGoals() {
        // A lower number means higher priority. FloatGoal at 0 keeps the animal at the surface
        // before any other goal runs.
        this.goalSelector.addGoal(0, new FloatGoal(this));

        // Sitting at 1 takes priority over panic at 2, so a seated pet stays put. The follow goal
        // starts at 8 blocks from the owner and stops at 3.
        if (bauplan().zaehmbar()) {
            this.goalSelector.addGoal(1, new SitWhenOrderedToGoal(this));
            this.goalSelector.addGoal(3, new FollowOwnerGoal(this, 1.2, 8.0F, 3.0F));
        }

        this.goalSelector.addGoal(2, new PanicGoal(this, 1.6));

        // Breeding sits at 4 and following a parent at 6, so they slot between tempting (5) and
        // strolling (7).
        if (bauplan().zuechtbar()) {
            this.goalSelector.addGoal(4, new BreedGoal(this, 1.0));
            this.goalSelector.addGoal(6, new FollowParentGoal(this, 1.1));
        }

        // Tempting uses the same ingredient as taming and breeding, so whatever lures the animal
        // also feeds it.
        this.goalSelector.addGoal(5, new TemptGoal(this, 1.25, futter(), false));
        this.goalSelector.addGoal(7, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this));
    }

    /** Das Futter nach der Sonderart — Zucht und Zaehmen kommen von hier. */
    private Ingredient futter() {
        // Every Sonderart not listed here, for example LEUCHTKAEFER, GEIST or FALTER, eats moss
        // carpet.
        return switch (bauplan().sonderart()) {
            case WURZELHUND -> Ingredient.of(ModItems.SCHNECKENSCHLEIM);
            case SCHLEIMSCHNECKE -> Ingredient.of(Items.SLIME_BALL);
            case BIENE -> Ingredient.of(Items.GLOW_BERRIES);
            case FISCH -> Ingredient.of(Items.KELP);
            default -> Ingredient.of(Items.MOSS_CARPET);
        };
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return futter().test(stack);
    }

    /** Nachwuchs ist ein Wesen desselben Typs, falls der Bauplan Babys erlaubt. */
    @Override
    public @Nullable AgeableMob getBreedOffspring(ServerLevel stufe, AgeableMob partner) {
        // Returning null here means no baby is created.
        if (!bauplan().babys()) {
            return null;
        }
        // If create returns null or something that is not an AgeableMob, the pattern match yields
        // null.
        return getType().create(stufe, EntitySpawnReason.BREEDING) instanceof AgeableMob kind
                ? kind : null;
    }

    /* ---------- Rechtsklick: Flasche oder Futter ---------- */

    @Override
    public InteractionResult mobInteract(Player spieler, InteractionHand hand) {
        ItemStack getragen = spieler.getItemInHand(hand);

        // Den Leuchtkaefer mit einer Glasflasche auffangen.
        if (bauplan().sonderart() == Bauplan.Sonderart.LEUCHTKAEFER
                && getragen.is(Items.GLASS_BOTTLE)) {
            // The client skips the item and removal steps but still returns SUCCESS, so both sides
            // report the interaction as handled.
            if (level() instanceof ServerLevel stufe) {
                getragen.consume(1, spieler);
                spieler.getInventory().placeItemBackInInventory(
                        new ItemStack(ModItems.LEUCHTGLAS));
                stufe.sendParticles(ParticleTypes.END_ROD,
                        getX(), getY() + 0.3, getZ(), 12, 0.2, 0.2, 0.2, 0.0);
                playSound(SoundEvents.BOTTLE_FILL, 1.0F, 1.4F);
                // discard removes the beetle without running death handling, so it plays no death
                // sound.
                discard();
            }
            return InteractionResult.SUCCESS;
        }

        // Zaehmen mit Futter: gelingt mit Wahrscheinlichkeit 1/3.
        if (bauplan().zaehmbar() && !isTame() && isFood(getragen)) {
            if (level() instanceof ServerLevel stufe) {
                getragen.consume(1, spieler);
                // nextInt(3) returns 0, 1 or 2, so only one outcome in three tames the animal. The
                // food is used up either way.
                if (random.nextInt(3) == 0) {
                    tame(spieler);
                    // A freshly tamed animal starts standing, so it can follow its owner straight
                    // away.
                    setOrderedToSit(false);
                    stufe.broadcastEntityEvent(this, (byte) 7); // Herzen
                } else {
                    stufe.broadcastEntityEvent(this, (byte) 6); // Rauch
                }
            }
            return InteractionResult.SUCCESS;
        }

        // Der Besitzer laesst das zahme Wesen mit leerer Hand sitzen oder aufstehen.
        if (bauplan().zaehmbar() && isTame() && isOwnedBy(spieler)
                && getragen.isEmpty()) {
            if (!level().isClientSide()) {
                setOrderedToSit(!isOrderedToSit());
                // Clearing the jump and stopping navigation makes the animal halt on the spot, not
                // finish its current path.
                this.jumping = false;
                navigation.stop();
            }
            return InteractionResult.SUCCESS;
        }

        return super.mobInteract(spieler, hand);
    }

    /* ---------- Sonderkraefte ---------- */

    @Override
    public void tick() {
        super.tick();
        // The counter drops before the check. If a power sets it to 100, the check passes again
        // after 100 more ticks, and the power runs on the tick the counter reaches 0.
        if (abklingzeit > 0) {
            abklingzeit--;
        }
        if (!(level() instanceof ServerLevel stufe) || abklingzeit > 0) {
            return;
        }
        // For kinds with no case the cooldown stays at 0, so this switch is reached again on every
        // server tick.
        switch (bauplan().sonderart()) {
            case BIENE -> bestaeube(stufe);
            case SCHLEIMSCHNECKE -> warne(stufe);
            case WURZELHUND -> schnueffle(stufe);
            case GEIST -> spuke(stufe);
            case FALTER -> tarne(stufe);
            default -> { }
        }
    }

    /** Biene — Gaertner: ein Gewaechs im Umkreis wachsen lassen. */
    private void bestaeube(ServerLevel stufe) {
        // The cooldown is set first, so a round in which nothing grows still waits 100 ticks.
        abklingzeit = 100;
        BlockPos mitte = blockPosition();
        for (int versuch = 0; versuch < 4; versuch++) {
            // Offsets run from -4 to 4 horizontally and from -1 to 1 vertically. There are at most
            // four tries, and the method returns after the first successful growth.
            BlockPos ziel = mitte.offset(
                    random.nextInt(9) - 4, random.nextInt(3) - 1, random.nextInt(9) - 4);
            BlockState zustand = stufe.getBlockState(ziel);
            // The block must accept bonemeal and pass its own random success roll before growth is
            // applied.
            if (zustand.getBlock() instanceof BonemealableBlock wachsend
                    && wachsend.isValidBonemealTarget(stufe, ziel, zustand)
                    && wachsend.isBonemealSuccess(stufe, random, ziel, zustand)) {
                wachsend.performBonemeal(stufe, random, ziel, zustand);
                stufe.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                        ziel.getX() + 0.5, ziel.getY() + 0.8, ziel.getZ() + 0.5,
                        6, 0.3, 0.3, 0.3, 0.0);
                return;
            }
        }
    }

    /** Schleimschnecke — Waechter: zeigt, ob Monster in der Naehe sind (nur zahm). */
    private void warne(ServerLevel stufe) {
        // The cooldown is set before the tame check, so an untamed snail simply checks again every
        // 40 ticks.
        abklingzeit = 40;
        if (!isTame()) {
            return;
        }
        // The bounding box grows by 14 blocks in every direction, making the search box about 28
        // blocks plus the snail's own size.
        AABB naehe = getBoundingBox().inflate(14.0);
        boolean gefahr = !stufe.getEntitiesOfClass(Monster.class, naehe).isEmpty();
        // When monsters are near, four angry particles appear; otherwise a single happy one does.
        stufe.sendParticles(gefahr ? ParticleTypes.ANGRY_VILLAGER : ParticleTypes.HAPPY_VILLAGER,
                getX(), getY() + 0.5, getZ(), gefahr ? 4 : 1, 0.2, 0.2, 0.2, 0.0);
    }

    /** Wurzelhund — Schnueffler: meldet Truhen im Umkreis (nur zahm). */
    private void schnueffle(ServerLevel stufe) {
        // The cooldown is set before the tame check, so an untamed hound waits 120 ticks between
        // checks.
        abklingzeit = 120;
        if (!isTame()) {
            return;
        }
        BlockPos mitte = blockPosition();
        // x and z step by 2 from -8 to 8, giving 9 values each, and y runs from -6 to 2, giving 9
        // values. That is 729 positions per search, and only even offsets on x and z are checked.
        for (int dx = -8; dx <= 8; dx += 2) {
            for (int dz = -8; dz <= 8; dz += 2) {
                for (int dy = -6; dy <= 2; dy++) {
                    BlockPos ziel = mitte.offset(dx, dy, dz);
                    if (stufe.getBlockState(ziel).is(Blocks.CHEST)
                            || stufe.getBlockState(ziel).is(ModBlocks.KRISTALLKISTE)) {
                        playSound(SoundEvents.FOX_SNIFF, 0.8F, 1.4F);
                        stufe.sendParticles(ParticleTypes.END_ROD,
                                ziel.getX() + 0.5, ziel.getY() + 1.0, ziel.getZ() + 0.5,
                                10, 0.2, 0.4, 0.2, 0.0);
                        // Only the first chest found is reported, and the search stops there.
                        return;
                    }
                }
            }
        }
    }

    /** Geist: verschwindet am Tag; nachts blickt er Traegern der Smaragdkrone nach. */
    private void spuke(ServerLevel stufe) {
        abklingzeit = 60;
        // Taking the remainder by 24000 gives the position within the day cycle. Values 0 to 11999
        // count as day.
        long tageszeit = stufe.getOverworldClockTime() % 24000L;
        if (tageszeit < 12000L) {
            // Am Tag loest sich der Geist auf.
            stufe.sendParticles(ParticleTypes.END_ROD,
                    getX(), getY() + 1.0, getZ(), 20, 0.4, 0.8, 0.4, 0.0);
            // During the day the ghost removes itself, so it only lasts through the night.
            discard();
            return;
        }
        stufe.sendParticles(ParticleTypes.END_ROD,
                getX(), getY() + 1.2, getZ(), 3, 0.3, 0.5, 0.3, 0.0);
        // Only the nearest player within 6 blocks is checked. Other crown wearers further away are
        // ignored.
        Player nah = stufe.getNearestPlayer(this, 6.0);
        if (nah != null && nah.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.SMARAGDKRONE)) {
            lookAt(EntityAnchorArgument.Anchor.EYES, nah.position());
            playSound(SoundEvents.AMETHYST_BLOCK_CHIME, 0.5F, 0.6F);
        }
    }

    /** Falter — Unsichtbarer: der naechste Spieler wird kurz unsichtbar. */
    private void tarne(ServerLevel stufe) {
        // The 200-tick cooldown is set even when no player is close enough. In that case the moth
        // tries again only after the cooldown ends.
        abklingzeit = 200;
        Player ziel = stufe.getNearestPlayer(this, 2.5);
        if (ziel == null) {
            return;
        }
        // 120 ticks of invisibility at level 0. The effect is ambient, shows no particles and does
        // show its icon.
        ziel.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 120, 0, true, false, true));
        stufe.sendParticles(ParticleTypes.END_ROD,
                ziel.getX(), ziel.getY() + 1.0, ziel.getZ(), 20, 0.4, 0.8, 0.4, 0.0);
        playSound(SoundEvents.AMETHYST_BLOCK_CHIME, 0.6F, 1.8F);
    }

    /* ---------- Grundverhalten nach Art ---------- */

    /** Jedes Wesen laesst sich anleinen. */
    @Override
    public boolean canBeLeashed() {
        return true;
    }

    /** Nur Bodentiere nehmen Fallschaden. */
    @Override
    protected void checkFallDamage(double hoehe, boolean amBoden, BlockState boden, BlockPos ort) {
        // Fliers and water animals skip fall damage entirely, whatever height they fall from.
        if (bauplan().art() == Bauplan.Art.TIER) {
            super.checkFallDamage(hoehe, amBoden, boden, ort);
        }
    }

    @Override
    public boolean canBreatheUnderwater() {
        return bauplan().art() == Bauplan.Art.WASSER;
    }

    /** Wasserwesen werden von Stroemungen nicht geschoben. */
    @Override
    public boolean isPushedByFluid() {
        // Every Art except water animals is still carried along by flowing fluids.
        return bauplan().art() != Bauplan.Art.WASSER;
    }

    @Override
    protected void tickDeath() {
        super.tickDeath();
    }

    /* ---------- Farbschlag ---------- */

    /** Synchronisierter Farbschlag, 0..2. */
    private static final EntityDataAccessor<Integer> VARIANTE =
            SynchedEntityData.defineId(MoostierEntity.class, EntityDataSerializers.INT);

    @Override
    public int farbschlag() {
        // Clamping on read keeps any out-of-range synced value within 0 to 2.
        return Math.clamp(entityData.get(VARIANTE), 0, 2);
    }

    public void setzeFarbschlag(int farbschlag) {
        // Clamping on write keeps values saved or set by other code within 0 to 2.
        entityData.set(VARIANTE, Math.clamp(farbschlag, 0, 2));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder datenBaukasten) {
        super.defineSynchedData(datenBaukasten);
        // Every animal starts with variant 0 until finalizeSpawn or loading sets another one.
        datenBaukasten.define(VARIANTE, 0);
    }

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor stufe,
                                        DifficultyInstance schwierigkeit, EntitySpawnReason grund,
                                        @Nullable SpawnGroupData rudelgroesse) {
        // Beim Spawnen einen zufaelligen Farbschlag waehlen.
        setzeFarbschlag(random.nextInt(SCHLAEGE));
        // The colour is chosen before super; nextInt(SCHLAEGE) gives 0..2.
        return super.finalizeSpawn(stufe, schwierigkeit, grund, rudelgroesse);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput ausgabe) {
        super.addAdditionalSaveData(ausgabe);
        // The key written here must match the one read in readAdditionalSaveData.
        ausgabe.putInt("Farbschlag", farbschlag());
    }

    @Override
    protected void readAdditionalSaveData(ValueInput eingabe) {
        super.readAdditionalSaveData(eingabe);
        // An old save without this key falls back to variant 0, and a stored value outside 0 to 2
        // is clamped.
        setzeFarbschlag(eingabe.getIntOr("Farbschlag", 0));
    }

    /* ---------- Die Stimmen: eine pro Art, in der Tonhoehe nach der Groesse ---------- */

    @Override
    protected SoundEvent getAmbientSound() {
        // The index selects the clip for this Bauplan name: 0 for the idle call, 1 for hurt and 2
        // for death.
        return ModSounds.stimme(bauplan().name(), 0);
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource quelle) {
        return ModSounds.stimme(bauplan().name(), 1);
    }

    @Override
    protected SoundEvent getDeathSound() {
        return ModSounds.stimme(bauplan().name(), 2);
    }

    /** Kleine Wesen sind leise, grosse laut. */
    @Override
    protected float getSoundVolume() {
        // Example: height 1.0 gives 0.45 + 0.35 = 0.8. Height 3.0 would give 1.5, which is capped
        // at 1.2.
        return Math.min(1.2F, 0.45F + bauplan().hoehe() * 0.35F);
    }

    /** Tiefe Stimme fuer grosse Wesen, hohe fuer kleine und Babys. */
    @Override
    public float getVoicePitch() {
        float grund = isBaby() ? 1.4F : 1.0F;
        // Example: an adult of height 2.0 gets 1.25 - 0.32 = 0.93, plus or minus up to 0.06. A
        // baby of height 0.5 gets 1.4 × 1.17 ≈ 1.64. The size reduction is capped at 0.5.
        return grund * (1.25F - Math.min(0.5F, bauplan().hoehe() * 0.16F))
                + (getRandom().nextFloat() - 0.5F) * 0.12F;
    }

    /** Seltener rufen als ueblich. */
    @Override
    public int getAmbientSoundInterval() {
        // The value is measured in ticks.
        return 200;
    }

    /** Flieger, die nicht am Boden stehen, fliegen gerade. */
    public boolean fliegt() {
        // A flier standing on the ground does not count as flying.
        return bauplan().art() == Bauplan.Art.FLIEGER && !onGround();
    }

    /** Kein Reiter steuert das Wesen. */
    @Override
    public LivingEntity getControllingPassenger() {
        // Returning null means that even a rider sitting on the animal never steers it.
        return null;
    }
}
