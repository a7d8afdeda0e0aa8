// API stand-in, see README.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.BookMeta;

/**
 * Lacks Bukkit's previous meta, signing flag and cancellation.
 */
public class PlayerEditBookEvent extends PlayerEvent{
	private BookMeta newBookMeta;
	
	public PlayerEditBookEvent(Player player, BookMeta newBookMeta){
		super(player);
		this.newBookMeta = newBookMeta;
	}
	
	public BookMeta getNewBookMeta(){
		return newBookMeta;
	}
	
	public void setNewBookMeta(BookMeta newBookMeta){
		this.newBookMeta = newBookMeta;
	}
}
