/*
 * JUnit 3 test that builds one ProcessResult with fixed values and checks that each getter returns
 * exactly what was passed to the constructor.
 */
package ch.torrivo.biodb.commons.model;

import ch.torrivo.biodb.commons.process.model.ProcessResult;

import junit.framework.TestCase;

/**
 * Result of process execution container test.
 * 
 */
public class ProcessResultTest extends TestCase
{
    private ProcessResult processResult;

    @Override
    public void setUp()
    {
        // setUp runs before every test method, so each test gets a fresh instance.
        processResult = new ProcessResult(1, "output", "error");
    }

    @Override
    public void tearDown()
    {
        // Clears the field after each test, since JUnit 3 keeps TestCase instances alive for the
        // whole run.
        processResult = null;
    }

    public void testGetOutputStream()
    {
        assertEquals("output", processResult.getOutputStream());
    }

    public void testGetErrorStream()
    {
        assertEquals("error", processResult.getErrorStream());
    }

    public void testGetExitCode()
    {
        assertEquals(1, processResult.getExitCode());
    }
}
