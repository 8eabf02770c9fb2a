package com.tencent.showticket.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Properties;

/**
 * Reads an INI-style file into one Properties table per section, keyed by section name.
 */
class PropertiesIniReader
{
  private transient Properties currentProperties;
  private transient String currentSection;
  protected HashMap sections = new HashMap();
  
  public PropertiesIniReader(String paramString)
    throws IOException
  {
    // The whole file is read in the constructor. An IOException from opening or reading propagates
    // to the caller.
    BufferedReader localBufferedReader = new BufferedReader(new FileReader(paramString));
    readLines(localBufferedReader);
    localBufferedReader.close();
  }
  
  public String getProperty(String paramString1, String paramString2)
  {
    Properties localProperties = (Properties)this.sections.get(paramString1);
    if (localProperties == null) {
      // An unknown section yields null, the same as a missing key.
      return null;
    }
    return localProperties.getProperty(paramString2);
  }
  
  protected void parseLine(String paramString)
  {
    // Trimming lets indented headers match. Text inside the brackets and around '=' is kept as is,
    // so "a = b" gives key "a " and value " b".
    String str1 = paramString.trim();
    if (str1.matches("\\[.*\\]"))
    {
      String str3 = str1.replaceFirst("\\[(.*)\\]", "$1");
      // A repeated header replaces the earlier section's table.
      this.currentSection = str3;
      this.currentProperties = new Properties();
      this.sections.put(this.currentSection, this.currentProperties);
    }
    else if ((str1.matches(".*=.*")) && (this.currentProperties != null))
    {
      // Splits on the first '=' only, so "a=b=c" gives key "a" and value "b=c".
      int i = str1.indexOf('=');
      String str2 = str1.substring(0, i);
      String str4 = str1.substring(i + 1);
      this.currentProperties.setProperty(str2, str4);
    }
  }
  
  protected void readLines(BufferedReader paramBufferedReader)
    throws IOException
  {
    for (;;)
    {
      String str = paramBufferedReader.readLine();
      if (str == null) {
        break;
      }
      parseLine(str);
    }
  }
}
