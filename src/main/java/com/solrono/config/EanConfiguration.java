package com.solrono.config;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.configuration.reloading.FileChangedReloadingStrategy;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provides access to the application configuration.
 */
public final class EanConfiguration {

    /**
     * The property key and the default file name have the same value.
     */
    public static final String EAN_PROPERTIES_SYSTEM_PROPERTY = "ean.properties";

    public static final String EAN_PROPERTIES_FILE_NAME = "ean.properties";

    private static final Log LOG = LogFactory.getLog(EanConfiguration.class);

    private static final String SYSTEM_PROPERTY_NOT_SET_MESSAGE = "Java system property '%s' not set, defaulting to searching for a file named '%s' on the classpath.";

    private static final String SYSTEM_PROPERTY_SET_MESSAGE = "Java system property '%s' set to value: %s";

    private static final String NO_EAN_PROPERTIES_FOUND_MESSAGE = "No loadable configuration file found at %s, resorting to defaults.";

    private static final PropertiesConfiguration EAN_PROPERTIES;

    static {
        // This runs once, when the class loads, so setting the system property after that has no
        // effect.
        String eanPropertiesSystem = System.getProperty(EAN_PROPERTIES_SYSTEM_PROPERTY);
        EAN_PROPERTIES = getPropertiesConfiguration(eanPropertiesSystem);
    }

    private EanConfiguration() {

    }

    /**
     * If the system property passed in is null, tries to load the properties file from default locations. Once a valid
     * File has been found, it configures a {@link PropertiesConfiguration} to detect changes to the file.
     * 
     * @param eanPropertiesSystem
     *            the value of the {@value #EAN_PROPERTIES_SYSTEM_PROPERTY} Java system property
     */
    private static PropertiesConfiguration getPropertiesConfiguration(final String eanPropertiesSystem) {
        String eanPropertiesFileName;
        if (null == eanPropertiesSystem) {
            if (LOG.isWarnEnabled()) {
                LOG.warn(String.format(SYSTEM_PROPERTY_NOT_SET_MESSAGE, EAN_PROPERTIES_SYSTEM_PROPERTY,
                                                                        EAN_PROPERTIES_FILE_NAME));
            }
            eanPropertiesFileName = EAN_PROPERTIES_FILE_NAME;
        }
        else {
            if (LOG.isInfoEnabled()) {
                LOG.info(String.format(SYSTEM_PROPERTY_SET_MESSAGE, EAN_PROPERTIES_SYSTEM_PROPERTY, eanPropertiesSystem));
            }
            eanPropertiesFileName = eanPropertiesSystem;
        }

        PropertiesConfiguration configuration;
        try {
            // A missing or unreadable file throws ConfigurationException.
            configuration = new PropertiesConfiguration(eanPropertiesFileName);
            // Check the file's modification time on later reads and reload it when it changes, so
            // edits take effect without a restart.
            configuration.setReloadingStrategy(new FileChangedReloadingStrategy());
        }
        catch (ConfigurationException ce) {
            if (LOG.isWarnEnabled()) {
                LOG.warn(String.format(NO_EAN_PROPERTIES_FOUND_MESSAGE, eanPropertiesFileName));
            }
            // An empty configuration without a reloading strategy keeps class initialization from
            // failing; callers then get their own defaults, and a file created later is not picked
            // up.
            configuration = new PropertiesConfiguration();
        }

        return configuration;
    }

    /**
     * Returns the populated {@link PropertiesConfiguration} or the default {@link PropertiesConfiguration} if a valid
     * properties file was not found.
     */
    public static Configuration getEanProperties() {
        // Every caller shares this one instance and sees reloads and changes made through it.
        return EAN_PROPERTIES;
    }
}
