package unnamed;

/**
 * An entry of an indexed (A-Z) sticky list: the name it is shown and sorted by, and the spelling
 * of the name that the index letters are taken from (the name itself unless set).
 */
public abstract class IndexableItem {

    private String name = "";
    private String spell;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    /** The spelling the entry is indexed by. */
    public String getSpell() {
        return spell != null ? spell : name;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    /** The index letter of the entry: the first letter of its spelling, upper case, or "#". */
    public String getFirstSpell() {
        String s = getSpell();
        if (s == null || s.length() == 0 || !Character.isLetter(s.charAt(0)) || s.charAt(0) > 'z') {
            return "#";
        }
        return String.valueOf(Character.toUpperCase(s.charAt(0)));
    }
}
