/*
 * Drives the plug-in through console lines on a StandInServer and checks the printed output. has
 * runs each semicolon-separated line and joins the output, then asserts that each given fragment
 * appears in it; returning the text lets a test also assert what is absent. Before each test a new
 * server loads the plug-in, writes its config into a JUnit temporary folder and has the player
 * Alex join.
 */
package sh.zoltus.parrots;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInServer;

class ParrotsTest {
    /**
     * Gives Alex the RED permission, opens the menu, clicks slot 15 (the red concrete) and reopens
     * the menu, which leaves a red parrot on the right shoulder.
     */
    static final String RED = "perm Alex Parrots.RED;command Alex parrots;click Alex 15;command Alex parrots";
    @TempDir
    File plugins;
    StandInServer server;

    @BeforeEach
    void start() throws Exception {
        // The plugin.yml, config.yml and classes are read from target/classes, so the project must
        // be compiled before these tests run.
        server = new StandInServer(new File("target/classes").toURI().toURL(), plugins);
        has("join Alex");
    }

    String has(String lines, String... parts) {
        String out = "";
        for (String line : lines.split(";")) {
            // Each run returns only what its own line printed, so the outputs are joined before
            // any fragment is checked.
            out += server.run(line);
        }
        for (String part : parts) {
            assertTrue(out.contains(part), part + " not in:\n" + out);
        }
        return out;
    }

    @Test
    void menuShowsTheColorsAndTheSide() {
        has("command Alex parrots;show Alex", "opens window 'Parrots'", "8: PLAYER_HEAD \"Switch shoulder\" [Right shoulder] owner MHF_ArrowRight",
                "11: LIGHT_GRAY", "12: BLUE", "13: LIGHT_BLUE", "14: LIME", "15: RED_CONCRETE", "26: RED_CONCRETE \"Remove");
    }

    @Test
    void colorNeedsItsPermissionAndKeepsTheSide() {
        // Without Parrots.RED the click is refused, both shoulders stay empty and the menu stays
        // open, since slot 15 is still shown.
        has("command Alex parrots;click Alex 15;show Alex", "[Alex] You may not", "left empty, right empty", "15: RED");
        has(RED + ";show Alex", "closes window", "[Alex] Parrot selected.", "left empty, right RED parrot");
        // After slot 8 moves the red parrot to the left, the blue choice also lands on the left
        // and replaces it.
        has("click Alex 8;perm Alex Parrots.BLUE;click Alex 12;show Alex", "left BLUE parrot, right empty");
    }

    @Test
    void switchAndRemovalNeedAParrot() {
        // Both the switch click and the removal click give the no-parrot message, and the first
        // click is also cancelled.
        has("command Alex parrots;click Alex 8;click Alex 26", "[Alex] You don't have a parrot.\nclick cancelled\n[Alex] You don't have");
    }

    @Test
    void shoulderCyclesRightLeftBoth() {
        // Successive clicks on slot 8 step through right, left, both, and back to right; the head
        // in slot 8 follows with MHF_ArrowLeft, MHF_Exclamation and MHF_ArrowRight.
        has(RED + ";click Alex 8;command Alex parrots;show Alex", "[Alex] Your parrot switched shoulders.", "left RED parrot, right empty", "[Left shoulder] owner MHF_ArrowLeft");
        has("click Alex 8;show Alex", "left RED parrot, right RED parrot", "[Both shoulders] owner MHF_Exclamation");
        has("click Alex 8;show Alex", "left empty, right RED parrot", "MHF_ArrowRight");
    }

    @Test
    void removalForgetsTheParrot() {
        // Once the parrot is removed, slot 8 reports that Alex has no parrot.
        has(RED + ";click Alex 26;show Alex;command Alex parrots;click Alex 8", "[Alex] Your parrot was removed.", "closes window", "left empty, right empty", "You don't have");
    }

    @Test
    void menuClicksAreCancelledAndOthersLeftAlone() {
        has("command Alex parrots;click Alex 0;show Alex", "click cancelled", "0: BLACK_STAINED_GLASS_PANE");
        // Slot -999 lies outside the window, so the click has no inventory and no item and must
        // not be cancelled.
        assertFalse(has("click Alex -999").contains("cancelled"));
        Inventory chest = Bukkit.createInventory(null, 9, "Chest");
        chest.setItem(0, new ItemStack(Material.RED_CONCRETE));
        // Alex is the only online player, so this opens the chest for Alex without going through
        // the parrots command.
        Bukkit.getOnlinePlayers().iterator().next().openInventory(chest);
        has("click Alex 0", "Alex takes RED_CONCRETE");
        // The fourth word makes the click land in slot 0 of Alex's own inventory while the menu is
        // open; that click is cancelled but must not select a parrot.
        assertFalse(has("command Alex parrots;click Alex 0 own", "click cancelled").contains("selected"));
    }

    @Test
    void flightKeepsTheParrotOutOfTheWorld() {
        // Flying releases the shoulder parrot and its spawn is cancelled. After landing, the
        // shoulders are still empty three ticks later, and the test expects the parrot to be back
        // one tick after that.
        has(RED + ";fly Alex;land Alex;tick 3;show Alex", "Parrot cancelled", "left empty, right empty");
        has("tick 1;show Alex", "left empty, right RED parrot");
    }

    @Test
    void settingsAreReadOnTheNextStart() throws Exception {
        Path config = plugins.toPath().resolve("Parrots/config.yml");
        // A plain text replacement in the saved file changes the side from RIGHT to LEFT and the
        // menu title from Parrots to Birds.
        Files.write(config, new String(Files.readAllBytes(config)).replace("RIGHT", "LEFT").replace(": Parrots", ": Birds").getBytes());
        // A second start enables the plug-in on a new server, and saveDefaultConfig leaves the
        // edited file in place, so the new values are read.
        start();
        has("command Alex parrots;show Alex", "opens window 'Birds'", "MHF_ArrowLeft");
        has(RED + ";show Alex", "left RED parrot, right empty");
    }
}
