package ch.srg.dataProvider.integrationlayer.retromodel;

/**
 * Module config kinds; fromValue needs the exact constant name, else valueOf throws
 * IllegalArgumentException.
 */
public enum ModuleConfigType {

    EVENT;

    public static ModuleConfigType fromValue(String v) {
        return valueOf(v);
    }

    public String value() {
        return name();
    }

}
