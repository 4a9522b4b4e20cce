package ch.torrivo.biodb.commons.model;

import junit.framework.TestCase;

/**
 * 
 * Global properties test.
 * 
 */
public class GlobalPropertiesTest extends TestCase
{
    private GlobalProperties globalProperties;

    private static final String BIODB_ROOT = "/home";

    private static final String CIS_LOCATION = "https://localhost";

    private static final boolean USE_SHA = true;

    private static final boolean SEND_MAIL = true;

    @Override
    public void setUp()
    {
    }
}
