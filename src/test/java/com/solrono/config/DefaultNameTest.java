package com.solrono.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Without the {@value EanConfiguration#EAN_PROPERTIES_SYSTEM_PROPERTY} Java system property, the default file name is
 * searched for; the test classpath holds one.
 */
public class DefaultNameTest {

    @Test
    public void loadsDefaultFileFromClasspath() {
        assertEquals("from the classpath", EanConfiguration.getEanProperties().getString("greeting"));
    }
}
