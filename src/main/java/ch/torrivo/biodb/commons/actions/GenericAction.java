/*
 * Base for actions that loads the shared global settings at construction, sets up email sending
 * when enabled, and checks the downloading tools. It gives empty lifecycle steps and reads error
 * state from a shared result object.
 */
package ch.torrivo.biodb.commons.actions;

import ch.torrivo.biodb.commons.downloaders.validators.DownloadingToolsValidator;
import ch.torrivo.biodb.commons.exceptions.IncorrectInputArgumentsException;
import ch.torrivo.biodb.commons.exceptions.InternalException;
import ch.torrivo.biodb.commons.generators.GlobalPropertiesGenerator;
import ch.torrivo.biodb.commons.managers.LogManager;
import ch.torrivo.biodb.commons.model.ExecutionResult;
import ch.torrivo.biodb.commons.model.GlobalProperties;
import ch.torrivo.biodb.commons.util.BioDBUtil;

import org.apache.commons.configuration.ConfigurationException;

public abstract class GenericAction implements Action {

	protected GlobalProperties globalProperties;
	/**
	 * Holds the error flag and text that wasError and getErrorText report; subclasses record
	 * failures here.
	 */
	protected ExecutionResult result = new ExecutionResult();
	/**
	 * Volatile so the runner's polling loop sees the update. Nothing here sets it, so a subclass
	 * must set it to true or ActionRunner.run never returns.
	 */
	protected volatile boolean finished;

	/**
	 * Reads global.conf under the BioDB root. The email sender is set up only when sending email
	 * is enabled. Downloader locations are checked last, and any InternalException aborts
	 * construction.
	 */
	public GenericAction() throws InternalException {
		this.globalProperties = GlobalPropertiesGenerator.prepareGlobalProperties("global.conf", BioDBUtil.getBiodbRoot());

		if (this.globalProperties.isSendEmail()) {
			LogManager.initializeEmailSender(this.globalProperties.getEmailProperties());
		}

		DownloadingToolsValidator.validateDownloadingTools(this.globalProperties.getDownloadersLocations());
	}

	/**
	 * The three lifecycle steps do nothing by default; subclasses override the ones they need.
	 */
	@Override
	public void initialize(String[] args) throws IncorrectInputArgumentsException, InternalException, ConfigurationException {

	}

	@Override
	public void start() throws InternalException {

	}

	@Override
	public void finish() throws InternalException {

	}

	@Override
	public boolean wasError() {
		return result.isWasError();
	}

	@Override
	public String getErrorText() {
		return result.getErrorTextAsString();
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

}
