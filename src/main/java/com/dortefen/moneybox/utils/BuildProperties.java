/*
 * Loads the system build.prop file from the root directory into a Properties object and answers
 * key lookups from it; a failed read surfaces as IOException from getInstance.
 */
package com.dortefen.moneybox.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildProperties {

    private final Properties props;

    private BuildProperties() throws IOException {
        props = new Properties();
        try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
            props.load(in);
        }
    }

    /**
     *
     * @param name
     * @return The value for the given key, or defaultValue
     */
    public String getProperty(String name, String defaultValue) {
        return props.getProperty(name, defaultValue);
    }

    /**
     * Reads the file again on every call; nothing is cached between calls.
     */
    public static BuildProperties getInstance() throws IOException {
        return new BuildProperties();
    }
}
