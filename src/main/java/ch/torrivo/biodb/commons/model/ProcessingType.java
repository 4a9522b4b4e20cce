package ch.torrivo.biodb.commons.model;

public enum ProcessingType
{
    /**
     * Only these two kinds exist; a switch over this enum must cover both.
     */
    UPDATING, PUBLISHING;
}
