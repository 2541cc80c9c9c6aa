import org.apache.commons.configuration.Configuration;

import com.solrono.config.EanConfiguration;

/**
 * A caller that reads its settings through {@link EanConfiguration}, with its own defaults.
 */
public class Example {

    public static void main(final String[] args) {
        Configuration configuration = EanConfiguration.getEanProperties();
        System.out.println("host = " + configuration.getString("host", "localhost"));
        System.out.println("port = " + configuration.getInt("port", 8080));
        System.out.println("timeout = " + configuration.getInt("timeout", 30));
    }
}
