/*
 * Bukkit plugin entry point: on enable it logs a startup line and registers ColorListeners, and it
 * answers the chroma command with the plugin's version, colored through ColorListeners.cc.
 */
package me.belritec.chromafy;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Chromafy extends JavaPlugin{
	
	@Override
	public void onEnable(){
		System.out.println("Chromafy v1.0 Enabled.");
		
		getServer().getPluginManager().registerEvents(new ColorListeners(), this);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(cmd.getName().equalsIgnoreCase("chroma")){
			sender.sendMessage(ColorListeners.cc("&aChromafy version "+getServer().getPluginManager().getPlugin("Chromafy").getDescription().getVersion()));
			return true;
		}
		// Returning false for any other command lets Bukkit show that command's usage text.
		return false;
	}

}
