/*
 * Abstract ContentProvider base whose only member is a ThreadLocal Boolean, so each calling thread
 * has its own value, starting as null.
 */
package com.mivorio.dev658712.app660506;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider {

    private final ThreadLocal<Boolean> inTransaction = new ThreadLocal<Boolean>();

}
