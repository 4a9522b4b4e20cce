/*
 * Lists three access modes as constants: READ, WRITE and READ_WRITE.
 */
package ch.torrivo.biodb.commons.model;

public enum FileModeType
{
    READ, WRITE, READ_WRITE;
}
