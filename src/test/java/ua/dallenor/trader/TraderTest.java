package ua.dallenor.trader;

import static org.junit.jupiter.api.Assertions.*;

import com.gmail.filoghost.holographicdisplays.api.*;
import java.io.File;
import java.nio.file.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.inventory.*;
import ua.dallenor.trader.menu.TraderMenu;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Main;

class TraderTest {

    @TempDir
    File folder;

    /**
     * Main's constructor clears the static hologram list, so get(0) always means this test's
     * hologram.
     */
    private Main start(boolean holographicDisplays) throws Exception {
        return new Main(folder, getClass().getClassLoader(), holographicDisplays);
    }

    private static TraderMenu menu(Main main) {
        return ((TraderPlugin) main.plugins.get("Trader")).getMenu();
    }

    @Test
    void startPlacesHologramAndFillsMenu() throws Exception {
        Main main = start(true);
        Hologram hologram = HologramsAPI.getHolograms().get(0);
        assertEquals(65.0, hologram.getLocation().getY());
        assertEquals("[§7Нажмите, чтобы посмотреть]", hologram.getLines().toString());
        main.run("");
        assertEquals("§2§lСкупщик", menu(main).getInventory().getTitle());
        ItemStack[] items = menu(main).getInventory().getStorageContents();
        Set<Material> goods = new HashSet<>();
        // Template value 0 marks a goods slot, whose lore must echo its config entry; for example,
        // '5.0 64' gives price 5.0 and quantity 64.
        for (int slot = 0; slot < 54; slot++) {
            if (menu(main).getTemplate()[slot] == 0) {
                String[] entry = main.plugins.get("Trader").getConfig().getString("items." + items[slot].getType()).split(" ");
                assertEquals("[§7Цена: §a" + entry[0] + ", §7Количество: §a" + entry[1] + "]",
                        items[slot].getItemMeta().getLore().toString());
                goods.add(items[slot].getType());
            }
        }
        assertEquals(14, goods.size());
        assertEquals(1, items[8].getDurability());
        assertEquals(14, items[27].getDurability());
    }

    @Test
    void withoutHolographicDisplaysCreatesNothing() throws Exception {
        Main main = start(false);
        assertFalse(main.plugins.get("Trader").isEnabled());
        assertNull(menu(main));
        assertTrue(HologramsAPI.getHolograms().isEmpty());
        // A full refill period passes with nothing failing while the plug-in is disabled.
        main.run("wait 72001");
    }

    @Test
    void commandsOpenMenuAndMoveHologram() throws Exception {
        Main main = start(true);
        main.run("/trader");
        assertSame(menu(main).getInventory(), main.steve.getOpenInventory());
        main.run("/tradermove");
        assertSame(main.steve.getLocation(), HologramsAPI.getHolograms().get(0).getLocation());
        // Steve stands at 10.5, 64, -3.25, and each coordinate is printed with two decimals.
        assertEquals("Utf-8 не может работать: world,10.50,64.00,-3.25", main.steve.getMessages().get(0));
    }

    @Test
    void sellingTakesTheStackOverSlotsAndPaysOnce() throws Exception {
        Main main = start(true);
        main.run("/trader");
        ItemStack goods = main.steve.getOpenInventory().getStorageContents()[19];
        // One short of the lot, so the click is refused and the stack is kept.
        main.run("give " + goods.getType() + " " + (goods.getAmount() - 1));
        assertTrue(main.click(19, false).isCancelled());
        assertEquals(goods.getAmount() - 1, main.steve.getInventory().getStorageContents()[0].getAmount());

        // Now slot 0 holds amount-1 and slot 1 holds 3; a right click and a click on menu slot 0
        // must both pay nothing.
        main.run("give " + goods.getType() + " 3");
        assertTrue(main.click(19, true).isCancelled());
        assertTrue(main.click(0, false).isCancelled());
        assertEquals(0.0, main.bank.getBalance(main.steve));
        // A left click takes exactly one lot across both slots, leaving 2 in slot 1, and pays
        // once.
        main.run("click 19");
        ItemStack[] own = main.steve.getInventory().getStorageContents();
        assertNull(own[0]);
        assertEquals(2, own[1].getAmount());
        assertEquals(menu(main).getAllow().get(goods.getType()), main.bank.getBalance(main.steve));
        assertEquals("[§cУ вас недостаточно предметов., §aВы продали товар!]", main.steve.getMessages().toString());
        // With the static econ field cleared, nothing is sold; the new stack fills the freed slot
        // 0.
        java.lang.reflect.Field econ = TraderListener.class.getDeclaredField("econ");
        econ.setAccessible(true);
        econ.set(null, null);
        main.run("give " + goods.getType() + " " + goods.getAmount());
        main.run("click 19");
        assertNotNull(main.steve.getInventory().getStorageContents()[0]);
    }

    @Test
    void refillsAfterAnHour() throws Exception {
        Main main = start(true);
        // run ticks once and wait n ticks n times, so the clock reads 1, then 72000, then 72001;
        // slot 19 stays empty at 72000 and refills one tick later, since 72000 ticks are an hour
        // at 20 a second.
        main.run("wait 1");
        menu(main).getInventory().setItem(19, null);
        main.run("wait 71999");
        assertNull(menu(main).getInventory().getStorageContents()[19]);
        main.run("wait 1");
        assertNotNull(menu(main).getInventory().getStorageContents()[19]);
    }

    @Test
    void stopClosesMenuAndDeletesHologram() throws Exception {
        Main main = start(true);
        main.run("/trader");
        main.run("stop");
        assertNull(main.steve.getOpenInventory());
        assertTrue(HologramsAPI.getHolograms().isEmpty());
        main.run("wait 72001");
        assertTrue(Arrays.stream(menu(main).getInventory().getStorageContents()).allMatch(Objects::isNull));
    }

    @Test
    void configLeavesOutNonItemsAndFreeGoods() throws Exception {
        start(false);
        Path config = folder.toPath().resolve("Trader/config.yml");
        // Sets SAND's price to zero, does the same for every entry whose price is written '6.0,
        // and adds WATER, which is no item; SAND and WATER must both be left out, leaving 13.
        Files.write(config, new String(Files.readAllBytes(config), "UTF-8")
                .replace("SAND: '5.0 64'", "SAND: '0 64'\n  WATER: '5.0 1'").replace("'6.0", "'0").getBytes("UTF-8"));
        Main main = start(true);
        main.run("");
        Set<Material> allowed = menu(main).getAllow().keySet();
        assertFalse(allowed.contains(Material.SAND) || allowed.contains(Material.WATER));
        assertEquals(13, allowed.size());
        assertEquals(1, menu(main).getInventory().getStorageContents()[53].getDurability());
    }

    @Test
    void everyConfiguredMaterialIsOffered() throws Exception {
        TraderMenu menu = menu(start(true));
        Set<Material> shown = new HashSet<>();
        // Requires every allowed material to appear in at least one of 50 fills.
        for (int fill = 0; fill < 50; fill++) {
            menu.fill();
            Arrays.stream(menu.getInventory().getStorageContents()).filter(Objects::nonNull).forEach(i -> shown.add(i.getType()));
        }
        assertTrue(shown.containsAll(menu.getAllow().keySet()));
    }
}
