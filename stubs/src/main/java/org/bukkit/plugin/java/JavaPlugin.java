// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;

import lombok.*;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin implements Plugin {

    @Getter
    private Server server;
    private File dataFolder;
    @Getter
    private Logger logger;
    private ConfigurationSection config;
    @Getter
    private boolean enabled;

    public void init(Server server, File dataFolder, String name) {
        this.server = server;
        this.dataFolder = dataFolder;
        this.logger = Logger.getLogger(name);
    }

    public void onLoad() {}

    public void onEnable() {}

    public void onDisable() {}

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

    @SneakyThrows
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) return;
        dataFolder.mkdirs();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            Files.copy(in, file.toPath());
        }
    }

    @SneakyThrows
    public ConfigurationSection getConfig() {
        if (config == null) {
            // A missing file throws here, while Bukkit logs it and uses an empty config.
            try (InputStream in = new FileInputStream(new File(dataFolder, "config.yml"))) {
                config = new ConfigurationSection(new Yaml().load(in));
            }
        }
        return config;
    }

    /**
     * Disabling here skips what Bukkit also does: it cancels the plugin's tasks and unregisters
     * its listeners.
     */
    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) onEnable();
        else onDisable();
    }
}
