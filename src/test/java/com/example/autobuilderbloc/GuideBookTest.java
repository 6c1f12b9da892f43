/*
 * Checks the guide book's paging from page one to five with arrow keys and clicks on its buttons,
 * then closes it with Escape.
 */
package com.example.autobuilderbloc;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GuideBookTest {
    @TempDir static Path gameDir;

    @Test void theBookOpensOnPageOneAndTurnsWithinItsFivePages() throws Exception {
        Play.boot(gameDir);
        Play.run("useitem autobuilderbloc:guide_book");
        assertTrue(Play.screen().contains("1 / 5") && Play.screen().contains("§7Welcome to the official"), Play.screen());
        // GLFW 263 is the left arrow, which does nothing on the first page.
        Play.run("key 263");
        assertTrue(Play.screen().contains("1 / 5"));
        Play.run("key 262");
        assertTrue(Play.screen().contains("2 / 5") && Play.screen().contains("§b§lThe Core Block"), Play.screen());
        // Clicks the back button.
        Play.run("click 155 232");
        assertTrue(Play.screen().contains("1 / 5"));
        // Five right-arrow presses from page one stop at page five, where the forward arrow is
        // hidden.
        Play.run("key 262\nkey 262\nkey 262\nkey 262\nkey 262");
        assertTrue(Play.screen().contains("5 / 5") && !Play.screen().contains("▶"), Play.screen());
        Play.run("click 325 232\nkey 256");
        assertNull(Minecraft.m_91087_().f_91080_);
    }
}
