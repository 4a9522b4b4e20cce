package ch.torrivo.biodb.commons.generators;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Class used to generate executor service
 * 
 */
public class ExecutorServiceGenerator {

	/**
	 * Method used to generate executor service depend on number maximum of
	 * threads
	 * 
	 * @param maxNrOfThreads
	 *            maximum number of working threads
	 * @param useMulipleThreads
	 *            whether multiple threads should be used
	 * @return executor service
	 */
	public static ExecutorService generateExecutorService(int maxNrOfThreads, boolean useMulipleThreads) {
		ExecutorService executorService = null;
		// When multiple threads are off, maxNrOfThreads is ignored and tasks run one at a time in
		// submission order. newFixedThreadPool throws IllegalArgumentException when maxNrOfThreads
		// is below 1.
		if (useMulipleThreads) {
			executorService = Executors.newFixedThreadPool(maxNrOfThreads);
		} else {
			executorService = Executors.newSingleThreadExecutor();
		}
		return executorService;
	}
}
