// API stand-in, see README.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin{
	private Server server;
	private PluginDescriptionFile description;
	
	/**
	 * Sets only server and description; Bukkit's init takes more.
	 */
	public void init(Server server, PluginDescriptionFile description){
		this.server = server;
		this.description = description;
	}
	
	public void onEnable(){
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}
	
	public Server getServer(){
		return server;
	}
	
	public PluginDescriptionFile getDescription(){
		return description;
	}
}
