// Stands in for a server, see README: loads the plugin and plays console lines to it.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager{
	private final Map<String, Object> yml;
	private final JavaPlugin plugin;
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();
	private final Map<String, StandInPlayer> players = new HashMap<>();
	
	public StandInServer(ClassLoader loader) throws Exception{
		yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin)loader.loadClass((String)yml.get("main")).getConstructor().newInstance();
		plugin.init(this, new PluginDescriptionFile(String.valueOf(yml.get("version"))));
		plugin.onEnable();
	}
	
	public static void main(String[] args) throws Exception{
		URL jar = new File(args[0]).toURI().toURL();
		StandInServer server = new StandInServer(new URLClassLoader(new URL[]{jar}, StandInServer.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null;){
			System.out.println(server.console(line));
		}
	}
	
	public PluginManager getPluginManager(){
		return this;
	}
	
	/**
	 * The plugin argument is ignored here, whereas Bukkit throws if the plugin is not enabled.
	 */
	public void registerEvents(Listener listener, Plugin plugin){
		for(Method m : listener.getClass().getMethods()){
			if(m.isAnnotationPresent(EventHandler.class)){
				handlers.put(m, listener);
			}
		}
	}
	
	/**
	 * Only the one plugin named in plugin.yml is found here; Bukkit looks up any loaded plugin.
	 */
	public Plugin getPlugin(String name){
		return name.equals(yml.get("name")) ? plugin : null;
	}
	
	/**
	 * Handlers run in registration order, with no priorities or cancellation checks, unlike
	 * Bukkit's EventPriority ordering.
	 */
	private <E> E fire(E event) throws Exception{
		for(Map.Entry<Method, Listener> h : handlers.entrySet()){
			if(h.getKey().getParameterTypes()[0].isInstance(event)){
				h.getKey().invoke(h.getValue(), event);
			}
		}
		return event;
	}
	
	public String console(String line) throws Exception{
		String[] w = line.split(" ", 3);
		String text = w.length > 2 ? w[2] : "";
		Map<?, ?> commands = (Map<?, ?>)yml.get("commands");
		if(line.startsWith("/") && commands != null && commands.containsKey(w[0].substring(1))){
			String[] args = line.substring(1).split(" ");
			List<String> sent = new ArrayList<>();
			if(!plugin.onCommand(sent::add, new Command(args[0]){}, args[0], Arrays.copyOfRange(args, 1, args.length))){
				sent.add("/"+args[0]);
			}
			return String.join("\n", sent);
		}
		if(w[0].equals("join")){
			players.remove(w[1]);
		}
		StandInPlayer p = w.length > 1 ? players.computeIfAbsent(w[1], StandInPlayer::new) : null;
		switch(w[0]){
		case "join":
		case "world":
			p.nodes = new HashSet<>(Arrays.asList(text.split(" ")));
			fire(w[0].equals("join") ? new PlayerJoinEvent(p) : new PlayerChangedWorldEvent(p));
			return p.listName;
		case "chat":
			return fire(new AsyncPlayerChatEvent(p, text)).getMessage();
		case "sign":
			String[] lines = Arrays.copyOf((text+"|||").split("\\|", -1), 4);
			fire(new SignChangeEvent(p, lines));
			return String.join("|", lines);
		case "book":
			Book book = new Book();
			book.pages = text.isEmpty() ? new ArrayList<>() : Arrays.asList(text.split("\\|"));
			return fire(new PlayerEditBookEvent(p, book)).getNewBookMeta().getPages().toString();
		}
		return "Unknown command.";
	}
	
	private static class StandInPlayer implements Player{
		private final String name;
		private String listName;
		private Set<String> nodes = new HashSet<>();
		
		StandInPlayer(String name){
			this.name = name;
			listName = name;
		}
		
		/**
		 * Messages are dropped here; Bukkit delivers them to the player.
		 */
		public void sendMessage(String message){
		}
		
		public String getName(){
			return name;
		}
		
		public boolean isOp(){
			return nodes.contains("op");
		}
		
		/**
		 * Op grants every node here; in Bukkit an op gets only nodes whose default allows ops.
		 */
		public boolean hasPermission(String name){
			return isOp() || nodes.contains(name);
		}
		
		public void setPlayerListName(String name){
			listName = name;
		}
	}
	
	private static class Book implements BookMeta{
		private List<String> pages;
		
		public List<String> getPages(){
			return pages;
		}
		
		public void setPages(List<String> pages){
			this.pages = pages;
		}
	}
}
