package o

import androidx.sqlite.db.SupportSQLiteStatement

/** androidx.sqlite's compiled statement under the name its callers give it. */
typealias SqlStatement = SupportSQLiteStatement
