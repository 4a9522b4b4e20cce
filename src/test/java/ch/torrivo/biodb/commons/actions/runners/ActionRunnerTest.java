/*
 * Checks that ActionRunner drives a GenericAction through its lifecycle. A recording action stores
 * the arguments given to initialize and flags the calls to start and finish. The test expects the
 * leading action name to be removed before initialize.
 */
package ch.torrivo.biodb.commons.actions.runners;

import ch.torrivo.biodb.commons.actions.GenericAction;
import ch.torrivo.biodb.commons.exceptions.InternalException;

import junit.framework.TestCase;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.JUnit4;

/**
 * Runs a {@link GenericAction} through {@link ActionRunner} on the BIODB_ROOT that the build sets.
 */
@RunWith(JUnit4.class)
public class ActionRunnerTest extends TestCase {

	/**
	 * Records instead of acting, so the assertions can inspect what the runner passed and called.
	 */
	private static class RecordingAction extends GenericAction {

		private String[] arguments;
		private boolean started;
		private boolean finishCalled;

		RecordingAction() throws InternalException {
			super();
		}

		@Override
		public void initialize(String[] args) {
			arguments = args;
		}

		@Override
		public void start() {
			started = true;
			finished = true;
		}

		@Override
		public void finish() {
			finishCalled = true;
		}

		@Override
		public void usage() {
		}

		@Override
		public String getActionName() {
			return "record";
		}
	}

	@Test
	public void testRunInitializesWithArgumentsAfterNameStartsAndFinishes() throws Exception {
		RecordingAction action = new RecordingAction();

		// Example: the array record, uniprot, 20111129 should reach initialize as uniprot,
		// 20111129.
		ActionRunner.run(action, new String[] { "record", "uniprot", "20111129" });

		Assert.assertArrayEquals(new String[] { "uniprot", "20111129" }, action.arguments);
		assertTrue(action.started);
		assertTrue(action.finishCalled);
	}
}
