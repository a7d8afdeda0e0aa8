/*
 * Translates '&' color codes into real chat colors in sign lines, book pages and chat messages,
 * and sets a colored player-list name when a player joins or changes world. All text coloring goes
 * through the static cc helper, which Chromafy also uses for its version reply. The join and
 * world-change handlers share the same priority order: op status wins first, then the chroma.tab
 * permissions in the order of the else-if chain. A player holding several of these permissions
 * only gets the first match.
 */
package me.belritec.chromafy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerEditBookEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.meta.BookMeta;

public class ColorListeners implements Listener{
	
	@EventHandler
	public void onSign(SignChangeEvent e){
		Player p = e.getPlayer();
		
		// Without chroma.signs the sign text is kept exactly as typed, '&' codes included.
		if(p.hasPermission("chroma.signs")){
			// Each of the four sign lines is translated in place at its own index.
			e.setLine(0, cc(e.getLine(0)));
			e.setLine(1, cc(e.getLine(1)));
			e.setLine(2, cc(e.getLine(2)));
			e.setLine(3, cc(e.getLine(3)));
		}
	}
	
	/**
	 * Book pages are colored for every editor, with no permission check, unlike signs and chat.
	 */
	@EventHandler
	public void onBook(PlayerEditBookEvent e){
		List<String> newPages = new ArrayList<String>();
		// getNewBookMeta() hands out a copy, so the edited meta has to be set back
		BookMeta meta = e.getNewBookMeta();
		Iterator<String> pages = meta.getPages().iterator();
		
		// Pages are translated one by one and added in their original order, so page numbering is
		// unchanged.
		while(pages.hasNext()){
			newPages.add(cc(pages.next()));
		}
		meta.setPages(newPages);
		e.setNewBookMeta(meta);
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e){
		Player p = e.getPlayer();
		
		// Only the message body is translated; the chat format and the sender's name are left as
		// they are.
		if(p.hasPermission("chroma.chat")){
			e.setMessage(cc(e.getMessage()));
		}
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		
		// Ops get the §4 prefix before any permission is checked. This is the same code that
		// chroma.tab.darkred gives.
		if(p.isOp()){
			p.setPlayerListName("§4"+p.getName());
		}else if(p.hasPermission("chroma.tab.darkblue")){
			p.setPlayerListName("§1"+p.getName());
		}else if(p.hasPermission("chroma.tab.darkgreen")){
			p.setPlayerListName("§2"+p.getName());
		}else if(p.hasPermission("chroma.tab.darkaqua")){
			p.setPlayerListName("§3"+p.getName());
		}else if(p.hasPermission("chroma.tab.darkred")){
			p.setPlayerListName("§4"+p.getName());
		}else if(p.hasPermission("chroma.tab.darkpurple")){
			p.setPlayerListName("§5"+p.getName());
		}else if(p.hasPermission("chroma.tab.gold")){
			p.setPlayerListName("§6"+p.getName());
		}else if(p.hasPermission("chroma.tab.lightgrey")){
			p.setPlayerListName("§7"+p.getName());
		}else if(p.hasPermission("chroma.tab.darkgrey")){
			p.setPlayerListName("§8"+p.getName());
		}else if(p.hasPermission("chroma.tab.lightblue")){
			p.setPlayerListName("§9"+p.getName());
		}else if(p.hasPermission("chroma.tab.lightgreen")){
			p.setPlayerListName("§a"+p.getName());
		}else if(p.hasPermission("chroma.tab.aqua")){
			p.setPlayerListName("§b"+p.getName());
		}else if(p.hasPermission("chroma.tab.lightred")){
			p.setPlayerListName("§c"+p.getName());
		}else if(p.hasPermission("chroma.tab.lightpurple")){
			p.setPlayerListName("§d"+p.getName());
		}else if(p.hasPermission("chroma.tab.yellow")){
			p.setPlayerListName("§e"+p.getName());
		}else if(p.hasPermission("chroma.tab.black")){
			p.setPlayerListName("§0"+p.getName());
		}else if(p.hasPermission("chroma.tab.white")){
			// A player with none of these permissions keeps whatever list name they already had.
			p.setPlayerListName("§f"+p.getName());
		}
	}
	
	@EventHandler
	public void onWorldChange(PlayerChangedWorldEvent e){
		Player p = e.getPlayer();
		
		// This chain copies onJoin's chain exactly and shares no code with it, so any change to
		// one must be made in the other as well.
		if(p.isOp()){
			p.setPlayerListName("§4"+p.getName());
		}else if(p.hasPermission("chroma.tab.darkblue")){
			p.setPlayerListName("§1"+p.getName());
		}else if(p.hasPermission("chroma.tab.darkgreen")){
			p.setPlayerListName("§2"+p.getName());
		}else if(p.hasPermission("chroma.tab.darkaqua")){
			p.setPlayerListName("§3"+p.getName());
		}else if(p.hasPermission("chroma.tab.darkred")){
			p.setPlayerListName("§4"+p.getName());
		}else if(p.hasPermission("chroma.tab.darkpurple")){
			p.setPlayerListName("§5"+p.getName());
		}else if(p.hasPermission("chroma.tab.gold")){
			p.setPlayerListName("§6"+p.getName());
		}else if(p.hasPermission("chroma.tab.lightgrey")){
			p.setPlayerListName("§7"+p.getName());
		}else if(p.hasPermission("chroma.tab.darkgrey")){
			p.setPlayerListName("§8"+p.getName());
		}else if(p.hasPermission("chroma.tab.lightblue")){
			p.setPlayerListName("§9"+p.getName());
		}else if(p.hasPermission("chroma.tab.lightgreen")){
			p.setPlayerListName("§a"+p.getName());
		}else if(p.hasPermission("chroma.tab.aqua")){
			p.setPlayerListName("§b"+p.getName());
		}else if(p.hasPermission("chroma.tab.lightred")){
			p.setPlayerListName("§c"+p.getName());
		}else if(p.hasPermission("chroma.tab.lightpurple")){
			p.setPlayerListName("§d"+p.getName());
		}else if(p.hasPermission("chroma.tab.yellow")){
			p.setPlayerListName("§e"+p.getName());
		}else if(p.hasPermission("chroma.tab.black")){
			p.setPlayerListName("§0"+p.getName());
		}else if(p.hasPermission("chroma.tab.white")){
			p.setPlayerListName("§f"+p.getName());
		}
	}
	
	public static String cc(String msg){
		// Replaces '&' followed by a valid color or format code with the section-sign form, so
		// "&aHi" becomes "§aHi". Any other '&' is left untouched.
		return ChatColor.translateAlternateColorCodes('&', msg);
	}

}
