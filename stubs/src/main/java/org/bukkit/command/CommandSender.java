// Stand-in for Bukkit's CommandSender.
package org.bukkit.command;

/**
 * An empty class here, while Bukkit's CommandSender is an interface.
 */
public class CommandSender {
}
