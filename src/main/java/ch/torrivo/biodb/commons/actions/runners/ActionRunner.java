/*
 * Drives an Action through its whole lifecycle in a fixed order: initialize with the arguments
 * minus the first, start, wait for completion, finish, and check for errors. Bad arguments or a
 * reported error end the process with exit status 1.
 */
package ch.torrivo.biodb.commons.actions.runners;

import ch.torrivo.biodb.commons.actions.Action;
import ch.torrivo.biodb.commons.exceptions.IncorrectInputArgumentsException;
import ch.torrivo.biodb.commons.exceptions.InternalException;
import ch.torrivo.biodb.commons.managers.LogManager;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.log4j.Level;

public class ActionRunner {

	/**
	 * Other exceptions from the steps are not caught here and propagate to the caller.
	 */
	public static void run(Action action, String[] arguments) throws InternalException, ConfigurationException, InterruptedException {
		
		String[] parameters = null;
		
		try {

			parameters = prepareParameters(arguments);
			
			initAction(action, parameters);
			executeAction(action);
			
			// wait for action to finish
			while(action.isFinished() == false) {
				Thread.sleep(1000);
			}
			
			finishAction(action);
			validateResult(action);
			
		} catch(IncorrectInputArgumentsException e) {
			// The error is logged, usage is printed, and the JVM exits with status 1, so nothing
			// after the catch block runs.
			LogManager.getLogManager().logError("BioDB" + action.getActionName(), e, true);
			
			action.usage();
			
			System.exit(1);
		}
	}

	/**
	 * Drops the first argument. For example, {"run", "-x", "5"} gives {"-x", "5"}, while a null
	 * array or a one-element array gives null, which initialize must accept.
	 */
	private static String[] prepareParameters(String[] arguments) {
		
		String[] parameters = null;
		
		if(arguments != null && arguments.length > 1) {
		
			parameters = new String[arguments.length - 1];
			System.arraycopy(arguments, 1, parameters, 0, arguments.length - 1); 
		}
		
		return parameters;
	}

	private static void initAction(Action action, String[] parameters) throws ConfigurationException, IncorrectInputArgumentsException, InternalException {
		
		LogManager.getLogManager().logMessage(action.getActionName() + " - initialization started", Level.DEBUG);      		
		action.initialize(parameters);
		LogManager.getLogManager().logMessage(action.getActionName() + " - initialization finished", Level.DEBUG);
	}
	
	private static void executeAction(Action action) throws InternalException {

		LogManager.getLogManager().logMessage(action.getActionName() + " - execution started", Level.DEBUG);      		
		action.start();
		LogManager.getLogManager().logMessage(action.getActionName() + " - execution finished", Level.DEBUG);
	}
	
	private static void finishAction(Action action) throws InternalException {
		
		LogManager.getLogManager().logMessage(action.getActionName() + " - finalization started", Level.DEBUG);      		
		action.finish();		
		LogManager.getLogManager().logMessage(action.getActionName() + " - finalization finished", Level.DEBUG);
	}

	private static void validateResult(Action action) {
		
		// A reported error is logged with its text and stops the JVM with status 1; otherwise run
		// returns normally.
		if(action.wasError()) {
			LogManager.getLogManager().logError("BioDB - " + action.getActionName(), action.getErrorText(), true);
			System.exit(1);
		}
	}

}
