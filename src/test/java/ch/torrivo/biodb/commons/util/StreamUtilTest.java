/*
 * Reads the classpath resource input_file through StreamUtil.convertStreamToString and expects its
 * exact text, including both line breaks. setUp opens a fresh stream before each test, and
 * tearDown closes it.
 */
package ch.torrivo.biodb.commons.util;

import ch.torrivo.biodb.commons.exceptions.InternalException;

import java.io.InputStream;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.JUnit4;

@RunWith(JUnit4.class)
public class StreamUtilTest extends TestCase 
{
	private InputStream inputStream;
	
	private String expectedInputText = "This is example input file.\nWith line break.\n";
	
	@Override
	@Before
	public void setUp()
	{
		inputStream = this.getClass().getResourceAsStream("/resources/input_file");
	}
	
	@Test
	public void testConvertStreamToString() throws InternalException
	{
		final String actualInputText = StreamUtil.convertStreamToString(inputStream);
		assertEquals(expectedInputText, actualInputText);
	}
	
	@Override
	@After
	public void tearDown()
	{
		// Any Throwable is swallowed, including a NullPointerException when the resource was
		// missing, so tearDown does not replace the test's own result.
		try{
			inputStream.close();
		}catch(final Throwable t){
			// do nothing
		}
		inputStream = null;
	}
}
