/*
 * Stand-in for SQLCipher's net.sqlcipher.Cursor (SQLCipher's native libraries run only on devices).
 * The data is NOT encrypted here: the stand-in hands everything on to android.database.sqlite.
 */
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
