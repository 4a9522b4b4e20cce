package ch.torrivo.biodb.commons.model;

/**
 * Operating System enum.
 * 
 */
public enum OperatingSystem
{
    /**
     * UNIX and MAC are separate from LINUX, so a switch over this enum must handle all four.
     */
    LINUX, WINDOWS, UNIX, MAC;
}
