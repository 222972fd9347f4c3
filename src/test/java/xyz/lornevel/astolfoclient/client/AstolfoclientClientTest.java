/*
 * Runs the whole client through Main.start for each test, presses keys by adding them to the held
 * set that class_3675.heldKeys returns for the window, and reads what a frame drew from
 * Builder.DRAWN. The tests check key-edge toggling, the GUI key's screen gate, the HUD's texts and
 * layout, the arrow marker's life, and the mod's metadata files.
 */
package xyz.lornevel.astolfoclient.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.sxmurxy.mre.builders.Builder;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.refmap.ReferenceMapper;

import xyz.lornevel.astolfoclient.client.gui.ClickGuiScreen;
import xyz.lornevel.astolfoclient.client.mixin.HeldItemRendererMixin;
import xyz.lornevel.astolfoclient.client.module.Module;

class AstolfoclientClientTest {
    private class_310 client;

    @BeforeEach
    void start() throws Exception {
        client = Main.start();
    }

    private Module module(String name) {
        return AstolfoclientClient.moduleManager.getModuleByName(name);
    }

    /** One tick with these keys held. */
    private void tickHolding(Integer... keys) {
        // Keys are added, one tick runs, and the set is cleared, so each call is exactly one tick
        // with these keys held and nothing stays held afterwards.
        class_3675.heldKeys(client.method_22683().method_4490()).addAll(List.of(keys));
        client.tick();
        class_3675.heldKeys(client.method_22683().method_4490()).clear();
    }

    private List<String> frameTexts() {
        // Cleared first so only this frame's draws remain; the filter drops entries without text.
        Builder.DRAWN.clear();
        client.renderFrame(0, 0);
        return Builder.DRAWN.stream().filter(d -> d.text() != null).map(Builder.Drawn::text).toList();
    }

    @Test
    void aBoundKeyTogglesItsModuleOncePerPress() {
        // Sent through the chat send path, so the bind also goes through the ALLOW_CHAT hook; G is
        // code 71.
        client.field_1724.field_3944.method_45729("$bind add HitESP G");
        tickHolding(71);
        assertTrue(module("HitESP").isEnabled());
        // G is still in keysDown from the previous tick, so holding it again is not a new press.
        tickHolding(71);
        assertTrue(module("HitESP").isEnabled());
        // A tick with nothing held empties keysDown, so the next hold is a fresh press and toggles
        // HitESP off.
        client.tick();
        tickHolding(71);
        assertFalse(module("HitESP").isEnabled());
    }

    @Test
    void theClickGuiKeyOpensTheGuiOnlyWithNoScreenOpen() {
        client.field_1724.field_3944.method_45729("$bind add HitESP G");
        // 344 is RSHIFT, the click GUI key set by default.
        tickHolding(344);
        ClickGuiScreen screen = assertInstanceOf(ClickGuiScreen.class, client.field_1755);
        client.tick();
        // With the screen open, onTick polls no keys, so neither RSHIFT nor G acts.
        tickHolding(344, 71);
        assertSame(screen, client.field_1755);
        assertFalse(module("HitESP").isEnabled());
    }

    @Test
    void theHudShowsTheWatermarkAndTheEnabledModulesWidestFirst() {
        module("Crosshair").toggle();
        module("JumpCircle").toggle();
        module("HitESP").toggle();
        List<String> texts = frameTexts();
        // Index 3 is the FPS text, whose number varies between runs, so it is matched by pattern
        // while the fixed texts around it are compared exactly.
        assertTrue(texts.get(3).matches("\\d+ FPS"));
        assertEquals(List.of("Astolfo", "Astolfo", "Steve"), texts.subList(0, 3));
        assertEquals(List.of("42ms", "JumpCircle", "Crosshair", "HitESP"), texts.subList(4, texts.size()));
        Builder.Drawn row = Builder.DRAWN.stream().filter(d -> "HitESP".equals(d.text())).findFirst().orElseThrow();
        // For a text width w this is 1273 - w, so x + w is 1273 for every row and the rows end at
        // the same point.
        assertEquals(1280 - 2 - (client.field_1772.method_1727("HitESP") + 10) + 5, row.x());

        // The list was showing, so this toggle turns ArrayList off, and only the five texts before
        // the module rows are drawn.
        module("ArrayList").toggle();
        assertEquals(5, frameTexts().size());
    }

    @Test
    void anAttackedEntityGetsAFadingArrowAboveIt() throws Exception {
        // The attack is made before ArrowESP is on, so the marker is already in ArrowEspManager
        // when the module is enabled later.
        class_1297 zombie = client.field_1687.entities.get(0);
        client.field_1761.method_2918(client.field_1724, zombie);
        frameTexts();
        // While ArrowESP is off the recorded marker draws nothing.
        assertTrue(client.method_22940().method_23000().drawn.isEmpty());

        module("ArrowESP").toggle();
        frameTexts();
        List<float[]> quad = client.method_22940().method_23000().drawn;
        assertEquals(4, quad.size());
        // The expected y adds 64, the zombie's method_17682 value and 0.5, then subtracts
        // field_1351 of the vector read through field_1773, so the check works relative to that
        // point.
        double centreY = 64 + zombie.method_17682() + 0.5 - client.field_1773.method_19418().method_19326().field_1351;
        for (float[] vertex : quad) {
            assertEquals(0, vertex[0], 0.41);
            assertEquals(centreY, vertex[1], 0.41);
            assertEquals(3, vertex[2], 0.01);
            // Just after the attack, index 6 of each vertex must lie above 0.9 and at most 1.
            assertTrue(vertex[6] > 0.9 && vertex[6] <= 1);
        }

        // 2050 ms passes LIFETIME's 2000, so getEffects drops the marker and the next frame draws
        // nothing.
        Thread.sleep(2050);
        frameTexts();
        assertTrue(client.method_22940().method_23000().drawn.isEmpty());
    }

    @Test
    void theModDeclaresItsEntrypointAndMixin() throws Exception {
        JsonObject mod = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/fabric.mod.json"))).getAsJsonObject();
        assertEquals("client", mod.get("environment").getAsString());
        assertEquals(AstolfoclientClient.class.getName(), mod.getAsJsonObject("entrypoints").getAsJsonArray("client").get(0).getAsString());
        // Takes the first mixin config and requires its package plus its first client entry to
        // name HeldItemRendererMixin.
        String config = mod.getAsJsonArray("mixins").get(0).getAsString();
        JsonObject mixins = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/" + config))).getAsJsonObject();
        assertEquals(HeldItemRendererMixin.class.getName(),
                mixins.get("package").getAsString() + "." + mixins.getAsJsonArray("client").get(0).getAsString());

        String refmapName = mixins.get("refmap").getAsString();
        ReferenceMapper refmap = ReferenceMapper.read(new InputStreamReader(getClass().getResourceAsStream("/" + refmapName)), refmapName);
        String mixin = HeldItemRendererMixin.class.getName().replace('.', '/');
        int injects = 0;
        for (Method method : HeldItemRendererMixin.class.getDeclaredMethods()) {
            Inject inject = method.getAnnotation(Inject.class);
            if (inject == null) {
                continue;
            }
            injects++;
            List<String> references = new ArrayList<>(List.of(inject.method()));
            for (At at : inject.at()) {
                // An At with no target has nothing to remap and is skipped.
                if (!at.target().isEmpty()) {
                    references.add(at.target());
                }
            }
            for (String reference : references) {
                String mapped = refmap.remap(mixin, reference);
                // An output equal to its input means the refmap did not remap that reference; a
                // remapped one must name a net/minecraft/class_ type.
                assertNotEquals(reference, mapped);
                assertTrue(mapped.contains("net/minecraft/class_"), mapped);
            }
        }
        // Exactly two methods of the mixin carry @Inject.
        assertEquals(2, injects);
    }
}
