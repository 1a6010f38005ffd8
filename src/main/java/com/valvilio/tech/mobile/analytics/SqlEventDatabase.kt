/*
 * Makes an SQLiteOpenHelper that is also a closable queue of strings; create always builds the
 * RealSqlEventDatabase subclass for the given context and name.
 */
package com.valvilio.tech.mobile.analytics

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

internal abstract class SqlEventDatabase(
    context: Context?,
    name: String?,
    factory: SQLiteDatabase.CursorFactory?,
    version: Int
) : SQLiteOpenHelper(context, name, factory, version), ClosableQueue<String> {

    companion object {
        /**
         * Method to create database.
         */
        fun create(context: Context, name: String): SqlEventDatabase {
            return RealSqlEventDatabase(context, name)
        }
    }
}
