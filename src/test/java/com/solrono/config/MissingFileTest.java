/*
 * Points the system property at a file name in a fresh temporary folder that is never created,
 * then checks that the configuration holds no keys and that a lookup falls back to the caller's
 * default.
 */
package com.solrono.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.apache.commons.configuration.Configuration;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A named file that does not exist leaves callers an empty configuration and their defaults.
 */
public class MissingFileTest {

    @ClassRule
    public static final TemporaryFolder FOLDER = new TemporaryFolder();

    @Test
    public void missingFileGivesEmptyConfiguration() {
        // The folder starts empty, so this absolute path names no existing file.
        System.setProperty(EanConfiguration.EAN_PROPERTIES_SYSTEM_PROPERTY,
                           new File(FOLDER.getRoot(), "missing.properties").getAbsolutePath());
        Configuration configuration = EanConfiguration.getEanProperties();
        assertTrue(configuration.isEmpty());
        assertEquals("default", configuration.getString("greeting", "default"));
    }
}
