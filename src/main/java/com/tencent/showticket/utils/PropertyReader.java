/*
 * Parses INI-style text into named Properties maps. A "[name]" line opens a section, key=value
 * lines fill the current one, lines before any header go to a default section, and other lines are
 * ignored. getValue falls back to the default section only when the section name is unknown, not
 * when a key is missing.
 */
package com.tencent.showticket.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Properties;

public class PropertyReader {
	protected HashMap sections = new HashMap();
	
	private Properties defaultProperties = new Properties();
	private final String defaultSectionName = "_default_";
	
	private transient Properties currentProperties;
	private transient String currentSection;
	
	public PropertyReader(InputStream ins) throws IOException {
		final BufferedReader reader = new BufferedReader(new InputStreamReader(ins));
		parseLines(reader);
		reader.close();
		
		// Registered after parsing, so a "[_default_]" section in the file is replaced by the
		// pre-header entries.
		sections.put(defaultSectionName, defaultProperties);
	}
	
	public static PropertyReader fromAssets(String fileName, Context context) throws IOException {
		final InputStream ins = context.getResources().getAssets().open(fileName);
		return new PropertyReader(ins);
	}
	
	public String getValue(String section, String key) {
		Properties prop = (Properties) sections.get(section);
		if (prop == null) {
			prop = (Properties) sections.get(this.defaultSectionName);
			if (prop == null) {
				return null;
			}
		}
		return prop.getProperty(key);
	}
	
	protected void parseLines(BufferedReader reader) throws IOException {
		String line;
		while ((line = reader.readLine()) != null) {
			parseLine(line);
		}
	}
	
	protected void parseLine(String line) {
		String trimmed = line.trim();
		if (trimmed.matches("\\[.*\\]")) {
			// The header text is kept as is, so "[ db ]" opens section " db "; a repeated header
			// replaces the earlier section's entries.
			trimmed = trimmed.replaceFirst("\\[(.*)\\]", "$1");
			currentSection = trimmed;
			currentProperties = new Properties();
			sections.put(currentSection, currentProperties);
		}else if (trimmed.matches(".*=.*")) {
			if (null != currentProperties) {
				// Splits at the first '=' without trimming: "host = a=b" gives key "host " and
				// value " a=b".
				final int i = trimmed.indexOf('=');
				final String key = trimmed.substring(0, i);
				final String value = trimmed.substring(i + 1);
				currentProperties.setProperty(key, value);
			} else {
				final int i = trimmed.indexOf('=');
				final String key = trimmed.substring(0, i);
				final String value = trimmed.substring(i + 1);
				defaultProperties.setProperty(key, value);
			}
		}
	}
}
