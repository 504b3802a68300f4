/*
 * Passive trader mob whose offers depend on the reputation rank of the player trading with it. A
 * plain right-click reserves the trader for one player, drops the cached offers and opens the
 * trading screen, which rebuilds the offers through getOffers for that player's rank. Sneaking
 * while right-clicking starts a quest talk instead. Each completed trade adds one reputation
 * point. The villager-style experience and progress bar are switched off because the rank takes
 * their place.
 */
package de.telmetra.moosgrund.entity;

import de.telmetra.moosgrund.registry.ModBlocks;
import de.telmetra.moosgrund.registry.ModItems;
import de.telmetra.moosgrund.world.Ansehen;
import de.telmetra.moosgrund.world.Auftraege;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

/** Axolotl-Händler: das Sortiment wächst mit dem Ansehen des Spielers. */
public class AxolotlHaendlerEntity extends PathfinderMob implements Merchant {

    /**
     * The player currently trading, or null when the trader is free. While it is set, other
     * players are turned away.
     */
    private @Nullable Player handelnder;
    /**
     * Cached offers; null forces baueAngebote to run on the next getOffers call.
     */
    private @Nullable MerchantOffers angebote;

    public AxolotlHaendlerEntity(EntityType<? extends AxolotlHaendlerEntity> art, Level welt) {
        super(art, welt);
        // Set in the constructor, so no trader ever despawns.
        this.setPersistenceRequired();
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 30.0)
                .add(Attributes.MOVEMENT_SPEED, 0.3)
                .add(Attributes.FOLLOW_RANGE, 16.0);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // Flees at 1.4 speed after being hurt; this goal outranks strolling and looking around.
        this.goalSelector.addGoal(1, new PanicGoal(this, 1.4));
        this.goalSelector.addGoal(3, new WaterAvoidingRandomStrollGoal(this, 0.7));
        this.goalSelector.addGoal(4, new LookAtPlayerGoal(this, Player.class, 10.0F));
        this.goalSelector.addGoal(5, new RandomLookAroundGoal(this));
    }

    @Override
    public InteractionResult mobInteract(Player spieler, InteractionHand hand) {
        // The client only reports success. Quests and trading are handled solely on the server.
        if (this.level().isClientSide() || !(spieler instanceof ServerPlayer serverSpieler)) {
            return InteractionResult.SUCCESS;
        }
        if (spieler.isShiftKeyDown()) {
            // Schleichen + Rechtsklick: Auftrags-Gespräch statt Handel
            gespraech(serverSpieler);
            return InteractionResult.SUCCESS;
        }
        if (this.handelnder != null) {
            serverSpieler.sendSystemMessage(Component.literal("§7Einen Moment, ich bin gerade beschäftigt."));
            return InteractionResult.SUCCESS;
        }
        // Must come before setTradingPlayer and openTradingScreen. The rebuild inside the screen
        // then uses this player's current rank, not a list cached for someone else.
        this.angebote = null; // Angebote nach aktuellem Ansehensrang neu aufbauen
        this.setTradingPlayer(spieler);
        // The level shown on the screen is rank + 1, so rank 0 displays as level 1.
        this.openTradingScreen(spieler, this.getDisplayName(), Ansehen.rang(serverSpieler) + 1);
        return InteractionResult.SUCCESS;
    }

    /** Sneak+Rechtsklick-Gespräch: neuer Auftrag bzw. Abgabe versuchen. */
    private void gespraech(ServerPlayer spieler) {
        // A negative value from Auftraege.offen gives a new quest. Otherwise handing in is tried,
        // and the sound played tells whether it succeeded.
        int laufend = Auftraege.offen(spieler);
        if (laufend < 0) {
            Auftraege.gibNeuen(spieler);
            this.playSound(SoundEvents.VILLAGER_YES, 1.0F, 1.4F);
        } else if (Auftraege.gibAb(spieler)) {
            this.playSound(SoundEvents.VILLAGER_CELEBRATE, 1.0F, 1.3F);
        } else {
            this.playSound(SoundEvents.VILLAGER_NO, 0.8F, 1.2F);
        }
    }

    @Override
    public MerchantOffers getOffers() {
        if (this.angebote == null) {
            this.angebote = baueAngebote();
        }
        return this.angebote;
    }

    private MerchantOffers baueAngebote() {
        MerchantOffers angebote = new MerchantOffers();
        // Rank 0 applies when no server player is trading, for example on the client, which then
        // sees only the base offers.
        int rang = this.handelnder instanceof ServerPlayer sp ? Ansehen.rang(sp) : 0;

        // Grundsortiment
        angebote.add(angebot(new ItemStack(Items.EMERALD, 1), new ItemStack(ModItems.MYZELFASER, 6), 16));
        angebote.add(angebot(new ItemStack(ModItems.SCHNECKENSCHLEIM, 4), new ItemStack(Items.EMERALD, 1), 12));

        // Ab Rang 1
        if (rang >= 1) {
            angebote.add(angebot(new ItemStack(Items.EMERALD, 3), new ItemStack(ModItems.AXOLOTL_SCHUPPE, 2), 10));
            angebote.add(angebot(new ItemStack(ModItems.MOOSGEWEIH, 2), new ItemStack(Items.EMERALD, 2), 10));
        }
        // Ab Rang 2
        if (rang >= 2) {
            angebote.add(angebot(new ItemStack(Items.EMERALD, 8), new ItemStack(ModItems.WUENSCHELRUTE), 3));
            angebote.add(angebot(new ItemStack(Items.EMERALD, 5), new ItemStack(ModBlocks.MOOSBEERE, 8), 8));
        }
        // Ab Rang 3
        if (rang >= 3) {
            angebote.add(angebot(new ItemStack(Items.EMERALD, 14), new ItemStack(ModItems.SPORENELYTREN), 1));
            angebote.add(angebot(new ItemStack(Items.EMERALD, 10), new ItemStack(ModItems.TAUCHERHELM), 2));
        }
        // Ab Rang 4
        if (rang >= 4) {
            angebote.add(angebot(new ItemStack(Items.EMERALD, 24), new ItemStack(ModItems.SPORENHERZ), 1));
            angebote.add(angebot(new ItemStack(Items.EMERALD, 18), new ItemStack(ModBlocks.KRISTALLKISTE), 2));
        }
        return angebote;
    }

    private static MerchantOffer angebot(ItemStack bezahlung, ItemStack ware, int nutzungen) {
        // Only the payment's item and count are used, so any other data on the stack is not part
        // of the price. Each offer gives 2 experience and has a price multiplier of 0.05.
        return new MerchantOffer(new ItemCost(bezahlung.getItem(), bezahlung.getCount()), ware, nutzungen, 2, 0.05F);
    }

    @Override
    public void setTradingPlayer(@Nullable Player spieler) {
        this.handelnder = spieler;
    }

    @Override
    public @Nullable Player getTradingPlayer() {
        return this.handelnder;
    }

    @Override
    public void overrideOffers(MerchantOffers offers) {
        this.angebote = offers;
    }

    @Override
    public void notifyTrade(MerchantOffer angebot) {
        // Counts the trade toward the offer's use limit; an offer made with 16 uses locks after 16
        // trades.
        angebot.increaseUses();
        this.playSound(SoundEvents.VILLAGER_YES, 1.0F, 1.3F);
        // Jeder abgeschlossene Handel mehrt das Ansehen
        if (this.handelnder instanceof ServerPlayer sp) {
            Ansehen.gib(sp, 1, "Handel abgeschlossen");
        }
    }

    @Override
    public void notifyTradeUpdated(ItemStack neuesAngebot) {
        // Plays the trade sound at most once within 20 ticks of the last reset. Resetting the
        // ambient timer also holds back the idle sound.
        if (!this.level().isClientSide() && this.ambientSoundTime > -this.getAmbientSoundInterval() + 20) {
            this.ambientSoundTime = -this.getAmbientSoundInterval();
            this.playSound(SoundEvents.VILLAGER_TRADE, this.getSoundVolume(), this.getVoicePitch());
        }
    }

    @Override
    public int getVillagerXp() {
        return 0;
    }

    /**
     * Left empty so the trading screen cannot change the trader's level.
     */
    @Override
    public void overrideXp(int menge) {
        // Stufe ist an das Ansehen des Spielers gebunden, nicht an eigene Erfahrung
    }

    @Override
    public boolean showProgressBar() {
        return false;
    }

    @Override
    public SoundEvent getNotifyTradeSound() {
        return SoundEvents.VILLAGER_YES;
    }

    @Override
    public boolean isClientSide() {
        return this.level().isClientSide();
    }

    @Override
    public boolean stillValid(Player spieler) {
        // The same player must still be trading, the trader must be alive, and the squared
        // distance must be below 64, so the player must stay within 8 blocks.
        return this.handelnder == spieler && this.isAlive() && this.distanceToSqr(spieler) < 64.0;
    }
}
