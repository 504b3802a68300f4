// Stand-in of the host: Minecraft's SoundEvents, only the sounds the mod names.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class SoundEvents {

    public static final SoundEvent AMETHYST_BLOCK_CHIME = register("amethyst_block_chime");
    public static final SoundEvent ANVIL_USE = register("anvil_use");
    public static final SoundEvent AXOLOTL_ATTACK = register("axolotl_attack");
    public static final SoundEvent AXOLOTL_DEATH = register("axolotl_death");
    public static final SoundEvent AXOLOTL_HURT = register("axolotl_hurt");
    public static final SoundEvent AXOLOTL_IDLE_AIR = register("axolotl_idle_air");
    public static final SoundEvent AXOLOTL_SPLASH = register("axolotl_splash");
    public static final SoundEvent BOOK_PAGE_TURN = register("book_page_turn");
    public static final SoundEvent BOTTLE_FILL = register("bottle_fill");
    public static final SoundEvent BUBBLE_COLUMN_UPWARDS_INSIDE = register("bubble_column_upwards_inside");
    public static final SoundEvent BUNDLE_INSERT = register("bundle_insert");
    public static final SoundEvent CAVE_VINES_BREAK = register("cave_vines_break");
    public static final SoundEvent CAVE_VINES_PICK_BERRIES = register("cave_vines_pick_berries");
    public static final SoundEvent CREEPER_PRIMED = register("creeper_primed");
    public static final SoundEvent EVOKER_PREPARE_SUMMON = register("evoker_prepare_summon");
    public static final SoundEvent FIREWORK_ROCKET_LARGE_BLAST = register("firework_rocket_large_blast");
    public static final SoundEvent FISHING_BOBBER_RETRIEVE = register("fishing_bobber_retrieve");
    public static final SoundEvent FISHING_BOBBER_THROW = register("fishing_bobber_throw");
    public static final SoundEvent FOX_SNIFF = register("fox_sniff");
    public static final SoundEvent HONEY_BLOCK_SLIDE = register("honey_block_slide");
    public static final SoundEvent ITEM_PICKUP = register("item_pickup");
    public static final SoundEvent MOSS_PLACE = register("moss_place");
    public static final SoundEvent MOSS_STEP = register("moss_step");
    public static final SoundEvent PLAYER_LEVELUP = register("player_levelup");
    public static final SoundEvent ROOTED_DIRT_BREAK = register("rooted_dirt_break");
    public static final SoundEvent SHIELD_BLOCK = register("shield_block");
    public static final SoundEvent SHIELD_BREAK = register("shield_break");
    public static final SoundEvent SLIME_HURT_SMALL = register("slime_hurt_small");
    public static final SoundEvent SLIME_SQUISH = register("slime_squish");
    public static final SoundEvent SLIME_SQUISH_SMALL = register("slime_squish_small");
    public static final SoundEvent SNIFFER_EGG_CRACK = register("sniffer_egg_crack");
    public static final SoundEvent SNIFFER_SCENTING = register("sniffer_scenting");
    public static final SoundEvent STONE_BUTTON_CLICK_ON = register("stone_button_click_on");
    public static final SoundEvent VAULT_OPEN_SHUTTER = register("vault_open_shutter");
    public static final SoundEvent VILLAGER_CELEBRATE = register("villager_celebrate");
    public static final SoundEvent VILLAGER_NO = register("villager_no");
    public static final SoundEvent VILLAGER_TRADE = register("villager_trade");
    public static final SoundEvent VILLAGER_YES = register("villager_yes");
    public static final SoundEvent FIRE_EXTINGUISH = register("fire_extinguish");
    public static final SoundEvent ILLUSIONER_MIRROR_MOVE = register("illusioner_mirror_move");
    public static final SoundEvent SNOWBALL_THROW = register("snowball_throw");
    public static final SoundEvent TOTEM_USE = register("totem_use");

    public static final Holder.Reference<SoundEvent> AMBIENT_CAVE = registerForHolder("ambient_cave");
    public static final Holder.Reference<SoundEvent> ARMOR_EQUIP_ELYTRA = registerForHolder("armor_equip_elytra");
    public static final Holder.Reference<SoundEvent> ARMOR_EQUIP_GOLD = registerForHolder("armor_equip_gold");
    public static final Holder.Reference<SoundEvent> ARMOR_EQUIP_LEATHER = registerForHolder("armor_equip_leather");
    public static final Holder.Reference<SoundEvent> ARMOR_EQUIP_TURTLE = registerForHolder("armor_equip_turtle");
    public static final Holder.Reference<SoundEvent> CROSSBOW_LOADING_END = registerForHolder("crossbow_loading_end");
    public static final Holder.Reference<SoundEvent> GENERIC_EXPLODE = registerForHolder("generic_explode");
    public static final Holder.Reference<SoundEvent> NOTE_BLOCK_BASS = registerForHolder("note_block_bass");
    public static final Holder.Reference<SoundEvent> NOTE_BLOCK_CHIME = registerForHolder("note_block_chime");
    public static final Holder.Reference<SoundEvent> RAID_HORN = registerForHolder("raid_horn");

    private static SoundEvent register(String name) {
        // Uses the constant's own name as the id path, giving ids such as minecraft:creeper_primed
        // or minecraft:item_pickup, whereas the host registers dotted paths such as
        // entity.creeper.primed and entity.item.pickup, so any lookup by id sees different names
        // here.
        Identifier id = Identifier.withDefaultNamespace(name);
        return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
    }

    private static Holder.Reference<SoundEvent> registerForHolder(String name) {
        Identifier id = Identifier.withDefaultNamespace(name);
        // The same naming holds for these holder sounds: minecraft:ambient_cave here, where the
        // host registers ambient.cave.
        return Registry.registerForHolder(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
    }
}
