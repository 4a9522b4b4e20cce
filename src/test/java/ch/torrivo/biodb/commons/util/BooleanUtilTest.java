/*
 * Tests BooleanUtil.getBooleanValue against properties loaded from the classpath resource
 * /resources/global.conf before each test. The cases cover a present key that reads true, a
 * present key whose value overrides a true default to false, and a missing key under each default.
 */
package ch.torrivo.biodb.commons.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.JUnit4;

@RunWith(JUnit4.class)
public class BooleanUtilTest extends TestCase {

	private Properties propertiesHandler;
	private InputStream inputStream;

	@Before
	public void setUp() {
		// Load configuration file.
		propertiesHandler = new Properties();
		inputStream = this.getClass().getResourceAsStream("/resources/global.conf");
		try {
			propertiesHandler.load(inputStream);
		} catch (IOException e) {
			// An IOException is only printed, so the tests still run on whatever was loaded.
			e.printStackTrace();
		}
	}

	@Test
	public void testGetBooleanValuePropertyValueYes() {
		assertEquals(true, BooleanUtil.getBooleanValue("property_yes", true, propertiesHandler));
	}

	@Test
	public void testGetBooleanValuePropertyValueOther() {
		// The default is true, yet the expected result is false, because a present value that is
		// neither yes nor true yields false rather than the default.
		assertEquals(false, BooleanUtil.getBooleanValue("property_other", true, propertiesHandler));
	}

	@Test
	public void testGetBooleanValuePropertyNonexistingDefaultTrue() {
		assertEquals(true, BooleanUtil.getBooleanValue("property_nonexisting", true, propertiesHandler));
	}

	@Test
	public void testGetBooleanValuePropertyNonexistingDefaultFalse() {
		assertEquals(false, BooleanUtil.getBooleanValue("property_nonexisting", false, propertiesHandler));
	}

	@After
	public void tearDown() {
		try {
			// Throwable is caught, so a null stream from a missing resource does not fail
			// teardown.
			inputStream.close();
		} catch (Throwable ignore) {
		}
		propertiesHandler = null;
	}

}
