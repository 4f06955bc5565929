// Stand-in for Bukkit's static entry to the server.
package org.bukkit;

import java.util.logging.Logger;

public class Bukkit {

    static Server server;

    public static Server getServer() { return server; }

    public static Logger getLogger() { return Logger.getLogger("Minecraft"); }

    public static World getWorld(String name) { return server.worlds.get(name); }
}
