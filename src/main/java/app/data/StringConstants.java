/*
 * Holds two four-entry string arrays, each entry produced by StringHelper.decrypt once, when the
 * class is first initialised.
 */
package app.data;

public class StringConstants {
    public static final String[] firstKeys = {StringHelper.decrypt(""), StringHelper.decrypt(""), StringHelper.decrypt(""), StringHelper.decrypt("")};
    public static final String[] firstValues = {StringHelper.decrypt(""), StringHelper.decrypt(""), StringHelper.decrypt(""), StringHelper.decrypt("")};
}
