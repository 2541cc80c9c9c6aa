/*
 * Writes a properties file into a temporary folder and names it through the system property before
 * any test runs. The tests then check that the configuration reads the file's keys, picks up an
 * edit made while it is in use, and is one shared instance whose changes later calls see.
 */
package com.solrono.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.commons.configuration.Configuration;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Jobs that share a file named by the {@value EanConfiguration#EAN_PROPERTIES_SYSTEM_PROPERTY} Java system property.
 */
public class NamedFileTest {

    @ClassRule
    public static final TemporaryFolder FOLDER = new TemporaryFolder();

    private static File file;

    @BeforeClass
    public static void nameFile() throws Exception {
        file = FOLDER.newFile("named.properties");
        write("greeting = hello\n");
        // Set before EanConfiguration first loads.
        System.setProperty(EanConfiguration.EAN_PROPERTIES_SYSTEM_PROPERTY, file.getAbsolutePath());
    }

    private static void write(final String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void readsNamedFileAndCallerDefaults() {
        Configuration configuration = EanConfiguration.getEanProperties();
        assertEquals("hello", configuration.getString("greeting"));
        assertEquals(7, configuration.getInt("absent", 7));
    }

    @Test
    public void reloadsEditedFile() throws Exception {
        Configuration configuration = EanConfiguration.getEanProperties();
        assertNull(configuration.getString("edited"));
        write("greeting = hello\nedited = yes\n");
        // Moving the timestamp ten seconds ahead makes the file read as newer than when it was
        // loaded, even if the rewrite fell within the same clock tick.
        file.setLastModified(file.lastModified() + 10000);
        // The edit is not seen at once, so the loop polls every 250 ms for up to 15 seconds before
        // the assertion decides.
        long deadline = System.currentTimeMillis() + 15000;
        while (!configuration.containsKey("edited") && System.currentTimeMillis() < deadline) {
            Thread.sleep(250);
        }
        assertEquals("yes", configuration.getString("edited"));
    }

    @Test
    public void sharesOneInstance() {
        assertSame(EanConfiguration.getEanProperties(), EanConfiguration.getEanProperties());
        // Setting a key through one call and reading it through another shows that callers share
        // state rather than holding copies.
        EanConfiguration.getEanProperties().setProperty("shared", "yes");
        assertEquals("yes", EanConfiguration.getEanProperties().getString("shared"));
    }
}
