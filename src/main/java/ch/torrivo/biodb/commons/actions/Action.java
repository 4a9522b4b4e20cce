/*
 * Contract for a task that is initialized with arguments, started, and finished once it reports
 * completion, after which its error flag and error text can be read.
 */
package ch.torrivo.biodb.commons.actions;

import ch.torrivo.biodb.commons.exceptions.IncorrectInputArgumentsException;
import ch.torrivo.biodb.commons.exceptions.InternalException;

import org.apache.commons.configuration.ConfigurationException;

public interface Action {

	void initialize(String[] args) throws IncorrectInputArgumentsException, InternalException, ConfigurationException;

	void start() throws InternalException;

	void finish() throws InternalException;

	void usage();

	String getActionName();

	boolean wasError();

	String getErrorText();

	/**
	 * ActionRunner polls this once a second between start and finish, so it must eventually return
	 * true.
	 */
	boolean isFinished();
}
