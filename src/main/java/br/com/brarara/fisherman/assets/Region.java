/*
 * Maps fishing gear parts to display labels, looked up by case-insensitive constant name.
 */
package br.com.brarara.fisherman.assets;

public enum Region {
	BUCKET("Bucket"),
	HOOK("Hook"),
	LINE("Depth"),
	ROD_REEL("Pull quickly"),
	ROD("Pull quickly"),
	LEAD("Sink quickly");

	public String label;

	Region(String label) {
		this.label = label;
	}

	public static String getLabelByName(String name) {
		if (name == null || "".equals(name.trim())) {
			throw new IllegalArgumentException("Name empty");
		}

		for (Region region: Region.values()) {
			// Only case is normalised here, so " hook " passes the blank check but matches nothing
			// and returns an empty string.
			if (region.name().equals(name.toUpperCase())) {
				return region.label;
			}
		}

		return "";
	}
}
