/*
 * Wraps EnigmaConfigDao_Impl.deleteAllRows as a Function1 that casts its argument to an
 * SQLiteConnection and returns null.
 */
package app.database.dao;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;

public final class DeleteAllConfigsCallable implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return EnigmaConfigDao_Impl.deleteAllRows((SQLiteConnection) obj);
    }
}
