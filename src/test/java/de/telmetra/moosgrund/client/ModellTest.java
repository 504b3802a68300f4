/*
 * Checks client-side rendering of the mod's creatures: the count of model layers and entity types
 * in the mod's namespace, a working renderer for each type, and model poses after entity events.
 * The helper bild builds a render state from a live entity and runs the renderer once. It then
 * hands back the model root, so each part's scale and rotation can be read as that frame left
 * them. Entity events sent to a client-level entity, followed by client ticks, drive the
 * animations checked here.
 */
package de.telmetra.moosgrund.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import de.telmetra.moosgrund.Moosgrund;
import de.telmetra.moosgrund.entity.MoosbockEntity;
import de.telmetra.moosgrund.entity.MoosgolemEntity;
import de.telmetra.moosgrund.entity.SporlingEntity;
import de.telmetra.moosgrund.registry.ModEntities;

import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

import standin.Host;

/** F1 Client-Laden und F2 Renderer, die ihr Modell aus dem Wesen stellen. */
class ModellTest {

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <S extends EntityRenderState> ModelPart bild(Entity wesen) {
        // Raw types let one helper take any entity type. The unchecked cast of the state is why S
        // is a free type parameter.
        EntityRenderer renderer = EntityRenderers.createStandin(wesen.getType());
        S zustand = (S) renderer.createRenderState(wesen, 0.0F);
        // Only living renderers are drawn and return a model. Any other renderer yields null, and
        // the loop at the end calls bild without reading its result.
        if (renderer instanceof LivingEntityRenderer lebend) {
            assertNotNull(lebend.renderStandin((LivingEntityRenderState) zustand, new PoseStack()));
            // The root is read after rendering, so the parts hold the pose computed from this
            // entity's state.
            return lebend.getModel().root();
        }
        return null;
    }

    @Test
    void clientLaedtEbenenUndRendererFuerJedesWesen() {
        Host.start();
        // Counts only layer ids in the mod's namespace, which start with the mod id and a colon.
        assertEquals(9 + 34, ModelLayerRegistry.layersStandin().stream()
                .filter(ebene -> ebene.toString().startsWith(Moosgrund.MOD_ID + ":")).count());
        ClientLevel welt = new ClientLevel(Level.OVERWORLD);
        int typen = 0;
        for (var id : BuiltInRegistries.ENTITY_TYPE.keySet()) {
            // Types from other namespaces are skipped, so the total of 46 counts only the mod's
            // own types.
            if (!id.getNamespace().equals(Moosgrund.MOD_ID)) continue;
            EntityType<?> typ = BuiltInRegistries.ENTITY_TYPE.getValue(id);
            typen++;
            assertNotNull(EntityRenderers.createStandin(typ), typ.toString());
            // Every mod type is created and rendered once; for living ones bild also asserts that
            // rendering returned a result.
            bild(typ.create(welt, EntitySpawnReason.MOB_SUMMONED));
        }
        assertEquals(46, typen);
    }

    @Test
    void sporlingBlaehtHutUndGolemSchlaegtZu() {
        Host.start();
        Minecraft mc = Minecraft.getInstance();
        mc.level = new ClientLevel(Level.OVERWORLD);
        SporlingEntity sporling = ModEntities.SPORLING.create(mc.level, EntitySpawnReason.MOB_SUMMONED);
        MoosgolemEntity golem = ModEntities.MOOSGOLEM.create(mc.level, EntitySpawnReason.MOB_SUMMONED);
        mc.level.addFreshEntity(sporling);
        mc.level.addFreshEntity(golem);
        // Before any event the cap is unscaled.
        assertEquals(1.0F, bild(sporling).getChild("cap").xScale);
        // The server's events reach the client copies, which then count on by themselves.
        sporling.handleEntityEvent(SporlingEntity.EVENT_AUFBLAEHEN);
        golem.handleEntityEvent(MoosgolemEntity.EVENT_SCHLAG);
        // The golem is rendered once, 6 ticks after its event. The sporling is rendered again only
        // after 15 ticks in all.
        for (int i = 0; i < 6; i++) mc.tickStandin();
        ModelPart golemModell = bild(golem).getChild("body");
        for (int i = 0; i < 9; i++) mc.tickStandin();
        // After 15 ticks the cap is stretched to 1.45 in height.
        assertEquals(1.45F, bild(sporling).getChild("cap").yScale, 1e-4F);
        ModelPart arm = golemModell.getChild("right_arm");
        assertEquals(0.3F, arm.xRot, 1e-4F);
        // Both arms are raised to the same 0.3, and the body leans with a positive xRot.
        assertEquals(arm.xRot, golemModell.getChild("left_arm").xRot);
        assertTrue(golemModell.xRot > 0.0F);
    }

    @Test
    void moosbockSenktSichBeimSatz() {
        Host.start();
        MoosbockEntity bock = ModEntities.MOOSBOCK.create(new ClientLevel(Level.OVERWORLD), EntitySpawnReason.MOB_SUMMONED);
        // The event alone sets the pose: no tick runs before the render.
        bock.handleEntityEvent(MoosbockEntity.EVENT_SATZ);
        // Model Y points down, and a positive xRot lowers a part's front (-Z): the body and,
        // looking straight ahead, the head.
        ModelPart koerper = bild(bock).getChild("body");
        // The body sits at y 13.5 and is tipped by 0.35, while the head adds its own 0.4.
        assertEquals(13.5F, koerper.y, 1e-4F);
        assertEquals(0.35F, koerper.xRot, 1e-4F);
        assertEquals(0.4F, koerper.getChild("head").xRot, 1e-4F);
    }
}
