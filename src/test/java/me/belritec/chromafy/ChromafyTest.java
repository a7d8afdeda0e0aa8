/*
 * Checks the plugin's colour handling by playing console lines to a StandInServer, which loads the
 * plugin from this test class path, and comparing each reply with the expected text.
 */
package me.belritec.chromafy;

import static org.junit.Assert.assertEquals;

import org.bukkit.StandInServer;
import org.junit.Test;

public class ChromafyTest{
	private final StandInServer server;
	
	public ChromafyTest() throws Exception{
		server = new StandInServer(getClass().getClassLoader());
	}
	
	private void check(String reply, String line) throws Exception{
		assertEquals(reply, server.console(line));
	}
	
	@Test
	public void command() throws Exception{
		check("§aChromafy version 1.0", "/chroma");
	}
	
	@Test
	public void signs() throws Exception{
		server.console("join a chroma.signs");
		check("§1w|§2x|§3&zy|§4z", "sign a &1w|&2x|&3&zy|&4z");
		// Player b holds no chroma.signs node, so the expected reply keeps the codes raw, and the
		// one line is padded to four, three of them empty.
		check("&1w|||", "sign b &1w");
	}
	
	@Test
	public void books() throws Exception{
		check("[§aw, §bx]", "book b &aw|&bx");
		check("[]", "book b");
	}
	
	@Test
	public void chat() throws Exception{
		server.console("join a chroma.chat");
		check("§aHi", "chat a &aHi");
		check("&aHi", "chat b &aHi");
	}
	
	@Test
	public void join() throws Exception{
		check("§4a", "join a op chroma.tab.gold");
		check("§6a", "join a chroma.tab.white chroma.tab.gold");
		// A join first drops the earlier player a, so no tab node from the lines above remains.
		check("a", "join a");
	}
	
	@Test
	public void worldChange() throws Exception{
		check("§6a", "join a chroma.tab.gold");
		check("§fa", "world a chroma.tab.white");
		check("§fa", "world a");
	}
}
