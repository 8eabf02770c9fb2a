/*
 * Loads an INI-style file into one Properties object per section, stored in the sections map under
 * the section name. The constructor passes each line, in file order, through readLines into
 * parseLine. parseLine remembers the most recently opened section in two transient fields, so the
 * order of lines decides which section a key lands in. getProperty then looks a value up by
 * section and key.
 */
package com.tencent.showticket.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Properties;

class PropertiesIniReader
{
  private transient Properties currentProperties;
  private transient String currentSection;
  protected HashMap sections = new HashMap();
  
  public PropertiesIniReader(String path)
    throws IOException
  {
    BufferedReader reader = new BufferedReader(new FileReader(path));
    readLines(reader);
    reader.close();
  }
  
  /**
   * Returns null for a section that never appeared; otherwise it returns the Properties lookup,
   * which is also null for a missing key.
   */
  public String getProperty(String section, String key)
  {
    Properties properties = (Properties)this.sections.get(section);
    if (properties == null) {
      return null;
    }
    return properties.getProperty(key);
  }
  
  protected void parseLine(String line)
  {
    String trimmed = line.trim();
    if (trimmed.matches("\\[.*\\]"))
    {
      String sectionName = trimmed.replaceFirst("\\[(.*)\\]", "$1");
      this.currentSection = sectionName;
      // A repeated header makes a new empty Properties that replaces the earlier one in the map,
      // so keys from the first occurrence are lost.
      this.currentProperties = new Properties();
      this.sections.put(this.currentSection, this.currentProperties);
    }
    else if ((trimmed.matches(".*=.*")) && (this.currentProperties != null))
    {
      // Splits at the first '=' and does no trimming around it, so "a = b" stores key "a " and
      // value " b". Key=value lines before any header are dropped because currentProperties is
      // still null.
      int separator = trimmed.indexOf('=');
      String key = trimmed.substring(0, separator);
      String value = trimmed.substring(separator + 1);
      this.currentProperties.setProperty(key, value);
    }
  }
  
  protected void readLines(BufferedReader reader)
    throws IOException
  {
    for (;;)
    {
      String line = reader.readLine();
      if (line == null) {
        break;
      }
      parseLine(line);
    }
  }
}
