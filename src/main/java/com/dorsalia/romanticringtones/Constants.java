/*
 * Shared names. TMP_FILE_NAME is the external-storage temp file that picked photos are written to.
 */
package com.dorsalia.romanticringtones;

public class Constants {

    public static String D_NAME = "BAKRA EID";
    public static final String TMP_FILE_NAME = "tmpfile.jpeg";
}
