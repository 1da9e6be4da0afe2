/*
 * Describes each egg sprite sheet by its region name, its grid of columns and lines, and the cell
 * used as a still photo frame. getByName looks up an entry by region name.
 */
package br.com.brarara.fisherman.entity;

public enum BreedingTextureDefinition {

    TD1("egg1", 3, 3, 1, 2),
    TD2("egg2", 3, 3, 1, 2),
    TD3("egg3", 3, 3, 1, 2),
    TD4("egg4", 3, 3, 1, 2),
    TD5("egg5", 3, 3, 1, 2),
    TD6("egg6", 3, 3, 1, 2),
    TD7("egg7", 3, 3, 1, 2),
    TD8("egg8", 3, 3, 1, 2),
    ;

    public final String regionName;
    public final int columns;
    public final int lines;
    public final int photoFrameColumn;
    public final int photoFrameLine;

    /**
     * The singular parameters column and line fill the plural fields columns and lines.
     */
    BreedingTextureDefinition(String regionName, int column, int line, int photoFrameColumn, int photoFrameLine) {
        this.regionName = regionName;
        this.columns = column;
        this.lines = line;
        this.photoFrameColumn = photoFrameColumn;
        this.photoFrameLine = photoFrameLine;
    }

    /**
     * The search is a linear scan for an exact region name match. When no entry matches, including
     * a null name, it throws NullPointerException.
     */
    public static BreedingTextureDefinition getByName(String regionName) {
        for (BreedingTextureDefinition td : BreedingTextureDefinition.values()) {
            if (td.regionName.equals(regionName)) {
                return td;
            }
        }
        throw new NullPointerException(
                "Not exists" + BreedingTextureDefinition.class.getSimpleName() + "  with name " + regionName);
    }
}
