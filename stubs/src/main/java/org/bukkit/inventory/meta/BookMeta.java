// API stand-in, see README.
package org.bukkit.inventory.meta;

import java.util.List;

public interface BookMeta{
	List<String> getPages();
	
	void setPages(List<String> pages);
}
