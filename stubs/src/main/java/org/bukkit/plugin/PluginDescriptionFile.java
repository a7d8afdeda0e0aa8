// API stand-in, see README.
package org.bukkit.plugin;

public class PluginDescriptionFile{
	private final String version;
	
	/**
	 * Holds only the version; Bukkit's also has name and main.
	 */
	public PluginDescriptionFile(String version){
		this.version = version;
	}
	
	public String getVersion(){
		return version;
	}
}
