/*
 * Holds the mod's fixed identifiers, a shared logger, and a mutable list of nether-portal block
 * ids filled from a comma-separated string.
 */
package com.cyvatra.structurecontrol;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Constants {

    public static final String MOD_ID = "structurecontrol";
    public static final String MOD_NAME = "Structure Control";
    public static final String MOD_VERSION = "1.8.5";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);
    public static final List<String> NETHER_PORTAL_BLOCKS = new ArrayList<>();

    /**
     * Clears the list before refilling it. A string with no colon leaves the list empty, and a
     * null argument throws. For example, "a:b, c:d" becomes ["a:b", "c:d"].
     */
    public static void setNetherPortalBlocks(String blocks){
        NETHER_PORTAL_BLOCKS.clear();
		if(blocks.contains(":")) {
			if(blocks.contains(",")) {
				String[] blocksArray = blocks.split(",");
				for(String block : blocksArray) {
					NETHER_PORTAL_BLOCKS.add(block.trim());
				}
			}
			else {
				NETHER_PORTAL_BLOCKS.add(blocks.trim());
			}
		}
    }

}
