package ch.torrivo.biodb.commons.rest.model;

/**
 * Empty interface for getting different containers for different request types.
 */
public interface RestInfo {

}
