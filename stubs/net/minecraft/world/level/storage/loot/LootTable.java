// Stand-in of the host: Minecraft's LootTable; loot is not rolled, a table is only named by its key.
package net.minecraft.world.level.storage.loot;

public class LootTable {
}
