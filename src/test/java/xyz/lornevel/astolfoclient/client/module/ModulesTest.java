/*
 * Checks two modules through their visible effects after toggling them by name in the shared
 * module manager, with a fresh client from Main.start() for each test.
 */
package xyz.lornevel.astolfoclient.client.module;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1294;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import xyz.lornevel.astolfoclient.client.AstolfoclientClient;
import xyz.lornevel.astolfoclient.client.module.modules.misc.NameProtectModule;

class ModulesTest {
    private class_310 client;

    @BeforeEach
    void start() throws Exception {
        client = Main.start();
    }

    private Module module(String name) {
        return AstolfoclientClient.moduleManager.getModuleByName(name);
    }

    @Test
    void fullBrightKeepsNightVisionWhileOn() {
        class_746 player = client.field_1724;
        // Ticking once with no player checks that the module's tick does not throw before it ever
        // has a player.
        client.field_1724 = null;
        module("FullBright").toggle();
        client.tick();

        client.field_1724 = player;
        client.tick();
        assertTrue(player.method_6059(class_1294.field_5925));
        // Once the effect is removed, the next tick must add it back; turning the module off must
        // remove it at once, without a tick.
        player.method_6016(class_1294.field_5925);
        client.tick();
        assertTrue(player.method_6059(class_1294.field_5925));

        module("FullBright").toggle();
        assertFalse(player.method_6059(class_1294.field_5925));
    }

    @Test
    void nameProtectHidesTheOwnNameWhileOn() {
        assertEquals("Steve joined, Steven left", NameProtectModule.getProtectedName("Steve joined, Steven left"));
        module("NameProtect").toggle();
        // The swap is a case-sensitive substring replace: "Steven" becomes "AstolfoUsern" and
        // "steve" stays as it is.
        assertEquals("AstolfoUser joined, AstolfoUsern left", NameProtectModule.getProtectedName("Steve joined, Steven left"));
        assertEquals("steve", NameProtectModule.getProtectedName("steve"));
    }
}
